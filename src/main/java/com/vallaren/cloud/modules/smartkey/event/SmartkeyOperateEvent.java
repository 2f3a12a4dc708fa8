/*
 * Immutable event whose only content is an integer operation type, set once in the constructor and
 * read through getType().
 */
package com.vallaren.cloud.modules.smartkey.event;

import androidx.annotation.Keep;

@Keep
public final class SmartkeyOperateEvent {

    private final int type;

    public SmartkeyOperateEvent(int type) {
        this.type = type;
    }

    public final int getType() {
        return this.type;
    }
}
