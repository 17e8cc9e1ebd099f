// Stand-in for React Native's ReactActivity: the real runtime needs a JavaScript engine in native
// code that does not load on this JVM. Only what this app calls.
package com.facebook.react;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public abstract class ReactActivity extends Activity {

  private final ReactActivityDelegate mDelegate;

  protected ReactActivity() {
    mDelegate = createReactActivityDelegate();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mDelegate.onCreate(savedInstanceState);
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    getReactInstanceManager().onNewIntent(intent);
  }

  protected String getMainComponentName() {
    return null;
  }

  protected ReactActivityDelegate createReactActivityDelegate() {
    return new ReactActivityDelegate(this, getMainComponentName());
  }

  public ReactInstanceManager getReactInstanceManager() {
    return ((ReactApplication) getApplication()).getReactNativeHost().getReactInstanceManager();
  }
}
