/*
 * Sends Messages to a remote Messenger and supports a blocking request-reply pattern. sendAndAwait
 * registers a lock object under a reply code, sends, and waits up to one second for
 * CarServiceProcessor's handler to take that lock, store the reply in responses and notify. Both
 * tables are keyed by reply code and each entry is removed when taken, so each reply is consumed
 * once.
 */
package com.oplus.ocs.carlink.inner;

import android.os.Message;
import android.os.Messenger;
import android.util.SparseArray;

import com.oplus.ocs.carlink.utils.CarLinkLogger;

/**
 * MessengerSender.
 */
public final class MessengerSender {
    /**
     * messenger.
     */
    private Messenger messenger;
    /**
     * waiters.
     */
    private final SparseArray<Object> waiters;
    /**
     * responses.
     */
    final SparseArray<Object> responses;

    /**
     * constructor.
     *
     * @param messenger1 messenger
     */
    public MessengerSender(Messenger messenger1) {
        this.messenger = messenger1;
        this.waiters = new SparseArray<>();
        this.responses = new SparseArray<>();
    }

    /**
     * takeResponse.
     *
     * @param i int
     * @return object
     */
    private Object takeResponse(int i) {
        synchronized (this.responses) {
            Object value = this.responses.get(i);
            if (value != null) {
                this.responses.remove(i);
            }
            return value;
        }
    }

    /**
     * sendAndAwait.
     *
     * @param message message
     * @param type int
     * @return message reply
     */
    public final CarLinkConstants.MessageReply sendAndAwait(Message message, int type) {
        CarLinkLogger.debug(CarLinkConstants.LOG_TAG_PREFIX + "MessengerSender", "msg.what = " + CarLinkConstants.MESSAGE_NAMES.get(message.what, "undefined"));
        // A fresh lock per call. The type passed in must be the reply code the handler will see in
        // msg.what, such as MSG_BIND_BLUETOOTH_KEY_RESULT_REPLY, or no reply can match.
        Object lock = new Object();
        CarLinkConstants.MessageReply reply = new CarLinkConstants.MessageReply();
        synchronized (lock) {
            synchronized (this.waiters) {
                // One waiter per code: a second concurrent call with the same type replaces the
                // first call's entry.
                this.waiters.put(type, lock);
            }
            // Status 1 means the send failed; the waiter is removed again.
            if (!this.sendMessage(message)) {
                this.takeWaiter(type);
                reply.status = 1;
                return reply;
            }

            try {
                // Waits at most 1000 ms, releasing the lock so the handler can enter it and
                // notify.
                lock.wait(1000L);
            } catch (Exception e) {
                CarLinkLogger.debug(CarLinkConstants.LOG_TAG_PREFIX + "MessengerSender", "Time out wait for message.");
            }

        }

        // If the waiter is still registered, no reply took it, so the wait ran out and the status
        // is 2. Otherwise the handler removed it, and status 0 returns whatever response it
        // stored.
        if (this.takeWaiter(type) != null) {
            reply.status = 2;
        } else {
            reply.status = 0;
            reply.payload = this.takeResponse(type);
        }

        return reply;
    }

    /**
     * takeWaiter.
     *
     * @param type int
     * @return object
     */
    final Object takeWaiter(int type) {
        synchronized (this.waiters) {
            Object waiter = waiters.get(type);
            if (waiter != null) {
                waiters.remove(type);
            }
            return waiter;
        }
    }

    /**
     * sendMessage.
     *
     * @param message message
     * @return true if ok
     */
    public final boolean sendMessage(Message message) {
        try {
            this.messenger.send(message);
            return true;
        } catch (Exception e) {
            CarLinkLogger.error(CarLinkConstants.LOG_TAG_PREFIX + "MessengerSender", "Remote binder exception " + e.getMessage());
            return false;
        }
    }
}
