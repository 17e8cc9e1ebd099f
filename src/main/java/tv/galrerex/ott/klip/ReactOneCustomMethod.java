/*
 * Reads the Settings.Secure ANDROID_ID string through the content resolver and resolves a promise
 * with it. Any exception rejects the promise with code "Error".
 */
package tv.galrerex.ott.klip;

import android.provider.Settings;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class ReactOneCustomMethod extends ReactContextBaseJavaModule {

    /**
     * The field is static, so each constructor overwrites it, and getPhoneID reads the context
     * stored by the instance built last.
     */
    private static ReactApplicationContext reactContext;

    ReactOneCustomMethod(ReactApplicationContext context) {
        super(context);
        reactContext = context;
    }

    @NonNull
    @Override
    public String getName() {
        return "ReactOneCustomMethod";
    }

    @ReactMethod
    public void getPhoneID(Promise promise) {
        try {
            String android_id = Settings.Secure.getString(reactContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            // Settings.Secure.getString returns null when the setting is absent, and the promise
            // then resolves to null.
            promise.resolve(android_id);
        } catch (Exception e) {
            promise.reject("Error",  e);
        }
    }

}
