/*
 * Sends named events with an optional map to JavaScript through the device event emitter.
 * MainActivity builds a new instance in onUserLeaveHint to send "onHomePressed".
 */
package tv.galrerex.ott.klip;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class AppStateModule extends ReactContextBaseJavaModule {
    /**
     * The field is static, so each constructor overwrites it, and sendEvent uses the context from
     * the instance built last.
     */
    private static ReactApplicationContext reactContext;

    AppStateModule(ReactApplicationContext context) {
        super(context);
        reactContext = context;
    }

    @NonNull
    @Override
    public String getName() {
        return "AppStateModule";
    }

    /**
     * Params may be null; onUserLeaveHint passes null.
     */
    public void sendEvent(String eventName, @Nullable WritableMap params) {
        reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }
}
