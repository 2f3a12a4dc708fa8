/*
 * Describes a toast with text, a duration code and an optional icon, and moves it through a
 * Parcel. Every public constructor funnels into the (text, duration, Icon) one, turning a resource
 * id or Bitmap into an Icon first.
 */
package com.vivo.car.networking.sdk.bean;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class ToastInfo implements Parcelable {
    private Icon icon;
    private String toastText;
    /**
     * Not range checked: constructors store whatever int is passed, though only LENGTH_SHORT and
     * LENGTH_LONG are defined.
     */
    private int duration = LENGTH_SHORT;
    private Bundle extras = new Bundle();

    public static final int LENGTH_SHORT = 0;
    public static final int LENGTH_LONG = 1;
    public static final int LENGTH_DEFAULT = LENGTH_SHORT;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.toastText);
        parcel.writeInt(this.duration);
        // The 1/0 flag tells the Parcel constructor whether an Icon follows; without it, a null
        // icon could not be told apart from the data after it.
        if(this.icon != null){
            parcel.writeInt(1);
            this.icon.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        // extras is reassigned only on unparceling, and that value comes from this same non-null
        // write. So calling writeToParcel on it directly never meets null, and readBundle can read
        // the result.
        this.extras.writeToParcel(parcel, 0);
    }

    protected  ToastInfo(Parcel parcel){
        this.toastText = parcel.readString();
        this.duration = parcel.readInt();
        if(parcel.readInt() != 0){
            this.icon = Icon.CREATOR.createFromParcel(parcel);
        }
        this.extras = parcel.readBundle(getClass().getClassLoader());
    }

    public static final Creator<ToastInfo> CREATOR = new Creator<ToastInfo>() {
        @Override
        public ToastInfo createFromParcel(Parcel parcel) {
            return new ToastInfo(parcel);
        }

        @Override
        public ToastInfo[] newArray(int i) {
            return new ToastInfo[i];
        }
    };

    public ToastInfo(String toastText) {
        this(toastText, LENGTH_DEFAULT);
    }

    public ToastInfo(String toastText, int duration) {
        this(toastText, duration, null);
    }

    public ToastInfo(Context context, int resId, String toastText, int duration) {
        // A resId of 0 means no icon, so ToastInfo(ctx, 0, "Hi", LENGTH_LONG) ends with icon set
        // to null.
        this(toastText, duration, resId != 0 ? Icon.createWithResource(context, resId): null);
    }

    public ToastInfo(Bitmap bitmap, String toastText, int duration) {
        this(toastText, duration, bitmap != null ? Icon.createWithBitmap(bitmap) : null);
    }

    public ToastInfo(String toastText, int duration, Icon icon){
        this.toastText = toastText;
        this.duration = duration;
        this.icon = icon;
    }

    public int getDuration() {
        return duration;
    }

    public Icon getIcon() {
        return icon;
    }

    public String getToastText() {
        return toastText;
    }

}
