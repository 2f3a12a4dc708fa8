/*
 * Holds one shared record of a day start, a last-recorded time and an enabled flag. isToday
 * returns false until resetToday stores the current day's start, and returns false again once the
 * date changes.
 */
package com.vallaren.cloud.constant;

import com.vallaren.cloud.utils.DateUtils;

/**
 * 存储当前应用环境数据
 */
public class NiuRuntime {
  private static final NiuRuntime INSTANCE = new NiuRuntime();

  /**
   * 当天起始时间
   */
  private long dayStamp = 0;

  /**
   * 上次记录的时间
   */
  private long lastTimeMillis = (System.currentTimeMillis() - 60 * 60 * 1000);

  /**
   * 是否启用
   */
  private boolean enabled = true;

  public static NiuRuntime getInstance() {
    return INSTANCE;
  }

  public void resetToday() {
    dayStamp = DateUtils.getStartOfDayMillis(System.currentTimeMillis());
    // Setting lastTimeMillis to 0 replaces its initial value, which was one hour (3,600,000 ms)
    // before the instance was created.
    lastTimeMillis = 0;
  }

  /**
   * 是否同一天
   * @return
   */
  public boolean isToday() {
    long today = DateUtils.getStartOfDayMillis(System.currentTimeMillis());
    return today == dayStamp;
  }

  public long getLastTime() {
    return lastTimeMillis;
  }

  public void setLastTime(long lastTimeMillis) {
    this.lastTimeMillis = lastTimeMillis;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enable) {
    enabled = enable;
  }

}
