package com.vallaren.cloud.event;

import org.jetbrains.annotations.NotNull;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 本地骑行状态改变的事件通知
 */
@Metadata(bv = {1, 0, 3}, d1 = {"\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\b\n\u0002\b\u0004\n\u0002\u0010\u000e\n\0\u0018\u00002\u00020\u0001B\u000f\u0012\b\b\u0002\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\b\u0010\u0007\u001a\u00020\bH\u0016R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\t"}, d2 = {"Lcom/vallaren/cloud/event/LocalRideStateChangedEvent;", "", "rideType", "", "(I)V", "getRideType", "()I", "toString", "", "app_domesticRelease"}, k = 1, mv = {1, 1, 16})
public final class LocalRideStateChangedEvent {

    private final int rideType;

    public LocalRideStateChangedEvent(int rideType) {
        this.rideType = rideType;
    }

    public final int getRideType() {
        return this.rideType;
    }

    // 默认参数构造：mask 第 0 位置位时 rideType 取默认值 1
    public LocalRideStateChangedEvent(int rideType, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 1 : rideType);
    }

    // 使用默认 rideType 构造
    public LocalRideStateChangedEvent() {
        this(0, 1, (DefaultConstructorMarker)null);
    }

    @Override
    @NotNull
    public String toString() {
        return "LocalRideStateChangedEvent:{rideType:" + this.rideType + "}";
    }
}
