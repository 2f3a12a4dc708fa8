/*
 * Holds typed references to the views of the alarm_area_activity layout, whose root is a
 * RelativeLayout. The inflate overloads create the layout and hand its root to bind. bind looks up
 * seventeen children by id in declaration order, and each assignment checks the found view against
 * its declared type. The titlebar child is not kept as a view but wrapped in a
 * BaseTitlebarNewBinding, and that nested bind runs before the remaining lookups. Any absent id
 * ends the search at once with a NullPointerException carrying that id's resource name, and no
 * binding is returned.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.SwitchLayout;
import com.vallaren.view.SwitchButton;

public final class AlarmAreaActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAlarmOpenNotification;

  /**
   * Typed as LinearLayout, so the view with id rl_alarm_area must be a LinearLayout or bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rlAlarmArea;

  @NonNull
  public final RelativeLayout rlAlarmAreaOpen;

  @NonNull
  public final RelativeLayout rlAlarmNotification;

  @NonNull
  public final RelativeLayout rlPhoneNotification;

  @NonNull
  public final SwitchButton switchAlarmNotification;

  /**
   * A SwitchLayout, while the two notification switches are SwitchButtons; each id must resolve to
   * the class declared here.
   */
  @NonNull
  public final SwitchLayout switchMode;

  @NonNull
  public final SwitchButton switchPhoneNotification;

  @NonNull
  public final TextView textAlarmAreaMode;

  @NonNull
  public final TextView textAlarmNophoneModify;

  @NonNull
  public final TextView textAlarmPhoneInfo;

  @NonNull
  public final TextView textAlarmPhoneTip;

  /**
   * A nested binding built from the titlebar view, not the view itself.
   */
  @NonNull
  public final BaseTitlebarNewBinding titlebar;

  @NonNull
  public final TextView tvAlarmBig;

  @NonNull
  public final TextView tvAlarmMiddle;

  @NonNull
  public final TextView tvAlarmSmal;

  /**
   * Declared as plain View, so any kind of view with this id passes the type check.
   */
  @NonNull
  public final View viewPhonoeBottomLine;

  /**
   * Private: instances come only from bind, which passes a non-null value for every argument.
   */
  private AlarmAreaActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnAlarmOpenNotification, @NonNull LinearLayout rlAlarmArea,
      @NonNull RelativeLayout rlAlarmAreaOpen, @NonNull RelativeLayout rlAlarmNotification,
      @NonNull RelativeLayout rlPhoneNotification, @NonNull SwitchButton switchAlarmNotification,
      @NonNull SwitchLayout switchMode, @NonNull SwitchButton switchPhoneNotification,
      @NonNull TextView textAlarmAreaMode, @NonNull TextView textAlarmNophoneModify,
      @NonNull TextView textAlarmPhoneInfo, @NonNull TextView textAlarmPhoneTip,
      @NonNull BaseTitlebarNewBinding titlebar, @NonNull TextView tvAlarmBig,
      @NonNull TextView tvAlarmMiddle, @NonNull TextView tvAlarmSmal,
      @NonNull View viewPhonoeBottomLine) {
    this.rootView = rootView;
    this.btnAlarmOpenNotification = btnAlarmOpenNotification;
    this.rlAlarmArea = rlAlarmArea;
    this.rlAlarmAreaOpen = rlAlarmAreaOpen;
    this.rlAlarmNotification = rlAlarmNotification;
    this.rlPhoneNotification = rlPhoneNotification;
    this.switchAlarmNotification = switchAlarmNotification;
    this.switchMode = switchMode;
    this.switchPhoneNotification = switchPhoneNotification;
    this.textAlarmAreaMode = textAlarmAreaMode;
    this.textAlarmNophoneModify = textAlarmNophoneModify;
    this.textAlarmPhoneInfo = textAlarmPhoneInfo;
    this.textAlarmPhoneTip = textAlarmPhoneTip;
    this.titlebar = titlebar;
    this.tvAlarmBig = tvAlarmBig;
    this.tvAlarmMiddle = tvAlarmMiddle;
    this.tvAlarmSmal = tvAlarmSmal;
    this.viewPhonoeBottomLine = viewPhonoeBottomLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmAreaActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmAreaActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and attaches manually so that bind receives the layout's own
    // root; inflating with attach true would return the parent. attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.alarm_area_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmAreaActivityBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set.
    missingId: {
      id = R.id.btn_alarm_open_notification;
      // findChildViewById returns its generic type unchecked, so a view of the wrong class fails
      // on this assignment with ClassCastException instead of being reported as missing.
      Button btnAlarmOpenNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnAlarmOpenNotification == null) {
        break missingId;
      }

      id = R.id.rl_alarm_area;
      LinearLayout rlAlarmArea = ViewBindings.findChildViewById(rootView, id);
      if (rlAlarmArea == null) {
        break missingId;
      }

      id = R.id.rl_alarm_area_open;
      RelativeLayout rlAlarmAreaOpen = ViewBindings.findChildViewById(rootView, id);
      if (rlAlarmAreaOpen == null) {
        break missingId;
      }

      id = R.id.rl_alarm_notification;
      RelativeLayout rlAlarmNotification = ViewBindings.findChildViewById(rootView, id);
      if (rlAlarmNotification == null) {
        break missingId;
      }

      id = R.id.rl_phone_notification;
      RelativeLayout rlPhoneNotification = ViewBindings.findChildViewById(rootView, id);
      if (rlPhoneNotification == null) {
        break missingId;
      }

      id = R.id.switch_alarm_notification;
      SwitchButton switchAlarmNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchAlarmNotification == null) {
        break missingId;
      }

      // A Button or SwitchButton found under this id would fail the SwitchLayout check here, so
      // the layout must keep the types in step with the fields.
      id = R.id.switch_mode;
      SwitchLayout switchMode = ViewBindings.findChildViewById(rootView, id);
      if (switchMode == null) {
        break missingId;
      }

      id = R.id.switch_phone_notification;
      SwitchButton switchPhoneNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchPhoneNotification == null) {
        break missingId;
      }

      id = R.id.text_alarm_area_mode;
      TextView textAlarmAreaMode = ViewBindings.findChildViewById(rootView, id);
      if (textAlarmAreaMode == null) {
        break missingId;
      }

      id = R.id.text_alarm_nophone_modify;
      TextView textAlarmNophoneModify = ViewBindings.findChildViewById(rootView, id);
      if (textAlarmNophoneModify == null) {
        break missingId;
      }

      id = R.id.text_alarm_phone_info;
      TextView textAlarmPhoneInfo = ViewBindings.findChildViewById(rootView, id);
      if (textAlarmPhoneInfo == null) {
        break missingId;
      }

      id = R.id.text_alarm_phone_tip;
      TextView textAlarmPhoneTip = ViewBindings.findChildViewById(rootView, id);
      if (textAlarmPhoneTip == null) {
        break missingId;
      }

      // Fetched as a plain View because it is only passed on to BaseTitlebarNewBinding.bind below.
      id = R.id.titlebar;
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      // Runs before tv_alarm_big and the later ids are checked, so an exception from this nested
      // bind comes before any report about them.
      BaseTitlebarNewBinding binding_titlebar = BaseTitlebarNewBinding.bind(titlebar);

      id = R.id.tv_alarm_big;
      TextView tvAlarmBig = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmBig == null) {
        break missingId;
      }

      id = R.id.tv_alarm_middle;
      TextView tvAlarmMiddle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmMiddle == null) {
        break missingId;
      }

      id = R.id.tv_alarm_smal;
      TextView tvAlarmSmal = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmSmal == null) {
        break missingId;
      }

      id = R.id.view_phonoe_bottom_line;
      View viewPhonoeBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewPhonoeBottomLine == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all lookups succeed, so a root of another type
      // throws ClassCastException here.
      return new AlarmAreaActivityBinding((RelativeLayout) rootView, btnAlarmOpenNotification,
          rlAlarmArea, rlAlarmAreaOpen, rlAlarmNotification, rlPhoneNotification,
          switchAlarmNotification, switchMode, switchPhoneNotification, textAlarmAreaMode,
          textAlarmNophoneModify, textAlarmPhoneInfo, textAlarmPhoneTip, binding_titlebar, tvAlarmBig,
          tvAlarmMiddle, tvAlarmSmal, viewPhonoeBottomLine);
    }
    // Reached only through a break. If both text_alarm_phone_tip and tv_alarm_big were absent, id
    // would still hold text_alarm_phone_tip, and only that name would appear in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
