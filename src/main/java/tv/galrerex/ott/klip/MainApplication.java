/*
 * Makes the app a ReactApplication whose single ReactNativeHost, created with the Application,
 * supplies NativeModulesPackage as its only package, so every native module reaches React Native
 * through that package.
 */
package tv.galrerex.ott.klip;

import android.app.Application;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;

import java.util.Collections;
import java.util.List;

public class MainApplication extends Application implements ReactApplication {

  private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
    @Override
    protected List<ReactPackage> getPackages() {
      // An immutable one-element list, so adding a second package means replacing it with a larger
      // list.
      return Collections.singletonList(new NativeModulesPackage());
    }
  };

  @Override
  public ReactNativeHost getReactNativeHost() {
    return mReactNativeHost;
  }
}
