// Stand-in for React Native's ReactInstanceManager (no JavaScript engine runs on this JVM): one
// React context of the Application, holding the native modules that every package creates.
package com.facebook.react;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;

import java.util.ArrayList;
import java.util.List;

public class ReactInstanceManager {

  private final ReactApplicationContext mReactContext;

  ReactInstanceManager(Context applicationContext, List<ReactPackage> packages) {
    mReactContext = new ReactApplicationContext(applicationContext);
    List<NativeModule> nativeModules = new ArrayList<>();
    for (ReactPackage reactPackage : packages) {
      nativeModules.addAll(reactPackage.createNativeModules(mReactContext));
    }
    mReactContext.registerNativeModules(nativeModules);
  }

  public ReactContext getCurrentReactContext() {
    return mReactContext;
  }

  public void onHostResume(Activity activity) {
    mReactContext.onHostResume(activity);
  }

  public void onNewIntent(Intent intent) {
    // Any intent with data emits url in this stub; React Native also requires the VIEW or
    // NDEF_DISCOVERED action.
    if (intent.getData() != null) {
      mReactContext.getJSModule(RCTDeviceEventEmitter.class).emit("url", intent.getDataString());
    }
  }
}
