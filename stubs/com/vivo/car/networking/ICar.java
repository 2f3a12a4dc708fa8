/*
 * Stand-in for the vivo car-networking SDK's ICar (vendor SDK, not served): the calls the car makes on the phone's
 * cast-screen service.
 * The car it talks to is not here: this plain stand-in is the interface and a local binder stub, with no
 * remote proxy (there is no other process to reach).
 */
package com.vivo.car.networking;

import android.bluetooth.le.ScanResult;
import android.graphics.Bitmap;
import android.hardware.usb.UsbAccessory;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.os.SharedMemory;
import android.view.MotionEvent;
import com.vivo.car.networking.sdk.bean.IUiService;
import com.vivo.car.networking.sdk.bean.TbtInfoBean;

public interface ICar extends IInterface {
    void bind(int channel, Bundle options, ResultCallback callback) throws RemoteException;
    boolean check(Bundle bundle) throws RemoteException;
    void sendSharedData(String key, SharedMemory mem, int id, String kind, String type) throws RemoteException;
    void subscribe(boolean enable, Bundle opts, ResultCallback callback) throws RemoteException;
    void updateDevice(int type, String addr, ScanResult scan) throws RemoteException;
    void onDevice(ScanResult scan, String addr, int state) throws RemoteException;
    void register(String event, String tp, ResultCallback callback) throws RemoteException;
    void listen(String action, ResultCallback callback) throws RemoteException;
    void setFullscreen(boolean fullscreen) throws RemoteException;
    void setAudioEnabled(boolean off) throws RemoteException;
    void connect(int type, String name, String guest, int mode, Bundle options, ResultCallback callback) throws RemoteException;
    void notifyStatus(int type, String info) throws RemoteException;
    void showMessage(String msg) throws RemoteException;
    void writeFile(ParcelFileDescriptor fd, String id, int off, Bundle opts) throws RemoteException;
    void closeFile(ParcelFileDescriptor fd, String id, int off, Bundle opts) throws RemoteException;
    void sendText(int type, String action, String text) throws RemoteException;
    void setOptions(boolean type, Bundle options) throws RemoteException;
    void refresh() throws RemoteException;
    void onEvent(String event, Bundle params) throws RemoteException;
    void pause() throws RemoteException;
    void syncNavigation() throws RemoteException;
    void updateConfig(int value, Bundle params) throws RemoteException;
    void resume() throws RemoteException;
    void sync() throws RemoteException;
    void prepare() throws RemoteException;
    void setRegion(int type, int state, int size) throws RemoteException;
    void release() throws RemoteException;
    void unregister() throws RemoteException;
    void reportDevice(ScanResult scan, String addr, int id, boolean state) throws RemoteException;
    void setIds(int[] ids) throws RemoteException;
    int getConnectionStatus() throws RemoteException;
    void setMode(int type) throws RemoteException;
    void flush() throws RemoteException;
    void cancel(String event) throws RemoteException;
    void registerUi(IUiService uiProxy, CarEventCallback callback) throws RemoteException;
    void unregister(String key) throws RemoteException;
    void setPriority(int type) throws RemoteException;
    void open(String addr) throws RemoteException;
    void setLevel(int value, float motion, Bundle opts) throws RemoteException;
    void dispatchTouch(MotionEvent e) throws RemoteException;
    void reload() throws RemoteException;
    void setTag(String value) throws RemoteException;
    void finish() throws RemoteException;
    void notifyStop() throws RemoteException;
    void notifyReset() throws RemoteException;
    void setWindow(int x, int y, int width, int height, Bundle options, ResultCallback callback) throws RemoteException;
    void setNavInfo(TbtInfoBean bean) throws RemoteException;
    void start() throws RemoteException;
    void onAccessoryAttached(UsbAccessory accessory) throws RemoteException;
    void disconnect() throws RemoteException;
    void fetch(String key) throws RemoteException;
    Bundle query(String event, Bundle options) throws RemoteException;
    void setDebug(boolean mode) throws RemoteException;
    void setTitle(int type, String event) throws RemoteException;
    void setEnabled(boolean activated) throws RemoteException;
    void request(String action, Bundle options, ResultCallback callback) throws RemoteException;
    void setRange(int duration, int value) throws RemoteException;
    Bundle capture(String caption, Bitmap thumbnail, Bundle content) throws RemoteException;

    abstract class Stub extends Binder implements ICar {
        private static final String DESCRIPTOR = "com.vivo.car.networking.ICar";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object behind the binder; no remote peer exists here, so any other binder gives null. */
        public static ICar asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ICar ? (ICar) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
