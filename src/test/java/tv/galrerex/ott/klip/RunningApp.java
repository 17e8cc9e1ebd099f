/*
 * Test helpers shared by the Robolectric tests. launch starts MainActivity from the package's
 * launch intent, and the other methods reach the React context, a native module by class and the
 * root view. RecordingPromise keeps what a module settled a promise with, so tests can assert on
 * it.
 */
package tv.galrerex.ott.klip;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContext;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app under Robolectric as Android's launcher does, and reaches into it as JavaScript does. */
final class RunningApp {

    static ActivityController<MainActivity> launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails at once if the package's launch intent does not target MainActivity.
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        // setup runs create, start, postCreate, resume and visible, so the activity returned is
        // resumed and shown.
        return Robolectric.buildActivity(MainActivity.class, launcher).setup();
    }

    static ReactContext reactContext(MainActivity activity) {
        return activity.getReactInstanceManager().getCurrentReactContext();
    }

    static <T> T module(MainActivity activity, Class<T> type) {
        // Returns the first registered module that is an instance of type, or null if none is.
        return reactContext(activity).getNativeModule(type);
    }

    static ReactRootView rootView(MainActivity activity) {
        // setContentView puts the root view as the first child of the content frame.
        return (ReactRootView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** What JavaScript's promise would end with. */
    static final class RecordingPromise implements Promise {
        Object value;
        String code;
        String message;
        /**
         * Counts every resolve and reject so a test can check a promise settled exactly once; each
         * later call overwrites the recorded values.
         */
        int settled;

        @Override
        public void resolve(Object value) {
            this.value = value;
            settled++;
        }

        @Override
        public void reject(String code, String message) {
            this.code = code;
            this.message = message;
            settled++;
        }

        @Override
        public void reject(String code, Throwable throwable) {
            reject(code, throwable.getMessage());
        }

        @Override
        public void reject(Throwable throwable) {
            // With no code given, code is recorded as null and only the message is kept.
            reject(null, throwable.getMessage());
        }
    }
}
