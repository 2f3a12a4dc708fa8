/*
 * Holds a timezone list parsed with fastjson: one full list and one list of commonly used zones,
 * each entry a TimezoneBean. The @JSONField names bind snake_case JSON keys to the camelCase
 * fields. Entries carry view state (isSelected, invalidate) next to the parsed data. getFirstChar
 * derives an index letter from sortDependency when no letter was set.
 */
package com.vallaren.cloud.modules.carmanager.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class TimezoneListBean implements Serializable {

    /**
     * Both lists start empty rather than null, so a response that omits a key still yields an
     * empty list. The setters store whatever is passed, including null.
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

    @Keep
    public static class TimezoneBean implements Serializable {
        @JSONField(name = "city_name")
        private String cityName = "";
        @JSONField(name = "nation_name")
        private String nationName = "";
        @JSONField(name = "sort_dependency")
        private String sortDependency = "";
        @JSONField(name = "time_zone")
        private String timezone = "";
        private String utc = "";

        private String firstChar = "";

        private boolean isSelected = false;


        /**
         * serialize = false keeps this flag out of fastjson output, while setInvalidate can still
         * set it in memory.
         */
        @JSONField(serialize = false)
        private boolean invalidate = false;

        /**
         * Returns the explicitly set letter if there is one; otherwise it upper-cases the first
         * character of sortDependency, so "shanghai" gives "S". If both are empty, or null
         * (TextUtils.isEmpty treats null as empty), the stored firstChar is returned unchanged.
         */
        public String getFirstChar() {
            if (TextUtils.isEmpty(firstChar) && !TextUtils.isEmpty(sortDependency)) {
                return sortDependency.substring(0, 1).toUpperCase();
            }
            return firstChar;
        }

        public String getCityName() {
            return cityName;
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
         * Returns this so the call can be chained with setInvalidate.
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
