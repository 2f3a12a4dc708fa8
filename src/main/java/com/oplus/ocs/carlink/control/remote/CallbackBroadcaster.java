/*
 * Fans an error or a finish event out to every callback in a shared list, holding the list's lock
 * for the whole loop. The list reference is stored as passed, so callers keep adding to and
 * removing from the same list.
 */
package com.oplus.ocs.carlink.control.remote;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Simply broadcast the method to all callbacks.
 */
public final class CallbackBroadcaster {

    public final List<carcontrol.CarControlCallback> callbacks;

    public CallbackBroadcaster(@NonNull List<carcontrol.CarControlCallback> callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * Callbacks run in list order while the lock is held. Any other code that changes the list
     * should lock the same object, or it waits until the dispatch ends.
     */
    public final void dispatchError(int errorCode, String errorMessage) {
        synchronized (callbacks) {
            for (carcontrol.CarControlCallback callback : callbacks) {
                callback.onError(errorCode, errorMessage);
            }
        }
    }

    public final void dispatchComplete() {
        synchronized (callbacks) {
            for (carcontrol.CarControlCallback callback : callbacks) {
                callback.onFinished();
            }
        }
    }
}
