/*
 * Binds the alarm_sensitivity layout, rooted at a LinearLayout, to typed fields through the same
 * inflate-then-bind path. inflate creates the view tree, and bind resolves eleven children by id
 * and builds the object once all of them are found. contentRootView needs no lookup because it is
 * the root itself, so it and getRoot return the same LinearLayout. otaViewStub is held as a
 * ViewStub, and bind can find it only while the stub is still in the hierarchy.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.compat.StatusBarView;
import com.view.FiveNodesToggleButton;

public final class AlarmSensitivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alarmSensitivityTips;

  @NonNull
  public final TextView alarmSetTitleTv;

  /**
   * Same object as rootView, assigned in bind by casting the root rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout contentRootView;

  @NonNull
  public final TextView heightTv;

  @NonNull
  public final LinearLayout levelLabelLayout;

  @NonNull
  public final TextView lowTv;

  @NonNull
  public final TextView midTv;

  /**
   * Holds the stub itself. ViewStub.inflate takes the stub out of the view tree, so after that
   * this reference no longer points at anything shown, and the inflated view has to be reached
   * another way.
   */
  @NonNull
  public final ViewStub otaViewStub;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RelativeLayout setAlarmSensitivityLayout;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final FiveNodesToggleButton toggleBtn;

  private AlarmSensitivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alarmSensitivityTips, @NonNull TextView alarmSetTitleTv,
      @NonNull LinearLayout contentRootView, @NonNull TextView heightTv,
      @NonNull LinearLayout levelLabelLayout, @NonNull TextView lowTv, @NonNull TextView midTv,
      @NonNull ViewStub otaViewStub, @NonNull ScrollView scrollView,
      @NonNull RelativeLayout setAlarmSensitivityLayout, @NonNull StatusBarView statusBar,
      @NonNull FiveNodesToggleButton toggleBtn) {
    this.rootView = rootView;
    this.alarmSensitivityTips = alarmSensitivityTips;
    this.alarmSetTitleTv = alarmSetTitleTv;
    this.contentRootView = contentRootView;
    this.heightTv = heightTv;
    this.levelLabelLayout = levelLabelLayout;
    this.lowTv = lowTv;
    this.midTv = midTv;
    this.otaViewStub = otaViewStub;
    this.scrollView = scrollView;
    this.setAlarmSensitivityLayout = setAlarmSensitivityLayout;
    this.statusBar = statusBar;
    this.toggleBtn = toggleBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmSensitivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is created without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmSensitivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the returned view is this layout's root, which bind then
    // searches. Attachment happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.alarm_sensitivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmSensitivityBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    // Each id is assigned before its lookup so that a break leaves it naming the view that was not
    // found.
    missingId: {
      id = R.id.alarmSensitivityTips;
      TextView alarmSensitivityTips = ViewBindings.findChildViewById(rootView, id);
      if (alarmSensitivityTips == null) {
        break missingId;
      }

      id = R.id.alarmSetTitleTv;
      TextView alarmSetTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (alarmSetTitleTv == null) {
        break missingId;
      }

      // This cast runs between lookups and leaves id unchanged. A root that is not a LinearLayout
      // therefore throws ClassCastException here, before heightTv and the later ids are checked,
      // and never reaches the missing-view message.
      LinearLayout contentRootView = (LinearLayout) rootView;

      id = R.id.heightTv;
      TextView heightTv = ViewBindings.findChildViewById(rootView, id);
      if (heightTv == null) {
        break missingId;
      }

      id = R.id.levelLabelLayout;
      LinearLayout levelLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (levelLabelLayout == null) {
        break missingId;
      }

      id = R.id.lowTv;
      TextView lowTv = ViewBindings.findChildViewById(rootView, id);
      if (lowTv == null) {
        break missingId;
      }

      id = R.id.midTv;
      TextView midTv = ViewBindings.findChildViewById(rootView, id);
      if (midTv == null) {
        break missingId;
      }

      id = R.id.otaViewStub;
      // Bind before inflating the stub: ViewStub.inflate removes the stub from the hierarchy, and
      // after that this lookup can no longer return it.
      ViewStub otaViewStub = ViewBindings.findChildViewById(rootView, id);
      if (otaViewStub == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.setAlarmSensitivityLayout;
      RelativeLayout setAlarmSensitivityLayout = ViewBindings.findChildViewById(rootView, id);
      if (setAlarmSensitivityLayout == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.toggleBtn;
      // Typed as FiveNodesToggleButton; a view of any other class under this id fails this
      // assignment with ClassCastException.
      FiveNodesToggleButton toggleBtn = ViewBindings.findChildViewById(rootView, id);
      if (toggleBtn == null) {
        break missingId;
      }

      // The first argument and contentRootView are the same LinearLayout.
      return new AlarmSensitivityBinding((LinearLayout) rootView, alarmSensitivityTips,
          alarmSetTitleTv, contentRootView, heightTv, levelLabelLayout, lowTv, midTv, otaViewStub,
          scrollView, setAlarmSensitivityLayout, statusBar, toggleBtn);
    }
    // id here is the last one assigned before the break. For example, a missing scrollView reports
    // R.id.scrollView even though the views found earlier were valid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
