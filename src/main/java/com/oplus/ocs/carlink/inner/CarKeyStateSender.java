package com.oplus.ocs.carlink.inner;

import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;

import com.oplus.ocs.carlink.utils.CarLinkAnnotations;

/**
 * CarKeyStateSender.
 */
public final class CarKeyStateSender {

    /**
     * sender.
     */
    public MessengerSender sender;

    /**
     * constructor.
     *
     * @param messenger messenger
     */
    public CarKeyStateSender(Messenger messenger) {
        sender = new MessengerSender(messenger);
    }

    /**
     * notifyKeyState.
     *
     * @param companyId string
     * @param keyId string
     * @param type state type
     * @param state int
     * @return true if succeed
     */
    public final boolean notifyKeyState(String companyId, String keyId, @CarLinkAnnotations.StateType int type, int state) {
        // The service reads "company_id" and "car_id"; keyId is sent under "car_id".
        Bundle data = new Bundle();
        data.putString("company_id", companyId);
        data.putString("car_id", keyId);
        data.putInt(CarLinkConstants.STATE_TYPE_KEY, type);
        data.putInt(CarLinkConstants.STATE_VALUE_KEY, state);

        Message msg = Message.obtain();
        msg.what = CarLinkConstants.MSG_BLUETOOTH_KEY_NOTIFY_STATE_CHANGE;
        msg.obj = data;
        // Fire-and-forget: no reply is awaited, and true only means the message was handed to the
        // messenger.
        return sender.sendMessage(msg);
    }
}
