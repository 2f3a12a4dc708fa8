/*
 * Binds the activity_family_pass layout, whose LinearLayout root holds a ClearBtnEditText, three
 * SwitchButtonLayout rows, a LinearLayout, two TextView labels, a finish TextView and an included
 * title bar. inflate builds the tree and passes the root to bind. bind finds nine child ids in
 * order and wraps title_bar in a BaseTitlebarV2Binding. It then returns an instance with every
 * field set, or throws a NullPointerException naming the first id it could not find. The instance
 * only keeps references; reading or changing the text and switch state is left to whoever holds
 * it.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.ClearBtnEditText;
import com.vallaren.cloud.view.SwitchButtonLayout;

public final class ActivityFamilyPassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnFinish;

  @NonNull
  public final ClearBtnEditText etNickname;

  @NonNull
  public final LinearLayout llSwitch;

  @NonNull
  public final SwitchButtonLayout sblCarControl;

  @NonNull
  public final SwitchButtonLayout sblDriveStatistics;

  @NonNull
  public final SwitchButtonLayout sblHisMap;

  @NonNull
  public final BaseTitlebarV2Binding titleBar;

  @NonNull
  public final TextView tvSwitchTitle;

  @NonNull
  public final TextView tvTime;

  private ActivityFamilyPassBinding(@NonNull LinearLayout rootView, @NonNull TextView btnFinish,
      @NonNull ClearBtnEditText etNickname, @NonNull LinearLayout llSwitch,
      @NonNull SwitchButtonLayout sblCarControl, @NonNull SwitchButtonLayout sblDriveStatistics,
      @NonNull SwitchButtonLayout sblHisMap, @NonNull BaseTitlebarV2Binding titleBar,
      @NonNull TextView tvSwitchTitle, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.etNickname = etNickname;
    this.llSwitch = llSwitch;
    this.sblCarControl = sblCarControl;
    this.sblDriveStatistics = sblDriveStatistics;
    this.sblHisMap = sblHisMap;
    this.titleBar = titleBar;
    this.tvSwitchTitle = tvSwitchTitle;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyPassBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree: no parent and no attaching, so the caller places the root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false during inflation and done below by addView when asked, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_family_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyPassBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Lookups run in this order, and the first miss ends the search. For example, if et_nickname
      // and tv_time are both missing, the message names et_nickname.
      id = R.id.btn_finish;
      TextView btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.et_nickname;
      // The result is cast to the declared type on assignment. A view with this id but another
      // class raises a ClassCastException here, not the missing-view exception.
      ClearBtnEditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.ll_switch;
      LinearLayout llSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llSwitch == null) {
        break missingId;
      }

      id = R.id.sbl_car_control;
      // Each of the three switch rows is looked up separately, so a layout that drops one of them
      // fails bind even if the others are present.
      SwitchButtonLayout sblCarControl = ViewBindings.findChildViewById(rootView, id);
      if (sblCarControl == null) {
        break missingId;
      }

      id = R.id.sbl_drive_statistics;
      SwitchButtonLayout sblDriveStatistics = ViewBindings.findChildViewById(rootView, id);
      if (sblDriveStatistics == null) {
        break missingId;
      }

      id = R.id.sbl_his_map;
      SwitchButtonLayout sblHisMap = ViewBindings.findChildViewById(rootView, id);
      if (sblHisMap == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The raw view is wrapped immediately. The binding is kept under titleBar_ because the name
      // titleBar already holds the view.
      BaseTitlebarV2Binding titleBar_ = BaseTitlebarV2Binding.bind(titleBar);

      id = R.id.tv_switch_title;
      TextView tvSwitchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root cast cannot fail on a null, because bind's contract requires a non-null view.
      return new ActivityFamilyPassBinding((LinearLayout) rootView, btnFinish, etNickname,
          llSwitch, sblCarControl, sblDriveStatistics, sblHisMap, titleBar_, tvSwitchTitle, tvTime);
    }
    // id holds the last id tried, which is the one that was absent. getResourceName gives its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
