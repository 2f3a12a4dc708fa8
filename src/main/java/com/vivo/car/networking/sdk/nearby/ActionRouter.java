/*
 * Process-wide binder stub that turns each nearby action string into a processor object. Every
 * request, requestString, onEvent and query call builds a new processor through route and forwards
 * the action and payload to the matching processor method. Control and BLE-key processors share
 * the control manager and BLE detector, which are fetched once when the singleton is built.
 */
package com.vivo.car.networking.sdk.nearby;

import android.os.Bundle;
import android.os.RemoteException;

import com.vivo.car.networking.ResultCallback;
import com.vivo.car.networking.nearby.NearbyActionHandler;
import com.vivo.car.networking.sdk.nearby.api.ble.AbsBleDetector;
import com.vivo.car.networking.sdk.nearby.api.control.AbsControlManager;
import com.vivo.car.networking.sdk.nearby.processor.BaseProcessor;
import com.vivo.car.networking.sdk.nearby.processor.BleKeyProcessor;
import com.vivo.car.networking.sdk.nearby.processor.ControlProcessor;
import com.vivo.car.networking.sdk.nearby.processor.OwnerVerificationProcessor;
import com.vivo.car.networking.sdk.nearby.processor.TokenProcessor;
import com.vivo.car.networking.sdk.nearby.processor.VersionProcessor;

import car.networking.config.CarManagerProvider;

final  class ActionRouter extends NearbyActionHandler.ActionHandlerStub {
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built router.
     */
    private static volatile ActionRouter instance;
    private AbsControlManager controlManager = CarManagerProvider.getInstance().getControlManager();
    private AbsBleDetector bleManager = CarManagerProvider.getInstance().getBleDetector();

    private ActionRouter() {
    }

    static ActionRouter getInstance() {
        if (instance == null) {
            synchronized (ActionRouter.class) {
                if (instance == null) {
                    instance = new ActionRouter();
                }
            }
        }
        return instance;
    }

    /**
     * A new processor per call means no per-request state carries over. Unknown actions get a
     * plain BaseProcessor, and a null action throws NullPointerException from the string switch.
     * For example, "ACTION_CTRL_CARD_VISIBLE" gets a ControlProcessor.
     */
    private BaseProcessor route(String action) {
        switch (action) {
            case "ACTION_CAR_CTRL_DEEPLINK":
            case "ACTION_CAR_NEARBY_CONTROL":
            case "ACTION_UPDATE_STATUS":
            case "ACTION_CTRL_CARD_VISIBLE":
            case "ACTION_CTRL_CARD_INVISIBLE":
                return new ControlProcessor(controlManager);
            case "ACTION_START_OWNER_VERIFY":
                return new OwnerVerificationProcessor();
            case "ACTION_BLE_KEY_CTRL":
            case "ACTION_BLE_KEY_DEEPLINK":
                return new BleKeyProcessor(bleManager);
            case "ACTION_CAR_NEARBY_TOKEN":
                return new TokenProcessor();
            case "SDK_VERSION":
                return new VersionProcessor();
            default:
                return new BaseProcessor();
        }
    }

    @Override
    public void request(String action, Bundle bundle, ResultCallback callback) throws RemoteException {
        BaseProcessor processor = route(action);
        processor.process(action, bundle, callback);
    }

    @Override
    public void requestString(String action, String bundle, ResultCallback callback) throws RemoteException {
        // Same routing as request, but the payload arrives as a String and goes to the processor's
        // request method.
        BaseProcessor processor = route(action);
        processor.request(action, bundle, callback);
    }

    @Override
    public void onEvent(String action, Bundle bundle) throws RemoteException {
        BaseProcessor processor = route(action);
        processor.notify(action, bundle);
    }

    @Override
    public Bundle query(String action, Bundle bundle) throws RemoteException {
        // Whatever the processor's query yields goes back to the remote caller as is.
        BaseProcessor processor = route(action);
        return processor.query(action, bundle);
    }
}
