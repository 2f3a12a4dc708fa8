/*
 * Stand-in for the vivo car-networking SDK's PermissionService (vendor SDK, not served): registers the background
 * permissions an app needs while cast to the car.
 * The car it talks to is not here: this plain stand-in is the interface and a local binder stub, with no
 * remote proxy (there is no other process to reach).
 */
package com.vivo.car.networking;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface PermissionService extends IInterface {
    String[] registerPermissions(String[] permissions, String packageName, String tag) throws RemoteException;

    boolean registerPermission(String permission, String packageName) throws RemoteException;

    abstract class Stub extends Binder implements PermissionService {
        private static final String DESCRIPTOR = "com.vivo.car.networking.PermissionService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object behind the binder; no remote peer exists here, so any other binder gives null. */
        public static PermissionService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof PermissionService ? (PermissionService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
