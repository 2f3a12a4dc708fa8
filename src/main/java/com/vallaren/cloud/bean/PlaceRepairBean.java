/*
 * Wraps a long id and a website string and implements Android's Parcelable so instances can be put
 * into Intents and Bundles. writeToParcel writes the id and then the string, and CREATOR reads
 * them back in that same order through the two-argument constructor. Changing one order without
 * the other would shift the bytes and corrupt both values.
 */
package com.vallaren.cloud.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PlaceRepairBean implements Parcelable{

    /**
     * The only constructor, so every instance, including one rebuilt from a parcel, starts with
     * both values given.
     */
    public PlaceRepairBean(long id, String website) {
        this.id = id;
        this.website = website;
    }

    private long id;

    private String website;

    public long getId() {
        return id;
    }

    public String getWebsite() {
        return website;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setWebsite(String website) {
        this.website = website;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(website);
    }

    public static final Creator<PlaceRepairBean> CREATOR = new Creator<PlaceRepairBean>() {
        @Override
        public PlaceRepairBean createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so readLong runs before readString, matching
            // the write order.
            return new PlaceRepairBean(in.readLong(),in.readString());
        }

        @Override
        public PlaceRepairBean[] newArray(int size) {
            return new PlaceRepairBean[size];
        }
    };


}
