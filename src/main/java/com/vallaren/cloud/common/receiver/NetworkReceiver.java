package com.vallaren.cloud.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import app.event.AvailabilityFlag;
import com.vallaren.utils.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;

/**
 * Watches the network while the main screen lives: on each change it posts AvailabilityFlag (the network event
 * the riding, dash-cam and article screens subscribe to) and tells the NetworkStatusmanager's callback whether the
 * device is online.
 */
public class NetworkReceiver extends BroadcastReceiver {

    /** Registers a receiver on the given context; the caller unregisters it from the same context. */
    public static NetworkReceiver register(Context context) {
        NetworkReceiver receiver = new NetworkReceiver();
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        return receiver;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) return;
        boolean connected = NetworkUtils.INSTANCE.isNetworkAvailable(context);
        EventBus.getDefault().post(new AvailabilityFlag(connected));
        WeakReference<NetworkStatusCallback> ref = NetworkStatusmanager.getInstance().getCallback();
        NetworkStatusCallback callback = ref != null ? ref.get() : null;
        if (callback != null) callback.onNetworkChanged(connected);
    }
}
