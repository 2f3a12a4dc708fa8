package com.vallaren.cloud.event;

import org.jetbrains.annotations.NotNull;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 设备属性信息的更改通知
 *
 */
@Metadata(bv = {1, 0, 3}, d1 = {"\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\b\n\u0002\b\u0007\u0018\0 \u000b2\u00020\u0001:\u0001\u000bB\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0007\u0010\bR\u0011\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\t\u0010\n\u00a8\u0006\f"}, d2 = {"Lcom/vallaren/cloud/event/DevicePropChangedEvent;", "", "sn", "", "updateType", "", "(Ljava/lang/String;I)V", "getSn", "()Ljava/lang/String;", "getUpdateType", "()I", "Companion", "app_domesticRelease"}, k = 1, mv = {1, 1, 16})
public final class DevicePropChangedEvent {

   @NotNull
   private final String sn;
   private final int updateType;
   public static final int deviceName = 1;
   public static final int subDeviceName = 20;
   public static final int deviceGps = 10;
   public static final DevicePropChangedEvent.Companion Companion = new DevicePropChangedEvent.Companion((DefaultConstructorMarker)null);

   public DevicePropChangedEvent(@NotNull String sn, int updateType) {
      Intrinsics.checkParameterIsNotNull(sn, "sn");
      this.sn = sn;
      this.updateType = updateType;
   }

   @NotNull
   public final String getSn() {
      return this.sn;
   }

   public final int getUpdateType() {
      return this.updateType;
   }

   @Metadata(bv = {1, 0, 3}, d1 = {"\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0003\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0007"}, d2 = {"Lcom/vallaren/cloud/event/DevicePropChangedEvent$Companion;", "", "()V", "deviceGps", "", "deviceName", "subDeviceName", "app_domesticRelease"}, k = 1, mv = {1, 1, 16})
   public static final class Companion {

      private Companion() {
      }

      // 合成构造方法，供外部类创建实例
      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
