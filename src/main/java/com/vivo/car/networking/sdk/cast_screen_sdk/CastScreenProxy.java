/*
 * Dispatches cast-screen requests through a lazily created, process-wide singleton. Every call
 * picks a fresh request handler from the action string, so "SDK_VERSION" gets
 * SdkVersionRequestHandler and any other action gets BaseRequestHandler, then passes the action
 * and bundle on. It offers four entry points: a one-way send, a blocking request that returns a
 * Bundle, a send whose result arrives via a ResultCallback, and callback registration.
 */
package com.vivo.car.networking.sdk.cast_screen_sdk;

import android.os.Bundle;
import android.os.RemoteException;

import com.vivo.car.networking.ResultCallback;

import handler.BaseRequestHandler;
import handler.SdkVersionRequestHandler;

public final class CastScreenProxy {

    /**
     * Volatile so that, with the double-checked lock in getInstance, other threads never see a
     * partly constructed instance.
     */
    private static volatile CastScreenProxy instance;

    /**
     * Package-private, and the private constructor means this is the only way to obtain the proxy.
     */
    static CastScreenProxy getInstance() {
        if (instance == null) {
            synchronized (CastScreenProxy.class) {
                if (instance == null)
                    instance = new CastScreenProxy();
            }
        }
        return instance;
    }

    private BaseRequestHandler selectHandler(String action) {
        // The action must be non-null, because switching on a null String throws
        // NullPointerException.
        switch (action) {
            case "SDK_VERSION":
                return new SdkVersionRequestHandler();
            default:
                return new BaseRequestHandler();
        }
    }

    private CastScreenProxy() {
    }

    public void sendBundle(String action, Bundle bundle) throws RemoteException {
        BaseRequestHandler handler = selectHandler(action);
        handler.send(action, bundle);
    }

    public Bundle requestBundle(String action, Bundle bundle) throws RemoteException {
        BaseRequestHandler handler = selectHandler(action);
        return handler.request(action, bundle);
    }

    /**
     * 结果通过callback返回
     */
    public void sendBundleAsync(String action, Bundle bundle, ResultCallback callback) throws RemoteException {
        BaseRequestHandler handler = selectHandler(action);
        handler.sendWithCallback(action, bundle, callback);
    }

    public void registerCallback(String action, String callbackAction, ResultCallback callback) throws RemoteException {
        BaseRequestHandler handler = selectHandler(action);
        handler.register(action, callbackAction, callback);
    }
}
