/*
 * Exposes the refund screen's views: a LinearLayout root holding one editable field, a submit
 * TextView and seven other text views. An instance comes from inflate, which builds the tree and
 * delegates to bind, or from bind on an existing tree. bind looks up the nine children in
 * alphabetical ID order and throws on the first absent one, so a returned binding has every field
 * set.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class NiucareCouponRefundActivityBinding implements ViewBinding {
  /**
   * bind casts the passed view to LinearLayout, so a layout with another root type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * Typed as TextView, so any TextView subclass under this ID, such as a Button, satisfies bind.
   */
  @NonNull
  public final TextView btnRefundSubmit;

  /**
   * This is the only input field. The view found under this ID must be an EditText, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditText editRefundContents;

  @NonNull
  public final TextView textRefundDesc;

  @NonNull
  public final TextView textRefundDescribe;

  @NonNull
  public final TextView textRefundMoney;

  @NonNull
  public final TextView textRefundNumbers;

  @NonNull
  public final TextView textRefundReason;

  @NonNull
  public final TextView textRefundType;

  @NonNull
  public final TextView textRefundWords;

  private NiucareCouponRefundActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnRefundSubmit, @NonNull EditText editRefundContents,
      @NonNull TextView textRefundDesc, @NonNull TextView textRefundDescribe,
      @NonNull TextView textRefundMoney, @NonNull TextView textRefundNumbers,
      @NonNull TextView textRefundReason, @NonNull TextView textRefundType,
      @NonNull TextView textRefundWords) {
    this.root = rootView;
    this.btnRefundSubmit = btnRefundSubmit;
    this.editRefundContents = editRefundContents;
    this.textRefundDesc = textRefundDesc;
    this.textRefundDescribe = textRefundDescribe;
    this.textRefundMoney = textRefundMoney;
    this.textRefundNumbers = textRefundNumbers;
    this.textRefundReason = textRefundReason;
    this.textRefundType = textRefundType;
    this.textRefundWords = textRefundWords;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static NiucareCouponRefundActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is created detached and without layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NiucareCouponRefundActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout's root rather than the parent.
    // Attaching, if asked for, is done by addView below.
    View root = inflater.inflate(R.layout.niucare_coupon_refund_activity, parent, false);
    // A true flag with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NiucareCouponRefundActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break leaves it holding the first missing ID.
    // That lets the code after the block report exactly which view the layout lacks.
    missingId: {
      id = R.id.btn_refund_submit;
      TextView btnRefundSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnRefundSubmit == null) {
        break missingId;
      }

      id = R.id.edit_refund_contents;
      EditText editRefundContents = ViewBindings.findChildViewById(rootView, id);
      if (editRefundContents == null) {
        break missingId;
      }

      id = R.id.text_refund_desc;
      TextView textRefundDesc = ViewBindings.findChildViewById(rootView, id);
      if (textRefundDesc == null) {
        break missingId;
      }

      id = R.id.text_refund_describe;
      TextView textRefundDescribe = ViewBindings.findChildViewById(rootView, id);
      if (textRefundDescribe == null) {
        break missingId;
      }

      id = R.id.text_refund_money;
      TextView textRefundMoney = ViewBindings.findChildViewById(rootView, id);
      if (textRefundMoney == null) {
        break missingId;
      }

      id = R.id.text_refund_numbers;
      TextView textRefundNumbers = ViewBindings.findChildViewById(rootView, id);
      if (textRefundNumbers == null) {
        break missingId;
      }

      id = R.id.text_refund_reason;
      TextView textRefundReason = ViewBindings.findChildViewById(rootView, id);
      if (textRefundReason == null) {
        break missingId;
      }

      id = R.id.text_refund_type;
      TextView textRefundType = ViewBindings.findChildViewById(rootView, id);
      if (textRefundType == null) {
        break missingId;
      }

      id = R.id.text_refund_words;
      TextView textRefundWords = ViewBindings.findChildViewById(rootView, id);
      if (textRefundWords == null) {
        break missingId;
      }

      return new NiucareCouponRefundActivityBinding((LinearLayout) rootView, btnRefundSubmit,
          editRefundContents, textRefundDesc, textRefundDescribe, textRefundMoney,
          textRefundNumbers, textRefundReason, textRefundType, textRefundWords);
    }
    // Example: a layout without text_refund_money passes the first four checks and breaks with id
    // equal to R.id.text_refund_money. getResourceName turns that ID into the name shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
