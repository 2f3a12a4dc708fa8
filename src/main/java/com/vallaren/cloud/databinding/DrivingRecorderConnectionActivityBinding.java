/*
 * Holds typed references to the ten children of the driving_recorder_connection_activity layout,
 * whose root is a LinearLayout. These are eight text and image views, the dvrWifiBG container and
 * an included title bar wrapped in a BaseTitlebarV2Binding. inflate builds the tree and passes it
 * to bind. bind resolves the ids one after another, bails out at the first one missing and reports
 * that id by name. The included title is looked up last and handed to its own bind, so that
 * holder's own lookups run only after every other view here was found. The fields are fixed once
 * the holder is built.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class DrivingRecorderConnectionActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView drivingRecorderConnectionCurrentTv;

  @NonNull
  public final TextView drivingRecorderConnectionExplainContentTv;

  @NonNull
  public final TextView drivingRecorderConnectionExplainTv;

  @NonNull
  public final AppCompatImageView drivingRecorderConnectionImg;

  /**
   * Typed as TextView, so the view under this id must be a TextView or a subclass, such as Button.
   */
  @NonNull
  public final TextView drivingRecorderConnectionManualBtn;

  @NonNull
  public final TextView drivingRecorderConnectionPwTv;

  @NonNull
  public final TextView drivingRecorderConnectionSubtitle;

  @NonNull
  public final TextView drivingRecorderConnectionWifiTv;

  /**
   * Typed as a LinearLayout, so code can treat it as a container of further views.
   */
  @NonNull
  public final LinearLayout dvrWifiBG;

  /**
   * Nested holder for the included title bar layout; its children are reached through this field.
   */
  @NonNull
  public final BaseTitlebarV2Binding stolenReportTitle;

  private DrivingRecorderConnectionActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView drivingRecorderConnectionCurrentTv,
      @NonNull TextView drivingRecorderConnectionExplainContentTv,
      @NonNull TextView drivingRecorderConnectionExplainTv,
      @NonNull AppCompatImageView drivingRecorderConnectionImg,
      @NonNull TextView drivingRecorderConnectionManualBtn,
      @NonNull TextView drivingRecorderConnectionPwTv,
      @NonNull TextView drivingRecorderConnectionSubtitle,
      @NonNull TextView drivingRecorderConnectionWifiTv, @NonNull LinearLayout dvrWifiBG,
      @NonNull BaseTitlebarV2Binding stolenReportTitle) {
    this.rootView = rootView;
    this.drivingRecorderConnectionCurrentTv = drivingRecorderConnectionCurrentTv;
    this.drivingRecorderConnectionExplainContentTv = drivingRecorderConnectionExplainContentTv;
    this.drivingRecorderConnectionExplainTv = drivingRecorderConnectionExplainTv;
    this.drivingRecorderConnectionImg = drivingRecorderConnectionImg;
    this.drivingRecorderConnectionManualBtn = drivingRecorderConnectionManualBtn;
    this.drivingRecorderConnectionPwTv = drivingRecorderConnectionPwTv;
    this.drivingRecorderConnectionSubtitle = drivingRecorderConnectionSubtitle;
    this.drivingRecorderConnectionWifiTv = drivingRecorderConnectionWifiTv;
    this.dvrWifiBG = dvrWifiBG;
    this.stolenReportTitle = stolenReportTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrivingRecorderConnectionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrivingRecorderConnectionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attachment under this method's control; a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.driving_recorder_connection_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrivingRecorderConnectionActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Ten lookups run in field order. The first miss ends the block with id on that view. For
    // example, a layout lacking both the pw text and dvrWifiBG reports
    // driving_recorder_connection_pw_tv only.
    missingId: {
      id = R.id.driving_recorder_connection_current_tv;
      TextView drivingRecorderConnectionCurrentTv = ViewBindings.findChildViewById(rootView, id);
      if (drivingRecorderConnectionCurrentTv == null) {
        break missingId;
      }

      id = R.id.driving_recorder_connection_explain_content_tv;
      TextView drivingRecorderConnectionExplainContentTv = ViewBindings.findChildViewById(rootView, id);
      if (drivingRecorderConnectionExplainContentTv == null) {
        break missingId;
      }

      id = R.id.driving_recorder_connection_explain_tv;
      TextView drivingRecorderConnectionExplainTv = ViewBindings.findChildViewById(rootView, id);
      if (drivingRecorderConnectionExplainTv == null) {
        break missingId;
      }

      id = R.id.driving_recorder_connection_img;
      // The image must be an AppCompatImageView; a plain ImageView under this id throws
      // ClassCastException instead of breaking out.
      AppCompatImageView drivingRecorderConnectionImg = ViewBindings.findChildViewById(rootView, id);
      if (drivingRecorderConnectionImg == null) {
        break missingId;
      }

      id = R.id.driving_recorder_connection_manual_btn;
      TextView drivingRecorderConnectionManualBtn = ViewBindings.findChildViewById(rootView, id);
      if (drivingRecorderConnectionManualBtn == null) {
        break missingId;
      }

      id = R.id.driving_recorder_connection_pw_tv;
      TextView drivingRecorderConnectionPwTv = ViewBindings.findChildViewById(rootView, id);
      if (drivingRecorderConnectionPwTv == null) {
        break missingId;
      }

      id = R.id.driving_recorder_connection_subtitle;
      TextView drivingRecorderConnectionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (drivingRecorderConnectionSubtitle == null) {
        break missingId;
      }

      id = R.id.driving_recorder_connection_wifi_tv;
      TextView drivingRecorderConnectionWifiTv = ViewBindings.findChildViewById(rootView, id);
      if (drivingRecorderConnectionWifiTv == null) {
        break missingId;
      }

      id = R.id.dvrWifiBG;
      // Found by id like the others, even though it is a container, so it has to be a descendant
      // of the root, not the root itself.
      LinearLayout dvrWifiBG = ViewBindings.findChildViewById(rootView, id);
      if (dvrWifiBG == null) {
        break missingId;
      }

      id = R.id.stolen_report_title;
      // Kept as a plain View, because only the nested binding knows the title bar's inner
      // structure.
      View stolenReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (stolenReportTitle == null) {
        break missingId;
      }
      // A missing child inside the title layout makes this call throw with that child's id rather
      // than one from this layout.
      BaseTitlebarV2Binding binding_stolenReportTitle = BaseTitlebarV2Binding.bind(stolenReportTitle);

      // Needs a LinearLayout root; another root type throws ClassCastException after all lookups
      // have passed.
      return new DrivingRecorderConnectionActivityBinding((LinearLayout) rootView,
          drivingRecorderConnectionCurrentTv, drivingRecorderConnectionExplainContentTv,
          drivingRecorderConnectionExplainTv, drivingRecorderConnectionImg,
          drivingRecorderConnectionManualBtn, drivingRecorderConnectionPwTv,
          drivingRecorderConnectionSubtitle, drivingRecorderConnectionWifiTv, dvrWifiBG,
          binding_stolenReportTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
