package com.vallaren.cloud.modules.community.circleactivity.enrollment.bean;

import java.io.Serializable;

/**
 * A field of a circle event's sign-up form: its key, its name as shown and the value the user
 * typed (sent under the key).
 */
public class SignupFrom implements Serializable {

    private String key = "";
    private String name = "";
    private String value = "";

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
