/*
 * Tracks whether the app is in the foreground and reports it to JavaScript through a promise. The
 * constructor registers the module for the application's activity lifecycle callbacks. A start
 * callback records the activity and sets the flag. A stop callback clears the flag only when it
 * comes from that recorded activity, or when no activity is recorded. The other callbacks only
 * log, and the flag is volatile so that a read on the bridge thread sees the latest write from a
 * callback.
 */
package tv.galrerex.ott.klip;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class ActivityModule extends ReactContextBaseJavaModule implements Application.ActivityLifecycleCallbacks {

    private volatile boolean isForeground = true; // Assume the app is in the foreground initially
    final private ReactApplicationContext reactContext;
    private Activity startedActivity;

    public ActivityModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
        Application application = (Application) reactContext.getApplicationContext();
        // Each new module instance registers its own listener, and each listener keeps its own
        // flag.
        application.registerActivityLifecycleCallbacks(this);
    }

    @ReactMethod
    public void isAppInForeground(Promise promise) {
        // Resolves the flag as last set by a start or stop callback. It stays true until the
        // activity that started last stops.
        promise.resolve(isForeground);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Log.d("ActivityLifecycle", activity.getLocalClassName() + " created");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Log.d("ActivityLifecycle", activity.getLocalClassName() + " onActivityStarted");
        // Only the stop of this activity, the one that started last, clears the flag.
        startedActivity = activity;
        isForeground = true;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Log.d("ActivityLifecycle", activity.getLocalClassName() + " resumed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Log.d("ActivityLifecycle", activity.getLocalClassName() + " paused");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Log.d("ActivityLifecycle", activity.getLocalClassName() + " onActivityStopped");
        // Example: A starts, then B starts, so B is recorded. When A stops the flag stays true.
        // When B stops the flag becomes false and the record is cleared. With no record, any stop
        // clears the flag.
        if (startedActivity == null || activity == startedActivity) {
            isForeground = false;
            startedActivity = null;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Log.d("ActivityLifecycle", activity.getLocalClassName() + " saveInstanceState");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.d("ActivityLifecycle", activity.getLocalClassName() + " destroyed");
    }

    @Override
    public String getName() {
        // JavaScript looks up the module by this name, so a change here must match the JavaScript
        // side.
        return "ActivityModule";
    }
}
