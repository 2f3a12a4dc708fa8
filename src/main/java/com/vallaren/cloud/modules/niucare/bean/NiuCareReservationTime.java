/*
 * Describes one bookable day and its time slots. The outer object carries the day as a numeric
 * date, whether it can be booked and why not, plus a list of BookTime slots with their own
 * selectable and default flags. fastjson's JSONField names pin several properties to fixed JSON
 * keys, and two client-only fields are kept out of serialized output.
 */
package com.vallaren.cloud.modules.niucare.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

@Keep
public class NiuCareReservationTime {

    private boolean canAppointment;
    /**
     * Pinning the key to isDefaultDate matters because the accessor isDefaultDate() would
     * otherwise be read as a property named defaultDate.
     */
    @JSONField(name = "isDefaultDate")
    private boolean isDefaultDate;
    private String notAppointmentDesc;
    /**
     * The JSON key date is stored as a long named time, whereas BookTime keeps date and time as
     * Strings.
     */
    @JSONField(name = "date")
    private long time;
    @JSONField(name = "items")
    private ArrayList<BookTime> timesList;
    /**
     * Public, transient and excluded from serialization, so it never appears in output JSON; every
     * instance starts with true.
     */
    @JSONField(serialize = false)
    public transient boolean validation = true;

    public boolean isDefaultDate() {
        return isDefaultDate;
    }

    public boolean isCanAppointment() {
        return canAppointment;
    }

    public long getTime() {
        return time;
    }

    public void setCanAppointment(boolean canAppointment) {
        this.canAppointment = canAppointment;
    }

    public void setDefaultDate(boolean defaultDate) {
        this.isDefaultDate = defaultDate;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getNotAppointmentDesc() {
        return notAppointmentDesc;
    }

    public void setNotAppointmentDesc(String notAppointmentDesc) {
        this.notAppointmentDesc = notAppointmentDesc;
    }

    public ArrayList<BookTime> getTimesList() {
        return timesList;
    }

    public void setTimesList(ArrayList<BookTime> timesList) {
        this.timesList = timesList;
    }

    @Keep
    public static class BookTime {
        /**
         * Client-side label, never serialized, starting as an empty string.
         */
        @JSONField(serialize = false)
        public transient String titleLabel = "";
        private String date;
        private String time;
        @JSONField(name = "isDefaultSelect")
        private boolean isDefaultSelect;
        private boolean canSelect;

        private String id;
        private String dayPart;

        public String getDayPart() {
            return dayPart;
        }

        public String getId() {
            return id;
        }

        public void setDayPart(String dayPart) {
            this.dayPart = dayPart;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public boolean isCanSelect() {
            return canSelect;
        }

        public void setCanSelect(boolean canSelect) {
            this.canSelect = canSelect;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public boolean isDefaultSelect() {
            return isDefaultSelect;
        }

        public void setDefaultSelect(boolean defaultSelect) {
            isDefaultSelect = defaultSelect;
        }
    }
}
