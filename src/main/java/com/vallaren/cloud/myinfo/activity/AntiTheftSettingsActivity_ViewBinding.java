/*
 * Connects the activity's annotated view fields to the views in its layout. Each field is looked
 * up by id in a source view, checked for presence and type, and assigned; unbind later clears
 * every field and the binding's own reference, so a second call fails.
 */
package com.vallaren.cloud.myinfo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.SwitchLayout;
import com.vallaren.view.SwitchButton;

/**
 * Holds the activity only between construction and unbind; a null reference marks an already
 * cleared binding.
 */
public class AntiTheftSettingsActivity_ViewBinding implements Unbinder {
    private AntiTheftSettingsActivity activity;

    @UiThread
    public AntiTheftSettingsActivity_ViewBinding(AntiTheftSettingsActivity activity) {
        // With only an activity, the window's decor view is the search root, so setContentView
        // must have run before this constructor.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public AntiTheftSettingsActivity_ViewBinding(AntiTheftSettingsActivity activity, View source) {
        this.activity = activity;

        // Utils.findRequiredViewAsType fails when an id is missing or has another view type; the
        // quoted field name identifies which field broke.
        activity.switchAntiTheft = Utils.findRequiredViewAsType(source, R.id.switch_anti_theft, "field 'switchAntiTheft'", SwitchButton.class);
        activity.btAntiTheft = Utils.findRequiredViewAsType(source, R.id.bt_anti_theft, "field 'btAntiTheft'", Button.class);

        activity.switchMode = Utils.findRequiredViewAsType(source, R.id.switch_mode, "field 'switchMode'", SwitchLayout.class);
        activity.llModeSettings = Utils.findRequiredViewAsType(source, R.id.ll_mode_settings, "field 'llModeSettings'", LinearLayout.class);
        // The field name differs from its id here: tvCurMode is bound to tv_mode_label.
        activity.tvCurMode = Utils.findRequiredViewAsType(source, R.id.tv_mode_label, "field 'tvCurMode'", TextView.class);
        activity.tvCurModeExp = Utils.findRequiredViewAsType(source, R.id.tv_cur_mode_exp, "field 'tvCurModeExp'", TextView.class);
        activity.tvModeSensitivity = Utils.findRequiredViewAsType(source, R.id.tv_mode_sensitivity, "field 'tvModeSensitivity'", TextView.class);
        activity.tvModeNormal = Utils.findRequiredViewAsType(source, R.id.tv_mode_normal, "field 'tvModeNormal'", TextView.class);
        activity.tvModeLow = Utils.findRequiredViewAsType(source, R.id.tv_mode_low, "field 'tvModeLow'", TextView.class);

        activity.llShake = Utils.findRequiredViewAsType(source, R.id.ll_shake, "field 'llShake'", LinearLayout.class);
        activity.switchShake = Utils.findRequiredViewAsType(source, R.id.switch_shake, "field 'switchShake'", SwitchButton.class);
        activity.btShake = Utils.findRequiredViewAsType(source, R.id.bt_shake, "field 'btShake'", Button.class);
        activity.tvShakeCarType = Utils.findRequiredViewAsType(source, R.id.tv_shake_car_type, "field 'tvShakeCarType'", TextView.class);

        activity.llDump = Utils.findRequiredViewAsType(source, R.id.ll_dump, "field 'llDump'", LinearLayout.class);
        activity.switchDump = Utils.findRequiredViewAsType(source, R.id.switch_dump, "field 'switchDump'", SwitchButton.class);
        activity.btDump = Utils.findRequiredViewAsType(source, R.id.bt_dump, "field 'btDump'", Button.class);
        activity.tvDumpCarType = Utils.findRequiredViewAsType(source, R.id.tv_dump_car_type, "field 'tvDumpCarType'", TextView.class);

        activity.llGyroscope = Utils.findRequiredViewAsType(source, R.id.ll_gyroscope, "field 'llGyroscope'", LinearLayout.class);
        activity.switchGyroscope = Utils.findRequiredViewAsType(source, R.id.switch_gyroscope, "field 'switchGyroscope'", SwitchButton.class);
        activity.btGyroscope = Utils.findRequiredViewAsType(source, R.id.bt_gyroscope, "field 'btGyroscope'", Button.class);
        activity.tvGyroscopeCarType = Utils.findRequiredViewAsType(source, R.id.tv_gyroscope_car_type, "field 'tvGyroscopeCarType'", TextView.class);

        activity.tvAnfangExplain = Utils.findRequiredViewAsType(source, R.id.tv_anfang_explain, "field 'tvAnfangExplain'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the reference and clears it before nulling fields, so a repeated unbind hits the
        // null check and throws instead of running twice.
        AntiTheftSettingsActivity target = activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        // Every field set in the constructor is cleared here, letting the views be collected while
        // the activity object may still be held.
        target.switchAntiTheft = null;
        target.btAntiTheft = null;

        target.switchMode = null;
        target.llModeSettings = null;
        target.tvCurMode = null;
        target.tvCurModeExp = null;
        target.tvModeSensitivity = null;
        target.tvModeNormal = null;
        target.tvModeLow = null;

        target.llShake = null;
        target.switchShake = null;
        target.btShake = null;
        target.tvShakeCarType = null;

        target.llDump = null;
        target.switchDump = null;
        target.btDump = null;
        target.tvDumpCarType = null;

        target.llGyroscope = null;
        target.switchGyroscope = null;
        target.btGyroscope = null;
        target.tvGyroscopeCarType = null;

        target.tvAnfangExplain = null;
    }
}
