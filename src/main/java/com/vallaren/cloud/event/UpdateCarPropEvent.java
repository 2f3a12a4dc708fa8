/*
 * Public pair of an sn string and an int update type, set at construction.
 */
package com.vallaren.cloud.event;

public class UpdateCarPropEvent {
    public String sn;
    public int updateType = -1;

    public UpdateCarPropEvent(String sn, int updateType) {
        this.sn = sn;
        this.updateType = updateType;
    }
}
