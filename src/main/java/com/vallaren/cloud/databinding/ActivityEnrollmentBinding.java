/*
 * Holds typed references to the views of the activity_enrollment layout, so callers need no
 * repeated id lookups. Either inflate overload builds the view tree and hands its root to bind.
 * bind finds six required children by id, casts the root to RelativeLayout and constructs the
 * instance. A caller that already inflated the layout can call bind directly. The fields are
 * final, so one instance describes exactly one view tree.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class ActivityEnrollmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView actiBack;

  @NonNull
  public final ImageView actiCancle;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RecyclerView signupRl;

  @NonNull
  public final TextView signupSubmitTv;

  private ActivityEnrollmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView actiBack,
      @NonNull ImageView actiCancle, @NonNull LinearLayout ll, @NonNull RelativeLayout rl,
      @NonNull RecyclerView signupRl, @NonNull TextView signupSubmitTv) {
    this.rootView = rootView;
    this.actiBack = actiBack;
    this.actiCancle = actiCancle;
    this.ll = ll;
    this.rl = rl;
    this.signupRl = signupRl;
    this.signupSubmitTv = signupSubmitTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnrollmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnrollmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, so the parent only lets the inflater build the root's layout
    // parameters. The actual attaching is done by hand below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_enrollment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnrollmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Ids are checked in this fixed order, so when several are absent the exception names the
      // first one. For example, a tree lacking both acti_back and rl reports acti_back.
      id = R.id.acti_back;
      ImageView actiBack = ViewBindings.findChildViewById(rootView, id);
      if (actiBack == null) {
        break missingId;
      }

      id = R.id.acti_cancle;
      ImageView actiCancle = ViewBindings.findChildViewById(rootView, id);
      if (actiCancle == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.signup_rl;
      RecyclerView signupRl = ViewBindings.findChildViewById(rootView, id);
      if (signupRl == null) {
        break missingId;
      }

      id = R.id.signup_submit_tv;
      TextView signupSubmitTv = ViewBindings.findChildViewById(rootView, id);
      if (signupSubmitTv == null) {
        break missingId;
      }

      return new ActivityEnrollmentBinding((RelativeLayout) rootView, actiBack, actiCancle, ll, rl,
          signupRl, signupSubmitTv);
    }
    // Reached only through a break, with id still holding the id that failed. getResourceName
    // turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
