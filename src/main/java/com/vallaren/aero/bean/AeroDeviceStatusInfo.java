/*
 * Carries five integer ids read from device settings, each set and read through its own accessor
 * pair with no checking or conversion. Every field starts at 0, including the one without an
 * initializer, because Java zeroes int fields, so 0 is what a caller sees for any id that was
 * never set.
 */
package com.vallaren.aero.bean;

import java.io.Serializable;

public class AeroDeviceStatusInfo implements Serializable {
    /**
     * Accessor names keep the underscores of the fields, so the bean property names equal the
     * field names exactly.
     */
    private int cpm_settings_bound_bpwr_id = 0;
    private int cpm_settings_bound_bsc_id;
    private int cpm_settings_bound_hrm_id = 0;
    private int cpm_settings_bound_bc_id = 0;
    private int cpm_settings_bound_bs_id = 0;


    public int getCpm_settings_bound_bc_id() {
        return cpm_settings_bound_bc_id;
    }

    public int getCpm_settings_bound_bpwr_id() {
        return cpm_settings_bound_bpwr_id;
    }

    public int getCpm_settings_bound_bs_id() {
        return cpm_settings_bound_bs_id;
    }

    public int getCpm_settings_bound_bsc_id() {
        return cpm_settings_bound_bsc_id;
    }

    public int getCpm_settings_bound_hrm_id() {
        return cpm_settings_bound_hrm_id;
    }

    public void setCpm_settings_bound_bc_id(int cpm_settings_bound_bc_id) {
        this.cpm_settings_bound_bc_id = cpm_settings_bound_bc_id;
    }

    public void setCpm_settings_bound_bpwr_id(int cpm_settings_bound_bpwr_id) {
        this.cpm_settings_bound_bpwr_id = cpm_settings_bound_bpwr_id;
    }

    public void setCpm_settings_bound_bs_id(int cpm_settings_bound_bs_id) {
        this.cpm_settings_bound_bs_id = cpm_settings_bound_bs_id;
    }

    public void setCpm_settings_bound_bsc_id(int cpm_settings_bound_bsc_id) {
        this.cpm_settings_bound_bsc_id = cpm_settings_bound_bsc_id;
    }

    public void setCpm_settings_bound_hrm_id(int cpm_settings_bound_hrm_id) {
        this.cpm_settings_bound_hrm_id = cpm_settings_bound_hrm_id;
    }
}
