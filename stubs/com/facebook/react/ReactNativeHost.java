// Stand-in for React Native's ReactNativeHost (no JavaScript engine runs on this JVM): it makes
// one ReactInstanceManager from the Application's packages.
package com.facebook.react;

import android.app.Application;

import java.util.List;

public abstract class ReactNativeHost {

  private final Application mApplication;
  private ReactInstanceManager mReactInstanceManager;

  protected ReactNativeHost(Application application) {
    mApplication = application;
  }

  public ReactInstanceManager getReactInstanceManager() {
    if (mReactInstanceManager == null) {
      mReactInstanceManager = new ReactInstanceManager(mApplication, getPackages());
    }
    return mReactInstanceManager;
  }

  protected abstract List<ReactPackage> getPackages();
}
