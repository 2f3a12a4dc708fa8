/*
 * Defines a Binder IPC contract for a car connection service and both of its ends. A caller gets a
 * CarManager from Stub.asInterface, which returns the in-process implementation directly or wraps
 * a remote binder in Proxy. Proxy turns each call into a Parcel that starts with the interface
 * token and is sent under a fixed transaction code. On the service side, Stub.onTransact checks
 * the token, reads the arguments back in the same order and calls the abstract method a subclass
 * implements. Most calls are one-way; the rest block for a reply that carries any service
 * exception and, for four methods, a return value.
 */
package com.vivo.car.networking;

import android.bluetooth.le.ScanResult;
import android.graphics.Bitmap;
import android.hardware.usb.UsbAccessory;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.os.RemoteException;
import android.os.SharedMemory;
import android.view.MotionEvent;

import com.vivo.car.networking.sdk.bean.IUiService;
import com.vivo.car.networking.sdk.bean.TbtInfoBean;

/**
 * The method set shared by the client Proxy and the service-side Stub subclass; every method
 * throws RemoteException because a call may cross a process boundary, where the transport itself
 * can fail.
 */
public interface CarManager extends IInterface {
    /**
     * One-way: set travels as an int 1 or 0, and a null options arrives at the service as null
     * rather than as an empty Bundle.
     */
    void setOptions(boolean set, Bundle options) throws RemoteException;

    /**
     * One-way: the flag is sent as an int, and the service reads any nonzero value as true.
     */
    void setEnabled(boolean enabled) throws RemoteException;

    /**
     * One-way: id is written first, then a presence marker and, only when config is non-null, the
     * Bundle itself.
     */
    void updateConfig(int id, Bundle config) throws RemoteException;

    /**
     * One-way: the three ints are written in argument order and read back in the same order, with
     * no range checks on either side.
     */
    void setRegion(int id,int width,int height) throws RemoteException;
    

    /**
     * Blocking: the caller waits until the service's sendFile returns, and any exception the
     * service reports is rethrown here; a null file or extras passes through as null.
     */
    void sendFile(ParcelFileDescriptor file, String action, int format, Bundle extras) throws RemoteException;

    /**
     * One-way: status then message; the caller gets no signal that the service received or handled
     * them.
     */
    void notifyStatus(int status, String message) throws RemoteException;

    /**
     * One-way: a null message is written and read back as a null string.
     */
    void showMessage(String message) throws RemoteException;

    /**
     * One-way: encoded as 1 for true and 0 for false.
     */
    void setFullscreen(boolean fullscreen) throws RemoteException;

    /**
     * One-way: volume crosses as a float, placed between the int level and the optional Bundle.
     */
    void setLevel(int level,float volume, Bundle options) throws RemoteException;

    /**
     * Blocking with no arguments: it returns only after the service's prepare has returned, or
     * rethrows the exception the service reported.
     */
    void prepare() throws RemoteException;

    /**
     * One-way: the three values are positional, so the service sees them in this order whatever
     * names either side gives the parameters.
     */
    void sendText(int id,String action,String data) throws RemoteException;

    /**
     * Blocking with no return value: the caller waits for the service's setTitle and gets its
     * exception, if any.
     */
    void setTitle(int mode, String title) throws RemoteException;

    /**
     * One-way; the parcel holds only the interface token.
     */
    void reset() throws RemoteException;

    /**
     * One-way: an optional ScanResult, then address and type, with connected appended last as an
     * int.
     */
    void reportDevice(ScanResult result, String address, int type,boolean connected) throws RemoteException;

    /**
     * One-way, with a different field order from onDevice and reportDevice: type and address come
     * first and the optional ScanResult last.
     */
    void updateDevice(int type, String address, ScanResult result) throws RemoteException;

    /**
     * Blocking: each touch event waits until the service's dispatchTouch returns before the caller
     * continues; a null event arrives as null.
     */
    void dispatchTouch(MotionEvent event) throws RemoteException;

    /**
     * Blocking: the int is read from the reply only after any exception from the service has been
     * rethrown.
     */
    int getState() throws RemoteException;

    /**
     * Blocking: the caller waits until the service's setMode has returned.
     */
    void setMode(int mode) throws RemoteException;

    /**
     * One-way: the flag crosses as an int 1 or 0.
     */
    void setAudioEnabled(boolean enabled) throws RemoteException;

    /**
     * One-way with no arguments; the caller gets no signal that the service finished it or failed.
     */
    void start() throws RemoteException;

    /**
     * One-way: the callback travels as a strong binder so the service can call back later; a null
     * callback is sent as a null binder.
     */
    void subscribe(boolean set, Bundle options, ResultCallback callback) throws RemoteException;

    /**
     * One-way with no arguments beyond the token.
     */
    void resume() throws RemoteException;

    /**
     * Blocking: bitmap and options are each optional, and the result is null whenever the service
     * returns null.
     */
    Bundle capture(String title, Bitmap bitmap, Bundle options) throws RemoteException;

    /**
     * One-way with no arguments beyond the token.
     */
    void stop() throws RemoteException;

    /**
     * One-way: id is the only payload.
     */
    void cancel(String id) throws RemoteException;

    /**
     * Blocking: the SharedMemory is written into the parcel behind a presence marker, and version
     * crosses as a plain int between the buffer and the two strings.
     */
    void sendSharedData(String mime, SharedMemory buffer, int version, String name, String address) throws RemoteException;

    /**
     * One-way: width, then height.
     */
    void setRange(int width, int height) throws RemoteException;

    /**
     * One-way: key, name and the callback binder, in that order.
     */
    void register(String key, String name, ResultCallback callback) throws RemoteException;

    /**
     * One-way: key is the only payload.
     */
    void remove(String key) throws RemoteException;

    /**
     * One-way with a single string.
     */
    void open(String value) throws RemoteException;

    /**
     * Blocking with no return value: the caller waits until the service's fetch returns.
     */
    void fetch(String name) throws RemoteException;

    /**
     * One-way with no arguments beyond the token.
     */
    void close() throws RemoteException;

    /**
     * One-way: id, the optional options Bundle, then the callback binder.
     */
    void bind(int id, Bundle options, ResultCallback callback) throws RemoteException;

    /**
     * One-way with six values; the two strings are positional, so swapping deviceId and sessionId
     * at a call site compiles and sends them crossed.
     */
    void connect(int id, String deviceId, String sessionId, int count, Bundle options, ResultCallback callback) throws RemoteException;

    /**
     * One-way: key, then the callback binder.
     */
    void listen(String key, ResultCallback callback) throws RemoteException;

    /**
     * One-way: a null accessory arrives at the service as null.
     */
    void attachAccessory(UsbAccessory accessory) throws RemoteException;

    /**
     * Blocking: the boolean comes back as an int, where any nonzero value means true.
     */
    boolean check(Bundle options) throws RemoteException;

    /**
     * One-way: both arguments are written as strong binders, service first and callback second.
     */
    void registerUi(IUiService service, CarEventCallback callback) throws RemoteException;

    /**
     * One-way with no arguments beyond the token.
     */
    void pause() throws RemoteException;

    /**
     * Blocking, with the same wire layout as sendFile but its own transaction code, so the service
     * routes it to writeFile.
     */
    void writeFile(ParcelFileDescriptor file, String action, int format, Bundle extras) throws RemoteException;

    /**
     * Blocking: the caller waits until the service's setPriority has returned.
     */
    void setPriority(int priority) throws RemoteException;

    /**
     * One-way with no arguments beyond the token.
     */
    void disconnect() throws RemoteException;

    /**
     * One-way with no arguments beyond the token.
     */
    void refresh() throws RemoteException;

    /**
     * One-way: an optional ScanResult, then address, then type.
     */
    void onDevice(ScanResult result, String address, int type) throws RemoteException;

    /**
     * One-way: the flag crosses as an int 1 or 0.
     */
    void setDebug(boolean debug) throws RemoteException;

    /**
     * One-way: the event string, then the optional extras Bundle.
     */
    void onEvent(String event, Bundle extras) throws RemoteException;

    /**
     * One-way with no arguments beyond the token.
     */
    void finish() throws RemoteException;

    /**
     * Blocking: the result is null whenever the service returns null.
     */
    Bundle query(String key, Bundle options) throws RemoteException;

    /**
     * One-way: TbtInfoBean must be Parcelable with a CREATOR, since the stub rebuilds it through
     * TbtInfoBean.CREATOR.
     */
    void setNavInfo(TbtInfoBean info) throws RemoteException;

    /**
     * One-way: key, the optional options Bundle, then the callback binder.
     */
    void request(String key, Bundle options, ResultCallback callback) throws RemoteException;

    /**
     * Blocking with no arguments or result: it returns once the service's sync has returned.
     */
    void sync() throws RemoteException;

    /**
     * One-way: four ints, the optional options Bundle, then the callback binder.
     */
    void setWindow(int width, int height, int scale, int scaleHeight, Bundle options, ResultCallback callback) throws RemoteException;

    /**
     * One-way with a single string.
     */
    void setTag(String tag) throws RemoteException;

    /**
     * One-way with no arguments beyond the token.
     */
    void unregister() throws RemoteException;

    /**
     * One-way with no arguments beyond the token.
     */
    void reload() throws RemoteException;

    /**
     * One-way: a null array is written with length -1, and the stub's createIntArray reads that
     * back as null.
     */
    void setIds(int[] ids) throws RemoteException;

    /**
     * One-way with no arguments beyond the token.
     */
    void release() throws RemoteException;

    /**
     * One-way with no arguments beyond the token.
     */
    void flush() throws RemoteException;

    /**
     * Service-side base class: a service subclasses Stub, implements the CarManager methods and
     * hands the object out as its binder, and incoming transactions are unpacked in onTransact and
     * routed to those methods.
     */
    abstract class Stub extends Binder implements CarManager {

        /**
         * One code per method: the proxy sends these and onTransact switches on them, so each
         * number must map to the same method in both processes. They start at 1, the value of
         * IBinder.FIRST_CALL_TRANSACTION, which keeps them clear of system codes such as
         * INTERFACE_TRANSACTION.
         */
        static final int TRANSACTION_registerUi = 1;
        static final int TRANSACTION_unregister = 2;
        static final int TRANSACTION_prepare = 3;
        static final int TRANSACTION_sync = 4;
        static final int TRANSACTION_onEvent = 5;
        static final int TRANSACTION_request = 6;
        static final int TRANSACTION_register = 7;
        static final int TRANSACTION_query = 8;
        static final int TRANSACTION_sendSharedData = 9;
        static final int TRANSACTION_fetch = 10;
        static final int TRANSACTION_listen = 11;
        static final int TRANSACTION_setTag = 12;
        static final int TRANSACTION_setRegion = 13;
        static final int TRANSACTION_disconnect = 14;
        static final int TRANSACTION_notifyStatus = 15;
        static final int TRANSACTION_remove = 16;
        static final int TRANSACTION_release = 17;
        static final int TRANSACTION_setIds = 18;
        static final int TRANSACTION_attachAccessory = 19;
        static final int TRANSACTION_start = 20;
        static final int TRANSACTION_finish = 21;
        static final int TRANSACTION_stop = 22;
        static final int TRANSACTION_close = 23;
        static final int TRANSACTION_connect = 24;
        static final int TRANSACTION_bind = 25;
        static final int TRANSACTION_updateConfig = 26;
        static final int TRANSACTION_subscribe = 27;
        static final int TRANSACTION_setWindow = 28;
        static final int TRANSACTION_resume = 29;
        static final int TRANSACTION_reset = 30;
        static final int TRANSACTION_setFullscreen = 31;
        static final int TRANSACTION_pause = 32;
        static final int TRANSACTION_dispatchTouch = 33;
        static final int TRANSACTION_sendText = 34;
        static final int TRANSACTION_refresh = 35;
        static final int TRANSACTION_check = 36;
        static final int TRANSACTION_writeFile = 37;
        static final int TRANSACTION_sendFile = 38;
        static final int TRANSACTION_setMode = 39;
        static final int TRANSACTION_setPriority = 40;
        static final int TRANSACTION_getState = 41;
        static final int TRANSACTION_setEnabled = 42;
        static final int TRANSACTION_setTitle = 43;
        static final int TRANSACTION_setRange = 44;
        static final int TRANSACTION_cancel = 45;
        static final int TRANSACTION_setNavInfo = 46;
        static final int TRANSACTION_setDebug = 47;
        static final int TRANSACTION_setAudioEnabled = 48;
        static final int TRANSACTION_capture = 49;
        static final int TRANSACTION_open = 50;
        static final int TRANSACTION_setOptions = 51;
        static final int TRANSACTION_setLevel = 52;
        static final int TRANSACTION_showMessage = 53;
        static final int TRANSACTION_onDevice = 54;
        static final int TRANSACTION_flush = 55;
        static final int TRANSACTION_updateDevice = 56;
        static final int TRANSACTION_reload = 57;
        static final int TRANSACTION_reportDevice = 58;

        /**
         * The interface token: every proxy call writes it first, and every onTransact case checks
         * it with enforceInterface. It is also the key under which the constructor registers this
         * object for queryLocalInterface, so changing it on one side only makes every call fail
         * the check.
         */
        private static final String DESCRIPTOR = "com.vivo.car.networking.ICarManager";

        /**
         * Converts a binder obtained elsewhere into a CarManager that callers can use without
         * knowing whether the service is local or remote.
         */
        public static CarManager asInterface(IBinder obj) {
            // A null binder yields null, so callers must check the result before using it.
            if (obj == null) {
                return null;
            }
            // queryLocalInterface returns an object only when obj is a Stub in this process. Calls
            // then go straight to its Java methods with no parceling, and even one-way methods run
            // synchronously on the caller's thread.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof CarManager) {
                return (CarManager) iin;
            }
            // Otherwise obj is remote, and a new Proxy is created on each call, so two calls with
            // the same binder give distinct but equivalent proxies.
            return new Proxy(obj);
        }

        /**
         * attachInterface registers this object under DESCRIPTOR so that queryLocalInterface in
         * asInterface finds it; without it, same-process callers would get a Proxy and pay the
         * full parceling cost.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A Stub is its own binder, so handing it to another process exposes these onTransact
         * handlers.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // A system code asking for the descriptor; it is answered without enforceInterface
                // because the asker may not know the token yet.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_registerUi: {
                    // enforceInterface reads the token the proxy wrote first and throws on a
                    // mismatch, rejecting parcels meant for another interface. It also moves the
                    // read position past the token, so the argument reads start in the right
                    // place.
                    data.enforceInterface(DESCRIPTOR);
                    // The two binders are read in the order the proxy wrote them, UI service first
                    // and callback second; swapping the reads would pass each binder to the wrong
                    // asInterface.
                    IUiService uiManager = IUiService.Stub.asInterface(data.readStrongBinder());
                    CarEventCallback eventListener = CarEventCallback.Stub.asInterface(data.readStrongBinder());
                    registerUi(uiManager, eventListener);
                    return true;
                }
                case TRANSACTION_unregister: {
                    data.enforceInterface(DESCRIPTOR);
                    // One-way call with no arguments, so there is nothing to read after the token
                    // and no reply to write.
                    unregister();
                    return true;
                }
                case TRANSACTION_prepare: {
                    data.enforceInterface(DESCRIPTOR);
                    prepare();
                    // This marks success in the reply; the proxy's readException consumes it and
                    // returns normally.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sync: {
                    data.enforceInterface(DESCRIPTOR);
                    sync();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    String event = data.readString();
                    Bundle extra;
                    // Each optional Parcelable is preceded by an int marker: 1 means the object
                    // follows, and 0 means nothing does. Reading the marker first keeps later
                    // reads aligned; for example, onEvent("x", null) arrives as token, "x", 0.
                    if (data.readInt() != 0) {
                        extra = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        extra = null;
                    }
                    onEvent(event, extra);
                    // One-way, so there is no writeNoException.
                    return true;
                }
                case TRANSACTION_request: {
                    data.enforceInterface(DESCRIPTOR);
                    String key = data.readString();
                    Bundle args;
                    if (data.readInt() != 0) {
                        args = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        args = null;
                    }
                    // The raw binder the proxy wrote is turned back into a ResultCallback through
                    // its stub's asInterface, the counterpart of the asBinder call on the sending
                    // side.
                    ResultCallback resultCallback = ResultCallback.AccountBindCallbackStub.asInterface(data.readStrongBinder());
                    request(key, args, resultCallback);
                    return true;
                }
                case TRANSACTION_register: {
                    data.enforceInterface(DESCRIPTOR);
                    String key = data.readString();
                    // The second string is whatever the proxy wrote second; only position links it
                    // to the proxy's parameter.
                    String appName = data.readString();
                    ResultCallback resultCallback = ResultCallback.AccountBindCallbackStub.asInterface(data.readStrongBinder());
                    register(key, appName, resultCallback);
                    return true;
                }
                case TRANSACTION_query: {
                    data.enforceInterface(DESCRIPTOR);
                    String key = data.readString();
                    Bundle args;
                    if (data.readInt() != 0) {
                        args = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        args = null;
                    }
                    // The service's implementation runs here, on the binder thread; the caller
                    // stays blocked until this case returns.
                    Bundle result = query(key, args);
                    reply.writeNoException();
                    // The result uses the same marker scheme as arguments: 1 and the Bundle, or 0
                    // for null, which the proxy's query turns back into null.
                    if (result != null) {
                        reply.writeInt(1);
                        // PARCELABLE_WRITE_RETURN_VALUE marks the Bundle as a return value being
                        // written out of this process.
                        result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_sendSharedData: {
                    data.enforceInterface(DESCRIPTOR);
                    String mimeType = data.readString();
                    SharedMemory sharedMemory;
                    if (data.readInt() != 0) {
                        // The SharedMemory is rebuilt from the parcel, giving this process its own
                        // handle to the region the caller passed.
                        sharedMemory = SharedMemory.CREATOR.createFromParcel(data);
                    } else {
                        sharedMemory = null;
                    }
                    // This int sits between the optional buffer and the two strings; moving it on
                    // either side shifts every later read.
                    int length = data.readInt();
                    String name = data.readString();
                    String address = data.readString();
                    sendSharedData(mimeType, sharedMemory, length, name, address);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_fetch: {
                    data.enforceInterface(DESCRIPTOR);
                    String name = data.readString();
                    fetch(name);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_listen: {
                    data.enforceInterface(DESCRIPTOR);
                    String key = data.readString();
                    ResultCallback resultCallback = ResultCallback.AccountBindCallbackStub.asInterface(data.readStrongBinder());
                    listen(key, resultCallback);
                    return true;
                }
                case TRANSACTION_setTag: {
                    data.enforceInterface(DESCRIPTOR);
                    String tags = data.readString();
                    setTag(tags);
                    return true;
                }
                case TRANSACTION_setRegion: {
                    data.enforceInterface(DESCRIPTOR);
                    // The three ints must be read in the same order the proxy wrote them: id,
                    // width, height.
                    int id=data.readInt();
                    int width=data.readInt();
                    int height=data.readInt();
                    setRegion(id,width,height);
                    return true;
                }
                case TRANSACTION_disconnect: {
                    data.enforceInterface(DESCRIPTOR);
                    disconnect();
                    return true;
                }
                case TRANSACTION_notifyStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    int status = data.readInt();
                    String message = data.readString();
                    notifyStatus(status,message);
                    return true;
                }
                case TRANSACTION_remove: {
                    data.enforceInterface(DESCRIPTOR);
                    String key = data.readString();
                    remove(key);
                    return true;
                }
                case TRANSACTION_release: {
                    data.enforceInterface(DESCRIPTOR);
                    release();
                    return true;
                }
                case TRANSACTION_setIds: {
                    data.enforceInterface(DESCRIPTOR);
                    // createIntArray reads a length prefix and then that many ints; a length of -1
                    // yields null.
                    int[] ids = data.createIntArray();
                    setIds(ids);
                    return true;
                }
                case TRANSACTION_attachAccessory: {
                    data.enforceInterface(DESCRIPTOR);
                    UsbAccessory accessory;
                    if (data.readInt() != 0) {
                        // UsbAccessory.CREATOR rebuilds the accessory only when the marker says
                        // one was written.
                        accessory = UsbAccessory.CREATOR.createFromParcel(data);
                    } else {
                        accessory = null;
                    }
                    attachAccessory(accessory);
                    return true;
                }
                case TRANSACTION_start: {
                    data.enforceInterface(DESCRIPTOR);
                    start();
                    return true;
                }
                case TRANSACTION_finish: {
                    data.enforceInterface(DESCRIPTOR);
                    finish();
                    return true;
                }
                case TRANSACTION_stop: {
                    data.enforceInterface(DESCRIPTOR);
                    stop();
                    return true;
                }
                case TRANSACTION_close: {
                    data.enforceInterface(DESCRIPTOR);
                    close();
                    return true;
                }
                case TRANSACTION_connect: {
                    data.enforceInterface(DESCRIPTOR);
                    // connect's six values are read strictly in write order: int, two strings,
                    // int, optional Bundle, callback binder.
                    int id = data.readInt();
                    String deviceId = data.readString();
                    String sessionId = data.readString();
                    int count = data.readInt();
                    Bundle extras;
                    if (data.readInt() != 0) {
                        extras = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        extras = null;
                    }
                    ResultCallback resultCallback = ResultCallback.AccountBindCallbackStub.asInterface(data.readStrongBinder());
                    connect(id, deviceId, sessionId, count, extras, resultCallback);
                    return true;
                }
                case TRANSACTION_bind: {
                    data.enforceInterface(DESCRIPTOR);
                    int id = data.readInt();
                    Bundle extras;
                    if (data.readInt() != 0) {
                        extras = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        extras = null;
                    }
                    ResultCallback resultCallback = ResultCallback.AccountBindCallbackStub.asInterface(data.readStrongBinder());
                    bind(id, extras, resultCallback);
                    return true;
                }
                case TRANSACTION_updateConfig: {
                    data.enforceInterface(DESCRIPTOR);
                    int id = data.readInt();
                    Bundle extras;
                    if (data.readInt() != 0) {
                        extras = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        extras = null;
                    }
                    updateConfig(id, extras);
                    return true;
                }
                case TRANSACTION_subscribe: {
                    data.enforceInterface(DESCRIPTOR);
                    // Booleans travel as ints; any nonzero value is true, matching the proxy's 1
                    // or 0.
                    boolean sub = data.readInt() != 0;
                    Bundle extras;
                    if (data.readInt() != 0) {
                        extras = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        extras = null;
                    }
                    // The callback is read last, after the optional Bundle, because the proxy
                    // writes it last.
                    ResultCallback resultCallback = ResultCallback.AccountBindCallbackStub.asInterface(data.readStrongBinder());
                    subscribe(sub, extras, resultCallback);
                    return true;
                }
                case TRANSACTION_setWindow: {
                    data.enforceInterface(DESCRIPTOR);
                    // The reads happen inside the argument list, which is correct only because
                    // Java evaluates arguments left to right: four ints, then the marker and, when
                    // it is nonzero, the Bundle, then the binder, matching the proxy's write
                    // order.
                    setWindow(
                            data.readInt(),
                            data.readInt(),
                            data.readInt(),
                            data.readInt(),
                            data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null,
                            ResultCallback.AccountBindCallbackStub.asInterface(data.readStrongBinder())
                    );
                    return true;
                }
                case TRANSACTION_resume: {
                    data.enforceInterface(DESCRIPTOR);
                    resume();
                    return true;
                }
                case TRANSACTION_reset: {
                    data.enforceInterface(DESCRIPTOR);
                    reset();
                    return true;
                }
                case TRANSACTION_setFullscreen: {
                    data.enforceInterface(DESCRIPTOR);
                    // The boolean is decoded inline from the int the proxy wrote.
                    setFullscreen(data.readInt() != 0);
                    return true;
                }
                case TRANSACTION_pause: {
                    data.enforceInterface(DESCRIPTOR);
                    pause();
                    return true;
                }
                case TRANSACTION_dispatchTouch: {
                    data.enforceInterface(DESCRIPTOR);
                    MotionEvent event;
                    if (data.readInt() != 0) {
                        // MotionEvent.CREATOR rebuilds the event in this process; the proxy stays
                        // blocked until the reply below is written.
                        event = MotionEvent.CREATOR.createFromParcel(data);
                    } else {
                        event = null;
                    }
                    dispatchTouch(event);
                    // dispatchTouch is blocking, so this reply is what releases the caller waiting
                    // in the proxy.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendText: {
                    data.enforceInterface(DESCRIPTOR);
                    int id = data.readInt();
                    String mime = data.readString();
                    String text = data.readString();
                    // The three values are passed on in read order, whatever the local variable
                    // names suggest.
                    sendText(id, mime, text);
                    return true;
                }
                case TRANSACTION_refresh: {
                    data.enforceInterface(DESCRIPTOR);
                    refresh();
                    return true;
                }
                case TRANSACTION_check: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle extras;
                    if (data.readInt() != 0) {
                        extras = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        extras = null;
                    }
                    // check's result is written after the no-exception marker as 1 or 0, which the
                    // proxy turns back into a boolean.
                    boolean ok = check(extras);
                    reply.writeNoException();
                    reply.writeInt(ok ? 1 : 0);
                    return true;
                }
                case TRANSACTION_writeFile: {
                    data.enforceInterface(DESCRIPTOR);
                    ParcelFileDescriptor file;
                    if (data.readInt() != 0) {
                        // The file descriptor is rebuilt from the parcel, so the service receives
                        // its own descriptor for the file the caller passed.
                        file = ParcelFileDescriptor.CREATOR.createFromParcel(data);
                    } else {
                        file = null;
                    }
                    String mode = data.readString();
                    int format = data.readInt();
                    Bundle extras;
                    if (data.readInt() != 0) {
                        extras = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        extras = null;
                    }
                    // writeFile and sendFile share this layout; only the transaction code decides
                    // which method runs.
                    writeFile(file, mode, format, extras);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendFile: {
                    data.enforceInterface(DESCRIPTOR);
                    ParcelFileDescriptor file;
                    if (data.readInt() != 0) {
                        file = ParcelFileDescriptor.CREATOR.createFromParcel(data);
                    } else {
                        file = null;
                    }
                    String action = data.readString();
                    int format = data.readInt();
                    Bundle extras;
                    if (data.readInt() != 0) {
                        extras = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        extras = null;
                    }
                    sendFile(file, action, format, extras);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setMode: {
                    data.enforceInterface(DESCRIPTOR);
                    int mode = data.readInt();
                    setMode(mode);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setPriority: {
                    data.enforceInterface(DESCRIPTOR);
                    int priority = data.readInt();
                    setPriority(priority);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getState: {
                    data.enforceInterface(DESCRIPTOR);
                    // The state is written after the no-exception marker because the proxy calls
                    // readException before readInt.
                    int state = getState();
                    reply.writeNoException();
                    reply.writeInt(state);
                    return true;
                }
                case TRANSACTION_setEnabled: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean enabled = data.readInt() != 0;
                    setEnabled(enabled);
                    return true;
                }
                case TRANSACTION_setTitle: {
                    data.enforceInterface(DESCRIPTOR);
                    // setTitle's int comes first and its string second, matching the proxy's write
                    // order.
                    int type = data.readInt();
                    String title = data.readString();
                    setTitle(type, title);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setRange: {
                    data.enforceInterface(DESCRIPTOR);
                    int width = data.readInt();
                    int height = data.readInt();
                    setRange(width, height);
                    return true;
                }
                case TRANSACTION_cancel: {
                    data.enforceInterface(DESCRIPTOR);
                    String mime = data.readString();
                    cancel(mime);
                    return true;
                }
                case TRANSACTION_setNavInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    TbtInfoBean info;
                    if (data.readInt() != 0) {
                        // TbtInfoBean.CREATOR rebuilds the bean when the marker is nonzero;
                        // otherwise the service receives null.
                        info = TbtInfoBean.CREATOR.createFromParcel(data);
                    } else {
                        info = null;
                    }
                    setNavInfo(info);
                    return true;
                }
                case TRANSACTION_setDebug: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean enabled = data.readInt() != 0;
                    setDebug(enabled);
                    return true;
                }
                case TRANSACTION_setAudioEnabled: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean audioEnabled = data.readInt() != 0;
                    setAudioEnabled(audioEnabled);
                    return true;
                }
                case TRANSACTION_capture: {
                    data.enforceInterface(DESCRIPTOR);
                    String key = data.readString();
                    Bitmap bitmap;
                    // capture carries two optional Parcelables, each with its own marker, bitmap
                    // first and options second.
                    if (data.readInt() != 0) {
                        bitmap = Bitmap.CREATOR.createFromParcel(data);
                    } else {
                        bitmap = null;
                    }
                    Bundle args;
                    if (data.readInt() != 0) {
                        args = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        args = null;
                    }
                    Bundle result = capture(key, bitmap, args);
                    reply.writeNoException();
                    // Same result encoding as query: a marker, then the Bundle only when it is
                    // non-null.
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_open: {
                    data.enforceInterface(DESCRIPTOR);
                    String value = data.readString();
                    open(value);
                    return true;
                }
                case TRANSACTION_setOptions: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean set = data.readInt() != 0;
                    Bundle bundle;
                    if (data.readInt() != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        bundle = null;
                    }
                    setOptions(set, bundle);
                    return true;
                }
                case TRANSACTION_setLevel: {
                    data.enforceInterface(DESCRIPTOR);
                    int mode = data.readInt();
                    // readFloat pairs with the proxy's writeFloat; reading this slot as an int
                    // would misread the value and nothing would flag it.
                    float volume = data.readFloat();
                    Bundle bundle;
                    if (data.readInt() != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        bundle = null;
                    }
                    setLevel(mode, volume,bundle);
                    return true;
                }
                case TRANSACTION_showMessage: {
                    data.enforceInterface(DESCRIPTOR);
                    String value = data.readString();
                    showMessage(value);
                    return true;
                }
                case TRANSACTION_onDevice: {
                    data.enforceInterface(DESCRIPTOR);
                    ScanResult result;
                    if (data.readInt() != 0) {
                        // onDevice reads the optional ScanResult first, unlike updateDevice below,
                        // which reads it last.
                        result = ScanResult.CREATOR.createFromParcel(data);
                    } else {
                        result = null;
                    }
                    String address = data.readString();
                    int transport = data.readInt();
                    onDevice(result, address, transport);
                    return true;
                }
                case TRANSACTION_flush: {
                    data.enforceInterface(DESCRIPTOR);
                    flush();
                    return true;
                }
                case TRANSACTION_updateDevice: {
                    data.enforceInterface(DESCRIPTOR);
                    // updateDevice reads type, then address, then the optional ScanResult,
                    // mirroring the proxy's distinct order.
                    int id = data.readInt();
                    String address = data.readString();
                    ScanResult result;
                    if (data.readInt() != 0) {
                        result = ScanResult.CREATOR.createFromParcel(data);
                    } else {
                        result = null;
                    }
                    updateDevice(id, address, result);
                    return true;
                }
                case TRANSACTION_reload: {
                    data.enforceInterface(DESCRIPTOR);
                    reload();
                    return true;
                }
                case TRANSACTION_reportDevice: {
                    data.enforceInterface(DESCRIPTOR);
                    ScanResult result;
                    if (data.readInt() != 0) {
                        result = ScanResult.CREATOR.createFromParcel(data);
                    } else {
                        result = null;
                    }
                    String address = data.readString();
                    int transport = data.readInt();
                    // connected arrives last as an int and is turned into a boolean when passed
                    // on.
                    int connected = data.readInt();
                    reportDevice(result, address, transport, (connected != 0));
                    return true;
                }
            }
            // Codes not handled above go to Binder.onTransact, which handles the remaining system
            // codes and returns false for anything it does not recognize.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client-side implementation over a remote binder. Each method obtains a pooled Parcel,
         * writes the token and then the arguments, calls transact and recycles its parcels in
         * finally. One-way methods pass a null reply and FLAG_ONEWAY; blocking methods pass a
         * reply parcel and flags 0, then call readException.
         */
        private static class Proxy implements CarManager {

            /**
             * The service's binder, fixed for the proxy's lifetime; if the service process dies,
             * transact throws DeadObjectException, a kind of RemoteException.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            /**
             * Not part of CarManager; returns the same token each call writes first.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void setOptions(boolean set, Bundle options) throws RemoteException {
                // Parcel.obtain takes a parcel from a pool, and recycle in finally returns it even
                // when transact throws; the parcel must not be touched after recycle.
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The boolean is encoded as 1 or 0, which the stub reads as
                    // nonzero-means-true.
                    data.writeInt(set ? 1 : 0);
                    // The presence marker lets the stub tell null from an empty Bundle; for
                    // example, setOptions(true, null) writes token, 1, 0.
                    if (options != null) {
                        data.writeInt(1);
                        options.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // With FLAG_ONEWAY and a null reply, transact returns once the call is queued.
                    // Exceptions thrown by the service never reach this caller; only transport
                    // failures surface as RemoteException.
                    mRemote.transact(TRANSACTION_setOptions, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void setEnabled(boolean enabled) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(enabled ? 1 : 0);
                    // One-way, like every method here that passes a null reply.
                    mRemote.transact(TRANSACTION_setEnabled, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void updateConfig(int id, Bundle config) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // id is written before the marker because the stub reads its int first.
                    data.writeInt(id);
                    if (config != null) {
                        data.writeInt(1);
                        config.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_updateConfig, data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void setRegion(int id,int width,int height) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Three ints in the order the stub reads them: id, width, height.
                    data.writeInt(id);
                    data.writeInt(width);
                    data.writeInt(height);
                    mRemote.transact(TRANSACTION_setRegion, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void sendFile(ParcelFileDescriptor file, String action, int format, Bundle extras)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                // A reply parcel is needed because sendFile is a blocking call.
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (file != null) {
                        data.writeInt(1);
                        // Writing with flags 0 leaves the caller's descriptor open, so the caller
                        // keeps ownership and must close it.
                        file.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(action);
                    data.writeInt(format);
                    if (extras != null) {
                        data.writeInt(1);
                        extras.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flags 0 makes transact wait until the stub's case has run; readException
                    // then consumes the no-exception marker or rethrows the exception the service
                    // reported.
                    mRemote.transact(TRANSACTION_sendFile, data, reply, 0);
                    reply.readException();
                } finally {
                    // Both parcels go back to the pool in finally, whether transact succeeded or
                    // threw.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void notifyStatus(int status, String message) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // status then message, the same order the stub reads them.
                    data.writeInt(status);
                    data.writeString(message);
                    mRemote.transact(TRANSACTION_notifyStatus, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void showMessage(String message) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(message);
                    mRemote.transact(TRANSACTION_showMessage, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void setFullscreen(boolean fullscreen) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // true becomes 1 and false becomes 0.
                    data.writeInt(fullscreen ? 1 : 0);
                    mRemote.transact(TRANSACTION_setFullscreen, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void setLevel(int level,float volume,Bundle options) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(level);
                    // Written as a float, so the stub must read this slot with readFloat.
                    data.writeFloat(volume);
                    if (options != null) {
                        data.writeInt(1);
                        options.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_setLevel, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void prepare() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // No arguments beyond the token, yet the call still blocks until the service's
                    // prepare returns.
                    mRemote.transact(TRANSACTION_prepare, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void sendText(int id, String mime, String text) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(id);
                    data.writeString(mime);
                    // id, mime and text are written in this order, and the stub reads them
                    // positionally.
                    data.writeString(text);
                    mRemote.transact(TRANSACTION_sendText, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void setTitle(int mode, String title) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(mode);
                    data.writeString(title);
                    // Blocking: the title call waits for the service, and readException surfaces
                    // its failure.
                    mRemote.transact(TRANSACTION_setTitle, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void reset() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The parcel holds only the token; the code alone tells the stub what to run.
                    mRemote.transact(TRANSACTION_reset, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void reportDevice(ScanResult result, String address, int type, boolean connected) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The ScanResult comes first behind its marker, ahead of address and type.
                    if (result != null) {
                        data.writeInt(1);
                        result.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(address);
                    data.writeInt(type);
                    // connected goes last, so the stub reads it after type.
                    data.writeInt(connected ? 1 : 0);
                    mRemote.transact(TRANSACTION_reportDevice, data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void updateDevice(int type, String uuid, ScanResult result) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // type and address go before the optional ScanResult, the reverse of
                    // reportDevice's order.
                    data.writeInt(type);
                    data.writeString(uuid);
                    if (result != null) {
                        data.writeInt(1);
                        result.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_updateDevice, data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void dispatchTouch(MotionEvent event) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null event is sent as the marker 0 alone.
                    if (event != null) {
                        data.writeInt(1);
                        event.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Blocking, so each touch event makes the caller wait until the service has
                    // handled it.
                    mRemote.transact(TRANSACTION_dispatchTouch, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getState() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // No arguments beyond the token; the state comes back in the reply.
                    mRemote.transact(TRANSACTION_getState, data, reply, 0);
                    reply.readException();
                    // Returning inside try is fine because finally still recycles both parcels
                    // after the int has been read.
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setMode(int mode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(mode);
                    // Blocking: the caller waits until the service's setMode has run.
                    mRemote.transact(TRANSACTION_setMode, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setAudioEnabled(boolean enabled) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Encoded as 1 or 0.
                    data.writeInt(enabled ? 1 : 0);
                    mRemote.transact(TRANSACTION_setAudioEnabled, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void start() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // One-way with no payload beyond the token.
                    mRemote.transact(TRANSACTION_start, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void subscribe(boolean set, Bundle options, ResultCallback result) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(set ? 1 : 0);
                    if (options != null) {
                        data.writeInt(1);
                        options.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The callback is sent as a strong binder, which keeps the local callback
                    // object reachable while the remote side holds it; null is written as a null
                    // binder.
                    data.writeStrongBinder(result != null ? result.asBinder() : null);
                    mRemote.transact(TRANSACTION_subscribe, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void resume() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // One-way with no payload beyond the token.
                    mRemote.transact(TRANSACTION_resume, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public Bundle capture(String title, Bitmap bitmap, Bundle options) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // Declared outside try so it can be returned after finally; if transact or
                // readException throws, the method never reaches the return.
                Bundle result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(title);
                    if (bitmap != null) {
                        data.writeInt(1);
                        // The bitmap is written with its own marker, followed by the options
                        // marker.
                        bitmap.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (options != null) {
                        data.writeInt(1);
                        options.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_capture, data, reply, 0);
                    reply.readException();
                    // The service writes 0 for a null result, so the caller receives null rather
                    // than an empty Bundle.
                    if (reply.readInt() != 0) {
                        result = Bundle.CREATOR.createFromParcel(reply);
                    } else {
                        result = null;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public void stop() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // One-way with no payload beyond the token.
                    mRemote.transact(TRANSACTION_stop, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void cancel(String uuid) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The id is the only argument.
                    data.writeString(uuid);
                    mRemote.transact(TRANSACTION_cancel, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
            @Override
            public void sendSharedData(String mime, SharedMemory buffer, int version, String name, String address)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(mime);
                    // The buffer is optional and sits behind a marker, between the mime string and
                    // the version int.
                    if (buffer != null) {
                        data.writeInt(1);
                        buffer.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // version is written after the buffer and before name and address; the stub
                    // reads this slot as its length value.
                    data.writeInt(version);
                    data.writeString(name);
                    data.writeString(address);
                    // Blocking, so the caller waits until the service's sendSharedData has
                    // returned.
                    mRemote.transact(TRANSACTION_sendSharedData, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setRange(int width, int height) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // width then height, read back in the same order.
                    data.writeInt(width);
                    data.writeInt(height);
                    mRemote.transact(TRANSACTION_setRange, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void register(String entity, String key, ResultCallback result) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The stub reads these two strings as key then appName; only their position
                    // links them to these parameters.
                    data.writeString(entity);
                    data.writeString(key);
                    data.writeStrongBinder(result != null ? result.asBinder() : null);
                    mRemote.transact(TRANSACTION_register, data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void remove(String uuid) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // One-way with the id as the only payload.
                    data.writeString(uuid);
                    mRemote.transact(TRANSACTION_remove, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void open(String uuid) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // One-way with a single string.
                    data.writeString(uuid);
                    mRemote.transact(TRANSACTION_open, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void fetch(String name) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(name);
                    // Blocking even though nothing comes back: the caller waits for the service's
                    // fetch and gets its exception, if any.
                    mRemote.transact(TRANSACTION_fetch, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void close() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // One-way with no payload beyond the token.
                    mRemote.transact(TRANSACTION_close, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void bind(int id, Bundle options, ResultCallback result) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // id goes first, then the optional Bundle, then the callback binder, matching
                    // the stub's reads.
                    data.writeInt(id);
                    if (options != null) {
                        data.writeInt(1);
                        options.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder(result != null ? result.asBinder() : null);
                    mRemote.transact(TRANSACTION_bind, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void connect(int id, String deviceId, String sessionId, int count, Bundle options, ResultCallback
                    result) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(id);
                    // Two strings sit between the two ints, so a call site that swaps deviceId and
                    // sessionId still compiles and silently sends them crossed.
                    data.writeString(deviceId);
                    data.writeString(sessionId);
                    data.writeInt(count);
                    if (options != null) {
                        data.writeInt(1);
                        options.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The callback is written last, after the optional Bundle.
                    data.writeStrongBinder(result != null ? result.asBinder() : null);
                    mRemote.transact(TRANSACTION_connect, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void listen(String address, ResultCallback result) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(address);
                    // address, then the callback binder; a null callback becomes a null binder.
                    data.writeStrongBinder(result != null ? result.asBinder() : null);
                    mRemote.transact(TRANSACTION_listen, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void attachAccessory(UsbAccessory accessory) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null accessory is sent as the marker 0 alone.
                    if (accessory != null) {
                        data.writeInt(1);
                        accessory.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_attachAccessory, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public boolean check(Bundle options) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // Declared outside try so it can be returned after the parcels are recycled.
                boolean result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (options != null) {
                        data.writeInt(1);
                        options.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_check, data, reply, 0);
                    reply.readException();
                    // The service writes 1 or 0, and any nonzero value reads as true.
                    result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public void registerUi(IUiService service, CarEventCallback result) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The UI service binder goes first and the callback second, the order the
                    // stub's registerUi case reads them.
                    data.writeStrongBinder(service != null ? service.asBinder() : null);
                    data.writeStrongBinder(result != null ? result.asBinder() : null);
                    mRemote.transact(TRANSACTION_registerUi, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void pause() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // One-way with no payload beyond the token.
                    mRemote.transact(TRANSACTION_pause, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void writeFile(ParcelFileDescriptor in, String action, int format, Bundle extras) throws
                    RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Same layout as sendFile: an optional descriptor, action, format, then the
                    // optional extras Bundle.
                    if (in != null) {
                        data.writeInt(1);
                        in.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(action);
                    data.writeInt(format);
                    if (extras != null) {
                        data.writeInt(1);
                        extras.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Only the transaction code separates this call from sendFile on the service
                    // side.
                    mRemote.transact(TRANSACTION_writeFile, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setPriority(int priority) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(priority);
                    // Blocking: the caller waits until the service's setPriority returns.
                    mRemote.transact(TRANSACTION_setPriority, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void disconnect() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // One-way with no payload beyond the token.
                    mRemote.transact(TRANSACTION_disconnect, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void refresh() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // One-way with no payload beyond the token.
                    mRemote.transact(TRANSACTION_refresh, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onDevice(ScanResult result, String address, int type) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The ScanResult comes first here, unlike in updateDevice.
                    if (result != null) {
                        data.writeInt(1);
                        result.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(address);
                    data.writeInt(type);
                    mRemote.transact(TRANSACTION_onDevice, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void setDebug(boolean debug) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Encoded as 1 or 0.
                    data.writeInt(debug ? 1 : 0);
                    mRemote.transact(TRANSACTION_setDebug, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onEvent(String event, Bundle extras) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The event string comes before the extras marker.
                    data.writeString(event);
                    if (extras != null) {
                        data.writeInt(1);
                        extras.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_onEvent, data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void finish() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // One-way with no payload beyond the token.
                    mRemote.transact(TRANSACTION_finish, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public Bundle query(String event, Bundle options) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                Bundle result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(event);
                    if (options != null) {
                        data.writeInt(1);
                        options.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Blocking: the reply carries the no-exception marker, then a result marker
                    // and, when it is nonzero, the Bundle.
                    mRemote.transact(TRANSACTION_query, data, reply, 0);
                    reply.readException();
                    // A 0 marker means the service returned null, and null is passed back to the
                    // caller unchanged.
                    if (reply.readInt() != 0) {
                        result = Bundle.CREATOR.createFromParcel(reply);
                    } else {
                        result = null;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public void setNavInfo(TbtInfoBean info) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (info != null) {
                        // The bean writes itself with flags 0, and the stub rebuilds it through
                        // TbtInfoBean.CREATOR.
                        data.writeInt(1);
                        info.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_setNavInfo, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void request(String uuid, Bundle options, ResultCallback result) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(uuid);
                    if (options != null) {
                        data.writeInt(1);
                        options.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The callback binder follows the optional Bundle, so the stub must read them
                    // in that order.
                    data.writeStrongBinder(result != null ? result.asBinder() : null);
                    mRemote.transact(TRANSACTION_request, data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void sync() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Blocking with an empty payload: the caller waits until the service's sync
                    // returns.
                    mRemote.transact(TRANSACTION_sync, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setWindow(int width, int height, int scale, int scaleHeight, Bundle options, ResultCallback result)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Four ints in the exact order the stub's setWindow case reads them inline,
                    // followed by the options marker and the callback.
                    data.writeInt(width);
                    data.writeInt(height);
                    data.writeInt(scale);
                    data.writeInt(scaleHeight);
                    if (options != null) {
                        data.writeInt(1);
                        options.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder(result != null ? result.asBinder() : null);
                    mRemote.transact(TRANSACTION_setWindow, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void setTag(String tags) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // One-way with a single string.
                    data.writeString(tags);
                    mRemote.transact(TRANSACTION_setTag, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void unregister() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // One-way with no payload beyond the token.
                    mRemote.transact(TRANSACTION_unregister, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void reload() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // One-way with no payload beyond the token.
                    mRemote.transact(TRANSACTION_reload, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void setIds(int[] ids) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // writeIntArray writes the length and then the values, or -1 alone for a null
                    // array.
                    data.writeIntArray(ids);
                    mRemote.transact(TRANSACTION_setIds, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void release() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // One-way with no payload beyond the token.
                    mRemote.transact(TRANSACTION_release, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void flush() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // One-way with no payload beyond the token.
                    mRemote.transact(TRANSACTION_flush, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }
    }

}
