/*
 * Short constants for the BLE layer: command codes, state codes, and wait or retry codes.
 */
package com.vallaren.blesdk.ble;

/**
 * BLE 常量定义
 */
public interface BleCommandCodes {
  short CMD_SET_SEQ = 8;
  short CMD_LOCK = 1;
  short CMD_UNLOCK = 2;
  short CMD_START = 3;
  short CMD_STOP = 4;
  short CMD_QUERY = 5;
  short CMD_RESET = 6;
  short CMD_SETTING_A = 11;
  short CMD_SETTING_B = 12;
  short CMD_SETTING_C = 13;
  short CMD_SETTING_D = 14;
  short CMD_SETTING_E = 15;
  short CMD_SETTING_F = 16;
  short CMD_SETTING_G = 17;
  short CMD_SETTING_H = 18;

  short STATE_IDLE = 0;
  short STATE_ACTIVE = 1;
  short STATE_PAUSED = 2;
  short STATE_DONE = 3;
  short STATE_FAILED = 4;
  short CODE_WAIT_A = 20;
  short CODE_WAIT_B = 21;
  short CODE_WAIT_C = 22;
  short CODE_RETRY = 10;
  /**
   * These repeat the values of CODE_WAIT_A and CODE_WAIT_B, so a value comparison cannot tell them
   * apart.
   */
  short CODE_WAIT_D = 20;
  short CODE_WAIT_E = 21;

}
