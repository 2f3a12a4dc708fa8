/*
 * Handles BLE-key events by asking the detector's click listener for authorization and turning the
 * asynchronous answer into a result Bundle sent back through the caller's ResultCallback. Both
 * events read the same three keys from the incoming Bundle. They differ only in how success and
 * failure are reported. Any other event is ignored and the callback is never invoked.
 */
package com.vivo.car.networking.sdk.nearby.processor;

import android.os.Bundle;
import android.os.RemoteException;

import com.vivo.car.networking.ResultCallback;
import com.vivo.car.networking.sdk.nearby.api.AuthorizationApi.AuthorizationCallback;
import com.vivo.car.networking.sdk.nearby.api.ble.AbsBleDetector;
import com.vivo.car.networking.sdk.util.CarLog;

public final class BleKeyProcessor extends BaseProcessor {

    private static final String TAG = "BleKeyProcessor";

    private AbsBleDetector bleKeyManager;

    public BleKeyProcessor(AbsBleDetector manager) {
        this.bleKeyManager = manager;
    }

    @Override
    public void process(String event, Bundle bundle, final ResultCallback callback) throws RemoteException {
        // With no detector the call returns at once and the callback is never called, so the
        // caller gets no answer at all.
        if (bleKeyManager == null) {
            return;
        }
        String uuid = bundle.getString("CARUUID");
        String carTypeCode = bundle.getString("CAR_TYPE_CODE");
        String ctrlCode = bundle.getString("OPERATION_CODE");
        switch (event) {
            case "ACTION_BLE_KEY_CTRL":
                // Control path: success reports RESULT_CODE 1, and an error reports its own code
                // plus the toast and TTS texts. For example, onAuthError(-1, "msg", "speech")
                // yields RESULT_CODE -1, TOAST "msg" and TTS "speech".
                bleKeyManager.getClickListener().requestAuthorization(uuid, carTypeCode, ctrlCode, new AuthorizationCallback() {
                    @Override
                    public void onAuthorized(String scheme) {
                        Bundle resultBundle = new Bundle();
                        resultBundle.putInt("RESULT_CODE", 1);
                        try {
                            callback.onResult(resultBundle);
                        } catch (RemoteException e) {
                            // A RemoteException here means the caller's side could not be reached,
                            // so it is only logged because no one else can be told.
                            CarLog.errorWithThrowable(TAG, "onComplete fail:", e);
                        }
                    }

                    @Override
                    public void onAuthError(int errCode, String errMsg, String errExtra) {
                        Bundle result = new Bundle();
                        result.putInt("RESULT_CODE", errCode);
                        result.putString("TOAST", errMsg);
                        result.putString("TTS", errExtra);
                        try {
                            callback.onResult(result);
                        } catch (RemoteException e) {
                            CarLog.errorWithThrowable(TAG, "onComplete fail:", e);
                        }
                    }

                    @Override
                    public void onAuthFailure(int i, String str) {
                        // A failure is reported as an error with no TTS text, so TTS is stored as
                        // null.
                        onAuthError(i, str, null);
                    }
                });
                break;
            case "ACTION_BLE_KEY_DEEPLINK":
                // Deeplink path: success returns the scheme under DEEPLINK. Both error and failure
                // return an empty Bundle, so the caller can tell them apart from success only by
                // the missing DEEPLINK key.
                bleKeyManager.getClickListener().requestAuthorization(uuid, carTypeCode, ctrlCode, new AuthorizationCallback() {
                    @Override
                    public void onAuthorized(String scheme) {
                        Bundle resultBundle = new Bundle();
                        resultBundle.putString("DEEPLINK", scheme);
                        try {
                            callback.onResult(resultBundle);
                        } catch (RemoteException e) {
                            CarLog.errorWithThrowable(TAG, "onComplete fail:", e);
                        }
                    }

                    @Override
                    public void onAuthError(int i, String str, String str2) {
                        try {
                            callback.onResult(new Bundle());
                        } catch (RemoteException e) {
                            CarLog.errorWithThrowable(TAG, "onComplete fail:", e);
                        }
                    }

                    @Override
                    public void onAuthFailure(int i, String str) {
                        try {
                            callback.onResult(new Bundle());
                        } catch (RemoteException e) {
                            CarLog.errorWithThrowable(TAG, "onComplete fail:", e);
                        }
                    }
                });
                break;
        }
    }

}
