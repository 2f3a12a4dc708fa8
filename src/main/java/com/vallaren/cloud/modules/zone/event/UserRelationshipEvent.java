/*
 * An immutable event reporting a block or unblock of another user, with an optional extra value.
 */
package com.vallaren.cloud.modules.zone.event;

import androidx.annotation.Keep;

import org.jetbrains.annotations.Nullable;

/**
 * 用户关系修改通知
 */
@Keep
public final class UserRelationshipEvent {

    // 屏蔽用户
    public static final int blockUser = 0x01;
    // 取消屏蔽用户
    public static final int unBlockUser = 0x02;

    /**
     * Either blockUser (1) or unBlockUser (2), and nothing enforces that range.
     */
    private final int type;

    @Nullable
    private final Object extra;

    public UserRelationshipEvent(int type, @Nullable Object extra) {
        this.type = type;
        this.extra = extra;
    }

    @Nullable
    public Object getExtra() {
        return extra;
    }

    public int getType() {
        return type;
    }
}
