/*
 * Holds typed references to the views of R.layout.driving_recorder_setting_activity: pairs of
 * title and subtitle text views, two image views, five ConstraintLayout Group helpers, the status
 * bar view and the nested title bar binding. Either inflate overload creates the layout detached
 * and passes its root to bind. bind resolves 21 ids one after another and stops at the first
 * absent one with an exception that names it. Only a complete lookup reaches the private
 * constructor, so every public field of a returned binding is non-null and fixed.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.compat.StatusBarView;

public final class DrivingRecorderSettingActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Group is a ConstraintLayout helper, not a container: setting its visibility applies to each
   * view it references, so one call shows or hides all the views it lists. The group fields keep
   * their full id-derived names, while the other fields drop the driving_recorder_setting prefix.
   */
  @NonNull
  public final Group drivingRecorderSettingFormatGroup;

  @NonNull
  public final AppCompatImageView formatIv;

  @NonNull
  public final TextView formatSubtitleTv;

  /**
   * The id and model text views have no Group field here, unlike the format, ratio, recording
   * duration, reset and urgent sets.
   */
  @NonNull
  public final TextView idSubtitleTv;

  @NonNull
  public final TextView idTv;

  @NonNull
  public final TextView modelSubtitleTv;

  @NonNull
  public final TextView modelTv;

  @NonNull
  public final Group drivingRecorderSettingRatioGroup;

  @NonNull
  public final TextView ratioSubtitleTv;

  @NonNull
  public final TextView ratioTv;

  @NonNull
  public final Group drivingRecorderSettingRecordingDurationGroup;

  @NonNull
  public final TextView recordingDurationSubtitleTv;

  @NonNull
  public final TextView recordingDurationTv;

  @NonNull
  public final Group drivingRecorderSettingResetGroup;

  @NonNull
  public final AppCompatImageView resetIv;

  @NonNull
  public final TextView resetSubtitleTv;

  @NonNull
  public final Group drivingRecorderSettingUrgentGroup;

  @NonNull
  public final TextView urgentVideoSubtitleTv;

  @NonNull
  public final TextView urgentVideoTv;

  /**
   * Uses the id driving_recorder_status_bar, which the main recorder layout also uses. Lookups are
   * scoped to this binding's root, so the same id in both layouts does not clash.
   */
  @NonNull
  public final StatusBarView statusBar;

  /**
   * Binding of the included title bar found under driving_recorder_title, the same id the main
   * recorder layout uses for its title.
   */
  @NonNull
  public final BaseTitlebarNewBinding titleBinding;

  /**
   * Parameter names follow the full resource ids, while the fields they fill use shorter names;
   * for example, drivingRecorderSettingFormatIv fills formatIv. The argument order must match the
   * call at the end of bind, because most parameters are TextView and a swap would still compile.
   */
  private DrivingRecorderSettingActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group drivingRecorderSettingFormatGroup,
      @NonNull AppCompatImageView drivingRecorderSettingFormatIv,
      @NonNull TextView drivingRecorderSettingFormatSubtitleTv,
      @NonNull TextView drivingRecorderSettingIdSubtitleTv,
      @NonNull TextView drivingRecorderSettingIdTv,
      @NonNull TextView drivingRecorderSettingModelSubtitleTv,
      @NonNull TextView drivingRecorderSettingModelTv,
      @NonNull Group drivingRecorderSettingRatioGroup,
      @NonNull TextView drivingRecorderSettingRatioSubtitleTv,
      @NonNull TextView drivingRecorderSettingRatioTv,
      @NonNull Group drivingRecorderSettingRecordingDurationGroup,
      @NonNull TextView drivingRecorderSettingRecordingDurationSubtitleTv,
      @NonNull TextView drivingRecorderSettingRecordingDurationTv,
      @NonNull Group drivingRecorderSettingResetGroup,
      @NonNull AppCompatImageView drivingRecorderSettingResetIv,
      @NonNull TextView drivingRecorderSettingResetSubtitleTv,
      @NonNull Group drivingRecorderSettingUrgentGroup,
      @NonNull TextView drivingRecorderSettingUrgentVideoSubtitleTv,
      @NonNull TextView drivingRecorderSettingUrgentVideoTv,
      @NonNull StatusBarView drivingRecorderStatusBar,
      @NonNull BaseTitlebarNewBinding drivingRecorderTitle) {
    this.rootView = rootView;
    this.drivingRecorderSettingFormatGroup = drivingRecorderSettingFormatGroup;
    this.formatIv = drivingRecorderSettingFormatIv;
    this.formatSubtitleTv = drivingRecorderSettingFormatSubtitleTv;
    this.idSubtitleTv = drivingRecorderSettingIdSubtitleTv;
    this.idTv = drivingRecorderSettingIdTv;
    this.modelSubtitleTv = drivingRecorderSettingModelSubtitleTv;
    this.modelTv = drivingRecorderSettingModelTv;
    this.drivingRecorderSettingRatioGroup = drivingRecorderSettingRatioGroup;
    this.ratioSubtitleTv = drivingRecorderSettingRatioSubtitleTv;
    this.ratioTv = drivingRecorderSettingRatioTv;
    this.drivingRecorderSettingRecordingDurationGroup = drivingRecorderSettingRecordingDurationGroup;
    this.recordingDurationSubtitleTv = drivingRecorderSettingRecordingDurationSubtitleTv;
    this.recordingDurationTv = drivingRecorderSettingRecordingDurationTv;
    this.drivingRecorderSettingResetGroup = drivingRecorderSettingResetGroup;
    this.resetIv = drivingRecorderSettingResetIv;
    this.resetSubtitleTv = drivingRecorderSettingResetSubtitleTv;
    this.drivingRecorderSettingUrgentGroup = drivingRecorderSettingUrgentGroup;
    this.urgentVideoSubtitleTv = drivingRecorderSettingUrgentVideoSubtitleTv;
    this.urgentVideoTv = drivingRecorderSettingUrgentVideoTv;
    this.statusBar = drivingRecorderStatusBar;
    this.titleBinding = drivingRecorderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrivingRecorderSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the returned root is detached and gets no
    // LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrivingRecorderSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than parent, which
    // bind needs; parent only supplies LayoutParams here.
    View root = inflater.inflate(R.layout.driving_recorder_setting_activity, parent, false);
    // parent must be non-null when attachToParent is true, because it is used to add the root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrivingRecorderSettingActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so on a break it names the failing view. For example,
    // if driving_recorder_setting_reset_group is missing, the 13 lookups before it succeed, id
    // holds the reset group's id, and the seven lookups after it are never checked.
    missingId: {
      id = R.id.driving_recorder_setting_format_group;
      // findChildViewById searches the descendants of rootView for the id and returns null when
      // none matches; that null triggers the break.
      Group formatGroup = ViewBindings.findChildViewById(rootView, id);
      if (formatGroup == null) {
        break missingId;
      }

      id = R.id.driving_recorder_setting_format_iv;
      AppCompatImageView formatIv = ViewBindings.findChildViewById(rootView, id);
      if (formatIv == null) {
        break missingId;
      }

      id = R.id.driving_recorder_setting_format_subtitle_tv;
      TextView formatSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (formatSubtitleTv == null) {
        break missingId;
      }

      id = R.id.driving_recorder_setting_id_subtitle_tv;
      TextView idSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (idSubtitleTv == null) {
        break missingId;
      }

      id = R.id.driving_recorder_setting_id_tv;
      TextView idTv = ViewBindings.findChildViewById(rootView, id);
      if (idTv == null) {
        break missingId;
      }

      id = R.id.driving_recorder_setting_model_subtitle_tv;
      TextView modelSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (modelSubtitleTv == null) {
        break missingId;
      }

      id = R.id.driving_recorder_setting_model_tv;
      TextView modelTv = ViewBindings.findChildViewById(rootView, id);
      if (modelTv == null) {
        break missingId;
      }

      id = R.id.driving_recorder_setting_ratio_group;
      Group ratioGroup = ViewBindings.findChildViewById(rootView, id);
      if (ratioGroup == null) {
        break missingId;
      }

      id = R.id.driving_recorder_setting_ratio_subtitle_tv;
      TextView ratioSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (ratioSubtitleTv == null) {
        break missingId;
      }

      id = R.id.driving_recorder_setting_ratio_tv;
      TextView ratioTv = ViewBindings.findChildViewById(rootView, id);
      if (ratioTv == null) {
        break missingId;
      }

      id = R.id.driving_recorder_setting_recording_duration_group;
      Group recordingDurationGroup = ViewBindings.findChildViewById(rootView, id);
      if (recordingDurationGroup == null) {
        break missingId;
      }

      id = R.id.driving_recorder_setting_recording_duration_subtitle_tv;
      TextView recordingDurationSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (recordingDurationSubtitleTv == null) {
        break missingId;
      }

      id = R.id.driving_recorder_setting_recording_duration_tv;
      TextView recordingDurationTv = ViewBindings.findChildViewById(rootView, id);
      if (recordingDurationTv == null) {
        break missingId;
      }

      id = R.id.driving_recorder_setting_reset_group;
      Group resetGroup = ViewBindings.findChildViewById(rootView, id);
      if (resetGroup == null) {
        break missingId;
      }

      id = R.id.driving_recorder_setting_reset_iv;
      AppCompatImageView resetIv = ViewBindings.findChildViewById(rootView, id);
      if (resetIv == null) {
        break missingId;
      }

      id = R.id.driving_recorder_setting_reset_subtitle_tv;
      TextView resetSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (resetSubtitleTv == null) {
        break missingId;
      }

      id = R.id.driving_recorder_setting_urgent_group;
      Group urgentGroup = ViewBindings.findChildViewById(rootView, id);
      if (urgentGroup == null) {
        break missingId;
      }

      id = R.id.driving_recorder_setting_urgent_video_subtitle_tv;
      TextView urgentVideoSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (urgentVideoSubtitleTv == null) {
        break missingId;
      }

      id = R.id.driving_recorder_setting_urgent_video_tv;
      TextView urgentVideoTv = ViewBindings.findChildViewById(rootView, id);
      if (urgentVideoTv == null) {
        break missingId;
      }

      id = R.id.driving_recorder_status_bar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.driving_recorder_title;
      // Fetched as a plain View because it is the root of an included layout;
      // BaseTitlebarNewBinding.bind then wraps it in that layout's binding.
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      BaseTitlebarNewBinding titleBinding = BaseTitlebarNewBinding.bind(titleView);

      // Reached only after all 21 lookups succeed. The cast requires the root passed in to be a
      // ConstraintLayout; otherwise a ClassCastException is thrown here instead of the missing-id
      // error.
      return new DrivingRecorderSettingActivityBinding((ConstraintLayout) rootView, formatGroup,
          formatIv, formatSubtitleTv, idSubtitleTv, idTv, modelSubtitleTv, modelTv, ratioGroup,
          ratioSubtitleTv, ratioTv, recordingDurationGroup, recordingDurationSubtitleTv,
          recordingDurationTv, resetGroup, resetIv, resetSubtitleTv, urgentGroup,
          urgentVideoSubtitleTv, urgentVideoTv, statusBar, titleBinding);
    }
    // Converts the numeric id into its package:type/entry name so the message says which view was
    // absent rather than giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
