/*
 * Holds one bookable day as read by fastjson: day-level flags, a date value and a list of BookTime
 * slots for that day. The JSONField names map the keys isDefaultDate, date and items onto the
 * fields isDefaultDate, time and timesList, so renaming one of those fields does not change its
 * JSON key. The validation flag, which starts true, and BookTime.titleLabel, which starts empty,
 * are marked serialize = false. They exist only in memory and are left out when the object is
 * written back to JSON.
 */
package com.vallaren.cloud.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class NiuCareReservationTime {
    /**
     * 是否可预约：true 可以预约，false：不可预约，此时有提示文案 notAppointmentDesc
     */
    private boolean canAppointment;
    /**
     * 是否默认选择当前日期
     */
    @JSONField(name = "isDefaultDate")
    private boolean isDefaultDate;

    /**
     * 预约提交禁用描述，如【无】表示不要展示提示
     */
    private String notAppointmentDesc;
    /**
     * 时分秒时间戳，一天只有一条数据
     */
    @JSONField(name = "date")
    private long time;

    /**
     * 时段合集，按照 AM PM 分开
     */
    @JSONField(name = "items")
    private ArrayList<BookTime> timesList;
    /**
     * Every new instance starts with true, and serialize = false keeps the flag out of the JSON
     * output.
     */
    @JSONField(serialize = false)
    public transient boolean validation = true;

    public String getNotAppointmentDesc() {
        return notAppointmentDesc;
    }

    public long getTime() {
        return time;
    }

    public ArrayList<BookTime> getTimesList() {
        return timesList;
    }

    public boolean isCanAppointment() {
        return canAppointment;
    }

    public boolean isDefaultDate() {
        return isDefaultDate;
    }

    public void setCanAppointment(boolean canAppointment) {
        this.canAppointment = canAppointment;
    }

    public void setDefaultDate(boolean defaultDate) {
        isDefaultDate = defaultDate;
    }

    public void setNotAppointmentDesc(String notAppointmentDesc) {
        this.notAppointmentDesc = notAppointmentDesc;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTimesList(ArrayList<BookTime> timesList) {
        this.timesList = timesList;
    }

    /**
     * One selectable slot within the day. All of its values are plain strings or booleans as sent,
     * with no parsing or validation here.
     */
    public static class BookTime {
        /**
         * 展示日期：MM/DD
         */
        private String date;
        /**
         * 有效的时间段，即可选时间段，因为不同日期可预约的时间段可能不一致
         */
        private String time;
        /**
         * 所属时段：上午 AM，下午 PM
         */
        private String dayPart;
        /**
         * 时间段ID
         */
        private String id;
        /**
         * 是否在选择该时段，默认 false
         */
        private boolean canSelect;
        /**
         * 默认选择
         */
        @JSONField(name = "isDefaultSelect")
        private boolean isDefaultSelect;

        /**
         * Display-only text that defaults to an empty string rather than null and is excluded from
         * serialization.
         */
        @JSONField(serialize = false)
        public transient String titleLabel = "";

        public String getDate() {
            return date;
        }

        public String getDayPart() {
            return dayPart;
        }

        public String getId() {
            return id;
        }

        public String getTime() {
            return time;
        }

        public boolean isCanSelect() {
            return canSelect;
        }

        public boolean isDefaultSelect() {
            return isDefaultSelect;
        }

        public void setCanSelect(boolean canSelect) {
            this.canSelect = canSelect;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setDayPart(String dayPart) {
            this.dayPart = dayPart;
        }

        public void setDefaultSelect(boolean defaultSelect) {
            isDefaultSelect = defaultSelect;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTime(String time) {
            this.time = time;
        }


    }
}
