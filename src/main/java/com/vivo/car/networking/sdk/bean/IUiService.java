/*
 * Defines a cross-process UI service contract for messages, toasts, dialogs, a voice text view,
 * free-form events, requests and queries, and carries it over Android Binder. A client turns an
 * IBinder into an IUiService with Stub.asInterface: inside the same process it gets the local Stub
 * itself, otherwise a Proxy that packs each call into a Parcel and sends it under a fixed
 * transaction code. On the service side Stub.onTransact reads the Parcel back in exactly the order
 * the Proxy wrote it and calls the matching abstract method. All calls are one-way except
 * isMsgAdded, isToastAdded, isDialogAdded and query, which block until the service replies.
 */
package com.vivo.car.networking.sdk.bean;

import android.app.PendingIntent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.widget.RemoteViews;

import com.vivo.car.networking.ResultCallback;

/**
 * UI服务请求接口
 */
public interface IUiService extends IInterface {

    /**
     * Through the Proxy this call is one-way: it returns as soon as the Parcel is handed to
     * Binder, and nothing the service does or throws is reported back. A null info is legal; it
     * travels as a 0 presence marker and arrives as null.
     */
    void postMsg(String pkg, long token, MsgInfo info) throws RemoteException;

    /**
     * Tokens and infos travel as two separate arrays, and this layer does not compare their
     * lengths or pair them up. Either array may be null and then arrives as null.
     */
    void postMsgs(String pkg, long[] tokens, MsgInfo[] infos) throws RemoteException;

    /**
     * One-way cancel of a single entry identified by the package name and token; nothing comes
     * back to say whether anything matched.
     */
    void cancelMsg(String pkg, long token) throws RemoteException;

    /**
     * One-way cancel of several entries; a null token array arrives as null on the service side.
     */
    void cancelMsgs(String pkg, long[] tokens) throws RemoteException;

    /**
     * One-way cancel keyed only by the package name.
     */
    void cancelAllMsgs(String pkg) throws RemoteException;

    /**
     * One of the four blocking calls: the caller waits for the reply, and an exception recorded by
     * the service is rethrown to it.
     */
    boolean isMsgAdded(String pkg, long token) throws RemoteException;

    /**
     * Same wire shape as postMsg, with ToastInfo as the optional payload and the toast transaction
     * code.
     */
    void postToast(String pkg, long token, ToastInfo info) throws RemoteException;

    /**
     * Same wire shape as postMsgs, with a ToastInfo array.
     */
    void postToasts(String pkg, long[] tokens, ToastInfo[] infos) throws RemoteException;

    void cancelToast(String pkg, long token) throws RemoteException;

    void cancelToasts(String pkg, long[] tokens) throws RemoteException;

    void cancelAllToasts(String pkg) throws RemoteException;

    /**
     * Blocking like isMsgAdded; the boolean comes back as an int where any non-zero value means
     * true.
     */
    boolean isToastAdded(String pkg, long token) throws RemoteException;

    /**
     * Same wire shape as postMsg, with DialogInfo as the optional payload.
     */
    void postDialog(String pkg, long token, DialogInfo info) throws RemoteException;

    /**
     * Same wire shape as postMsgs, with a DialogInfo array.
     */
    void postDialogs(String pkg, long[] tokens, DialogInfo[] infos) throws RemoteException;

    void cancelDialog(String pkg, long token) throws RemoteException;

    void cancelDialogs(String pkg, long[] tokens) throws RemoteException;

    void cancelAllDialogs(String pkg) throws RemoteException;

    /**
     * Blocking like isMsgAdded, using the dialog transaction code.
     */
    boolean isDialogAdded(String pkg, long token) throws RemoteException;

    /**
     * @param pkg          请求方包名
     * @param content      显示的视图
     * @param pendingInfo  附带的 PendingIntent
     */
    void showVoiceText(String pkg, RemoteViews content, PendingIntent pendingInfo, boolean screenOn, boolean re4ViewInfo) throws RemoteException;

    /**
     * 取消显示
     */
    void dismissVoiceText() throws RemoteException;

    /**
     * 发送事件
     */
    void onEvent(String pkg, Bundle extras) throws RemoteException;

    /**
     * 请求服务
     *
     * @param pkg      请求方包名
     * @param params   请求方数据
     * @param resultCb 结果回调，跨进程接口
     */
    void request(String pkg, Bundle params, ResultCallback resultCb) throws RemoteException;

    /**
     * 查询服务
     *
     * @param action  查询事件
     * @param reqData 查询参数
     * @return 查询结果
     */
    Bundle query(String action, Bundle reqData) throws RemoteException;

    /**
     * Service-side base class: an implementation extends it and supplies the abstract methods,
     * while this class unpacks incoming transactions and dispatches them. It also hosts
     * asInterface, which clients use to obtain either the local object or a Proxy.
     */
    abstract class Stub extends Binder implements IUiService {

        /**
         * Written first into every request Parcel and checked by enforceInterface on arrival, so
         * both ends must use the same string or every call is rejected.
         */
        private static final String DESCRIPTOR = "com.vivo.car.networking.sdk.bean.IUiService";

        /**
         * Codes are consecutive from FIRST_CALL_TRANSACTION in declaration order, for example
         * query is FIRST_CALL_TRANSACTION + 22. Both processes must share this numbering, so
         * reordering or inserting entries makes an older peer run the wrong method.
         */
        static final int TRANSACTION_postMsg = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_postMsgs = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_cancelMsg = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_cancelMsgs = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_cancelAllMsgs = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_isMsgAdded = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_postToast = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_postToasts = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_cancelToast = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_cancelToasts = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_cancelAllToasts = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_isToastAdded = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_postDialog = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_postDialogs = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_cancelDialog = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_cancelDialogs = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_cancelAllDialogs = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_isDialogAdded = IBinder.FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_showVoiceText = IBinder.FIRST_CALL_TRANSACTION + 18;
        static final int TRANSACTION_dismissVoiceText = IBinder.FIRST_CALL_TRANSACTION + 19;
        static final int TRANSACTION_onEvent = IBinder.FIRST_CALL_TRANSACTION + 20;
        static final int TRANSACTION_request = IBinder.FIRST_CALL_TRANSACTION + 21;
        static final int TRANSACTION_query = IBinder.FIRST_CALL_TRANSACTION + 22;

        /**
         * Registering this object under DESCRIPTOR is what lets queryLocalInterface in asInterface
         * find it when the caller is in the same process.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local Stub when the binder lives in this process,
         * and a new Proxy otherwise. A new Proxy is built on every cross-process call, so callers
         * should keep the result rather than call this repeatedly.
         */
        public static IUiService asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // Succeeds only for a binder in this process that was attached with the same
            // descriptor; for a remote binder it yields null and the Proxy path is taken.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IUiService))) {
                return ((IUiService) iin);
            }
            // Calls on the returned Proxy go through Parcels even when the service is reachable,
            // and may throw RemoteException if the other process is gone.
            return new Proxy(obj);
        }

        public android.os.IBinder asBinder() {
            return this;
        }

        /**
         * Runs on a Binder thread of the service process for each incoming call. Every case checks
         * the interface token and then reads the arguments in the order the Proxy wrote them;
         * reading in any other order would misalign the Parcel. One-way cases write nothing to
         * reply, and blocking cases write an exception header before the result.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query so a client can check which interface
                // this binder speaks.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_postMsg: {
                    // Throws SecurityException when the Parcel does not start with the expected
                    // token, so a mismatched caller never reaches postMsg.
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    long _arg1;
                    _arg1 = data.readLong();
                    MsgInfo _arg2;
                    // The Proxy writes 1 before a present MsgInfo and 0 for null, so this int
                    // decides whether any MsgInfo bytes follow.
                    if ((0 != data.readInt())) {
                        _arg2 = MsgInfo.CREATOR.createFromParcel(data);
                    } else {
                        _arg2 = null;
                    }
                    // No reply is written because the Proxy sends this call one-way with a null
                    // reply Parcel.
                    postMsg(_arg0, _arg1, _arg2);
                    return true;
                }
                case TRANSACTION_postMsgs: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    long[] _arg1;
                    // Parcel encodes a null array as length -1, and createLongArray turns that
                    // back into null, so the implementation must handle a null tokens array.
                    _arg1 = data.createLongArray();
                    MsgInfo[] _arg2;
                    // Each element carries its own null marker, so individual MsgInfo entries may
                    // be null inside a non-null array.
                    _arg2 = data.createTypedArray(MsgInfo.CREATOR);
                    postMsgs(_arg0, _arg1, _arg2);
                    return true;
                }
                case TRANSACTION_cancelMsg: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    long _arg1;
                    _arg1 = data.readLong();
                    cancelMsg(_arg0, _arg1);
                    return true;
                }
                case TRANSACTION_cancelMsgs: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    long[] _arg1;
                    _arg1 = data.createLongArray();
                    cancelMsgs(_arg0, _arg1);
                    return true;
                }
                case TRANSACTION_cancelAllMsgs: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    cancelAllMsgs(_arg0);
                    return true;
                }
                case TRANSACTION_isMsgAdded: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    long _arg1;
                    _arg1 = data.readLong();
                    // Runs the check synchronously on this Binder thread while the caller is
                    // blocked waiting for the answer.
                    boolean _result = this.isMsgAdded(_arg0, _arg1);
                    // The Proxy calls readException before readInt, so this header must come
                    // first; dropping it would make the client read the wrong int.
                    reply.writeNoException();
                    // Encodes the boolean as 1 or 0; the Proxy treats any non-zero value as true.
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_postToast: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    long _arg1;
                    _arg1 = data.readLong();
                    ToastInfo _arg2;
                    if ((0 != data.readInt())) {
                        _arg2 = ToastInfo.CREATOR.createFromParcel(data);
                    } else {
                        _arg2 = null;
                    }
                    postToast(_arg0, _arg1, _arg2);
                    return true;
                }
                case TRANSACTION_postToasts: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    long[] _arg1;
                    _arg1 = data.createLongArray();
                    ToastInfo[] _arg2;
                    _arg2 = data.createTypedArray(ToastInfo.CREATOR);
                    postToasts(_arg0, _arg1, _arg2);
                    return true;
                }
                case TRANSACTION_cancelToast: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    long _arg1;
                    _arg1 = data.readLong();
                    cancelToast(_arg0, _arg1);
                    return true;
                }
                case TRANSACTION_cancelToasts: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    long[] _arg1;
                    _arg1 = data.createLongArray();
                    cancelToasts(_arg0, _arg1);
                    return true;
                }
                case TRANSACTION_cancelAllToasts: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    cancelAllToasts(_arg0);
                    return true;
                }
                case TRANSACTION_isToastAdded: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    long _arg1;
                    _arg1 = data.readLong();
                    boolean _result = this.isToastAdded(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_postDialog: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    long _arg1;
                    _arg1 = data.readLong();
                    DialogInfo _arg2;
                    if ((0 != data.readInt())) {
                        _arg2 = DialogInfo.CREATOR.createFromParcel(data);
                    } else {
                        _arg2 = null;
                    }
                    postDialog(_arg0, _arg1, _arg2);
                    return true;
                }
                case TRANSACTION_postDialogs: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    long[] _arg1;
                    _arg1 = data.createLongArray();
                    DialogInfo[] _arg2;
                    _arg2 = data.createTypedArray(DialogInfo.CREATOR);
                    postDialogs(_arg0, _arg1, _arg2);
                    return true;
                }
                case TRANSACTION_cancelDialog: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    long _arg1;
                    _arg1 = data.readLong();
                    cancelDialog(_arg0, _arg1);
                    return true;
                }
                case TRANSACTION_cancelDialogs: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    long[] _arg1;
                    _arg1 = data.createLongArray();
                    cancelDialogs(_arg0, _arg1);
                    return true;
                }
                case TRANSACTION_cancelAllDialogs: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    cancelAllDialogs(_arg0);
                    return true;
                }
                case TRANSACTION_isDialogAdded: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    long _arg1;
                    _arg1 = data.readLong();
                    boolean _result = this.isDialogAdded(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                // Reads two optional parcelables, each behind its own presence int, and then two
                // booleans, matching the five writes in Proxy.showVoiceText in the same order.
                case TRANSACTION_showVoiceText: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    RemoteViews _arg1;
                    if ((0 != data.readInt())) {
                        _arg1 = RemoteViews.CREATOR.createFromParcel(data);
                    } else {
                        _arg1 = null;
                    }
                    PendingIntent _arg2;
                    if ((0 != data.readInt())) {
                        _arg2 = PendingIntent.CREATOR.createFromParcel(data);
                    } else {
                        _arg2 = null;
                    }
                    boolean _arg3;
                    // The two booleans arrive as ints in declaration order; for example a Proxy
                    // call with false then true gives 0 then 1, so _arg3 is false and _arg4 is
                    // true.
                    _arg3 = (0 != data.readInt());
                    boolean _arg4;
                    _arg4 = (0 != data.readInt());
                    this.showVoiceText(_arg0, _arg1, _arg2, _arg3, _arg4);
                    return true;
                }
                case TRANSACTION_dismissVoiceText: {
                    // This call carries no arguments, only the interface token.
                    data.enforceInterface(DESCRIPTOR);
                    this.dismissVoiceText();
                    return true;
                }
                case TRANSACTION_onEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    Bundle _arg1;
                    if ((0 != data.readInt())) {
                        _arg1 = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        _arg1 = null;
                    }
                    this.onEvent(_arg0, _arg1);
                    return true;
                }
                case TRANSACTION_request: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    Bundle _arg1;
                    if ((0 != data.readInt())) {
                        _arg1 = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        _arg1 = null;
                    }
                    ResultCallback _arg2;
                    // The callback travels as a raw binder and is wrapped back into a
                    // ResultCallback through that class's asInterface; the service can later call
                    // it to deliver the result, since this one-way call itself returns nothing.
                    _arg2 = ResultCallback.AccountBindCallbackStub.asInterface(data.readStrongBinder());
                    this.request(_arg0, _arg1, _arg2);
                    return true;
                }
                case TRANSACTION_query: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    Bundle _arg1;
                    if ((0 != data.readInt())) {
                        _arg1 = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        _arg1 = null;
                    }
                    // The blocking query runs on this Binder thread while the caller waits.
                    Bundle _result = this.query(_arg0, _arg1);
                    reply.writeNoException();
                    // A null result is sent as a 0 marker with no Bundle body, and Proxy.query
                    // turns it back into null.
                    if ((_result != null)) {
                        reply.writeInt(1);
                        // PARCELABLE_WRITE_RETURN_VALUE tells the Bundle it is being written as a
                        // return value.
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                default: {
                    // Unknown codes go to Binder's own handling, which covers framework
                    // transactions and returns false for anything else.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements IUiService {

            /**
             * Binder of the service process, set once from asInterface; every call on this Proxy
             * goes through it.
             */
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            /**
             * Returns the remote binder rather than the Proxy, so passing this object across
             * processes hands on the real service binder.
             */
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            /**
             * Returns the same descriptor the Stub checks, for callers that need to confirm which
             * interface this Proxy speaks.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void postMsg(String pkg, long seq, MsgInfo info) throws RemoteException {
                // Parcels come from a shared pool; the finally block returns this one even when
                // transact throws.
                Parcel _data = Parcel.obtain();
                try {
                    // Must be the first write, because Stub.onTransact calls enforceInterface
                    // before reading anything else.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pkg);
                    _data.writeLong(seq);
                    // Writes a 1 before the object and 0 for null; the Stub relies on this marker
                    // to decide whether to read a MsgInfo.
                    if ((info != null)) {
                        _data.writeInt(1);
                        info.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // FLAG_ONEWAY with a null reply means transact returns once the data is
                    // queued, and nothing the service does or throws reaches this caller.
                    mRemote.transact(Stub.TRANSACTION_postMsg, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void postMsgs(String pkg, long[] seqs, MsgInfo[] infos) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pkg);
                    // A null array is written as length -1 and arrives as null.
                    _data.writeLongArray(seqs);
                    // Writes the length and then each element behind its own null marker, which
                    // matches createTypedArray on the Stub side.
                    _data.writeTypedArray(infos, 0);
                    mRemote.transact(Stub.TRANSACTION_postMsgs, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void cancelMsg(String pkg, long seq) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pkg);
                    _data.writeLong(seq);
                    mRemote.transact(Stub.TRANSACTION_cancelMsg, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void cancelMsgs(String pkg, long[] seqs) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pkg);
                    _data.writeLongArray(seqs);
                    mRemote.transact(Stub.TRANSACTION_cancelMsgs, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void cancelAllMsgs(String pkg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pkg);
                    mRemote.transact(Stub.TRANSACTION_cancelAllMsgs, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public boolean isMsgAdded(String pkg, long seq) throws RemoteException {
                Parcel _data = Parcel.obtain();
                // A second Parcel receives the answer; only the blocking calls need one.
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pkg);
                    _data.writeLong(seq);
                    // Flags 0 makes this a blocking call: the thread waits until the service has
                    // written the reply.
                    mRemote.transact(Stub.TRANSACTION_isMsgAdded, _data, _reply, 0);
                    // Rethrows an exception recorded by the service, for example SecurityException
                    // from enforceInterface; only when none is present is the int read.
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    // Both Parcels are recycled even when readException throws, and the result is
                    // returned only after cleanup.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void postToast(String pkg, long seq, ToastInfo info) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pkg);
                    _data.writeLong(seq);
                    if ((info != null)) {
                        _data.writeInt(1);
                        info.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_postToast, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void postToasts(String pkg, long[] seqs, ToastInfo[] infos) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pkg);
                    _data.writeLongArray(seqs);
                    _data.writeTypedArray(infos, 0);
                    mRemote.transact(Stub.TRANSACTION_postToasts, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void cancelToast(String pkg, long seq) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pkg);
                    _data.writeLong(seq);
                    mRemote.transact(Stub.TRANSACTION_cancelToast, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void cancelToasts(String pkg, long[] seqs) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pkg);
                    _data.writeLongArray(seqs);
                    mRemote.transact(Stub.TRANSACTION_cancelToasts, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void cancelAllToasts(String pkg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pkg);
                    mRemote.transact(Stub.TRANSACTION_cancelAllToasts, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public boolean isToastAdded(String pkg, long seq) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pkg);
                    _data.writeLong(seq);
                    // Blocking call with the toast code; reply handling is the same as in
                    // isMsgAdded.
                    mRemote.transact(Stub.TRANSACTION_isToastAdded, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void postDialog(String pkg, long seq, DialogInfo info) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pkg);
                    _data.writeLong(seq);
                    if ((info != null)) {
                        _data.writeInt(1);
                        info.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_postDialog, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void postDialogs(String pkg, long[] seqs, DialogInfo[] infos) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pkg);
                    _data.writeLongArray(seqs);
                    _data.writeTypedArray(infos, 0);
                    mRemote.transact(Stub.TRANSACTION_postDialogs, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void cancelDialog(String pkg, long seq) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pkg);
                    _data.writeLong(seq);
                    mRemote.transact(Stub.TRANSACTION_cancelDialog, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void cancelDialogs(String pkg, long[] seqs) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pkg);
                    _data.writeLongArray(seqs);
                    mRemote.transact(Stub.TRANSACTION_cancelDialogs, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void cancelAllDialogs(String pkg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pkg);
                    mRemote.transact(Stub.TRANSACTION_cancelAllDialogs, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public boolean isDialogAdded(String pkg, long seq) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pkg);
                    _data.writeLong(seq);
                    // Blocking call with the dialog code; reply handling is the same as in
                    // isMsgAdded.
                    mRemote.transact(Stub.TRANSACTION_isDialogAdded, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void showVoiceText(String pkg, RemoteViews txt, PendingIntent intent, boolean showTxt, boolean disableMute) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pkg);
                    // RemoteViews and PendingIntent each get their own presence marker, in the
                    // same order the Stub reads them.
                    if ((txt != null)) {
                        _data.writeInt(1);
                        txt.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if ((intent != null)) {
                        _data.writeInt(1);
                        intent.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // The two booleans must be written in this order after the optional objects,
                    // because the Stub reads them by position.
                    _data.writeInt(((showTxt) ? (1) : (0)));
                    _data.writeInt(((disableMute) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_showVoiceText, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void dismissVoiceText() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the token is sent; the Stub reads nothing more for this code.
                    mRemote.transact(Stub.TRANSACTION_dismissVoiceText, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onEvent(String pkg, Bundle params) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pkg);
                    // A null Bundle is sent as a 0 marker and arrives as null.
                    if ((params != null)) {
                        _data.writeInt(1);
                        params.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_onEvent, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void request(String pkg, Bundle params, ResultCallback resultCb) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pkg);
                    if ((params != null)) {
                        _data.writeInt(1);
                        params.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Sends the callback's binder so the service can call back into this process;
                    // a null callback is written as a null binder.
                    _data.writeStrongBinder((((resultCb != null)) ? (resultCb.asBinder()) : (null)));
                    // One-way: any result comes back later through resultCb, not from this call.
                    mRemote.transact(Stub.TRANSACTION_request, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public Bundle query(String action, Bundle req) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                Bundle _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(action);
                    if ((req != null)) {
                        _data.writeInt(1);
                        req.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Blocking like the isXAdded calls, but the reply carries an optional Bundle
                    // instead of an int.
                    mRemote.transact(Stub.TRANSACTION_query, _data, _reply, 0);
                    _reply.readException();
                    // Mirrors the Stub's marker: 0 means the service returned null, so no Bundle
                    // is read.
                    if ((0 != _reply.readInt())) {
                        _result = Bundle.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
