/*
 * Describes an OTA update for one device and passes between Android components as a Parcelable.
 * Other code uses NAME as its key in intent extras. writeToParcel and the Parcel constructor must
 * handle the fields in exactly the same order, because a Parcel stores values by position and not
 * by name. CREATOR is the factory Android calls to rebuild the object from that stream. toString
 * renders the bean through JsonUtils2.toJson.
 */
package com.vallaren.cloud.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.vallaren.cloud.utils.JsonUtils2;

/**
 * OTA升级相关模型
 */
public class OTABean implements Parcelable {
    /** Key of an OTABean in an intent's extras. */
    public static final String NAME = "ota_bean";

    /**
     * The String fields start as "" only for beans built with the public constructor. A bean
     * rebuilt from a Parcel gets whatever readString returns, which is null wherever null was
     * written.
     */
    private String sn = "";
    private String nowVersion = "";
    private String version = "";
    private String hardVersion = "";
    private String otaDescribe = "";
    private String ss_protocol_ver = "";
    private long byteSize;
    private long date;
    private boolean needUpdate;
    private boolean isSupportUpdate;

    /**
     * Leaves every field at its initial value: empty strings, 0 for byteSize and date, and false
     * for both flags.
     */
    public OTABean() {

    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sn);
        dest.writeString(this.nowVersion);
        dest.writeString(this.version);
        dest.writeString(this.hardVersion);
        dest.writeString(this.otaDescribe);
        dest.writeString(this.ss_protocol_ver);
        dest.writeLong(this.byteSize);
        dest.writeLong(this.date);
        // Each flag is written as a single byte, 1 for true and 0 for false. The constructor reads
        // both back from the same two trailing slots.
        dest.writeByte(this.needUpdate ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSupportUpdate ? (byte) 1 : (byte) 0);
    }

    protected OTABean(Parcel in) {
        this.sn = in.readString();
        this.nowVersion = in.readString();
        this.version = in.readString();
        this.hardVersion = in.readString();
        this.otaDescribe = in.readString();
        this.ss_protocol_ver = in.readString();
        this.byteSize = in.readLong();
        this.date = in.readLong();
        // Any nonzero byte reads as true, so a stream written by writeToParcel maps 1 back to true
        // and 0 back to false.
        this.needUpdate = in.readByte() != 0;
        this.isSupportUpdate = in.readByte() != 0;
    }

    /**
     * Parcelable requires this static field. createFromParcel delegates to the protected Parcel
     * constructor, and newArray only allocates an array of the given size filled with nulls.
     */
    public static final Parcelable.Creator<OTABean> CREATOR = new Parcelable.Creator<OTABean>() {
        @Override
        public OTABean createFromParcel(Parcel source) {
            return new OTABean(source);
        }

        @Override
        public OTABean[] newArray(int size) {
            return new OTABean[size];
        }
    };

    public long getByteSize() {
        return byteSize;
    }

    public long getDate() {
        return date;
    }

    public String getHardVersion() {
        return hardVersion;
    }

    public String getNowVersion() {
        return nowVersion;
    }

    public String getOtaDescribe() {
        return otaDescribe;
    }

    public String getSn() {
        return sn;
    }

    public String getSs_protocol_ver() {
        return ss_protocol_ver;
    }

    public String getVersion() {
        return version;
    }

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public boolean isSupportUpdate() {
        return isSupportUpdate;
    }

    public void setByteSize(long byteSize) {
        this.byteSize = byteSize;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setHardVersion(String hardVersion) {
        this.hardVersion = hardVersion;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    public void setNowVersion(String nowVersion) {
        this.nowVersion = nowVersion;
    }

    public void setOtaDescribe(String otaDescribe) {
        this.otaDescribe = otaDescribe;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setSs_protocol_ver(String ss_protocol_ver) {
        this.ss_protocol_ver = ss_protocol_ver;
    }

    public void setSupportUpdate(boolean supportUpdate) {
        isSupportUpdate = supportUpdate;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return JsonUtils2.toJson(this);
    }
}
