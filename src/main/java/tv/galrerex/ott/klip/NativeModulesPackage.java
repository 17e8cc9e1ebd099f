/*
 * Supplies the seven native modules, each built around the same ReactApplicationContext it is
 * handed. The list order is the order in which they are registered, and MainActivityTest asserts
 * their names in exactly this order.
 */
package tv.galrerex.ott.klip;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Arrays;
import java.util.List;

/**
 * Registers the app's native modules with React Native.
 */
public class NativeModulesPackage implements ReactPackage {

    @NonNull
    @Override
    public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactContext) {
        // Arrays.asList gives a fixed-size list whose order must match the name list checked in
        // MainActivityTest.
        return Arrays.asList(
                new ActivityModule(reactContext),
                new AppStateModule(reactContext),
                new FileDownloaderModule(reactContext),
                new PIPModule(reactContext),
                new ReactOneCustomMethod(reactContext),
                new SignatureModule(reactContext),
                new SmsOtpModule(reactContext));
    }
}
