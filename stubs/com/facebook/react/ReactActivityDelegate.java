// Stand-in for React Native's ReactActivityDelegate (no JavaScript engine runs on this JVM): it
// makes the root view, starts the main component in it and shows it.
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;

public class ReactActivityDelegate {

  private final ReactActivity mActivity;
  private final String mMainComponentName;

  public ReactActivityDelegate(ReactActivity activity, String mainComponentName) {
    mActivity = activity;
    mMainComponentName = mainComponentName;
  }

  protected Context getContext() {
    return mActivity;
  }

  protected ReactRootView createRootView() {
    return new ReactRootView(getContext());
  }

  protected boolean isConcurrentRootEnabled() {
    return false;
  }

  protected void onCreate(Bundle savedInstanceState) {
    Bundle launchOptions = new Bundle();
    launchOptions.putBoolean("concurrentRoot", isConcurrentRootEnabled());
    ReactRootView rootView = createRootView();
    rootView.startReactApplication(mActivity.getReactInstanceManager(), mMainComponentName, launchOptions);
    mActivity.setContentView(rootView);
  }
}
