/*
 * Runs owner verification by unpacking OwnerVerificationArgs from the incoming Bundle and asking
 * the account controller for an access token. The boolean outcome comes back asynchronously and is
 * sent to the caller under RESULT. A null Bundle or a missing account controller ends the call
 * with no callback.
 */
package com.vivo.car.networking.sdk.nearby.processor;

import android.os.Bundle;
import android.os.RemoteException;

import com.vivo.car.networking.ResultCallback;
import com.vivo.car.networking.sdk.bean.OwnerVerificationArgs;
import com.vivo.car.networking.sdk.nearby.api.account.CarAccountManager;
import com.vivo.car.networking.sdk.util.CarLog;
import car.networking.config.CarManagerProvider;

/**
 *  车主认证
 */
public final class OwnerVerificationProcessor extends BaseProcessor {

    private static final String TAG = "OwnerVerification";

    @Override
    public void process(String event, Bundle argsBundle, final ResultCallback callback) throws RemoteException {
        if (argsBundle == null) {
            return;
        }
        CarLog.debug(TAG, "on start owner verify");
        CarAccountManager carAccountManager = CarManagerProvider.getInstance().getAccountController();
        if (carAccountManager != null) {
            // The Bundle must use this class's loader before getParcelable, or the
            // OwnerVerificationArgs class cannot be found when the parcel is read.
            argsBundle.setClassLoader(OwnerVerificationProcessor.class.getClassLoader());
            OwnerVerificationArgs args = argsBundle.getParcelable("OWNER_VERIFICATION_ARGS");
            carAccountManager.requestAccessToken(args, new CarAccountManager.ResultListener() {
                @Override
                public void onResult(boolean result) {
                    try {
                        Bundle resultBundle = new Bundle();
                        resultBundle.putBoolean("RESULT", result);
                        callback.onResult(resultBundle);
                    } catch (RemoteException e) {
                        // If the caller can no longer be reached, the outcome is only logged.
                        CarLog.errorWithThrowable(TAG, "onActivityFinished err", e);
                    }
                }
            });
        }
    }
}
