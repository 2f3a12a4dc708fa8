/*
 * Parses a JSON result from the remote side and hands its code, data or message to a single
 * callback by result type. COMPLETE also ends the session: it sets the completed flag, disconnects
 * the connection listener when one is set, and tells the manager that all connections are
 * disconnected. Parse failures are reported as code 5 and unknown types as code 4.
 */
package com.oplus.ocs.carlink.control.remote;

import com.google.gson.Gson;
import com.oplus.ocs.carlink.CarConnectionListener;
import com.oplus.ocs.carlink.CarLink;
import com.oplus.ocs.carlink.inner.CarLinkManager;
import com.oplus.ocs.carlink.inner.StringListener;
import com.oplus.ocs.carlink.model.Result;
import com.oplus.ocs.carlink.utils.CarLinkLogger;
import com.oplus.ocs.carlink.utils.CarLinkUtils;

public final class ResultHandler implements StringListener {
    private static final String logTag = "g";
    private final carcontrol.CarControlCallback listener;

    public ResultHandler(carcontrol.CarControlCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onResult(final String argument) {
        Gson gson = new Gson();
        Result result = null; // parse argument to Result object
        try {
            result = gson.fromJson(argument, Result.class);
        } catch (Exception ex) {
            CarLinkLogger.error(logTag, "parse error: " + ex.getMessage());
            CarLinkUtils.notifyError(5, ex.getMessage());
        }
        // Without a listener even a COMPLETE result is dropped, so none of the teardown below
        // runs.
        if (result == null || listener == null) {
            CarLinkLogger.error(logTag, "result or callback is null!");
            return;
        }
        CarLinkLogger.debug(logTag, "process result type: " + result);

        // handle the result according to different business process
        switch (result.getType()) {
            case SUBSCRIBE:
                listener.onSubscribe(result.getCode());
                break;
            case AUTH:
                listener.onAuth(result.getCode());
                break;
            case VERIFY:
                listener.onVerify(result.getData());
                break;
            case ERROR:
                listener.onError(result.getCode(), result.getMessage());
                break;
            case COMPLETE:
                // The callback is told first, then the flag is set, then the connection listener
                // is disconnected, then the manager broadcasts the disconnect. If onComplete
                // throws, none of the later steps run.
                CarLinkLogger.info(logTag, "callback with complete.");
                listener.onComplete();
                // marked as completed
                carcontrol.CarLinkStatus.setCompleted(true);
                CarConnectionListener controller = CarLink.getConnectionListener();
                // The connection listener may be unset. The manager notification still runs in
                // that case.
                if (controller != null) {
                    controller.disconnect();
                }
                CarLinkManager.getInstance().notifyAllDisconnected();
                break;
            case UNBIND:
                listener.onUnbind(result.getCode());
                break;
            default:
                // Only types not listed above reach this branch, and they are reported with code
                // 4.
                CarLinkUtils.notifyError(4, "unknown result type: " + result.getType());
                break;
        }
    }
}
