package tv.galrerex.ott.klip;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;

import java.util.ArrayList;

/**
 * Resolves a JavaScript array that holds, in the same order, each string from
 * SignatureHelper.getAppSignatures.
 */
public class SignatureModule extends ReactContextBaseJavaModule {

    private final ReactApplicationContext reactContext;

    public SignatureModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @NonNull
    @Override
    public String getName() {
        return "SignatureModule";
    }

    @ReactMethod
    public void getAppSignatures(Promise promise) {
        try {
            // A new helper is built from the stored context on each call.
            SignatureHelper signatureHelper = new SignatureHelper(reactContext);
            ArrayList<String> signatures = signatureHelper.getAppSignatures();
            WritableArray signaturesArray = Arguments.createArray();
            for (String signature : signatures) {
                signaturesArray.pushString(signature);
            }
            // An empty list resolves to an empty array rather than a rejection.
            promise.resolve(signaturesArray);
        } catch (Exception e) {
            // Any exception rejects with code "ERROR" and only the exception's message; the
            // exception object itself is not passed on.
            promise.reject("ERROR", e.getMessage());
        }
    }
}
