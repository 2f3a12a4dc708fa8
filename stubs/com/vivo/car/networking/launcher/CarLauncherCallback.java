/*
 * Stand-in for the vivo car-networking SDK's CarLauncherCallback (vendor SDK, not served): the car launcher's
 * calls into the phone.
 * The car it talks to is not here: this plain stand-in is the interface and a local binder stub, with no
 * remote proxy (there is no other process to reach).
 */
package com.vivo.car.networking.launcher;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import com.vivo.car.networking.ResultCallback;
import com.vivo.car.networking.sdk.bean.LyricsDisplayBean;
import java.util.List;

public interface CarLauncherCallback extends IInterface {
    void setTitle(String s) throws RemoteException;
    void sendEvent(String s, Bundle bundle) throws RemoteException;
    void onPause() throws RemoteException;
    void showMessage(String s) throws RemoteException;
    void setPackageList(List<String> list) throws RemoteException;
    void setBrightness(int i) throws RemoteException;
    void setDisplayMode(int i) throws RemoteException;
    boolean isLyricsVisible() throws RemoteException;
    void setWallpaper(Bitmap bitmap) throws RemoteException;
    void registerListener(String s, ResultCallback resultCallback) throws RemoteException;
    boolean isSuspended() throws RemoteException;
    int getCount() throws RemoteException;
    void setLaunchMode(int i) throws RemoteException;
    String getAppName(int i, ResultCallback resultCallback) throws RemoteException;
    void setSettings(boolean b, Bundle bundle) throws RemoteException;
    void onStateChanged(int i) throws RemoteException;
    boolean isActive() throws RemoteException;
    void setVisible(boolean b) throws RemoteException;
    boolean isShowing() throws RemoteException;
    void onBackPressed() throws RemoteException;
    void onRefresh() throws RemoteException;
    boolean isEnabled() throws RemoteException;
    int getLayoutMode() throws RemoteException;
    boolean isLauncherReady() throws RemoteException;
    void onLauncherDismissed() throws RemoteException;
    void onSizeChanged(int i, int i1) throws RemoteException;
    void restartLauncher() throws RemoteException;
    void notifyResumed() throws RemoteException;
    void showLyrics(LyricsDisplayBean lyricsDisplayBean) throws RemoteException;
    String getWidgetInfo(int i, ResultCallback resultCallback) throws RemoteException;
    void onLauncherShown() throws RemoteException;
    void hideLauncher() throws RemoteException;

    abstract class Stub extends Binder implements CarLauncherCallback {
        private static final String DESCRIPTOR = "com.vivo.car.networking.launcher.CarLauncherCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object behind the binder; no remote peer exists here, so any other binder gives null. */
        public static CarLauncherCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof CarLauncherCallback ? (CarLauncherCallback) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
