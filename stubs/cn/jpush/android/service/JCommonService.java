/*
 * Stand-in for JPush's JCommonService (not served): the push SDK's service that the app subclasses. Plain: no
 * push connection, nothing to bind.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
