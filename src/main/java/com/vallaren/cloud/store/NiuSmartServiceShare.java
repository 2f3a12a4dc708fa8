package com.vallaren.cloud.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.vallaren.utils.ActivityStack;

/**
 * Which expiry notices of a vehicle's smart service and insurance the status cards have shown
 * (30 days, 7 days and overdue), by vehicle, in the private "smart_service" preferences file, so
 * that each shows once.
 */
public class NiuSmartServiceShare {
    private static final String SHARE_NAME = "smart_service";
    private static final String SMART_30 = "smart30_";
    private static final String SMART_7 = "smart7_";
    private static final String SMART_OVERDUE = "smartOverdue_";
    private static final String INSURANCE_30 = "insurance30_";
    private static final String INSURANCE_7 = "insurance7_";
    private static final String INSURANCE_OVERDUE = "insuranceOverdue_";

    private static final NiuSmartServiceShare instance = new NiuSmartServiceShare();

    private NiuSmartServiceShare() {
    }

    public static NiuSmartServiceShare getInstance() {
        return instance;
    }

    private SharedPreferences getPreferences() {
        return ActivityStack.INSTANCE.getApplication().getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
    }

    private boolean shown(String key) {
        return getPreferences().getBoolean(key, false);
    }

    private void setShown(String key) {
        getPreferences().edit().putBoolean(key, true).apply();
    }

    public boolean hasShownService30Days(String sn) {
        return shown(SMART_30 + sn);
    }

    public boolean hasShownService7Days(String sn) {
        return shown(SMART_7 + sn);
    }

    public boolean hasShownServiceOverdue(String sn) {
        return shown(SMART_OVERDUE + sn);
    }

    public void setSmart30Shown(String sn) {
        setShown(SMART_30 + sn);
    }

    public void setSmart7Shown(String sn) {
        setShown(SMART_7 + sn);
    }

    public void setSmartOverdueShown(String sn) {
        setShown(SMART_OVERDUE + sn);
    }

    public boolean hasShownInsurance30Days(String sn) {
        return shown(INSURANCE_30 + sn);
    }

    public boolean hasShownInsurance7Days(String sn) {
        return shown(INSURANCE_7 + sn);
    }

    public boolean hasShownInsuranceOverdue(String sn) {
        return shown(INSURANCE_OVERDUE + sn);
    }

    public void setValidity30Shown(String sn) {
        setShown(INSURANCE_30 + sn);
    }

    public void setValidity7Shown(String sn) {
        setShown(INSURANCE_7 + sn);
    }

    public void setValidityOverdueShown(String sn) {
        setShown(INSURANCE_OVERDUE + sn);
    }
}
