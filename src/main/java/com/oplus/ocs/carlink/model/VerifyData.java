/*
 * Describes one verification tied to a task id that never changes. Type, payload, code length,
 * freeze time, result code and message are set later through setters. An enable flag starts true,
 * two constants name the cancel and OK result codes, and toString prints every field.
 */
package com.oplus.ocs.carlink.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/** VerifyData. */
@Keep
public class VerifyData {
    /**
     * code is a primitive int that starts at 0, the same value as VERIFY_OK, so an object whose
     * code was never set reads as OK.
     */
    public static final int VERIFY_CANCEL = -1;
    public static final int VERIFY_OK = 0;
    /**
     * Final and set by every constructor, so it is the one field no setter can change.
     */
    private final String taskId;
    private String type;
    /**
     * Primitive fields start at 0, so securityCodeLength and freezeTimeSeconds read 0 until their
     * setters are called.
     */
    private int securityCodeLength;
    private String data;
    private long freezeTimeSeconds;
    private int code;
    private String msg;
    /**
     * The only field with an initial value other than the default: a new object is enabled until
     * setEnable(false) is called.
     */
    private boolean enable = true;

    public VerifyData(String taskId) {
        this.taskId = taskId;
    }

    public VerifyData(String taskId, String type) {
        this.taskId = taskId;
        this.type = type;
    }

    public VerifyData(String taskId, String type, String data) {
        this.taskId = taskId;
        this.type = type;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public long getFreezeTimeSeconds() {
        return freezeTimeSeconds;
    }

    public String getMsg() {
        return msg;
    }

    public int getSecurityCodeLength() {
        return securityCodeLength;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getType() {
        return type;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setFreezeTimeSeconds(long freezeTimeSeconds) {
        this.freezeTimeSeconds = freezeTimeSeconds;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSecurityCodeLength(int securityCodeLength) {
        this.securityCodeLength = securityCodeLength;
    }

    public void setType(String type) {
        this.type = type;
    }

    @NonNull
    @Override
    public String toString() {
        // taskId, type and data are quoted but msg is not, so new VerifyData("t1") shows
        // type='null', data='null' and msg=null.
        return "VerifyData{"
                + "taskId='"
                + taskId
                + '\''
                + ", type='"
                + type
                + '\''
                + ", securityCodeLength="
                + securityCodeLength
                + ", data='"
                + data
                + '\''
                + ", freezeTimeSeconds="
                + freezeTimeSeconds
                + ", code="
                + code
                + ", msg="
                + msg
                + ", enable="
                + enable
                + '}';
    }
}
