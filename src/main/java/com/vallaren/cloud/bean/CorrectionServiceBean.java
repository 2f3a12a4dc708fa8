/*
 * Holds the state of one service site in a correction or invitation list: the site id, an int
 * error_type whose codes are listed on the field, an error message, and a checked flag that can be
 * changed through setChecked.
 */
package com.vallaren.cloud.bean;

import java.io.Serializable;

public class CorrectionServiceBean implements Serializable {
    //网点id
    String siteid;
    //网点状态 1:不在服务范围内 2:未选择理由、可加入邀请 3:未开通报备、可加入邀请 4:已报备的网点，不可加入邀请
    int error_type;
    // 错误信息描述
    String error;
    // 是否选中
    boolean isChecked;

    public String getError() {
        return error;
    }

    public int getError_type() {
        return error_type;
    }

    public String getSiteid() {
        return siteid;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setError_type(int error_type) {
        this.error_type = error_type;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    @Override
    public String toString() {
        // error_type is printed without quotes, for example error_type=4, while the string fields
        // are printed inside quotes.
        return "CorrectionServiceBean{" +
                "siteid='" + siteid + '\'' +
                ", error_type=" + error_type +
                ", error='" + error + '\'' +
                ", isChecked=" + isChecked +
                '}';
    }
}
