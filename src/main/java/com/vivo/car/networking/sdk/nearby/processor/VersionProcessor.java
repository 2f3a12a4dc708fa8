/*
 * Reports the SDK version, code 25 and name "2.5", through every entry point it overrides. query
 * returns the Bundle, and process and request pass it to the callback.
 */
package com.vivo.car.networking.sdk.nearby.processor;

import android.os.Bundle;
import android.os.RemoteException;

import com.vivo.car.networking.ResultCallback;

/**
 * 查询 SDK 版本号
 */
public final class VersionProcessor extends BaseProcessor {

    private Bundle versionBundle;

    public VersionProcessor() {
        // Built once here; the same Bundle object is handed out on every call, whatever the event
        // or arguments.
        versionBundle = new Bundle();
        versionBundle.putInt("SDK_VERSION_CODE", 25);
        versionBundle.putString("SDK_VERSION_NAME", "2.5");
    }

    @Override
    public Bundle query(String str, Bundle extras) throws RemoteException {
        return versionBundle;
    }

    @Override
    public void process(String event, Bundle bundle, ResultCallback callback) throws RemoteException {
        callback.onResult(versionBundle);
    }

    @Override
    public void request(String event, String carUuid, ResultCallback callback) throws RemoteException {
        callback.onResult(versionBundle);
    }

}
