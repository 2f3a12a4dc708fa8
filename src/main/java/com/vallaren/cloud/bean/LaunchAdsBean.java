/*
 * Holds one launch advertisement: an identifier, an image source, whether tapping opens a link and
 * the link target, a display duration, a cache time, and a start and end time. Fields are public
 * and also reachable through getters and setters with no validation. Nothing here compares
 * startTime or endTime with the current time, or checks that duration is positive.
 */
package com.vallaren.cloud.bean;

public class LaunchAdsBean {
  public String adNo;
  public String adSrc;
  public boolean openLink;
  public String adHref;
  public int duration;
  public long cacheTime;
  public long startTime;
  public long endTime;

  public String getAdHref() {
    return adHref;
  }

  public String getAdNo() {
    return adNo;
  }

  public String getAdSrc() {
    return adSrc;
  }

  public long getCacheTime() {
    return cacheTime;
  }

  public int getDuration() {
    return duration;
  }

  public long getEndTime() {
    return endTime;
  }

  public boolean isOpenLink() {
    return openLink;
  }

  public long getStartTime() {
    return startTime;
  }

  public void setAdHref(String adHref) {
    this.adHref = adHref;
  }

  public void setAdNo(String adNo) {
    this.adNo = adNo;
  }

  public void setAdSrc(String adSrc) {
    this.adSrc = adSrc;
  }

  public void setCacheTime(long cacheTime) {
    this.cacheTime = cacheTime;
  }

  public void setDuration(int duration) {
    this.duration = duration;
  }

  public void setEndTime(long endTime) {
    this.endTime = endTime;
  }

  public void setOpenLink(boolean openLink) {
    this.openLink = openLink;
  }

  public void setStartTime(long startTime) {
    this.startTime = startTime;
  }
}
