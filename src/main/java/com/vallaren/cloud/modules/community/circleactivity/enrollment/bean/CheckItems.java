package com.vallaren.cloud.modules.community.circleactivity.enrollment.bean;

import java.io.Serializable;

/**
 * A condition to sign up for an official event or create a circle, and whether the user meets it
 * (pass 1).
 */
public class CheckItems implements Serializable {

    private String name = "";
    private int pass;

    public String getName() {
        return name;
    }

    public int getPass() {
        return pass;
    }
}
