/*
 * Describes the calling app to the car service: CarLinkManager fills name, package, company id and
 * feature and sends it as Gson JSON, whose keys follow these field names.
 */
package com.oplus.ocs.carlink.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/**
 * 应用信息
 */
@Keep
public class AppInfo {
    private final String name;
    private final String packageName;
    /**
     * Stays 0 in the reported JSON unless setPid is called before serialization.
     */
    private int pid;
    private int sdkVersion = 10404;
    /**
     * No getter exists, yet the value still reaches the JSON because Gson reads fields directly.
     */
    private final int feature;
    private final int companyId;

    public AppInfo(String name, String packageName, int companyId, int feature) {
        this.name = name;
        this.packageName = packageName;
        this.companyId = companyId;
        this.feature = feature;
    }

    public int getCompanyId() {
        return companyId;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getPid() {
        return pid;
    }

    public int getSdkVersion() {
        return sdkVersion;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setSdkVersion(int sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    @Override
    @NonNull
    public String toString() {
        return "AppInfo{" +
                "name='" + name + '\'' +
                ", packageName='" + packageName + '\'' +
                ", pid=" + pid +
                ", sdkVersion=" + sdkVersion +
                ", feature=" + feature +
                ", companyId=" + companyId +
                '}';
    }
}
