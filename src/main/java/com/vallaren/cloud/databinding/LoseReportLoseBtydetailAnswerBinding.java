/*
 * Binds the lose_report_lose_btydetail_answer layout to typed public fields. Its LinearLayout root
 * holds three SimpleDraweeViewExt images, three LinearLayouts, a RelativeLayout and four
 * TextViews. inflate builds a detached tree, optionally adds it to a parent, and passes the tree's
 * root to bind. bind searches the root's descendants by ID in a fixed order and builds the binding
 * only when every lookup succeeds; otherwise it throws, naming the first ID it could not find. The
 * root is stored twice, as rootView and as childBtydetailAnswerLayout.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeViewExt;
import com.vallaren.cloud.R;

public final class LoseReportLoseBtydetailAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeViewExt imgLoseAnswer1;

  @NonNull
  public final SimpleDraweeViewExt imgLoseAnswer2;

  @NonNull
  public final SimpleDraweeViewExt imgLoseAnswer3;

  /**
   * Holds the root view itself rather than a separate child; it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout childBtydetailAnswerLayout;

  @NonNull
  public final LinearLayout loseAnswerCheckLayout;

  @NonNull
  public final LinearLayout loseAnswerCheckingLayout;

  @NonNull
  public final LinearLayout loseBtydetailAnswerLayout;

  @NonNull
  public final RelativeLayout rlLoseBtydetailAnswer;

  @NonNull
  public final TextView txtLoseAnswerChecktime;

  @NonNull
  public final TextView txtLoseAnswerSubmittime;

  @NonNull
  public final TextView txtLoseBtydetailAnswer;

  @NonNull
  public final TextView txtLoseBtydetailAnswerStatus;

  /**
   * Parameters whose names start with ll are stored into fields whose names drop that prefix. The
   * argument order in bind, not the names, decides which view ends up in which field.
   */
  private LoseReportLoseBtydetailAnswerBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeViewExt imgLoseAnswer1, @NonNull SimpleDraweeViewExt imgLoseAnswer2,
      @NonNull SimpleDraweeViewExt imgLoseAnswer3, @NonNull LinearLayout llChildBtydetailAnswer,
      @NonNull LinearLayout llLoseAnswerCheck, @NonNull LinearLayout llLoseAnswerChecking,
      @NonNull LinearLayout llLoseBtydetailAnswer, @NonNull RelativeLayout rlLoseBtydetailAnswer,
      @NonNull TextView txtLoseAnswerChecktime, @NonNull TextView txtLoseAnswerSubmittime,
      @NonNull TextView txtLoseBtydetailAnswer, @NonNull TextView txtLoseBtydetailAnswerStatus) {
    this.rootView = rootView;
    this.imgLoseAnswer1 = imgLoseAnswer1;
    this.imgLoseAnswer2 = imgLoseAnswer2;
    this.imgLoseAnswer3 = imgLoseAnswer3;
    this.childBtydetailAnswerLayout = llChildBtydetailAnswer;
    this.loseAnswerCheckLayout = llLoseAnswerCheck;
    this.loseAnswerCheckingLayout = llLoseAnswerChecking;
    this.loseBtydetailAnswerLayout = llLoseBtydetailAnswer;
    this.rlLoseBtydetailAnswer = rlLoseBtydetailAnswer;
    this.txtLoseAnswerChecktime = txtLoseAnswerChecktime;
    this.txtLoseAnswerSubmittime = txtLoseAnswerSubmittime;
    this.txtLoseBtydetailAnswer = txtLoseBtydetailAnswer;
    this.txtLoseBtydetailAnswerStatus = txtLoseBtydetailAnswerStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoseReportLoseBtydetailAnswerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before the null check, so breaking out lands on the
    // exception with id naming the missing view. For example, if img_lose_answer_2 is absent, the
    // message names it, and img_lose_answer_3 and every later view are never searched.
    missingId: {
      id = R.id.img_lose_answer_1;
      SimpleDraweeViewExt imgLoseAnswer1 = ViewBindings.findChildViewById(rootView, id);
      if (imgLoseAnswer1 == null) {
        break missingId;
      }

      id = R.id.img_lose_answer_2;
      SimpleDraweeViewExt imgLoseAnswer2 = ViewBindings.findChildViewById(rootView, id);
      if (imgLoseAnswer2 == null) {
        break missingId;
      }

      id = R.id.img_lose_answer_3;
      SimpleDraweeViewExt imgLoseAnswer3 = ViewBindings.findChildViewById(rootView, id);
      if (imgLoseAnswer3 == null) {
        break missingId;
      }

      // The root is cast rather than looked up because findChildViewById skips the root itself.
      // The cast runs after the three image lookups, so a root that is not a LinearLayout fails
      // here with ClassCastException only once those images have been found.
      LinearLayout childBtydetailAnswerLayout = (LinearLayout) rootView;

      id = R.id.ll_lose_answer_check;
      LinearLayout loseAnswerCheckLayout = ViewBindings.findChildViewById(rootView, id);
      if (loseAnswerCheckLayout == null) {
        break missingId;
      }

      id = R.id.ll_lose_answer_checking;
      LinearLayout loseAnswerCheckingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loseAnswerCheckingLayout == null) {
        break missingId;
      }

      id = R.id.ll_lose_btydetail_answer;
      LinearLayout loseBtydetailAnswerLayout = ViewBindings.findChildViewById(rootView, id);
      if (loseBtydetailAnswerLayout == null) {
        break missingId;
      }

      id = R.id.rl_lose_btydetail_answer;
      RelativeLayout rlLoseBtydetailAnswer = ViewBindings.findChildViewById(rootView, id);
      if (rlLoseBtydetailAnswer == null) {
        break missingId;
      }

      id = R.id.txt_lose_answer_checktime;
      TextView txtLoseAnswerChecktime = ViewBindings.findChildViewById(rootView, id);
      if (txtLoseAnswerChecktime == null) {
        break missingId;
      }

      id = R.id.txt_lose_answer_submittime;
      TextView txtLoseAnswerSubmittime = ViewBindings.findChildViewById(rootView, id);
      if (txtLoseAnswerSubmittime == null) {
        break missingId;
      }

      id = R.id.txt_lose_btydetail_answer;
      TextView txtLoseBtydetailAnswer = ViewBindings.findChildViewById(rootView, id);
      if (txtLoseBtydetailAnswer == null) {
        break missingId;
      }

      id = R.id.txt_lose_btydetail_answer_status;
      TextView txtLoseBtydetailAnswerStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtLoseBtydetailAnswerStatus == null) {
        break missingId;
      }

      // rootView appears twice in this call, first as the binding root and fifth as
      // childBtydetailAnswerLayout, so the two fields share one object.
      return new LoseReportLoseBtydetailAnswerBinding((LinearLayout) rootView, imgLoseAnswer1,
          imgLoseAnswer2, imgLoseAnswer3, childBtydetailAnswerLayout, loseAnswerCheckLayout,
          loseAnswerCheckingLayout, loseBtydetailAnswerLayout, rlLoseBtydetailAnswer,
          txtLoseAnswerChecktime, txtLoseAnswerSubmittime, txtLoseBtydetailAnswer,
          txtLoseBtydetailAnswerStatus);
    }
    // Turns the numeric ID that failed into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LoseReportLoseBtydetailAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned tree gets no layout parameters from a container and is not
    // attached to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoseReportLoseBtydetailAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lose_report_lose_btydetail_answer, parent, false);
    // Attaching with addView after a detached inflate keeps root as the newly inflated view,
    // whereas the inflater's attach flag would return parent instead. Passing true with a null
    // parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
