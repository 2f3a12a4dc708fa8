/*
 * Sends requests and responses to the remote IConnector as Gson JSON, and keeps them for later
 * when the connector is missing or the call throws. A failed send is queued as a one-entry map and
 * triggers CarLinkManager.connect(). Once the manager reports state 3 through onStateChanged, the
 * queued tasks are replayed through the same send methods. State 0 clears the cached connector.
 * The constructor registers this object as a manager state listener, so replay works only for
 * instances that are constructed.
 */
package com.oplus.ocs.carlink.control.remote;

import android.os.Build;
import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.VisibleForTesting;

import com.google.gson.Gson;
import com.heytap.opluscarlink.IConnector;
import com.oplus.ocs.carlink.inner.CarLinkManager;
import com.oplus.ocs.carlink.model.RequestBody;
import com.oplus.ocs.carlink.model.RequestType;
import com.oplus.ocs.carlink.model.Response;
import com.oplus.ocs.carlink.utils.CarLinkLogger;
import com.oplus.ocs.carlink.utils.CarLinkUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Forwards requests and responses to the remote {@link IConnector}.
 */
public final class ConnectorProxy implements CarControlApi, CarLinkManager.StateListener {
    private static final String logTag = "c";
    /**
     * Each entry maps "request" to a RequestBody or "response" to a Pair of request id and
     * Response. The blocking queue lets any thread offer and poll without extra locking.
     */
    private final Queue<Map<String, Object>> pendingQueue = new LinkedBlockingQueue<>();
    private IConnector connector;

    public ConnectorProxy() {
        CarLinkManager carLinkManager = CarLinkManager.getInstance();
        // The lock is taken on the manager's listener list itself, so this registration cannot
        // interleave with other code that locks the same list.
        synchronized (carLinkManager.listeners) {
            carLinkManager.listeners.add(this);
        }
    }

    /**
     * send request to remote side.
     * @param requestBody the request infos.
     * @return the result bundle, or null when the request could not be sent
     */
    private Bundle sendRequest(RequestBody requestBody) {
        // A missing connector is reported with code 7 and a throwing call with code 1. Both paths
        // queue the body and return null, so the two check methods answer false. Example:
        // checkCarBind() while disconnected queues the request and returns false at once. When the
        // request is replayed later, its result bundle is discarded.
        try {
            CarLinkLogger.debug(logTag, "request remote with: " + "requestBody" + requestBody);
            IConnector conn = getConnector();
            if (conn != null) {
                return conn.request(toJsonBody(requestBody));
            }
            enqueuePendingTask("request", requestBody);
            CarLinkUtils.notifyError(7, "connector interface null");
        } catch (Throwable t) {
            CarLinkLogger.error(logTag, "request error: " + t.getMessage());
            enqueuePendingTask("request", requestBody);
            CarLinkUtils.notifyError(1, t.getMessage());
        }
        return null;
    }

    @VisibleForTesting
    private static <T> String toJson4(Response<T> response) {
        try {
            Gson gson = new Gson();
            return gson.toJson(response);
        } catch (Throwable e) {
            CarLinkLogger.error(logTag, "error : " + e.getMessage());
            CarLinkUtils.notifyError(5, e.getMessage());
            return null;
        }
    }

    /**
     * The one-entry map lets requests and responses share one queue. connect() is what leads to
     * the later state-3 replay. Errors here are only logged, so the caller still reports its own
     * failure.
     */
    private void enqueuePendingTask(final String methodName, final Object obj) {
        try {
            CarLinkLogger.debug(logTag, "enqueue: " + methodName);
            Map<String, Object> map = new HashMap<>();
            map.put(methodName, obj);
            pendingQueue.offer(map);
            CarLinkManager carLinkManager = CarLinkManager.getInstance();
            carLinkManager.connect();
        } catch (Throwable t) {
            CarLinkLogger.error(logTag, "enqueue error! " + t.getMessage());
        }
    }

    private static String toJsonBody(RequestBody requestBody) {
        try {
            Gson gson = new Gson();
            return gson.toJson(requestBody);
        } catch (Throwable e) {
            CarLinkLogger.error(logTag, "error : " + e.getMessage());
            CarLinkUtils.notifyError(5, e.getMessage());
            return null;
        }
    }

    /**
     * The key picks the cast. Keys other than "request" and "response" are dropped. The public
     * send paths are reused, so a replay that fails again is queued again.
     */
    private void dispatchQueued(String key, Object obj) {
        if ("request".equals(key)) {
            sendRequest((RequestBody) obj);
        } else if ("response".equals(key)) {
            @SuppressWarnings("unchecked")
            Pair<Integer, Response<?>> pair = (Pair<Integer, Response<?>>) obj;
            sendResponse(pair.first, pair.second);
        }
    }

    /**
     * When no connector is cached, the manager's current connection is read on every call instead
     * of being stored.
     */
    private IConnector getConnector() {
        if (connector != null) {
            return connector;
        }
        return CarLinkManager.getInstance().connection.connector;
    }

    @Override
    public final void unbindCar() {
        sendRequest(new RequestBody(RequestType.UNBIND, "unbind car"));
    }

    @Override
    public final void onStateChanged(int state) {
        CarLinkLogger.debug(logTag, "on connection change: " + state);
        // on state 3, replay the pending tasks queued so far
        if (state == 3) {
            // The size is taken once before the loop, so tasks queued again during replay wait for
            // the next state 3 rather than looping forever. Example: with two tasks queued, the
            // first fails and goes to the tail, the second is sent, and the loop stops after two
            // polls. The failed task is left in the queue.
            try {
                int count = pendingQueue.size();
                for (int i = 0; i < count; i++) {
                    Map<String, Object> taskMap = pendingQueue.poll();
                    // A null poll ends the replay early. Any tasks not yet polled stay queued.
                    if (taskMap == null) {
                        CarLinkLogger.info(logTag, "queue item poll null!");
                        return;
                    }
                    // Each polled task is dispatched entry by entry on every API level.
                    for (Map.Entry<String, Object> entry : taskMap.entrySet()) {
                        dispatchQueued(entry.getKey(), entry.getValue());
                    }
                }
            } catch (Exception e) {
                // An exception that escapes stops the replay. Tasks not yet polled remain in the
                // queue.
                CarLinkLogger.error(logTag, "error:" + e.getMessage());
            }
        } else if (state == 0) {
            // With the cache cleared, getConnector() falls back to the manager's connection.
            this.connector = null;
        }
    }

    @Override
    public final <T> void sendResponse(int requestId, Response<T> response) {
        try {
            IConnector conn = getConnector();
            if (conn != null) {
                // The id and the unserialized Response are queued on failure, so the response is
                // serialized again on replay.
                conn.response(requestId, toJson4(response));
            } else {
                enqueuePendingTask("response", new Pair<>(requestId, response));
                CarLinkUtils.notifyError(7, "connector interface null");
            }
        } catch (Throwable t) {
            CarLinkLogger.error(logTag, "error: " + t.getMessage());
            enqueuePendingTask("response", new Pair<>(requestId, response));
            CarLinkUtils.notifyError(1, "remote invoke error:" + t.getMessage());
        }
    }

    @Override
    public final boolean checkCarBindWithCarId(String carId) {
        Bundle bundle = sendRequest(
            new RequestBody(RequestType.CHECK_CAR_BIND_WITH_CAR_ID, "check carlink have car binding with a carId?",
                carId));
        // A null bundle means the request was queued or failed. That is reported with code 2, and
        // the method answers false, not "unknown".
        if (bundle == null) {
            CarLinkLogger.error(logTag, "result bundle null!");
            CarLinkUtils.notifyError(2, "check car binding get result error");
            return false;
        }
        // Only result code 1 means bound. A missing key reads as 0 and gives false.
        return bundle.getInt("KEY_RESULT_CODE") == 1;
    }

    @Override
    public final void accountExpired() {
        sendRequest(new RequestBody(RequestType.ACCOUNT_EXPIRED, "account expired"));
    }

    @Override
    public final void request(RequestType type) {
        // Only these three types are sent. Any other type is reported with code 3 and is not
        // queued.
        switch (type) {
            case SUBSCRIBE:
                sendRequest(new RequestBody(RequestType.SUBSCRIBE, "subscribe"));
                break;
            case AUTH:
                sendRequest((new RequestBody(RequestType.AUTH, "authorize")));
                break;
            case CAR_CONTROL_CONNECTED:
                sendRequest((new RequestBody(RequestType.CAR_CONTROL_CONNECTED, "car control connected.")));
                break;
            default:
                CarLinkLogger.error(logTag, "not support request type!");
                CarLinkUtils.notifyError(3, "not support request type");
                break;
        }
    }

    /**
     * Same contract as checkCarBindWithCarId, without a car id in the body.
     */
    @Override
    public final boolean checkCarBind() {
        Bundle bundle = sendRequest(new RequestBody(RequestType.CHECK_CAR_BIND, "check carlink have car binding?"));
        if (bundle == null) {
            CarLinkLogger.error(logTag, "result bundle null!");
            CarLinkUtils.notifyError(2, "check car binding get result error");
            return false;
        }
        return bundle.getInt("KEY_RESULT_CODE") == 1;
    }
}
