// Stand-in for the Cast framework's CastContext, which is not served: one shared instance and no
// casting device.
package com.google.android.gms.cast.framework;

import android.content.Context;

public class CastContext {

  private static CastContext sharedInstance;

  public static CastContext getSharedInstance(Context context) {
    if (sharedInstance == null) {
      sharedInstance = new CastContext();
    }
    return sharedInstance;
  }
}
