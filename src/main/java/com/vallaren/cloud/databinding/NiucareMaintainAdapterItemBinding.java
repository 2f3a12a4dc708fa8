/*
 * Binds one row of R.layout.niucare_maintain_adapter_item: a LinearLayout root plus 15 required
 * children. These include two label and message TextView pairs, status, title and action texts,
 * and a bottom-line View. inflate creates the row, optionally adds it to a parent, then calls
 * bind, which resolves each child by id in order. bind returns a fully populated binding or throws
 * on the first id with no view. A caller holding an existing row view can call bind directly
 * instead of inflate.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class NiucareMaintainAdapterItemBinding implements ViewBinding {
  /**
   * Private root, exposed only through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frNiucaremMainItem;

  @NonNull
  public final LinearLayout llItemInfo1;

  @NonNull
  public final LinearLayout llItemInfo2;

  @NonNull
  public final LinearLayout llNiucareItemBtnLayout;

  @NonNull
  public final LinearLayout llNiucaremMainItem;

  @NonNull
  public final TextView textNiucareCartype;

  @NonNull
  public final TextView txtNiucareEvaluate;

  @NonNull
  public final TextView txtNiucareInfo1;

  @NonNull
  public final TextView txtNiucareInfo1Msg;

  @NonNull
  public final TextView txtNiucareInfo2;

  @NonNull
  public final TextView txtNiucareInfo2Msg;

  @NonNull
  public final TextView txtNiucareSeereport;

  @NonNull
  public final TextView txtNiucareStatus;

  @NonNull
  public final TextView txtNiucareTitle;

  /**
   * Typed as plain View, so any view class under view_niucare_bottom_line is accepted. The other
   * fields need their exact widget class or a subclass.
   */
  @NonNull
  public final View viewNiucareBottomLine;

  /**
   * Parameters mirror field order, and nine of them are TextViews. bind's positional call must
   * keep the same order, or texts land in the wrong fields without any error.
   */
  private NiucareMaintainAdapterItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frNiucaremMainItem, @NonNull LinearLayout llItemInfo1,
      @NonNull LinearLayout llItemInfo2, @NonNull LinearLayout llNiucareItemBtnLayout,
      @NonNull LinearLayout llNiucaremMainItem, @NonNull TextView textNiucareCartype,
      @NonNull TextView txtNiucareEvaluate, @NonNull TextView txtNiucareInfo1,
      @NonNull TextView txtNiucareInfo1Msg, @NonNull TextView txtNiucareInfo2,
      @NonNull TextView txtNiucareInfo2Msg, @NonNull TextView txtNiucareSeereport,
      @NonNull TextView txtNiucareStatus, @NonNull TextView txtNiucareTitle,
      @NonNull View viewNiucareBottomLine) {
    this.rootView = rootView;
    this.frNiucaremMainItem = frNiucaremMainItem;
    this.llItemInfo1 = llItemInfo1;
    this.llItemInfo2 = llItemInfo2;
    this.llNiucareItemBtnLayout = llNiucareItemBtnLayout;
    this.llNiucaremMainItem = llNiucaremMainItem;
    this.textNiucareCartype = textNiucareCartype;
    this.txtNiucareEvaluate = txtNiucareEvaluate;
    this.txtNiucareInfo1 = txtNiucareInfo1;
    this.txtNiucareInfo1Msg = txtNiucareInfo1Msg;
    this.txtNiucareInfo2 = txtNiucareInfo2;
    this.txtNiucareInfo2Msg = txtNiucareInfo2Msg;
    this.txtNiucareSeereport = txtNiucareSeereport;
    this.txtNiucareStatus = txtNiucareStatus;
    this.txtNiucareTitle = txtNiucareTitle;
    this.viewNiucareBottomLine = viewNiucareBottomLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NiucareMaintainAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the returned root gets no LayoutParams
    // from a container yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NiucareMaintainAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets layout params come from parent while leaving the add below
    // under this method's control.
    View root = inflater.inflate(R.layout.niucare_maintain_adapter_item, parent, false);
    // Requires a non-null parent when true. addView runs before bind, so the row is already in
    // parent even if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NiucareMaintainAdapterItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // Ids are checked top to bottom. With fr_niucarem_main_item present and ll_item_info1
      // absent, the block exits with id set to R.id.ll_item_info1, and no later id is looked at.
      id = R.id.fr_niucarem_main_item;
      FrameLayout frNiucaremMainItem = ViewBindings.findChildViewById(rootView, id);
      if (frNiucaremMainItem == null) {
        break missingId;
      }

      id = R.id.ll_item_info1;
      LinearLayout llItemInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (llItemInfo1 == null) {
        break missingId;
      }

      id = R.id.ll_item_info2;
      LinearLayout llItemInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (llItemInfo2 == null) {
        break missingId;
      }

      id = R.id.ll_niucare_item_btn_layout;
      LinearLayout llNiucareItemBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (llNiucareItemBtnLayout == null) {
        break missingId;
      }

      id = R.id.ll_niucarem_main_item;
      LinearLayout llNiucaremMainItem = ViewBindings.findChildViewById(rootView, id);
      if (llNiucaremMainItem == null) {
        break missingId;
      }

      id = R.id.text_niucare_cartype;
      TextView textNiucareCartype = ViewBindings.findChildViewById(rootView, id);
      if (textNiucareCartype == null) {
        break missingId;
      }

      id = R.id.txt_niucare_evaluate;
      TextView txtNiucareEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (txtNiucareEvaluate == null) {
        break missingId;
      }

      id = R.id.txt_niucare_info1;
      TextView txtNiucareInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (txtNiucareInfo1 == null) {
        break missingId;
      }

      id = R.id.txt_niucare_info1_msg;
      TextView txtNiucareInfo1Msg = ViewBindings.findChildViewById(rootView, id);
      if (txtNiucareInfo1Msg == null) {
        break missingId;
      }

      id = R.id.txt_niucare_info2;
      TextView txtNiucareInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (txtNiucareInfo2 == null) {
        break missingId;
      }

      id = R.id.txt_niucare_info2_msg;
      TextView txtNiucareInfo2Msg = ViewBindings.findChildViewById(rootView, id);
      if (txtNiucareInfo2Msg == null) {
        break missingId;
      }

      id = R.id.txt_niucare_seereport;
      TextView txtNiucareSeereport = ViewBindings.findChildViewById(rootView, id);
      if (txtNiucareSeereport == null) {
        break missingId;
      }

      id = R.id.txt_niucare_status;
      TextView txtNiucareStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtNiucareStatus == null) {
        break missingId;
      }

      id = R.id.txt_niucare_title;
      TextView txtNiucareTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtNiucareTitle == null) {
        break missingId;
      }

      id = R.id.view_niucare_bottom_line;
      View viewNiucareBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewNiucareBottomLine == null) {
        break missingId;
      }

      // All 15 lookups have succeeded by this point. The cast requires the layout root to be a
      // LinearLayout, or it throws ClassCastException.
      return new NiucareMaintainAdapterItemBinding((LinearLayout) rootView, frNiucaremMainItem,
          llItemInfo1, llItemInfo2, llNiucareItemBtnLayout, llNiucaremMainItem, textNiucareCartype,
          txtNiucareEvaluate, txtNiucareInfo1, txtNiucareInfo1Msg, txtNiucareInfo2,
          txtNiucareInfo2Msg, txtNiucareSeereport, txtNiucareStatus, txtNiucareTitle,
          viewNiucareBottomLine);
    }
    // Turns the numeric id into its resource name, so the message reads like "Missing required
    // view with ID: <package>:id/ll_item_info1".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
