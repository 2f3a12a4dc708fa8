package com.vallaren.cloud.event;

/**
 * A newly earned medal was seen: its type id, so that lists showing it can mark it as no longer new.
 */
public class UpdateMedalStatusEvent {
    private final String typeid;

    public UpdateMedalStatusEvent(String typeid) {
        this.typeid = typeid;
    }

    public String getTypeid() {
        return typeid;
    }
}
