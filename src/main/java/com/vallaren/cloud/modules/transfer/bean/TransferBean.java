/*
 * Holds one vehicle transfer application, as returned by getTransferItem and shown by
 * TransferDetailActivity. It implements Parcelable so it can travel in an Intent or Bundle.
 * writeToParcel writes every field, the Parcel constructor reads them back in the same order, and
 * CREATOR is the entry point Android uses to rebuild instances. toString renders the bean as JSON
 * through JsonUtils2.
 */
package com.vallaren.cloud.modules.transfer.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.vallaren.cloud.utils.JsonUtils2;

/**
 * 描述：车辆转让详情数据实体
 */
@Keep
public class TransferBean implements Parcelable {

    private int type;
    /**
     * 1.待处理 2.已处理 3.已取消
     */
    private int status;
    /**
     * 转让申请单号
     */
    private String no;
    private String model;
    /**
     * 车辆 SN 号
     */
    private String sn;
    /**
     * Decides which headline the detail screen shows for a processed transfer. It is parcelled as
     * a single byte: 1 for true, 0 for false.
     */
    private boolean isReceiver;

    private String id;
    private String ownerName;
    private String receiverTel;
    private String receiverName;
    private String ownerTel;
    private String invoiceNo;
    /**
     * date is the long value that the detail screen passes to DateUtils.formatDate as the submit
     * time.
     */
    private long date;
    private long time;

    public long getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public String getModel() {
        return model;
    }

    public String getNo() {
        return no;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getOwnerTel() {
        return ownerTel;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverTel() {
        return receiverTel;
    }

    public String getSn() {
        return sn;
    }

    public int getStatus() {
        return status;
    }

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public boolean isReceiver() {
        return isReceiver;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setOwnerTel(String ownerTel) {
        this.ownerTel = ownerTel;
    }

    public void setReceiver(boolean receiver) {
        isReceiver = receiver;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setReceiverTel(String receiverTel) {
        this.receiverTel = receiverTel;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Renders the bean through JsonUtils2 instead of the default class-name-and-hash form.
        return JsonUtils2.toJson(this);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format. The Parcel constructor must read the same fields with
        // the same types in the same order, or later fields come back with the wrong values. A new
        // field has to be added at the same position in both methods.
        dest.writeString(this.no);
        dest.writeInt(this.type);
        dest.writeInt(this.status);
        dest.writeString(this.model);
        dest.writeByte(this.isReceiver ? (byte) 1 : (byte) 0);
        dest.writeString(this.sn);
        dest.writeString(this.id);
        dest.writeString(this.ownerName);
        dest.writeString(this.receiverTel);
        dest.writeString(this.receiverName);
        dest.writeString(this.ownerTel);
        dest.writeString(this.invoiceNo);
        dest.writeLong(this.date);
        dest.writeLong(this.time);
    }

    /**
     * No-argument constructor for building an empty bean and filling it through the setters.
     */
    public TransferBean() {
    }

    protected TransferBean(Parcel in) {
        this.no = in.readString();
        this.type = in.readInt();
        this.status = in.readInt();
        this.model = in.readString();
        // Any nonzero byte reads back as true, matching the 1/0 written by writeToParcel.
        this.isReceiver = in.readByte() != 0;
        this.sn = in.readString();
        this.id = in.readString();
        this.ownerName = in.readString();
        this.receiverTel = in.readString();
        this.receiverName = in.readString();
        this.ownerTel = in.readString();
        this.invoiceNo = in.readString();
        this.date = in.readLong();
        this.time = in.readLong();
    }

    /**
     * Parcelable requires this public static field named CREATOR. createFromParcel delegates to
     * the Parcel constructor, and newArray allocates arrays for typed array reads.
     */
    public static final Parcelable.Creator<TransferBean> CREATOR = new Parcelable.Creator<TransferBean>() {
        @Override
        public TransferBean createFromParcel(Parcel source) {
            return new TransferBean(source);
        }

        @Override
        public TransferBean[] newArray(int size) {
            return new TransferBean[size];
        }
    };
}
