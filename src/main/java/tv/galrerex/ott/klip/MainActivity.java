package tv.galrerex.ott.klip;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import androidx.core.splashscreen.SplashScreen;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.google.android.gms.cast.framework.CastContext;

public class MainActivity extends ReactActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Must run before super.onCreate so the splash screen is in place when the activity is
    // created.
    SplashScreen.installSplashScreen(this);
    super.onCreate(savedInstanceState);
    try {
      // Sets up the Cast shared instance at start. Any exception is swallowed, so the app still
      // starts.
      CastContext.getSharedInstance(this);
    } catch (Exception e) {
      // Cast is unavailable; continue without it
    }
  }

  @Override
  public void onNewIntent(Intent intent) {
    // This method is called when a new intent is received
    super.onNewIntent(intent);
    setIntent(intent);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);

    // Broadcast the configuration change
    Intent intent = new Intent("onConfigurationChanged");
    intent.putExtra("newConfig", newConfig);
    this.sendBroadcast(intent);
  }

  @Override
  protected void onUserLeaveHint() {
    super.onUserLeaveHint();
    Log.d("MainActivity:JORDAN", "User has left the app");
    // Runs when the user leaves the activity by their own choice, such as pressing Home.
    ReactInstanceManager reactInstanceManager = getReactInstanceManager();
    // The current React context is cast to ReactApplicationContext. A throwaway AppStateModule is
    // built just to emit "onHomePressed". Because that module's context is static, this also
    // replaces the context other instances use.
    ReactContext reactContext = reactInstanceManager.getCurrentReactContext();
    if (reactContext == null) {
      return;
    }
    AppStateModule appStateModule = new AppStateModule((ReactApplicationContext) reactContext);
    appStateModule.sendEvent("onHomePressed", null);
  }

  /**
   * Returns the name of the main component registered from JavaScript. This is used to schedule
   * rendering of the component.
   */
  @Override
  protected String getMainComponentName() {
    return "KLIP";
  }

  /**
   * Returns the instance of the {@link ReactActivityDelegate}. There the RootView is created and
   * you can specify the renderer you wish to use - the new renderer (Fabric) or the old renderer
   * (Paper).
   */
  @Override
  protected ReactActivityDelegate createReactActivityDelegate() {
    return new MainActivityDelegate(this, getMainComponentName());
  }

  public static class MainActivityDelegate extends ReactActivityDelegate {

    public MainActivityDelegate(ReactActivity activity, String mainComponentName) {
      super(activity, mainComponentName);
    }

    @Override
    protected ReactRootView createRootView() {
      ReactRootView reactRootView = new ReactRootView(getContext());
      // Forces the old renderer (Paper). Returning false from isConcurrentRootEnabled below
      // matches this, since concurrent root only applies to Fabric.
      reactRootView.setIsFabric(false);
      return reactRootView;
    }

    @Override
    protected boolean isConcurrentRootEnabled() {
      return false;
    }
  }
}
