/*
 * Holds two lists of time zone entries, a full list and a commonly used list, that fastjson binds
 * from the JSON keys named in the @JSONField annotations; both start empty. Each TimezoneBean
 * keeps its text fields as given and carries a selection flag plus an invalidate flag left out of
 * JSON output. It derives an index letter from sortDependency when no firstChar has been set.
 * setFirstChar and setInvalidate return the entry so calls can be chained.
 */
package com.vallaren.cloud.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;

public class TimezoneListBean implements Serializable {
    /**
     * Both lists start as empty ArrayLists, so their getters return non-null unless a setter was
     * passed null.
     */
    @JSONField(name = "timezone_list")
    private ArrayList<TimezoneBean> timezoneList = new ArrayList<>();
    @JSONField(name = "timezone_list_in_common_use")
    private ArrayList<TimezoneBean> commonList = new ArrayList<>();

    public ArrayList<TimezoneBean> getCommonList() {
        return commonList;
    }

    public ArrayList<TimezoneBean> getTimezoneList() {
        return timezoneList;
    }

    public void setCommonList(ArrayList<TimezoneBean> commonList) {
        this.commonList = commonList;
    }

    public void setTimezoneList(ArrayList<TimezoneBean> timezoneList) {
        this.timezoneList = timezoneList;
    }

    public static class TimezoneBean implements Serializable {
        @JSONField(name = "city_name")
        private String cityName;
        @JSONField(name = "time_zone")
        private String timezone;
        @JSONField(name = "nation_name")
        private String nationName;
        @JSONField(name = "sort_dependency")
        private String sortDependency;
        private String utc;
        private String firstChar;
        private boolean isSelected = false;

        /**
         * serialize = false only drops this flag when writing JSON; it is still read during JSON
         * parsing and is not transient, so Java serialization keeps it.
         */
        @JSONField(serialize = false)
        private boolean invalidate = false;

        public String getCityName() {
            return cityName;
        }

        /**
         * An explicit firstChar wins; otherwise the first character of sortDependency is
         * upper-cased, so sortDependency "paris" with no firstChar gives "P". If both are null or
         * empty, firstChar itself is returned, null or empty.
         */
        public String getFirstChar() {
            if (TextUtils.isEmpty(firstChar) && !TextUtils.isEmpty(sortDependency)) {
                return sortDependency.substring(0, 1).toUpperCase();
            }
            return firstChar;
        }

        public String getNationName() {
            return nationName;

        }

        public String getSortDependency() {
            return sortDependency;
        }

        public String getTimezone() {
            return timezone;
        }

        public String getUtc() {
            return utc;
        }

        public boolean isInvalidate() {
            return invalidate;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }
        /**
         * Returns this so setFirstChar and setInvalidate can be chained on one entry; a non-empty
         * value set here overrides the letter getFirstChar would derive.
         */
        public TimezoneBean setFirstChar(String firstChar) {
            this.firstChar = firstChar;
            return this;
        }

        public TimezoneBean setInvalidate(boolean invalidate) {
            this.invalidate = invalidate;
            return this;
        }

        public void setNationName(String nationName) {
            this.nationName = nationName;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setSortDependency(String sortDependency) {
            this.sortDependency = sortDependency;
        }

        public void setTimezone(String timezone) {
            this.timezone = timezone;
        }

        public void setUtc(String utc) {
            this.utc = utc;
        }

    }
}
