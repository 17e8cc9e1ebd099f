/*
 * Robolectric tests of MainActivity as started from its launch intent. They check the theme after
 * startup, the component name and launch options on the root view, and the registered module names
 * in order. They also cover a deep-link intent arriving later, a configuration change handled in
 * place and broadcast, and the event sent when the user leaves. Events sent to JavaScript are
 * checked through the lines the ReactContext stub logs under the ReactNativeJS tag.
 */
package tv.galrerex.ott.klip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.NativeModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launchShowsMainComponentWithAllModules() {
        MainActivity activity = RunningApp.launch().get();

        // The splash screen hands over to the post-splash theme.
        assertEquals(R.style.AppTheme, activity.getThemeResId());
        ReactRootView rootView = RunningApp.rootView(activity);
        // The component name JavaScript must register; the delegate passes it to
        // startReactApplication.
        assertEquals("KLIP", rootView.getJSModuleName());
        assertFalse(rootView.isFabric());
        Bundle options = rootView.getAppProperties();
        // Checking containsKey first matters because getBoolean also returns false for a missing
        // key, so together they prove an explicit false.
        assertTrue(options.containsKey("concurrentRoot"));
        assertFalse(options.getBoolean("concurrentRoot"));
        List<String> names = RunningApp.reactContext(activity).getNativeModules().stream()
                .map(NativeModule::getName).collect(Collectors.toList());
        // List.of equality checks order as well as names, so reordering or adding modules in
        // NativeModulesPackage fails here.
        assertEquals(List.of("ActivityModule", "AppStateModule", "FileDownloaderModule", "PIPModule",
                "ReactOneCustomMethod", "SignatureModule", "SmsOtpModule"), names);
    }

    @Test
    public void newIntentReplacesTheIntentAndReachesReact() {
        ActivityController<MainActivity> controller = RunningApp.launch();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("klip://home"));

        // The intent carries data, so the instance manager emits a url event with the data string.
        controller.newIntent(intent);

        // getIntent must return this exact object afterwards, not merely an equal one.
        assertSame(intent, controller.get().getIntent());
        assertTrue(emitted("url, klip://home"));
    }

    @Test
    public void configurationChangeIsBroadcastWithoutRecreating() {
        ActivityController<MainActivity> controller = RunningApp.launch();
        MainActivity activity = controller.get();
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;

        controller.configurationChange(landscape);

        // The same instance means the change was handled in place; Robolectric recreates the
        // activity instead when the manifest does not declare the changed configuration.
        assertSame(activity, controller.get());
        List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
        // Only the last broadcast is inspected, so broadcasts sent during launch do not affect the
        // test.
        Intent broadcast = sent.get(sent.size() - 1);
        assertEquals("onConfigurationChanged", broadcast.getAction());
        // The newConfig extra must carry the landscape Configuration that was applied.
        Configuration sentConfig = broadcast.getParcelableExtra("newConfig");
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, sentConfig.orientation);
    }

    @Test
    public void leavingByHomeEmitsHomePressed() {
        ActivityController<MainActivity> controller = RunningApp.launch();

        // userLeaving calls onUserLeaveHint, as leaving with the Home button does; the expected
        // event data is null.
        controller.userLeaving();

        assertTrue(emitted("onHomePressed, null"));
    }

    private static boolean emitted(String event) {
        return ShadowLog.getLogsForTag("ReactNativeJS").stream()
                .anyMatch(log -> log.msg.equals("RCTDeviceEventEmitter.emit[" + event + "]"));
    }
}
