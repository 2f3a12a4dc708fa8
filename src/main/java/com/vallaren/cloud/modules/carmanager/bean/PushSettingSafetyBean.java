/*
 * Holds three push-notification switches and a changeType string. The three TYPE constants spell
 * exactly the three field names, so changeType can carry one of them to name the switch being
 * changed.
 */
package com.vallaren.cloud.modules.carmanager.bean;

public class PushSettingSafetyBean {

    /**
     * Each constant equals the matching field name, and so matches the property name the accessors
     * expose.
     */
    public static final String TYPE_REMIND_SAFETY = "safety_remind";
    public static final String TYPE_REMIND_STEAL = "steal_remind";
    public static final String TYPE_REMIND_MONITOR = "status_monitor";

    private boolean safety_remind = false;
    private boolean steal_remind = false;
    private boolean status_monitor = false;

    /**
     * Starts as "", which matches none of the TYPE constants.
     */
    private String changeType = "";

    public String getChangeType() {
        return changeType;
    }

    public boolean isSafety_remind() {
        return safety_remind;
    }

    public boolean isStatus_monitor() {
        return status_monitor;
    }

    public boolean isSteal_remind() {
        return steal_remind;
    }

    public void setChangeType(String changeType) {
        this.changeType = changeType;
    }

    public void setSafety_remind(boolean safety_remind) {
        this.safety_remind = safety_remind;
    }

    public void setStatus_monitor(boolean status_monitor) {
        this.status_monitor = status_monitor;
    }

    public void setSteal_remind(boolean steal_remind) {
        this.steal_remind = steal_remind;
    }
}
