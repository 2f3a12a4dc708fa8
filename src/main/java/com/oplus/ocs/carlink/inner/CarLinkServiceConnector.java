/*
 * Binds to the car link app's SDK service. Once bound, and once the remote package passes
 * PackageVerifier, it hands the service the Messenger of a fresh CarServiceProcessor through
 * IConnector.connect. The current processor is kept in a field so a disconnect can shut it down.
 * When the remote binder dies, the connection unbinds, tears the processor down and resets
 * CarLinkManager; after CarLinkManager reconnects, it binds again through a new connection.
 */
package com.oplus.ocs.carlink.inner;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.heytap.opluscarlink.IConnector;
import com.oplus.ocs.carlink.CarLinkManager;
import com.oplus.ocs.carlink.utils.CarLinkLogger;
import com.oplus.ocs.carlink.utils.PackageVerifier;

/**
 * 连接车联服务
 */
public final class CarLinkServiceConnector {

    /**
     * Replaced on each successful connect and set to null before its disconnect runs, so a second
     * disconnect call finds nothing to shut down.
     */
    CarServiceProcessor processor = null;

    private static Intent createServiceIntent() {
        Intent serviceIntent = new Intent();
        // Package and action together make this an explicit intent for the car link app's SDK
        // service.
        serviceIntent.setPackage(CarLinkConstants.CAR_LINK_PACKAGE);
        serviceIntent.setAction(CarLinkConstants.SDK_SERVICE_ACTION);
        return serviceIntent;
    }

    /**
     * 连接车联服务
     *
     * @param context context
     */
    public final void bindCarLinkService(Context context) {
        ServiceConnection connection = new ServiceConnection() {

            @Override
            public final void onServiceConnected(ComponentName name, IBinder service) {
                CarLinkLogger.debug(CarLinkConstants.LOG_TAG_PREFIX + "CarLinkServiceConnector", "onServiceConnected()");
                String packageName =  name.getPackageName();
                // A package that fails verification is left bound but receives no processor.
                if (!PackageVerifier.hasPermission(context, packageName)) {
                    return;
                }

                try {
                    processor = new CarServiceProcessor();
                    IConnector connector = IConnector.Stub.asInterface(service);
                    connector.connect(processor.messenger);

                    //设置死亡监听
                    connector.asBinder().linkToDeath(() -> {
                        // Runs on a binder thread once the remote process dies; the recipient was
                        // registered with flags 0.
                        CarLinkLogger.error(CarLinkConstants.LOG_TAG_PREFIX + "CarLinkServiceConnector", "car link is death!");
                            context.unbindService(this);
                            // Unbinding drops the framework's own disconnect call, so the processor is let go here.
                            onServiceDisconnected(name);
                            CarLinkManager.getInstance(context).reset();
                            // Rebinding waits for the connect callback, which calls
                            // bindCarLinkService again and so builds a new ServiceConnection.
                            CarLinkManager.getInstance(context).connect(() -> onConnectionSucceed(context));
                        },
                        0);
                } catch (Exception e) {
                    CarLinkLogger.error(CarLinkConstants.LOG_TAG_PREFIX + "CarLinkServiceConnector", "Exception when connect service " + e.getMessage());
                }
            }

            @Override
            public final void onServiceDisconnected(ComponentName name) {
                CarLinkLogger.debug(CarLinkConstants.LOG_TAG_PREFIX + "CarLinkServiceConnector", "onServiceDisconnected()");
                CarServiceProcessor scope = processor;
                processor = null;
                if (scope != null) {
                    scope.disconnect();
                }
            }

            private void onConnectionSucceed(Context context) {
                CarLinkLogger.debug(CarLinkConstants.LOG_TAG_PREFIX + "CarLinkServiceConnector", "onConnectionSucceed");
                bindCarLinkService(context);
            }
        };

        context.bindService(createServiceIntent(), connection, Context.BIND_AUTO_CREATE);
    }
}
