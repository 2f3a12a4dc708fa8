/*
 * Wraps a bound service's binder for a caller-supplied connection listener. The anonymous
 * ServiceConnection first checks the remote package through PackageVerifier, then stores the
 * IConnector proxy in the public connector field and forwards connect and disconnect events to the
 * listener. The shared CarLinkStatus flag is cleared both when the package check fails and when
 * the service drops; it is never set to true here.
 */
package com.oplus.ocs.carlink.inner;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.heytap.opluscarlink.IConnector;
import com.oplus.ocs.carlink.CarLink;
import com.oplus.ocs.carlink.utils.CarLinkLogger;
import com.oplus.ocs.carlink.utils.CarLinkUtils;
import com.oplus.ocs.carlink.utils.PackageVerifier;

import carcontrol.CarLinkStatus;

/**
 * CarLinkConnection class.
 */
public class CarLinkConnection {

    /**
     * TAG.
     */
    static final String TAG = "g";
    /**
     * callback.
     */
    private final com.oplus.ocs.carlink.CarConnectionListener callback;
    /**
     * connector.
     */
    public IConnector connector = null;
    /**
     * service connection.
     */
    final ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            String packageName = componentName.getPackageName();
            // On a failed check the binder is dropped without being stored, connector keeps its
            // previous value and the listener hears nothing; only the error report and the cleared
            // status record it.
            if (!PackageVerifier.hasPermission(CarLink.getContext(), packageName)) {
                CarLinkUtils.notifyError(14, "CarLink Permission Not Granted!");
                CarLinkStatus.setConnected(false);
                return;
            }

            connector = IConnector.Stub.asInterface(iBinder);
            // Logs whether asInterface produced a proxy; the listener is still called when it did
            // not.
            CarLinkLogger.debug(TAG, "connected. " + (connector != null));
            if (callback != null) {
                callback.onConnected();
                return;
            }

            CarLinkLogger.error(TAG, "callback is null!");
        }

        @Override
        public final void onServiceDisconnected(ComponentName componentName) {
            CarLinkLogger.debug(TAG, "onServiceDisconnected");
            CarLinkStatus.setConnected(false);
            if (callback != null) {
                callback.onDisconnected();
                return;
            }

            CarLinkLogger.error(TAG, "callback is null!");
        }
    };

    /**
     * constructor.
     * @param carConnectionListener carConnectionListener
     */
    public CarLinkConnection(com.oplus.ocs.carlink.CarConnectionListener carConnectionListener) {
        this.callback = carConnectionListener;
    }

}
