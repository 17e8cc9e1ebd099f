// Stand-in for Play services' SmsRetrieverClient: the served library only talks to Google Play
// services on a device. Starting succeeds where Play services is installed; no SMS is read here.
package com.google.android.gms.auth.api.phone;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SmsRetrieverClient {

  private final Context mContext;

  SmsRetrieverClient(Context context) {
    mContext = context;
  }

  public Task<Void> startSmsRetriever() {
    try {
      mContext.getPackageManager().getPackageInfo("com.google.android.gms", 0);
      return Tasks.forResult(null);
    } catch (PackageManager.NameNotFoundException e) {
      return Tasks.forException(e);
    }
  }
}
