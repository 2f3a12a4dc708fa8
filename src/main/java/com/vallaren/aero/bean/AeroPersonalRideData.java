/*
 * Stores a rider's ride statistics in two groups: cumulative totals and personal records (maxima
 * for kcal, rpm, bpwr, rising and decline distance, angle, mileage, hrm, duration and v, plus a
 * fastest 10 km duration and a start time). Each field is a primitive with its own getter and
 * setter and no logic, so the object is a plain carrier. Because it is Serializable and holds only
 * primitives, it can be Java-serialized without depending on any other class.
 */
package com.vallaren.aero.bean;

import java.io.Serializable;

public class AeroPersonalRideData implements Serializable {
    /**
     * Cumulative group: totals kept across rides. The float fields allow fractional amounts, but
     * the count and the duration are int, so any fractional part must be dropped before their
     * setters are called.
     */
    private float cpm_cumulative_total_kcal;
    /**
     * The start times are the only long fields, so values beyond the int range fit here but not in
     * the int duration fields.
     */
    private long cpm_cumulative_start_time;
    private float cpm_cumulative_total_decline_distance;
    private int cpm_cumulative_total_cycling_counts;
    private float cpm_cumulative_total_rising_distance;
    private float cpm_cumulative_total_mileage;
    private int cpm_cumulative_total_duration;

    /**
     * Record group: best single values. The setters overwrite unconditionally, so keeping a true
     * maximum depends on the caller comparing the new value with the stored one first.
     */
    private float cpm_record_max_kcal;
    private long cpm_record_start_time;
    private int cpm_record_max_rpm;
    private float cpm_record_max_bpwr;
    private float cpm_record_max_rising_distance;
    /**
     * Stored as an int while the distance records are float, so a fractional angle cannot be kept.
     */
    private int cpm_record_max_angle;
    private float cpm_record_max_mileage;
    private int cpm_record_max_hrm;
    private float cpm_record_max_decline_distance;
    private int cpm_record_max_duration;
    /**
     * Like every field it starts at 0, so an unset value reads as 0; for this field a reader
     * cannot tell a missing record from a zero duration by value alone.
     */
    private int cpm_record_fastest_10km_duration;
    private float cpm_record_max_v;

    /**
     * Getters and setters keep the underscore field names, so the bean property names are the
     * field names verbatim, which matters to any code that maps them by name.
     */
    public long getCpm_cumulative_start_time() {
        return cpm_cumulative_start_time;
    }

    public int getCpm_cumulative_total_cycling_counts() {
        return cpm_cumulative_total_cycling_counts;
    }

    public float getCpm_cumulative_total_decline_distance() {
        return cpm_cumulative_total_decline_distance;
    }

    public int getCpm_cumulative_total_duration() {
        return cpm_cumulative_total_duration;
    }

    public float getCpm_cumulative_total_kcal() {
        return cpm_cumulative_total_kcal;
    }

    public float getCpm_cumulative_total_mileage() {
        return cpm_cumulative_total_mileage;
    }

    public float getCpm_cumulative_total_rising_distance() {
        return cpm_cumulative_total_rising_distance;
    }

    public int getCpm_record_fastest_10km_duration() {
        return cpm_record_fastest_10km_duration;
    }

    public int getCpm_record_max_angle() {
        return cpm_record_max_angle;
    }

    public float getCpm_record_max_bpwr() {
        return cpm_record_max_bpwr;
    }

    public float getCpm_record_max_decline_distance() {
        return cpm_record_max_decline_distance;
    }

    public int getCpm_record_max_duration() {
        return cpm_record_max_duration;
    }

    public int getCpm_record_max_hrm() {
        return cpm_record_max_hrm;
    }

    public float getCpm_record_max_kcal() {
        return cpm_record_max_kcal;
    }

    public float getCpm_record_max_mileage() {
        return cpm_record_max_mileage;
    }

    public float getCpm_record_max_rising_distance() {
        return cpm_record_max_rising_distance;
    }

    public int getCpm_record_max_rpm() {
        return cpm_record_max_rpm;
    }

    public float getCpm_record_max_v() {
        return cpm_record_max_v;
    }

    public long getCpm_record_start_time() {
        return cpm_record_start_time;
    }

    /**
     * Each setter stores its argument as is, with no range checks, so negative or out-of-order
     * values are kept unchanged.
     */
    public void setCpm_cumulative_start_time(long cpm_cumulative_start_time) {
        this.cpm_cumulative_start_time = cpm_cumulative_start_time;
    }

    public void setCpm_cumulative_total_cycling_counts(int cpm_cumulative_total_cycling_counts) {
        this.cpm_cumulative_total_cycling_counts = cpm_cumulative_total_cycling_counts;
    }

    public void setCpm_cumulative_total_decline_distance(float cpm_cumulative_total_decline_distance) {
        this.cpm_cumulative_total_decline_distance = cpm_cumulative_total_decline_distance;
    }

    public void setCpm_cumulative_total_duration(int cpm_cumulative_total_duration) {
        this.cpm_cumulative_total_duration = cpm_cumulative_total_duration;
    }

    public void setCpm_cumulative_total_kcal(float cpm_cumulative_total_kcal) {
        this.cpm_cumulative_total_kcal = cpm_cumulative_total_kcal;
    }

    public void setCpm_cumulative_total_mileage(float cpm_cumulative_total_mileage) {
        this.cpm_cumulative_total_mileage = cpm_cumulative_total_mileage;
    }

    public void setCpm_cumulative_total_rising_distance(float cpm_cumulative_total_rising_distance) {
        this.cpm_cumulative_total_rising_distance = cpm_cumulative_total_rising_distance;
    }

    public void setCpm_record_fastest_10km_duration(int cpm_record_fastest_10km_duration) {
        this.cpm_record_fastest_10km_duration = cpm_record_fastest_10km_duration;
    }

    public void setCpm_record_max_angle(int cpm_record_max_angle) {
        this.cpm_record_max_angle = cpm_record_max_angle;
    }

    public void setCpm_record_max_bpwr(float cpm_record_max_bpwr) {
        this.cpm_record_max_bpwr = cpm_record_max_bpwr;
    }

    public void setCpm_record_max_decline_distance(float cpm_record_max_decline_distance) {
        this.cpm_record_max_decline_distance = cpm_record_max_decline_distance;
    }

    public void setCpm_record_max_duration(int cpm_record_max_duration) {
        this.cpm_record_max_duration = cpm_record_max_duration;
    }

    public void setCpm_record_max_hrm(int cpm_record_max_hrm) {
        this.cpm_record_max_hrm = cpm_record_max_hrm;
    }

    public void setCpm_record_max_kcal(float cpm_record_max_kcal) {
        this.cpm_record_max_kcal = cpm_record_max_kcal;
    }

    public void setCpm_record_max_mileage(float cpm_record_max_mileage) {
        this.cpm_record_max_mileage = cpm_record_max_mileage;
    }

    public void setCpm_record_max_rising_distance(float cpm_record_max_rising_distance) {
        this.cpm_record_max_rising_distance = cpm_record_max_rising_distance;
    }

    public void setCpm_record_max_rpm(int cpm_record_max_rpm) {
        this.cpm_record_max_rpm = cpm_record_max_rpm;
    }

    public void setCpm_record_max_v(float cpm_record_max_v) {
        this.cpm_record_max_v = cpm_record_max_v;
    }

    public void setCpm_record_start_time(long cpm_record_start_time) {
        this.cpm_record_start_time = cpm_record_start_time;
    }
}
