package com.vallaren.cloud.event;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(bv = {1, 0, 3}, d1 = {"\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u000e\n\u0002\b\t\b\u0007\u0018\u00002\u00020\u0001B!\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\b\u0010\u0004\u001a\u0004\u0018\u00010\u0001\u0012\b\u0010\u0005\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\u0002\u0010\u0006R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0007\u0010\bR\u0013\u0010\u0005\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\b\t\u0010\nR\u0013\u0010\u0004\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\b\u000b\u0010\n\u00a8\u0006\f"}, d2 = {"Lcom/vallaren/cloud/event/MainActionResultCallbackEvent;", "", "actionCallback", "", "result", "extraCallback", "(Ljava/lang/String;Ljava/lang/Object;Ljava/lang/Object;)V", "getActionCallback", "()Ljava/lang/String;", "getExtraCallback", "()Ljava/lang/Object;", "getResult", "app_domesticRelease"}, k = 1, mv = {1, 1, 16})
@Keep
public final class MainActionResultCallbackEvent {

   @NotNull
   private final String actionCallback;
   @Nullable
   private final Object result;
   @Nullable
   private final Object extraCallback;

   public MainActionResultCallbackEvent(@NotNull String actionCallback, @Nullable Object result, @Nullable Object extraCallback) {
      Intrinsics.checkParameterIsNotNull(actionCallback, "actionCallback");
      this.actionCallback = actionCallback;
      this.result = result;
      this.extraCallback = extraCallback;
   }

   @NotNull
   public final String getActionCallback() {
      return this.actionCallback;
   }

   @Nullable
   public final Object getExtraCallback() {
      return this.extraCallback;
   }

   @Nullable
   public final Object getResult() {
      return this.result;
   }
}
