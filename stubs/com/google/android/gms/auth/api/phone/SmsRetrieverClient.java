// Stand-in for Play services' SmsRetrieverClient: the served library only talks to Google Play
// services on a device. Starting the retriever succeeds; no SMS is read here.
package com.google.android.gms.auth.api.phone;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SmsRetrieverClient {

  public Task<Void> startSmsRetriever() {
    return Tasks.forResult(null);
  }
}
