/*
 * Static fallbacks for handler behaviour. Each method takes a handler as its first argument,
 * ignores it and every other argument, and either does nothing or returns a fixed value.
 */
package com.vallaren.blesdk.ble;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallaren.blesdk.ble.protocol.BleCommand;
import com.vallaren.blesdk.exception.NiuBleException;

import java.util.List;

/**
 * {@link BleMessageHandler} 各方法的默认实现。
 */
public final class BleHandlerDefaults {

  /** 默认不做处理。 */
  public static void onSendResult(BleMessageHandler handler, @NonNull String tag, @Nullable byte[] payload, @NonNull String expectedResponse, boolean expected) {
  }

  /** 默认返回 false。 */
  public static boolean isPacketHandled(BleMessageHandler handler, @NonNull BleCommand address, @NonNull String channelMac, @Nullable byte[] bytes) {
    return false;
  }

  /** 默认返回 "Not implementation"。 */
  public static String buildDefaultResponse(BleMessageHandler handler, @NonNull BleCommand dispatch, @NonNull List<String> pieces) throws NiuBleException {
    // Returns fixed text, not hex, and never throws despite the throws clause.
    return "Not implementation";
  }

  /** 默认不重试。 */
  public static boolean shouldRetry(BleMessageHandler handler, @NonNull BleCommand command) {
    return false;
  }

  /** 默认返回 false。 */
  public static boolean isResponseHandled(BleMessageHandler handler, @Nullable byte[] bytes) {
    return false;
  }
}
