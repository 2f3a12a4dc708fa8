/*
 * Binds the dialog_confirm_use_permission layout to typed fields. These are three switch frames
 * with their SwitchButtons, a cancel icon, a title frame with a SingleLineAutoFitTextView title, a
 * description, a line View and a confirm TextView. inflate inflates the layout and forwards its
 * root to bind. bind looks up the thirteen children in order, builds the holder only when all are
 * present, and otherwise throws naming the first missing id.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.view.SwitchButton;
import com.vallaren.cloud.view.SingleLineAutoFitTextView;

public final class DialogConfirmUsePermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View cyclingRecordLine;

  @NonNull
  public final FrameLayout historyFrame;

  @NonNull
  public final FrameLayout ridingFrame;

  @NonNull
  public final ImageView cancelIcon;

  @NonNull
  public final FrameLayout remoteStartFrame;

  @NonNull
  public final FrameLayout titleFrame;

  @NonNull
  public final SwitchButton historySwitch;

  @NonNull
  public final SwitchButton ridingSwitch;

  @NonNull
  public final SwitchButton remoteStartSwitch;

  @NonNull
  public final TextView titleDescText;

  /**
   * Held as plain View, so only View methods are available to callers.
   */
  @NonNull
  public final View titleLine;

  /**
   * The title uses the app's SingleLineAutoFitTextView type, so its local in bind is declared with
   * that type as well.
   */
  @NonNull
  public final SingleLineAutoFitTextView dialogTitleText;

  @NonNull
  public final TextView confirmText;

  /**
   * Arguments map to fields by position only. Here remoteStartSwitch comes after ridingSwitch,
   * unlike DialogBindManagerBinding where it follows remoteStartFrame, so the call in bind must
   * keep this order.
   */
  private DialogConfirmUsePermissionBinding(@NonNull LinearLayout rootView,
      @NonNull View cyclingRecordLine, @NonNull FrameLayout flCupDialogHistory,
      @NonNull FrameLayout flCupDialogRiding, @NonNull ImageView imgCupDialogCancel,
      @NonNull FrameLayout remoteStartLayout, @NonNull FrameLayout rlAlbumDialogTitle,
      @NonNull SwitchButton switchCupDialogHistory, @NonNull SwitchButton switchCupDialogRiding,
      @NonNull SwitchButton switchRemoteStart, @NonNull TextView titleDescTv,
      @NonNull View titleLine, @NonNull SingleLineAutoFitTextView tvCupDialogTitle,
      @NonNull TextView txtCupDialogConfirm) {
    this.rootView = rootView;
    this.cyclingRecordLine = cyclingRecordLine;
    this.historyFrame = flCupDialogHistory;
    this.ridingFrame = flCupDialogRiding;
    this.cancelIcon = imgCupDialogCancel;
    this.remoteStartFrame = remoteStartLayout;
    this.titleFrame = rlAlbumDialogTitle;
    this.historySwitch = switchCupDialogHistory;
    this.ridingSwitch = switchCupDialogRiding;
    this.remoteStartSwitch = switchRemoteStart;
    this.titleDescText = titleDescTv;
    this.titleLine = titleLine;
    this.dialogTitleText = tvCupDialogTitle;
    this.confirmText = txtCupDialogConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmUsePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmUsePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the inflated root, which bind expects;
    // attaching is handled by addView below.
    View root = inflater.inflate(R.layout.dialog_confirm_use_permission, parent, false);
    // This path needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmUsePermissionBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks to the throw, and id keeps the id that failed.
    missingId: {
      id = R.id.cyclingRecordLine;
      View cyclingRecordLine = ViewBindings.findChildViewById(rootView, id);
      if (cyclingRecordLine == null) {
        break missingId;
      }

      id = R.id.fl_cup_dialog_history;
      FrameLayout historyFrame = ViewBindings.findChildViewById(rootView, id);
      if (historyFrame == null) {
        break missingId;
      }

      id = R.id.fl_cup_dialog_riding;
      FrameLayout ridingFrame = ViewBindings.findChildViewById(rootView, id);
      if (ridingFrame == null) {
        break missingId;
      }

      id = R.id.img_cup_dialog_cancel;
      ImageView cancelIcon = ViewBindings.findChildViewById(rootView, id);
      if (cancelIcon == null) {
        break missingId;
      }

      id = R.id.remoteStartLayout;
      FrameLayout remoteStartFrame = ViewBindings.findChildViewById(rootView, id);
      if (remoteStartFrame == null) {
        break missingId;
      }

      id = R.id.rl_album_dialog_title;
      FrameLayout titleFrame = ViewBindings.findChildViewById(rootView, id);
      if (titleFrame == null) {
        break missingId;
      }

      id = R.id.switch_cup_dialog_history;
      SwitchButton historySwitch = ViewBindings.findChildViewById(rootView, id);
      if (historySwitch == null) {
        break missingId;
      }

      id = R.id.switch_cup_dialog_riding;
      SwitchButton ridingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ridingSwitch == null) {
        break missingId;
      }

      // This layout uses R.id.switchRemoteStart, not the R.id.remoteStartSwitch looked up by
      // DialogBindManagerBinding, although both share R.id.remoteStartLayout.
      id = R.id.switchRemoteStart;
      SwitchButton remoteStartSwitch = ViewBindings.findChildViewById(rootView, id);
      if (remoteStartSwitch == null) {
        break missingId;
      }

      id = R.id.titleDescTv;
      TextView titleDescText = ViewBindings.findChildViewById(rootView, id);
      if (titleDescText == null) {
        break missingId;
      }

      id = R.id.titleLine;
      View titleLine = ViewBindings.findChildViewById(rootView, id);
      if (titleLine == null) {
        break missingId;
      }

      id = R.id.tv_cup_dialog_title;
      // The generic lookup casts on assignment, so a view with this id that is not a
      // SingleLineAutoFitTextView throws ClassCastException instead of taking the missing-id path.
      SingleLineAutoFitTextView dialogTitleText = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleText == null) {
        break missingId;
      }

      id = R.id.txt_cup_dialog_confirm;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DialogConfirmUsePermissionBinding((LinearLayout) rootView, cyclingRecordLine,
          historyFrame, ridingFrame, cancelIcon, remoteStartFrame, titleFrame, historySwitch,
          ridingSwitch, remoteStartSwitch, titleDescText, titleLine, dialogTitleText, confirmText);
    }
    // Example: if titleDescTv exists but titleLine does not, id is R.id.titleLine and the
    // exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
