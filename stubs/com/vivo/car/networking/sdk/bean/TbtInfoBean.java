/*
 * Stand-in for the vivo car-networking SDK's TbtInfoBean (vendor SDK, not served): turn-by-turn navigation info the
 * car sends; the app reads none of its contents, so it carries none.
 */
package com.vivo.car.networking.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TbtInfoBean implements Parcelable {
    public static final Creator<TbtInfoBean> CREATOR = new Creator<TbtInfoBean>() {
        @Override
        public TbtInfoBean createFromParcel(Parcel in) {
            return new TbtInfoBean();
        }

        @Override
        public TbtInfoBean[] newArray(int size) {
            return new TbtInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
