/*
 * Serializable carrier for licence page data, passed to SoftwareLicenceAgreementActivity as the
 * "data" intent extra; that activity reads updateDate, url and versionId.
 */
package com.vallaren.cloud.system.licence;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Description: 展示软件许可及版权声明bean
 */
@Keep
public class UserPrivacyLicenceBean implements Serializable {

    private long date;
    /**
     * Milliseconds handed to java.util.Date; the date is shown only when this is positive and
     * versionId isn't "-1".
     */
    private long updateDate;
    private String url;
    /**
     * Saved as the agreed version when the user taps agree.
     */
    private String versionId;
    private boolean isShow;

    public long getDate() {
        return date;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public String getUrl() {
        return url;
    }

    public String getVersionId() {
        return versionId;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }
}
