/*
 * Holds a repair place id and website and carries them between components as a Parcelable.
 */
package com.vallaren.cloud.modules.maintenance.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class PlaceRepairBean implements Parcelable {
    private long id;
    private String website;

    public PlaceRepairBean(long id, String website){
        this.id = id;
        this.website = website;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them, id first and then website;
     * changing one order without the other mixes up the values.
     */
    public static final Creator<PlaceRepairBean> CREATOR = new Creator<PlaceRepairBean>() {
        @Override
        public PlaceRepairBean createFromParcel(Parcel in) {
            return new PlaceRepairBean(in.readLong(), in.readString());
        }

        @Override
        public PlaceRepairBean[] newArray(int size) {
            return new PlaceRepairBean[size];
        }
    };

    /**
     * Zero because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null website can be written and is read back as null.
        dest.writeLong(id);
        dest.writeString(website);
    }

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
}
