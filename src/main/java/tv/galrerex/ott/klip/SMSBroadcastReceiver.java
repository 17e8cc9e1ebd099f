/*
 * Handles SMS Retriever broadcasts and settles the static promise that SmsOtpModule.getOtp stores
 * through setPromise. On success it takes the first four consecutive digits from the message and
 * resolves with them, or rejects with OTP_NOT_FOUND if none are found. A timeout also rejects.
 * After settling, the promise is set to null so it is settled at most once.
 */
package tv.galrerex.ott.klip;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SMSBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "SmsOtpModule";
    /**
     * The promise is static, so a receiver instance created by the system for a broadcast sees the
     * promise that setPromise stored.
     */
    private static Promise otpPromise;
    @Override
    public void onReceive(Context context, Intent intent) {

        // Broadcasts with any other action are ignored.
        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            Status smsRetrieverStatus = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
            Log.d(TAG, "onReceive: "+smsRetrieverStatus.getStatusCode());
            Log.d(TAG, "On Receive Started SMS listener  Success");
            // Only SUCCESS and TIMEOUT are handled; any other status code leaves the promise
            // pending.
            switch(smsRetrieverStatus.getStatusCode()) {
                case CommonStatusCodes.SUCCESS:
                    Log.e("On Receive Started SMS listener", "Success");
                    String message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE);
                    String otp = extractOtpFromMessage(message);
                    // If no promise is waiting, the extracted code is dropped.
                    if (otp != null && otpPromise != null) {
                        otpPromise.resolve(otp);
                        otpPromise = null;
                    } else if (otpPromise != null) {
                        otpPromise.reject("OTP_NOT_FOUND","1.Success: Failed to extract OTP");
                        otpPromise = null;
                    }
                    break;
                    case CommonStatusCodes.TIMEOUT:
                        if (otpPromise != null) {
                            otpPromise.reject("OTP_NOT_FOUND","2.TimeOut Error extract OTP");
                            otpPromise = null;
                        }
                        break;
            }
        }
    }
    private String extractOtpFromMessage(String message) {
        if (message == null) {
            return null;
        }
        Log.e("Started SMS listener", "Message received");
        // find takes the first match anywhere in the text. "Your code is 123456" gives "1234", and
        // "Code 12" gives no match, so the promise is rejected.
        Pattern pattern = Pattern.compile("(\\d{4})");
        Matcher matcher = pattern.matcher(message);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return null;
    }

    public static void setPromise(Promise promise) {
        otpPromise = promise;
    }
}
