/*
 * Holds an access token and four car description strings, passes them through a Parcel, and
 * exposes them through the CarAccountManager.AccountCarInfo getters. The fields are set only in
 * the constructors and have no setters, so an instance does not change after creation.
 */
package com.vivo.car.networking.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.vivo.car.networking.sdk.nearby.api.account.CarAccountManager;

public final class OwnerVerificationArgs implements Parcelable, CarAccountManager.AccountCarInfo {
    private String accessToken;
    private String carTypeCode;
    private String modelName;
    private String carStyleDetail;
    private String imgUrl;

    public OwnerVerificationArgs(String accessToken, String carTypeCode ,String modelName,String carStyleDetail,String imgUrl) {
        this.accessToken = accessToken;
        this.carTypeCode = carTypeCode;
        this.modelName = modelName;
        this.carStyleDetail = carStyleDetail;
        this.imgUrl = imgUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the five strings in constructor order, and the Parcel constructor reads them back in
     * the same order. Because all five are plain strings, a mismatch would silently swap values
     * instead of failing.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.accessToken);
        parcel.writeString(this.carTypeCode);
        parcel.writeString(this.modelName);
        parcel.writeString(this.carStyleDetail);
        parcel.writeString(this.imgUrl);
    }

    protected OwnerVerificationArgs(Parcel parcel) {
        this.accessToken = parcel.readString();
        this.carTypeCode = parcel.readString();
        this.modelName = parcel.readString();
        this.carStyleDetail = parcel.readString();
        this.imgUrl = parcel.readString();
    }

    public static final Creator<OwnerVerificationArgs> CREATOR = new Creator<OwnerVerificationArgs>() {
        @Override
        public OwnerVerificationArgs createFromParcel(Parcel parcel) {
            return new OwnerVerificationArgs(parcel);
        }

        @Override
        public OwnerVerificationArgs[] newArray(int i) {
            return new OwnerVerificationArgs[i];
        }
    };

    /**
     * These getters implement the AccountCarInfo interface, so code typed against that interface
     * can read these values.
     */
    @Override
    public String getAccessToken() {
        return accessToken;
    }

    @Override
    public String getCarStyleDetail() {
        return carStyleDetail;
    }

    @Override
    public String getCarTypeCode() {
        return carTypeCode;
    }

    @Override
    public String getImgUrl() {
        return imgUrl;
    }

    @Override
    public String getModelName() {
        return modelName;
    }
}
