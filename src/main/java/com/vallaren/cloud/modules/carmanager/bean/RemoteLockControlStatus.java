package com.vallaren.cloud.modules.carmanager.bean;

/**
 * Remote lock state of a vehicle: status "0" settled, "1" a command is pending, "2" the state
 * changed since it was last read; type is the state itself, "lock" or "unlock".
 */
public class RemoteLockControlStatus {
    private String status = "";
    private String type = "";

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
