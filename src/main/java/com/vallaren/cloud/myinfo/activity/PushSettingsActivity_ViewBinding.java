package com.vallaren.cloud.myinfo.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;
import com.vallaren.view.SwitchButton;

/**
 * The ButterKnife binding of the older push settings screen: its switches and their buttons.
 */
public class PushSettingsActivity_ViewBinding implements Unbinder {
  private PushSettingsActivity target;

  @UiThread
  public PushSettingsActivity_ViewBinding(PushSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushSettingsActivity_ViewBinding(PushSettingsActivity target, View source) {
    this.target = target;

    target.switchMain = Utils.findRequiredViewAsType(source, R.id.switch_main, "field 'switchMain'", SwitchButton.class);
    target.btMain = Utils.findRequiredViewAsType(source, R.id.bt_main, "field 'btMain'", Button.class);
    target.switchFault = Utils.findRequiredViewAsType(source, R.id.switch_fault, "field 'switchFault'", SwitchButton.class);
    target.btFault = Utils.findRequiredViewAsType(source, R.id.bt_fault, "field 'btFault'", Button.class);
    target.ivAntiArrow = Utils.findRequiredViewAsType(source, R.id.iv_anti_arrow, "field 'ivAntiArrow'", ImageView.class);
    target.rlPushShake = Utils.findRequiredViewAsType(source, R.id.rl_push_shake, "field 'rlPushShake'", RelativeLayout.class);
    target.switchGenericNotification = Utils.findRequiredViewAsType(source, R.id.switch_generic_notification, "field 'switchGenericNotification'", SwitchButton.class);
    target.btGenericNotification = Utils.findRequiredViewAsType(source, R.id.bt_generic_notification, "field 'btGenericNotification'", Button.class);
    target.switchConcern = Utils.findRequiredViewAsType(source, R.id.switch_concern, "field 'switchConcern'", SwitchButton.class);
    target.btConcern = Utils.findRequiredViewAsType(source, R.id.bt_concern, "field 'btConcern'", Button.class);
    target.switchServiceProgress = Utils.findRequiredViewAsType(source, R.id.switch_service_progress, "field 'switchServiceProgress'", SwitchButton.class);
    target.btServiceProgress = Utils.findRequiredViewAsType(source, R.id.bt_service_progress, "field 'btServiceProgress'", Button.class);
    target.switchFeedback = Utils.findRequiredViewAsType(source, R.id.switch_feedback, "field 'switchFeedback'", SwitchButton.class);
    target.btFeedback = Utils.findRequiredViewAsType(source, R.id.bt_feedback, "field 'btFeedback'", Button.class);
    target.switchActivity = Utils.findRequiredViewAsType(source, R.id.switch_activity, "field 'switchActivity'", SwitchButton.class);
    target.btActivity = Utils.findRequiredViewAsType(source, R.id.bt_activity, "field 'btActivity'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchMain = null;
    target.btMain = null;
    target.switchFault = null;
    target.btFault = null;
    target.ivAntiArrow = null;
    target.rlPushShake = null;
    target.switchGenericNotification = null;
    target.btGenericNotification = null;
    target.switchConcern = null;
    target.btConcern = null;
    target.switchServiceProgress = null;
    target.btServiceProgress = null;
    target.switchFeedback = null;
    target.btFeedback = null;
    target.switchActivity = null;
    target.btActivity = null;
  }
}
