/*
 * Carries a point balance and three URL strings as plain properties with no checks. userPoints
 * starts at 0 and the three URLs stay null until set, so callers must handle null before using
 * them.
 */
package com.vallaren.cloud.bean;

public class MyIntegralBean {
    private int userPoints;
    private String duibaIndexUrl;
    private String agreementUrl;
    private String windowUrl;

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public String getDuibaIndexUrl() {
        return duibaIndexUrl;
    }

    public int getUserPoints() {
        return userPoints;
    }

    public String getWindowUrl() {
        return windowUrl;
    }

    public void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl;
    }

    public void setDuibaIndexUrl(String duibaIndexUrl) {
        this.duibaIndexUrl = duibaIndexUrl;
    }

    public void setUserPoints(int userPoints) {
        this.userPoints = userPoints;
    }

    public void setWindowUrl(String windowUrl) {
        this.windowUrl = windowUrl;
    }

}
