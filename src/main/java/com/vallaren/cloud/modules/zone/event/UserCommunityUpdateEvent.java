/*
 * An immutable event announcing that a user's community counts changed, carrying a change code, a
 * payload and its source.
 */
package com.vallaren.cloud.modules.zone.event;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

/**
 * 用户小区相关信息更新
 */
@Keep
public final class UserCommunityUpdateEvent {

    // 关注数更新
    public static final int followcount = 1;
    // 粉丝数更新
    public static final int fanscount = 2;
    // 文章数更新
    public static final int articlecount = 3;
    // 所有字段都更新
    public static final int all = 0;

    /**
     * One of followcount (1), fanscount (2), articlecount (3), or all (0) when every count is
     * covered.
     */
    private final int type;
    /**
     * Typed as Object, so receivers must know the runtime type that goes with each code.
     */
    @NotNull
    private final Object data;
    @NotNull
    private final Object from;


    public UserCommunityUpdateEvent(int type, @NotNull Object data, @NotNull Object from) {
        this.type = type;
        this.data = data;
        this.from = from;
    }

    public int getType() {
        return type;
    }

    @NotNull
    public Object getData() {
        return data;
    }

    @NotNull
    public Object getFrom() {
        return from;
    }

}
