package com.vallaren.cloud.event;

import com.vallaren.cloud.bean.CarManageBean;

import org.jetbrains.annotations.NotNull;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 设备拥有者变更的事件通知
 */
@Metadata(bv = {1, 0, 3}, d1 = {"\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0007\u0018\0 \u000b2\u00020\u0001:\u0001\u000bB\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006R\u0011\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\u0007\u0010\bR\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\t\u0010\n\u00a8\u0006\f"}, d2 = {"Lcom/vallaren/cloud/event/DeviceOwnerChangedEvent;", "", "eventType", "", "carManageBean", "Lcom/vallaren/cloud/bean/CarManageBean;", "(ILcom/vallaren/cloud/bean/CarManageBean;)V", "getCarManageBean", "()Lcom/vallaren/cloud/bean/CarManageBean;", "getEventType", "()I", "Companion", "app_domesticRelease"}, k = 1, mv = {1, 1, 16})
public final class DeviceOwnerChangedEvent {

   @NotNull
   private final CarManageBean carManageBean;
   private final int eventType;
   // 车辆相关的事件类型
   public static final int bindCar = 10; // 绑定车辆
   public static final int bindAero = 20; // 绑定 Aero
   public static final int unBindCar = 11; // 解绑车辆
   public static final int unBindAero = 21; // 解绑 Aero

   // 子设备相关的事件类型
   public static final int bindSubBattery = 100; // 绑定电池
   public static final int unBindSubBattery = 101; // 解绑电池
   public static final int changeOwnSubBattery = 102; // 电池拥有者变更

   public static final int bindSubTirePressure = 103; // 绑定胎压子设备
   public static final int unBindSubTirePressure = 104; // 解绑胎压子设备

   public static final int govaBindNct = 105; // 绑定 NCT 模块
   public static final int govaUnBindSubNct = 106; // 解绑 NCT 模块

   /**
    * 车辆绑定转移
    */
   public static final int transferCar = 30; // 车辆绑定转移
   /**
    * 电池绑定转移
    */
   public static final int transferBattery = 31; // 电池绑定转移
   public static final DeviceOwnerChangedEvent.Companion Companion = new DeviceOwnerChangedEvent.Companion((DefaultConstructorMarker)null);

   public DeviceOwnerChangedEvent(int eventType, @NotNull CarManageBean carManageBean) {
      Intrinsics.checkParameterIsNotNull(carManageBean, "carManageBean");
      this.eventType = eventType;
      this.carManageBean = carManageBean;
   }

   @NotNull
   public final CarManageBean getCarManageBean() {
      return this.carManageBean;
   }

   public final int getEventType() {
      return this.eventType;
   }

   @Metadata(bv = {1, 0, 3}, d1 = {"\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\r\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\n\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u000b\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\f\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\r\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u000e\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u000f\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0010\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0011"}, d2 = {"Lcom/vallaren/cloud/event/DeviceOwnerChangedEvent$Companion;", "", "()V", "bindAero", "", "bindCar", "bindSubBattery", "bindSubTirePressure", "changeOwnSubBattery", "govaBindNct", "govaUnBindSubNct", "transferBattery", "transferCar", "unBindAero", "unBindCar", "unBindSubBattery", "unBindSubTirePressure", "app_domesticRelease"}, k = 1, mv = {1, 1, 16})
   public static final class Companion {

      private Companion() {
      }

      // 合成构造方法，供外部类创建实例
      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
