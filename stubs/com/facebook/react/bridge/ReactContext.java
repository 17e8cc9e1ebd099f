// Stand-in for React Native's ReactContext (no JavaScript engine runs on this JVM): it holds the
// native modules and the current activity. A JavaScript module call is written to the log (tag
// ReactNativeJS) as JavaScript would receive it.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

public class ReactContext extends ContextWrapper {

  private List<NativeModule> mNativeModules = List.of();
  private Activity mCurrentActivity;

  public ReactContext(Context base) {
    super(base);
  }

  public void registerNativeModules(List<NativeModule> nativeModules) {
    mNativeModules = nativeModules;
  }

  public void onHostResume(Activity activity) {
    mCurrentActivity = activity;
  }

  public Activity getCurrentActivity() {
    return mCurrentActivity;
  }

  public <T> T getNativeModule(Class<T> nativeModuleInterface) {
    for (NativeModule module : mNativeModules) {
      if (nativeModuleInterface.isInstance(module)) {
        return nativeModuleInterface.cast(module);
      }
    }
    return null;
  }

  public List<NativeModule> getNativeModules() {
    return mNativeModules;
  }

  public <T> T getJSModule(Class<T> jsInterface) {
    return jsInterface.cast(Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[] {jsInterface},
        (proxy, method, args) -> {
          Log.i("ReactNativeJS", jsInterface.getSimpleName() + "." + method.getName() + Arrays.toString(args));
          return null;
        }));
  }
}
