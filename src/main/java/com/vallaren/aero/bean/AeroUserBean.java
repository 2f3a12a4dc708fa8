package com.vallaren.aero.bean;

import java.io.Serializable;

/**
 * The rider profile kept on the bike computer (fields cpm_user_name, cpm_user_sex,
 * cpm_user_height, cpm_user_weight and cpm_user_birthday).
 */
public class AeroUserBean implements Serializable {
    private String user_name = "";
    /**
     * The index of the gender option, in text form.
     */
    private String gender = "";
    /**
     * In centimetres.
     */
    private int height;
    /**
     * In kilograms.
     */
    private float weight;
    /**
     * As the device stores it; "" when not set.
     */
    private String birthday = "";

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}
