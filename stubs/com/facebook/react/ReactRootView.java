// Stand-in for React Native's ReactRootView (no JavaScript engine runs on this JVM): it keeps what
// the component was started with and makes its activity the React context's current one.
package com.facebook.react;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class ReactRootView extends FrameLayout {

  private boolean mIsFabric;
  private String mJSModuleName;
  private Bundle mAppProperties;

  public ReactRootView(Context context) {
    super(context);
  }

  public void setIsFabric(boolean isFabric) {
    mIsFabric = isFabric;
  }

  public boolean isFabric() {
    return mIsFabric;
  }

  public void startReactApplication(
      ReactInstanceManager reactInstanceManager, String moduleName, Bundle initialProperties) {
    mJSModuleName = moduleName;
    mAppProperties = initialProperties;
    reactInstanceManager.onHostResume((Activity) getContext());
  }

  public String getJSModuleName() {
    return mJSModuleName;
  }

  public Bundle getAppProperties() {
    return mAppProperties;
  }
}
