/*
 * Stores one segment of a ride: its position in a track, start and end times, distance readings, a
 * type code and coordinates. The average speed is not derived on write. calculationSubAveV
 * computes it from the stored times and distances, so it must run after those are set and again
 * whenever they change.
 */
package com.vallaren.aero.db;

public class AeroSubRidePo {
    private Long id;
    private String refTrackId = "";
    private int index = 1;
    private long sub_start_time = 0L;
    private long sub_end_time = 0L;
    private float sub_ave_v = 0f;
    private float sub_start_mileage = 0f;
    private float sub_mileage = 0f;
    /**
     * Default "1" equals SUB_TYPE_START, so a segment built with the no-argument constructor is
     * typed as a start segment.
     */
    private String sub_type = "1";
    private double sub_lat;
    private double sub_lng;

    /**
     * Type codes meant for sub_type; setSub_type accepts any string, not only these three.
     */
    public static final String SUB_TYPE_START = "1";
    public static final String SUB_TYPE_MANUAL = "2";
    public static final String SUB_TYPE_AUTO = "3";


    /**
     * Takes sub_ave_v as given; nothing is recalculated here.
     */
    public AeroSubRidePo(Long id,
                         String refTrackId,
                         int index,
                         long sub_start_time,
                         long sub_end_time,
                         float sub_ave_v,
                         float sub_start_mileage,
                         float sub_mileage,
                         String sub_type,
                         double sub_lat,
                         double sub_lng) {
        this.id = id;
        this.refTrackId = refTrackId;
        this.index = index;
        this.sub_start_time = sub_start_time;
        this.sub_end_time = sub_end_time;
        this.sub_ave_v = sub_ave_v;
        this.sub_start_mileage = sub_start_mileage;
        this.sub_mileage = sub_mileage;
        this.sub_type = sub_type;
        this.sub_lat = sub_lat;
        this.sub_lng = sub_lng;
    }

    /**
     * Average speed is the distance covered in this segment divided by the elapsed hours. Example:
     * start mileage 10, end mileage 25, start time 0 and end time 1800000 ms give 15 / 0.5 = 30.
     * An end time of 0, or one not later than the start, yields 0, which also avoids a zero or
     * negative divisor.
     */
    public void calculationSubAveV() {
        if (sub_end_time != 0 && sub_end_time > sub_start_time) {
            // elapsed time is converted from milliseconds to hours
            this.sub_ave_v = (sub_mileage - sub_start_mileage) /
                    ((float) (sub_end_time - sub_start_time) / (3600 * 1000));
        } else {
            this.sub_ave_v = 0;
        }
    }

    public AeroSubRidePo() {
    }

    public Long getId() {
        return this.id;
    }

    public int getIndex() {
        return this.index;
    }

    public String getRefTrackId() {
        return this.refTrackId;
    }

    public float getSub_ave_v() {
        return this.sub_ave_v;
    }

    public long getSub_end_time() {
        return this.sub_end_time;
    }

    public double getSub_lat() {
        return this.sub_lat;
    }

    public double getSub_lng() {
        return this.sub_lng;
    }

    public float getSub_mileage() {
        return this.sub_mileage;
    }

    public float getSub_start_mileage() {
        return this.sub_start_mileage;
    }

    public long getSub_start_time() {
        return this.sub_start_time;
    }

    public String getSub_type() {
        return this.sub_type;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setRefTrackId(String refTrackId) {
        this.refTrackId = refTrackId;
    }

    public void setSub_ave_v(float sub_ave_v) {
        this.sub_ave_v = sub_ave_v;
    }

    public void setSub_end_time(long sub_end_time) {
        this.sub_end_time = sub_end_time;
    }

    public void setSub_lat(double sub_lat) {
        this.sub_lat = sub_lat;
    }

    public void setSub_lng(double sub_lng) {
        this.sub_lng = sub_lng;
    }

    public void setSub_mileage(float sub_mileage) {
        this.sub_mileage = sub_mileage;
    }

    public void setSub_start_mileage(float sub_start_mileage) {
        this.sub_start_mileage = sub_start_mileage;
    }

    public void setSub_start_time(long sub_start_time) {
        this.sub_start_time = sub_start_time;
    }

    public void setSub_type(String sub_type) {
        this.sub_type = sub_type;
    }
}
