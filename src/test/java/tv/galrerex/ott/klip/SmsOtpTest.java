/*
 * Robolectric tests of SmsOtpModule.getOtp, which settles its promise when the SMS_RETRIEVED
 * broadcast arrives. The tests send that broadcast themselves and drain the main looper before
 * checking the promise. They cover the first four digits on success and OTP_NOT_FOUND when there
 * are no digits or the wait times out. They also cover one settle per call when starting fails,
 * and the static resolveOtp path.
 */
package tv.galrerex.ott.klip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.galrerex.ott.klip.RunningApp.RecordingPromise;

@RunWith(RobolectricTestRunner.class)
public class SmsOtpTest {

    private final MainActivity activity = RunningApp.launch().get();

    @Before
    public void installPlayServices() {
        // The SmsRetrieverClient stub starts only while this package is installed, so each test
        // begins with it present.
        shadowOf(activity.getPackageManager()).addPackage("com.google.android.gms");
    }

    private RecordingPromise getOtp() {
        RecordingPromise promise = new RecordingPromise();
        RunningApp.module(activity, SmsOtpModule.class).getOtp(promise);
        return promise;
    }

    /** Sends the broadcast that Play services sends to the app when the SMS arrives or the wait ends. */
    private void smsRetrieved(int statusCode, String message) {
        // setPackage makes the broadcast explicit to this app.
        activity.getApplication().sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .setPackage(activity.getPackageName())
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(statusCode))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message));
        // Delivers the queued broadcast to its receivers on the main thread before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void smsResolvesTheFirstFourDigitsOnce() {
        RecordingPromise promise = getOtp();

        smsRetrieved(CommonStatusCodes.SUCCESS, "Your code is 482913");
        // The second SMS must change nothing: the promise settles once, with 4829 taken from
        // 482913.
        smsRetrieved(CommonStatusCodes.SUCCESS, "Your code is 555555");

        assertEquals("4829", promise.value);
        assertEquals(1, promise.settled);
    }

    @Test
    public void noDigitsOrTimeoutRejectsOtpNotFound() {
        RecordingPromise noDigits = getOtp();
        smsRetrieved(CommonStatusCodes.SUCCESS, "Your code is on its way");
        RecordingPromise timeout = getOtp();
        // A TIMEOUT status with no message must also reject.
        smsRetrieved(CommonStatusCodes.TIMEOUT, null);

        assertEquals("OTP_NOT_FOUND", noDigits.code);
        assertEquals("OTP_NOT_FOUND", timeout.code);
    }

    @Test
    public void failedStartRejectsEachCallsOwnPromise() {
        // Without this package the start task fails, and each of the two pending calls must settle
        // its own promise exactly once.
        shadowOf(activity.getPackageManager()).removePackage("com.google.android.gms");
        RecordingPromise first = getOtp();
        RecordingPromise second = getOtp();

        // Task listeners run on the main thread, so the looper is drained before checking.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, first.settled);
        assertEquals(1, second.settled);
    }

    @Test
    public void resolveOtpSettlesThePendingPromise() {
        RecordingPromise promise = getOtp();

        // resolveOtp is static, so it settles the pending promise without going through the module
        // instance.
        SmsOtpModule.resolveOtp("7314");

        assertEquals("7314", promise.value);
    }
}
