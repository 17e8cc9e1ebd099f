/*
 * Starts the Play services SMS Retriever and hands the promise to SMSBroadcastReceiver, which
 * settles it when a matching SMS arrives or the retriever times out. The same promise is also kept
 * in a static field so resolveOtp can resolve it from Java. If the retriever fails to start, the
 * promise is rejected with the exception.
 */
package tv.galrerex.ott.klip;

import android.util.Log;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

public class SmsOtpModule extends ReactContextBaseJavaModule {
    private static final String TAG = "SmsOtpModule";
     private static Promise verifyDeviceCallback;

    public SmsOtpModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return "SmsOtpModule";
    }


    @ReactMethod
    public void getOtp(Promise promise) {
       // Each call replaces the stored promise, so only the promise from the latest call can be
       // settled by resolveOtp or the receiver.
       verifyDeviceCallback = promise;

        ReactApplicationContext reactContext = getReactApplicationContext();
        SMSBroadcastReceiver.setPromise(promise);

        // startSmsRetriever returns at once. The listeners run when the task completes, and the
        // success listener only logs.
        Task<Void> task = SmsRetriever.getClient(reactContext).startSmsRetriever();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {

            @Override
            public void onSuccess(Void aVoid) {
                Log.e(TAG, "Started SMS listener");
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.e(TAG, "Failed to start SMS retriever", e);
                promise.reject(e);
            }
        });
    }

    /**
     * Resolves the stored promise once and clears it, so later calls do nothing until getOtp
     * stores a new one.
     */
    public static void resolveOtp(String otp) {
        if (verifyDeviceCallback != null) {
            verifyDeviceCallback.resolve(otp);
            verifyDeviceCallback = null;
        }
    }
}
