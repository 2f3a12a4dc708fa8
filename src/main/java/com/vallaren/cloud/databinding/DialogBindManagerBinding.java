/*
 * Binds the dialog_bind_manager layout to typed fields. These are three frames with matching
 * SwitchButtons for history, riding and remote start, a cancel icon, a title frame, four TextViews
 * and two plain Views. inflate inflates the layout and passes its root to bind. bind checks all
 * fourteen children in a fixed order, constructs the holder only if every one is found, and
 * otherwise throws naming the first missing id.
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

public final class DialogBindManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so callers get only View methods on it, such as visibility or layout
   * params.
   */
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

  /**
   * The binding only stores this SwitchButton; its checked state and listeners are handled by
   * whoever holds the binding.
   */
  @NonNull
  public final SwitchButton remoteStartSwitch;

  @NonNull
  public final FrameLayout titleFrame;

  @NonNull
  public final SwitchButton historySwitch;

  @NonNull
  public final SwitchButton ridingSwitch;

  @NonNull
  public final TextView changeOwnerText;

  @NonNull
  public final TextView dialogTitleText;

  @NonNull
  public final TextView editRemarkText;

  @NonNull
  public final TextView removeBindText;

  /**
   * Like cyclingRecordLine, this is a plain View.
   */
  @NonNull
  public final View bmLine;

  /**
   * Parameter names follow the layout ids while fields use shorter names. The mapping is purely
   * positional, so the argument order in bind must match this list. For example, the third
   * argument lands in ridingFrame and the eighth in historySwitch.
   */
  private DialogBindManagerBinding(@NonNull LinearLayout rootView,
      @NonNull View cyclingRecordLine, @NonNull FrameLayout flBmDialogHistory,
      @NonNull FrameLayout flBmDialogRiding, @NonNull ImageView imgBmDialogCancel,
      @NonNull FrameLayout remoteStartLayout, @NonNull SwitchButton remoteStartSwitch,
      @NonNull FrameLayout rlAlbumDialogTitle, @NonNull SwitchButton switchBmDialogHistory,
      @NonNull SwitchButton switchBmDialogRiding, @NonNull TextView tvBmChangeOwner,
      @NonNull TextView tvBmDialogTitle, @NonNull TextView tvBmEditRemark,
      @NonNull TextView tvBmRemoveBind, @NonNull View viewBmLine) {
    this.rootView = rootView;
    this.cyclingRecordLine = cyclingRecordLine;
    this.historyFrame = flBmDialogHistory;
    this.ridingFrame = flBmDialogRiding;
    this.cancelIcon = imgBmDialogCancel;
    this.remoteStartFrame = remoteStartLayout;
    this.remoteStartSwitch = remoteStartSwitch;
    this.titleFrame = rlAlbumDialogTitle;
    this.historySwitch = switchBmDialogHistory;
    this.ridingSwitch = switchBmDialogRiding;
    this.changeOwnerText = tvBmChangeOwner;
    this.dialogTitleText = tvBmDialogTitle;
    this.editRemarkText = tvBmEditRemark;
    this.removeBindText = tvBmRemoveBind;
    this.bmLine = viewBmLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBindManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBindManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the inflated root, which bind needs;
    // the parent only contributes layout params.
    View root = inflater.inflate(R.layout.dialog_bind_manager, parent, false);
    // parent is dereferenced here, so it must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBindManagerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order and stop at the first failure, so only the earliest missing id is
    // ever reported even if several are absent.
    missingId: {
      id = R.id.cyclingRecordLine;
      View cyclingRecordLine = ViewBindings.findChildViewById(rootView, id);
      if (cyclingRecordLine == null) {
        break missingId;
      }

      id = R.id.fl_bm_dialog_history;
      FrameLayout historyFrame = ViewBindings.findChildViewById(rootView, id);
      if (historyFrame == null) {
        break missingId;
      }

      id = R.id.fl_bm_dialog_riding;
      FrameLayout ridingFrame = ViewBindings.findChildViewById(rootView, id);
      if (ridingFrame == null) {
        break missingId;
      }

      id = R.id.img_bm_dialog_cancel;
      ImageView cancelIcon = ViewBindings.findChildViewById(rootView, id);
      if (cancelIcon == null) {
        break missingId;
      }

      // R.id values are app-wide, and this remoteStartLayout id is also looked up by
      // DialogConfirmUsePermissionBinding. findChildViewById searches only under this root, so the
      // two layouts do not collide.
      id = R.id.remoteStartLayout;
      FrameLayout remoteStartFrame = ViewBindings.findChildViewById(rootView, id);
      if (remoteStartFrame == null) {
        break missingId;
      }

      id = R.id.remoteStartSwitch;
      // findChildViewById is generic, so a view with this id but another type fails with
      // ClassCastException at this assignment rather than returning null.
      SwitchButton remoteStartSwitch = ViewBindings.findChildViewById(rootView, id);
      if (remoteStartSwitch == null) {
        break missingId;
      }

      // rl_album_dialog_title is another id shared with the permission dialog layout.
      id = R.id.rl_album_dialog_title;
      FrameLayout titleFrame = ViewBindings.findChildViewById(rootView, id);
      if (titleFrame == null) {
        break missingId;
      }

      id = R.id.switch_bm_dialog_history;
      SwitchButton historySwitch = ViewBindings.findChildViewById(rootView, id);
      if (historySwitch == null) {
        break missingId;
      }

      id = R.id.switch_bm_dialog_riding;
      SwitchButton ridingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ridingSwitch == null) {
        break missingId;
      }

      id = R.id.tv_bm_change_owner;
      TextView changeOwnerText = ViewBindings.findChildViewById(rootView, id);
      if (changeOwnerText == null) {
        break missingId;
      }

      id = R.id.tv_bm_dialog_title;
      TextView dialogTitleText = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleText == null) {
        break missingId;
      }

      id = R.id.tv_bm_edit_remark;
      TextView editRemarkText = ViewBindings.findChildViewById(rootView, id);
      if (editRemarkText == null) {
        break missingId;
      }

      id = R.id.tv_bm_remove_bind;
      TextView removeBindText = ViewBindings.findChildViewById(rootView, id);
      if (removeBindText == null) {
        break missingId;
      }

      id = R.id.view_bm_line;
      View bmLine = ViewBindings.findChildViewById(rootView, id);
      if (bmLine == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, and the arguments follow the constructor's
      // positional order.
      return new DialogBindManagerBinding((LinearLayout) rootView, cyclingRecordLine,
          historyFrame, ridingFrame, cancelIcon, remoteStartFrame, remoteStartSwitch, titleFrame,
          historySwitch, ridingSwitch, changeOwnerText, dialogTitleText, editRemarkText,
          removeBindText, bmLine);
    }
    // Example: if every view through tv_bm_dialog_title is found but tv_bm_edit_remark is not, id
    // is R.id.tv_bm_edit_remark and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
