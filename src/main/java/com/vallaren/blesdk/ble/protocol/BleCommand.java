/*
 * Holds one Bluetooth command: a name, a payload in cmdData, raw data, a description string and a
 * result callback, plus flags for acknowledgement, response, encryption and caching, and a
 * timeout. Setters return the same instance, so a command is built by chaining. An encoder then
 * reads cmdData or the description to produce the hex string to send, and EcuEncoder may switch
 * cacheable off while encoding. Commands compare by name and active flag only.
 */
package com.vallaren.blesdk.ble.protocol;

import androidx.annotation.NonNull;

import com.vallaren.blesdk.exception.NiuBleException;

/**
 * 表示一个完整的通信指令指令模型类
 */
public class BleCommand {
    /**
     * Must stay non-null, because equals calls name.equals and would throw NullPointerException.
     */
    private String name = "";
    private boolean active = true;
    private CmdData cmdData;
    private Object data;
    private String description = "";
    private ResultCallback callback;
    private boolean needResponse = false;
    private boolean encrypted = false;
    /**
     * Defaults to 0, and no range check is applied.
     */
    private long timeout = 0;
    private boolean needAck = true;
    private boolean cacheable = true;

    /**
     * Two commands are equal when their names match and both are active or both inactive; cmdData,
     * data, callback and the other flags are ignored, so a deactivated command named "x" is not
     * equal to an active "x".
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof BleCommand) {
            BleCommand tarCmd = (BleCommand) obj;
            return name.equals(tarCmd.name) && active == tarCmd.active;
        }
        return false;
    }

    /**
     * Clears the per-use values but keeps name, cmdData, active and every flag, so the same
     * instance can be sent again with fresh data.
     */
    public void reset() {
        description = "";
        data = null;
        callback = null;
    }

    public Object getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    public ResultCallback getCallback() {
        return callback;
    }

    public CmdData getCmdData() {
        return cmdData;
    }

    @NonNull
    public String getDescription() {
        return description;
    }

    public long getTimeout() {
        return timeout;
    }

    public boolean isNeedAck() {
        return needAck;
    }

    public boolean isCacheable() {
        return cacheable;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isNeedResponse() {
        return needResponse;
    }

    public boolean isInactive() {
        return !active;
    }

    public BleCommand activate() {
        active = true;
        return this;
    }

    public BleCommand setData(Object data) {
        this.data = data;
        return this;
    }

    public BleCommand setNeedAck(boolean needAck) {
        this.needAck = needAck;
        return this;
    }

    public BleCommand setName(String name) {
        this.name = name;
        return this;
    }

    public BleCommand setCallback(ResultCallback callback) {
        this.callback = callback;
        return this;
    }

    public BleCommand setCmdData(CmdData cmdData) {
        this.cmdData = cmdData;
        return this;
    }

    public BleCommand setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
        return this;
    }

    @Override
    public String toString() {
        return name;
    }

    public BleCommand setDescription(@NonNull String description) {
        this.description = description;
        return this;
    }

    public BleCommand setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
        return this;
    }

    /**
     * Unlike activate and deactivate, this returns nothing, so it cannot be chained.
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    public BleCommand setTimeout(long timeout) {
        this.timeout = timeout;
        return this;
    }

    public BleCommand setNeedResponse(boolean needResponse) {
        this.needResponse = needResponse;
        return this;
    }

    public BleCommand deactivate() {
        active = false;
        return this;
    }

    public interface ResultCallback {
        void onSuccess(@NonNull String readable);

        void onError(@NonNull NiuBleException exception);
    }
}
