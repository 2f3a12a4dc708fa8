/*
 * Turns a JSON command from the remote side into lifecycle calls on a shared callback list and
 * returns a Bundle carrying a "result_code". Command codes 1 to 3 map to start, stop and reset,
 * and each of them sets result_code 0. A command that does not parse gets result_code 1. Code 4
 * and unknown codes only log and return an empty bundle. Reset also resets the connection listener
 * before the callbacks are told.
 */
package com.oplus.ocs.carlink.control.remote;

import android.os.Bundle;

import com.google.gson.Gson;
import com.oplus.ocs.carlink.CarConnectionListener;
import com.oplus.ocs.carlink.inner.BundleProvider;
import com.oplus.ocs.carlink.model.Command;
import com.oplus.ocs.carlink.utils.CarLinkLogger;
import com.oplus.ocs.carlink.utils.CarLinkUtils;

import java.util.List;

public class CommandHandler implements BundleProvider {

    private static final String logTag = "d";
    private final List<carcontrol.CarControlCallback> callbacks;
    private final CarConnectionListener controller;

    public CommandHandler(List<carcontrol.CarControlCallback> callbacks, CarConnectionListener controller) {
        this.callbacks = callbacks;
        this.controller = controller;
    }

    @Override
    public final Bundle provide(final String argument) {
        Bundle bundle = new Bundle();
        Command command = null;
        try {
            Gson gson = new Gson();
            // Any Gson failure is reported with error code 5, and command is left null so the
            // check below handles it. A JSON null input also parses to null.
            command = gson.fromJson(argument, Command.class);
        } catch (Exception e) {
            CarLinkLogger.error(logTag, "parse error: " + e.getMessage());
            CarLinkUtils.notifyError(5, e.getMessage());
        }
        // A missing command is the only case that sets result_code 1.
        if (command == null) {
            CarLinkLogger.error(logTag, "result or callback is null!");
            bundle.putInt("result_code", 1);
            return bundle;
        }
        switch (command.getCode()) {
            case 1:
                handleStart(bundle);
                break;

            case 2:
                handleStop(bundle);
                break;

            case 3:
                handleReset(bundle);
                break;

            // Code 4 is a liveness ping: nothing is dispatched and no result_code is put in the
            // bundle, so the caller sees a key that is absent rather than 0.
            case 4:
                CarLinkLogger.debug(logTag, "binder active.");
                break;

            default:
                CarLinkLogger.warn(logTag, "Can't handle this code = " + command.getCode());
                break;
        }
        return bundle;
    }

    /**
     * The callbacks run first and result_code 0 is set afterwards. If a callback throws, the
     * exception leaves provide() before any code is written.
     */
    private void handleStart(Bundle bundle) {
        for (carcontrol.CarControlCallback callback : callbacks) {
            callback.onStart();
        }
        bundle.putInt("result_code", 0);
    }

    private void handleStop(Bundle bundle) {
        for (carcontrol.CarControlCallback callback : callbacks) {
            callback.onStop();
        }
        bundle.putInt("result_code", 0);
    }

    /**
     * controller.reset() runs before the onReset callbacks, so they are notified only after the
     * connection listener has reset.
     */
    private void handleReset(Bundle bundle) {
        controller.reset();
        for (carcontrol.CarControlCallback callback : callbacks) {
            callback.onReset();
        }
        bundle.putInt("result_code", 0);
    }

}
