/*
 * Carries one vehicle data-service record (recharge link, deadline, SIM status, display flag,
 * vehicle and message details) and turns its recharge link into a final URL. isEnable allows use
 * only when the record is shown and has both a link and a deadline. processSmartServiceUrl fills
 * placeholders in the link with the login token, the deadline and a computed expiry value. It then
 * URL-encodes everything after the callback parameter so that part travels as one query value.
 * Every field except day starts at its type default.
 */
package com.vallaren.cloud.bean;

import android.text.TextUtils;

import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.DateUtils;
import log.Logger2;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class DataServiceBean implements Serializable {
    String deadline;
    String rechargeUrl;
    int simStatus;
    boolean isShow;
    private String msgNo;
    private String motorName;
    private String motorType;
    private String title;
    private String sn;
    private String level;
    private long time;
    private int day = -1;
    public static final String NC0999 = "NC0999";
    /**
     * 是否可用
     */
    public boolean isEnable() {
        // All three checks must pass: the record is shown, the recharge URL is non-empty and the
        // deadline is non-empty. TextUtils.isEmpty treats null and "" alike.
        if (!isShow || TextUtils.isEmpty(rechargeUrl) || TextUtils.isEmpty(deadline))
            return false;
        return true;
    }

    public static String processSmartServiceUrl(DataServiceBean dataService) {
        // getRechargeUrl maps null to "", so url is a string here. An empty URL has no "callback="
        // and is returned unchanged.
        String url = dataService.getRechargeUrl();
        Logger2.log("UrlUtils", "url=" + url);
        try {
            // Only URLs that carry a callback parameter are rewritten. Any other URL passes
            // through as is, placeholders included.
            if (url.contains("callback=")) {
                //流量卡相关
                url = url.replace("%token%", LoginShare.getInstance().getToken())
                        .replace("%date%", dataService.getDeadline());
                // The deadline is parsed as yyyy-MM-dd and combined with this record's time by
                // DateUtils.computeExpire. Appending "" turns the result into text for the
                // %expire% placeholder.
                String expire = DateUtils.computeExpire(DateUtils.parseDate(dataService.getDeadline(), "yyyy-MM-dd"), dataService.getTime()) + "";
                url = url.replace("%expire%", expire);
                // Only urls[1] is encoded; it holds everything after the first "callback=",
                // including any later "callback=".
                String[] urls = url.split("callback=", 2);
                // Example: "a?callback=b?c=1&d=2" becomes "a?callback=b%3Fc%3D1%26d%3D2", so the
                // callback's own query survives as one parameter.
                url = urls[0] + "callback=" + URLEncoder.encode(urls[1], "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            // If encoding fails, only a log line is written, and the url with its placeholders
            // already replaced is still returned.
            Logger2.log("UrlUtils", "UnsupportedEncodingException=" + url);
        }
        Logger2.log("UrlUtils", "" + url);
        return url;
    }


    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getMotorName() {
        return motorName;
    }

    public void setMotorName(String motorName) {
        this.motorName = motorName;
    }

    public String getMotorType() {
        return motorType;
    }

    public void setMotorType(String motorType) {
        this.motorType = motorType;
    }

    public String getMsgNo() {
        return msgNo;
    }

    public void setMsgNo(String msgNo) {
        this.msgNo = msgNo;
    }

    public String getRechargeUrl() {
        // Returns "" instead of null, so callers such as processSmartServiceUrl can call String
        // methods on it directly.
        return TextUtils.isEmpty(rechargeUrl) ? "" : rechargeUrl;
    }

    public void setRechargeUrl(String rechargeUrl) {
        this.rechargeUrl = rechargeUrl;
    }

    public int getSimStatus() {
        return simStatus;
    }

    public void setSimStatus(int simStatus) {
        this.simStatus = simStatus;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    @Override
    public String toString() {
        return "DataServiceBean{" +
                "simStatus=" + simStatus +
                ", deadline='" + deadline + '\'' +
                ", rechargeUrl='" + rechargeUrl + '\'' +
                ", isShow=" + isShow +
                ", msgNo='" + msgNo + '\'' +
                ", motorName='" + motorName + '\'' +
                ", motorType='" + motorType + '\'' +
                ", title='" + title + '\'' +
                ", sn='" + sn + '\'' +
                ", level='" + level + '\'' +
                ", time=" + time +
                ", day=" + day +
                '}';
    }
}
