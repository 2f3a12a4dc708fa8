/*
 * Mutable holder for an OTA event id, and toString renders it as OTAEvent{eventId=N}.
 */
package com.vallaren.cloud.event;

public class OTAEvent {

    public int eventId;

    public OTAEvent(int id) {
        eventId = id;
    }

    @Override
    public String toString() {
        return "OTAEvent{" +
                "eventId=" + eventId +
                '}';
    }
}
