// Stand-in for play-services-auth-api-phone's SmsRetrieverClient, which needs Google Play services: starting the retriever succeeds at once; the SMS then comes as the SMS_RETRIEVED_ACTION broadcast.
package com.google.android.gms.auth.api.phone;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SmsRetrieverClient {
    public Task<Void> startSmsRetriever() {
        return Tasks.forResult(null);
    }
}
