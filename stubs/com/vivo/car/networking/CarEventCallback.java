/*
 * Stand-in for the vivo car-networking SDK's CarEventCallback (vendor SDK, not served): the car-side events and
 * requests the phone sends to the car.
 * The car it talks to is not here: this plain stand-in is the interface and a local binder stub, with no
 * remote proxy (there is no other process to reach).
 */
package com.vivo.car.networking;

import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.os.SharedMemory;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import com.vivo.car.networking.sdk.bean.CarConfig;
import java.util.List;

public interface CarEventCallback extends IInterface {
    void bindSurface(int width, int height, int density, Surface surface) throws RemoteException;
    void updateConfig(CarConfig config) throws RemoteException;
    void dispatchMessage(String message) throws RemoteException;
    void reset() throws RemoteException;
    void notifyEvent(String text, int cmdId) throws RemoteException;
    void subscribe(String json, int cmdId, boolean isVoice, Bundle extra, ResultCallback resultCallback) throws RemoteException;
    void sendFile(ParcelFileDescriptor file, String json, int size, Bundle extra) throws RemoteException;
    void writeFile(ParcelFileDescriptor file, String json, int size, Bundle extra) throws RemoteException;
    void registerCallback(Bundle extra, ResultCallback resultCallback) throws RemoteException;
    void sendCommand(int cmd, Bundle extra, ResultCallback resultCallback) throws RemoteException;
    void requestData(String json, Bundle extra, ResultCallback resultCallback) throws RemoteException;
    boolean isEnabled() throws RemoteException;
    void onKeyEvent(KeyEvent event) throws RemoteException;
    void registerService(String action, Bundle extra, ResultCallback resultCallback) throws RemoteException;
    void setLevel(int visibility) throws RemoteException;
    void setState(int state) throws RemoteException;
    Bundle getInfo(boolean record) throws RemoteException;
    void flush() throws RemoteException;
    Bundle invoke(String action, Bundle extra) throws RemoteException;
    void onProgress(int progress, long id, long time, Bundle extra) throws RemoteException;
    void setMode(int mode) throws RemoteException;
    void close() throws RemoteException;
    void onSharedData(String type, SharedMemory buffer, int length, String action, String extra) throws RemoteException;
    void removeListener(String msg) throws RemoteException;
    void onMessage(int eventType, String quit) throws RemoteException;
    void onWarning(String voiceText) throws RemoteException;
    int getCount() throws RemoteException;
    List<String> getPackages() throws RemoteException;
    void onSizeChanged(int width, int height) throws RemoteException;
    void setMute(int id) throws RemoteException;
    void onStart() throws RemoteException;
    void onNotify(String type) throws RemoteException;
    void setFocus(int direction) throws RemoteException;
    boolean isReady() throws RemoteException;
    List<String> getNames() throws RemoteException;
    void onConnected() throws RemoteException;
    void fetchData(int apk, Bundle udid, ResultCallback resultCallback) throws RemoteException;
    void setPriority(int priority) throws RemoteException;
    int getVolume() throws RemoteException;
    Bundle queryStatus(boolean record, Bundle extra) throws RemoteException;
    void setRange(int start, int end) throws RemoteException;
    void onIntent(boolean background, Intent intent) throws RemoteException;
    void setVolume(int state) throws RemoteException;
    int attachSurface(int width, int height, int density, Surface surface) throws RemoteException;
    void onTouch(MotionEvent event) throws RemoteException;
    Bundle getStatus() throws RemoteException;
    void removeCallback(String targetPkg) throws RemoteException;
    void onKeyAction(KeyEvent event, int displayId) throws RemoteException;
    void openSession(int apk, String udid, String frames, int port, Bundle extra, ResultCallback resultCallback) throws RemoteException;
    void onMotion(MotionEvent event, int displayId) throws RemoteException;

    abstract class Stub extends Binder implements CarEventCallback {
        private static final String DESCRIPTOR = "com.vivo.car.networking.CarEventCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object behind the binder; no remote peer exists here, so any other binder gives null. */
        public static CarEventCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof CarEventCallback ? (CarEventCallback) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
