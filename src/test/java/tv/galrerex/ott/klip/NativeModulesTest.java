/*
 * Robolectric tests that fetch native modules from the launched app's React context and call them
 * as JavaScript would. Results are recorded through RecordingPromise or a lambda Callback. They
 * cover the foreground flag across two activities, and a download from a local HTTP server along
 * with its error cases. They also cover entering picture-in-picture and its app-op permission, and
 * the Android ID returned as phone ID.
 */
package tv.galrerex.ott.klip;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AppOpsManager;
import android.os.Process;
import android.provider.Settings;

import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import tv.galrerex.ott.klip.RunningApp.RecordingPromise;

@RunWith(RobolectricTestRunner.class)
public class NativeModulesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void foregroundFollowsStartAndStop() {
        ActivityController<MainActivity> controller = RunningApp.launch();
        ActivityModule module = RunningApp.module(controller.get(), ActivityModule.class);

        assertEquals(true, inForeground(module));
        // A second started activity keeps the app in the foreground after MainActivity stops; the
        // flag turns false only once both have stopped.
        ActivityController<Activity> other = Robolectric.buildActivity(Activity.class).setup();
        controller.pause().stop();
        assertEquals(true, inForeground(module));
        other.pause().stop();
        assertEquals(false, inForeground(module));
        // Restarting and resuming MainActivity must turn the flag back to true.
        controller.restart().resume();
        assertEquals(true, inForeground(module));
    }

    /**
     * Returns Object, so a promise that never resolves yields null and fails the assertEquals
     * instead of throwing on unboxing.
     */
    private static Object inForeground(ActivityModule module) {
        RecordingPromise promise = new RecordingPromise();
        module.isAppInForeground(promise);
        return promise.value;
    }

    @Test
    public void downloadWritesServedBytesIntoNewFolders() throws Exception {
        byte[] body = "served bytes".getBytes();
        // Port 0 lets the system pick a free port, which is read back through
        // getAddress().getPort().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/file.bin", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The folders new/folder do not exist under the temporary root yet; the test expects the
        // download to create them.
        File target = new File(folder.getRoot(), "new/folder/file.bin");
        List<Object> results = new ArrayList<>();
        try {
            // The assertions after this block need downloadFile to finish and call the callback
            // before it returns, because the server stops right after.
            RunningApp.module(RunningApp.launch().get(), FileDownloaderModule.class).downloadFile(
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/file.bin", target.getPath(), args -> results.add(args[0]));
        } finally {
            // stop(0) shuts the server down at once, even if the call threw.
            server.stop(0);
        }

        assertEquals(List.of("File downloaded successfully!: " + target.getPath()), results);
        assertArrayEquals(body, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void downloadReportsBareNameAndBadUrlAsErrors() {
        FileDownloaderModule module = RunningApp.module(RunningApp.launch().get(), FileDownloaderModule.class);
        List<Object> results = new ArrayList<>();

        // This call pairs an unreachable local port with a bare file name, and the next call pairs
        // a string that is not a URL with a valid path.
        module.downloadFile("http://127.0.0.1:1/file.bin", "file.bin", args -> results.add(args[0]));
        module.downloadFile("not a url", new File(folder.getRoot(), "file.bin").getPath(), args -> results.add(args[0]));

        // Exactly one result per call, and each must start with Error: rather than report success.
        assertEquals(2, results.size());
        assertTrue(results.stream().allMatch(result -> result.toString().startsWith("Error: ")));
    }

    @Test
    public void enterPipModePutsActivityInPipAndCallsBack() throws Exception {
        MainActivity activity = RunningApp.launch().get();
        // Precondition: the manifest entry for MainActivity declares picture-in-picture support.
        assertTrue(activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).supportsPictureInPicture());
        List<Object> calls = new ArrayList<>();

        // The activity must be in picture-in-picture mode right after the call, and the callback
        // must have fired exactly once.
        RunningApp.module(activity, PIPModule.class).enterPIPMode(16.0, 9.0, args -> calls.add(args));

        assertTrue(activity.isInPictureInPictureMode());
        assertEquals(1, calls.size());
    }

    @Test
    public void pipPermissionFollowsThePipAppOp() {
        MainActivity activity = RunningApp.launch().get();
        PIPModule module = RunningApp.module(activity, PIPModule.class);

        assertTrue(module.hasPermissionForPip());
        // Setting the picture-in-picture app op to MODE_IGNORED for this uid and package must turn
        // the check false; before that it is allowed.
        activity.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_IGNORED);
        assertFalse(module.hasPermissionForPip());
    }

    @Test
    public void phoneIdIsTheDeviceAndroidId() {
        MainActivity activity = RunningApp.launch().get();
        // The test writes ANDROID_ID itself and expects getPhoneID to resolve exactly that string.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        RecordingPromise promise = new RecordingPromise();

        RunningApp.module(activity, ReactOneCustomMethod.class).getPhoneID(promise);

        assertEquals("9774d56d682e549c", promise.value);
    }
}
