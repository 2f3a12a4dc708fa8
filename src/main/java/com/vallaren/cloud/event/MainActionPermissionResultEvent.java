package com.vallaren.cloud.event;

import androidx.annotation.Keep;

import org.jetbrains.annotations.Nullable;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Metadata(bv = {1, 0, 3}, d1 = {"\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0010\b\n\u0002\b\n\b\u0007\u0018\0 \u000e2\u00020\u0001:\u0001\u000eB\u001f\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\b\u0010\u0006\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\u0002\u0010\u0007R\u0013\u0010\u0006\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\b\b\u0010\tR\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\n\u0010\u000bR\u0011\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\f\u0010\r\u00a8\u0006\u000f"}, d2 = {"Lcom/vallaren/cloud/event/MainActionPermissionResultEvent;", "", "success", "", "type", "", "extraCallback", "(ZILjava/lang/Object;)V", "getExtraCallback", "()Ljava/lang/Object;", "getSuccess", "()Z", "getType", "()I", "Companion", "app_domesticRelease"}, k = 1, mv = {1, 1, 16})
@Keep
public final class MainActionPermissionResultEvent {

   private final boolean success;
   private final int type;
   @Nullable
   private final Object extraCallback;
   public static final int enableGps = 701; // 打开GPS
   public static final MainActionPermissionResultEvent.Companion Companion = new MainActionPermissionResultEvent.Companion((DefaultConstructorMarker)null);

   public MainActionPermissionResultEvent(boolean success, int type, @Nullable Object extraCallback) {
      this.success = success;
      this.type = type;
      this.extraCallback = extraCallback;
   }

   @Nullable
   public final Object getExtraCallback() {
      return this.extraCallback;
   }

   public final boolean getSuccess() {
      return this.success;
   }

   public final int getType() {
      return this.type;
   }

   @Metadata(bv = {1, 0, 3}, d1 = {"\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0005"}, d2 = {"Lcom/vallaren/cloud/event/MainActionPermissionResultEvent$Companion;", "", "()V", "enableGps", "", "app_domesticRelease"}, k = 1, mv = {1, 1, 16})
   public static final class Companion {

      private Companion() {
      }

      // 合成构造方法，供外部类创建实例
      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
