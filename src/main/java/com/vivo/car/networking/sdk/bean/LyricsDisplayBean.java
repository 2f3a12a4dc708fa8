/*
 * Carries a song name and its lyric lines through a Parcel, with each line held as a nested
 * LrcContentBean made of text plus an int value. writeToParcel and the Parcel constructor must
 * keep the same field order. The outer list is read back with the nested class's loader so that
 * its Parcelable elements can be rebuilt.
 */
package com.vivo.car.networking.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class LyricsDisplayBean implements Parcelable {

    private String musicName;
    /**
     * This may be null when the no-arg constructor is used and the list is never set. After a
     * Parcel round trip it is never null, because the reading constructor always starts from a new
     * ArrayList.
     */
    private List<LrcContentBean> lrcContent;

    public LyricsDisplayBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.musicName);
        // writeList stores each element as a Parcelable tagged with its class name. A null list is
        // written as a length of -1, which readList treats as no elements, so it comes back as an
        // empty list.
        parcel.writeList(this.lrcContent);
    }

    protected LyricsDisplayBean(Parcel parcel) {
        this.musicName = parcel.readString();
        this.lrcContent = new ArrayList<>();
        // The nested class's loader is passed so that readList can resolve the LrcContentBean
        // class name written by writeList. Items are appended to the fresh list.
        parcel.readList(this.lrcContent, LrcContentBean.class.getClassLoader());
    }

    public static final Creator<LyricsDisplayBean> CREATOR = new Creator<LyricsDisplayBean>() {
        @Override
        public LyricsDisplayBean createFromParcel(Parcel parcel) {
            return new LyricsDisplayBean(parcel);
        }

        @Override
        public LyricsDisplayBean[] newArray(int i) {
            return new LyricsDisplayBean[i];
        }
    };

    public List<LrcContentBean> getLrcContent() {
        return lrcContent;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setLrcContent(List<LrcContentBean> lrcContent) {
        this.lrcContent = lrcContent;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    @Override
    public String toString() {
        return "LyricsDisplayBean{" +
                "musicName='" + musicName + '\'' +
                ", lrcContent=" + lrcContent +
                '}';
    }


    public static class LrcContentBean implements Parcelable {
        /**
         * 歌词文本
         */
        private String text;
        /**
         * 当前歌词时长及时间戳
         */
        private int timeLong;

        public LrcContentBean() {}

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // The order is text, then timeLong, to match the Parcel constructor below; swapping
            // either side would shift every later read.
            parcel.writeString(this.text);
            parcel.writeInt(this.timeLong);
        }

        protected LrcContentBean(Parcel parcel) {
            this.text = parcel.readString();
            this.timeLong = parcel.readInt();
        }

        public static final Creator<LrcContentBean> CREATOR = new Creator<LrcContentBean>() {
            @Override
            public LrcContentBean createFromParcel(Parcel parcel) {
                return new LrcContentBean(parcel);
            }

            @Override
            public LrcContentBean[] newArray(int i) {
                return new LrcContentBean[i];
            }
        };

        public String getText() {
            return text;
        }

        public int getTimeLong() {
            return timeLong;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTimeLong(int timeLong) {
            this.timeLong = timeLong;
        }

        @Override
        public String toString() {
            return "LrcContentBean{" +
                    "text='" + text + '\'' +
                    ", timeLong=" + timeLong +
                    '}';
        }
    }
}
