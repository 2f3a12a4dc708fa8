/*
 * Routes car-control card events to the control manager. Three events only forward the car UUID as
 * status, found and lost notifications and never touch the callback. The other two ask the
 * manager's click listener for authorization and report the asynchronous answer through the
 * ResultCallback, as a result code or as a deeplink. If no manager was given, every event is
 * dropped and no callback happens.
 */
package com.vivo.car.networking.sdk.nearby.processor;

import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;

import com.vivo.car.networking.ResultCallback;
import com.vivo.car.networking.sdk.nearby.api.AuthorizationApi.AuthorizationCallback;
import com.vivo.car.networking.sdk.nearby.api.control.AbsControlManager;
import com.vivo.car.networking.sdk.util.CarLog;

/**
 * 车控卡片Processor
 */
public final class ControlProcessor extends BaseProcessor {
    private static final String TAG = "ControlProcessor";


    private AbsControlManager controlManager;

    public ControlProcessor(AbsControlManager manager) {
        this.controlManager = manager;
    }

    @Override
    public void process(String event, Bundle bundle, final ResultCallback callback) throws RemoteException {
        if (this.controlManager == null) {
            return;
        }
        // Declared final so the anonymous callbacks below can capture it and use it for a status
        // refresh after a slow error.
        final String carUuid = bundle.getString("CARUUID");
        String carTypeCode = bundle.getString("CAR_TYPE_CODE");
        String ctrlCode = bundle.getString("OPERATION_CODE");
        // Any event not listed here falls through without effect.
        switch (event) {
            case "ACTION_UPDATE_STATUS":
                this.controlManager.onCarStatusUpdated(carUuid);
                break;
            case "ACTION_CTRL_CARD_VISIBLE":
                this.controlManager.onCarFound(carUuid);
                break;
            case "ACTION_CTRL_CARD_INVISIBLE":
                this.controlManager.onCarLost(carUuid);
                break;
            case "ACTION_CAR_NEARBY_CONTROL":

                final ResultCallback resultCallback = callback;
                controlManager.getClickListener().requestAuthorization(carUuid, carTypeCode, ctrlCode, new AuthorizationCallback() {

                    // Set when this callback object is built, just before requestAuthorization
                    // runs, so it marks the start of the request on the monotonic clock that keeps
                    // counting through deep sleep.
                    long startTime = SystemClock.elapsedRealtime();
                    @Override
                    public void onAuthorized(String scheme) {
                        // Success reports RESULT_CODE 1; the error path below reports the
                        // manager's own code with TOAST and TTS texts.
                        Bundle resultBundle = new Bundle();
                        resultBundle.putInt("RESULT_CODE", 1);
                        try {
                            resultCallback.onResult(resultBundle);
                        } catch (Exception e) {
                            // Catches any Exception, not only RemoteException, so a failing
                            // callback never escapes into the authorization code.
                            CarLog.errorWithThrowable(TAG, "onComplete fail:", e);
                        }
                    }

                    @Override
                    public void onAuthError(int errCode, String errMsg, String errExtra) {
                        // a slow answer may leave the shown status stale, so refresh it
                        if ((SystemClock.elapsedRealtime() - startTime) > 5000) {
                            // Reached only when more than 5,000 ms have passed. For example, a
                            // request that starts at 10,000 ms and errors at 16,000 ms gives 6,000
                            // ms, so the status is refreshed before the error is reported. At
                            // exactly 5,000 ms it is not refreshed.
                            controlManager.onCarStatusUpdated(carUuid);
                        }
                        Bundle result = new Bundle();
                        result.putInt("RESULT_CODE", errCode);
                        result.putString("TOAST", errMsg);
                        result.putString("TTS", errExtra);
                        try {
                            resultCallback.onResult(result);
                        } catch (Exception e) {
                            CarLog.errorWithThrowable(TAG, "onComplete fail:", e);
                        }
                    }

                    @Override
                    public void onAuthFailure(int i, String str) {
                        // A failure becomes an error with an empty TTS string, and it also gets
                        // the slow-answer refresh above.
                        onAuthError(i, str, "");
                    }
                });
                break;
            case "ACTION_CAR_CTRL_DEEPLINK":
                // Deeplink path: success carries the scheme under DEEPLINK, while error and
                // failure both send an empty Bundle.
                controlManager.getClickListener().requestAuthorization(carUuid, carTypeCode, ctrlCode, new AuthorizationCallback() {
                    @Override
                    public void onAuthorized(String scheme) {
                        Bundle resultBundle = new Bundle();
                        resultBundle.putString("DEEPLINK", scheme);
                        try {
                            callback.onResult(resultBundle);
                        } catch (Exception e) {
                            CarLog.errorWithThrowable(TAG, "onComplete fail:", e);
                        }
                    }

                    @Override
                    public void onAuthError(int i, String str, String str2) {
                        try {
                            callback.onResult(new Bundle());
                        } catch (Exception e) {
                            CarLog.errorWithThrowable(TAG, "onComplete fail:", e);
                        }
                    }

                    @Override
                    public void onAuthFailure(int i, String str) {
                        try {
                            callback.onResult(new Bundle());
                        } catch (Exception e) {
                            CarLog.errorWithThrowable(TAG, "onComplete fail:", e);
                        }
                    }
                });
                break;
        }
    }
}
