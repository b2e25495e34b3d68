// Stand-in for Play services' token refresh service (play-services-iid), which no registry serves:
// no push server asks for a refresh here, so only a caller of its own calls onTokenRefresh, which
// logs it.
package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class InstanceIDListenerService extends Service {

    public void onTokenRefresh() {
        Log.d("InstanceIDListener", "token refresh");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
