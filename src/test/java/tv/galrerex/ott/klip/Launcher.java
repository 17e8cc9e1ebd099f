/*
 * A Robolectric test that launches the app through its launch intent and prints the root view's
 * component name, Fabric flag and concurrentRoot option, then the name of every registered native
 * module; it asserts nothing beyond what RunningApp.launch checks.
 */
package tv.galrerex.ott.klip;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.NativeModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The README's start: launches the app as Android's launcher does and prints what React Native got. */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() {
        MainActivity activity = RunningApp.launch().get();
        ReactRootView rootView = RunningApp.rootView(activity);
        // Bundle.getBoolean gives false for a missing key, so this print cannot tell an absent
        // concurrentRoot from false.
        System.out.println("main component: " + rootView.getJSModuleName()
                + ", fabric: " + rootView.isFabric()
                + ", concurrentRoot: " + rootView.getAppProperties().getBoolean("concurrentRoot"));
        for (NativeModule module : RunningApp.reactContext(activity).getNativeModules()) {
            System.out.println("native module: " + module.getName());
        }
    }
}
