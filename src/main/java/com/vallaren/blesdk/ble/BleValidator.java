package com.vallaren.blesdk.ble;

/**
 * 蓝牙参数校验
 */
public final class BleValidator {

  /** 校验协商 MTU，范围 [23, 517] */
  public static boolean isMtuValid(BleConnection state, int mtu) {
    // 23 is the BLE default ATT MTU and 517 the largest an Android request allows.
    return mtu >= 23 && mtu <= 517;
  }

  /** 默认空实现 */
  public static void onTimeout(BleConnection state, long expectedWrite) {}

  /**
   * 判定错误码是否可触发重试
   *
   * 当前可重试错误码：9、19、22、14
   *
   * @param code 错误码
   * @return true=触发重试流程
   */
  public static boolean isRetryableCode(BleConnection state, int code) {
    // Any other code, including 0, does not trigger a retry.
    return code == 9 || code == 19 || code == 22 || code == 14;
  }
}
