package com.vallaren.blesdk.ble;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallaren.blesdk.ble.protocol.BleCommand;
import com.vallaren.blesdk.exception.NiuBleException;

import java.util.List;

/**
 * 协议扩展接口：与具体协议相关的校验、解析逻辑。
 *
 * <p>默认实现见 {@link BleHandlerDefaults}。</p>
 */
public interface BleMessageHandler {

  /**
   * 校验并处理收到的包体。
   *
   * @param address 当前指令
   * @param channelMac 当前通道 MAC
   * @param bytes 设备返回的字节数组
   * @return true=已处理
   */
  boolean verifyPacket(@NonNull BleCommand address, @NonNull String channelMac, @Nullable byte[] bytes);

  /**
   * 根据分包数据生成十六进制字符串。
   *
   * @param pieces 分包后的数据片段
   * @return 十六进制字符串
   */
  String parseResponse(@NonNull BleCommand dispatch, @NonNull List<String> pieces) throws NiuBleException;

  /** 校验设备返回的原始字节。 */
  boolean verifyChecksum(@Nullable byte[] rawStream);

  /** 判定是否重试当前指令。 */
  boolean needsAck(@NonNull BleCommand command);

  /**
   * Called when data is sent on the channel; bytes may be null.
   */
  void onSend(@NonNull String channelMac, @Nullable byte[] bytes, @NonNull String routeUuid, boolean closeNotification);
}
