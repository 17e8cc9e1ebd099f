/*
 * Robolectric tests of SignatureModule.getAppSignatures. With two signing certificates set on the
 * package, it must resolve one 11-character hash per certificate in the same order. With the
 * package deleted, it must reject with code ERROR and the package name as message.
 */
package tv.galrerex.ott.klip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;

import com.facebook.react.bridge.WritableArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import tv.galrerex.ott.klip.RunningApp.RecordingPromise;

@RunWith(RobolectricTestRunner.class)
public class SignatureModuleTest {

    /**
     * A field initializer, so JUnit's new instance per test method gives each test a freshly
     * launched activity.
     */
    private final MainActivity activity = RunningApp.launch().get();

    @Test
    public void resolvesOneHashPerSigningCertificateInOrder() {
        // Replaces the signatures that the package manager reports for this package, in this
        // order.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).signatures =
                new Signature[] {new Signature("0a1b2c3d4e5f"), new Signature("3082010a0282010100c0ffee")};
        RecordingPromise promise = new RecordingPromise();

        RunningApp.module(activity, SignatureModule.class).getAppSignatures(promise);

        assertEquals(List.of("gt76TPjkh5h", "hY1mv1BD1aD"), ((WritableArray) promise.value).toArrayList());
    }

    @Test
    public void rejectsErrorWhenThePackageIsUnknown() {
        shadowOf(activity.getPackageManager()).deletePackage(activity.getPackageName());
        RecordingPromise promise = new RecordingPromise();

        RunningApp.module(activity, SignatureModule.class).getAppSignatures(promise);

        assertEquals("ERROR", promise.code);
        assertEquals(activity.getPackageName(), promise.message);
    }
}
