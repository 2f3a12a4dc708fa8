package com.vallaren.blesdk.exception;

import androidx.annotation.NonNull;

public class NiuBleException extends Exception {

    private final String code;
    private static final long serialVersionUID = 1L;


    public NiuBleException(@NonNull String text) {
        // The message argument comes first and the code second, so this passes an empty message
        // and uses the given text as the code.
        this("", text);

    }

    public NiuBleException(String text, @NonNull String code) {
        super(text);
        this.code = code;
    }


    public NiuBleException(Throwable throwable, String code) {
        super(throwable);

        this.code = code;
    }


    public String getCode() {
        return code;
    }


    @Override
    public String getMessage() {
        // Every message carries the code prefix, so callers matching on the message text see this
        // prefix as well.
        return "NiuBleException, code:" + code + " , message:" + super.getMessage();
    }

    /**
     * isBleDisconnect
     * ble connect status check,if ble device disconnect, need disconnect and reconnect
     *
     * @return true if the error code means the ble device is disconnected or not connected
     */
    public boolean isBleDisconnect() {
        // Only these two codes count as disconnected; write failures and response timeouts return
        // false here.
        return NiuBleErrorCode.error_disconnect.equals(code) ||
                NiuBleErrorCode.error_not_connect.equals(code);
    }

}
