package com.vallaren.aero.bean;

import java.io.Serializable;

/**
 * One option of AeroCommonChooseActivity's single-choice list: the text shown, the value it
 * stands for and whether it is the current one.
 */
public class AeroChosenData implements Serializable {
    private final String label;
    private final String value;
    private final boolean checked;

    public AeroChosenData(String label, String value, boolean checked) {
        this.label = label;
        this.value = value;
        this.checked = checked;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public boolean isChecked() {
        return checked;
    }
}
