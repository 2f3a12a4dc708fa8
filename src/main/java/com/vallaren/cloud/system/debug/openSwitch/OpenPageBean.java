/*
 * Pairs a page's display name with a page class name, both kept as plain mutable properties with
 * getters and setters.
 */
package com.vallaren.cloud.system.debug.openSwitch;

import androidx.annotation.Keep;

/**
 * Description: 页面跳转实体类
 */
@Keep
public class OpenPageBean {

    private String pageName;
    private String pageClassName;

    /**
     * Leaves both fields null until the setters run, so a serializer or framework can build the
     * object first.
     */
    public OpenPageBean() {
    }

    public OpenPageBean(String pageName, String pageClassName) {
        this.pageName = pageName;
        this.pageClassName = pageClassName;
    }

    public String getPageClassName() {
        return pageClassName;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageClassName(String pageClassName) {
        this.pageClassName = pageClassName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }
}
