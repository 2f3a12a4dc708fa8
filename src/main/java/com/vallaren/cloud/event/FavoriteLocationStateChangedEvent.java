package com.vallaren.cloud.event;

import org.jetbrains.annotations.NotNull;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 收藏位置状态变更的事件通知
 */
@Metadata(bv = {1, 0, 3}, d1 = {"\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\b\n\u0002\b\b\u0018\0 \n2\u00020\u0001:\u0001\nB\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0001\u00a2\u0006\u0002\u0010\u0005R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0006\u0010\u0007R\u0011\u0010\u0004\u001a\u00020\u0001\u00a2\u0006\b\n\0\u001a\u0004\b\b\u0010\t\u00a8\u0006\u000b"}, d2 = {"Lcom/vallaren/cloud/event/FavoriteLocationStateChangedEvent;", "", "eventType", "", "extra", "(ILjava/lang/Object;)V", "getEventType", "()I", "getExtra", "()Ljava/lang/Object;", "Companion", "app_domesticRelease"}, k = 1, mv = {1, 1, 16})
public final class FavoriteLocationStateChangedEvent {

   @NotNull
   private final Object extra;
   private final int eventType;
   public static final int favorite = 1;
   public static final int unFavorite = 2;
   public static final int alreadyFavorite = 3;
   public static final FavoriteLocationStateChangedEvent.Companion Companion = new FavoriteLocationStateChangedEvent.Companion((DefaultConstructorMarker)null);

   public FavoriteLocationStateChangedEvent(int eventType, @NotNull Object extra) {
      Intrinsics.checkParameterIsNotNull(extra, "extra");
      this.eventType = eventType;
      this.extra = extra;
   }

   public final int getEventType() {
      return this.eventType;
   }

   @NotNull
   public final Object getExtra() {
      return this.extra;
   }

   @Metadata(bv = {1, 0, 3}, d1 = {"\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0003\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0007"}, d2 = {"Lcom/vallaren/cloud/event/FavoriteLocationStateChangedEvent$Companion;", "", "()V", "alreadyFavorite", "", "favorite", "unFavorite", "app_domesticRelease"}, k = 1, mv = {1, 1, 16})
   public static final class Companion {

      private Companion() {
      }

      // 合成构造方法，供外部类创建实例
      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
