/*
 * Inflates or binds the community_enrollment_select_img layout and holds its root together with
 * three children: a grid, a tips text and an attachments title. Both inflate overloads pass the
 * new view to bind. bind is the one place that checks each child exists, and it throws a
 * NullPointerException naming the first ID it fails to find. The root ConstraintLayout is also
 * exposed as searchEmptyLayout, so those two references point at the same view.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.view.GridViewForScrollView;

public final class CommunityEnrollmentSelectImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GridViewForScrollView sendMomentsGrid;

  /**
   * This is the same object as rootView, because bind assigns the cast root here instead of
   * looking up a child by ID.
   */
  @NonNull
  public final ConstraintLayout searchEmptyLayout;

  @NonNull
  public final AppCompatTextView signupTips;

  @NonNull
  public final AppCompatTextView attachmentsTitle;

  private CommunityEnrollmentSelectImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull GridViewForScrollView gvSendMoments, @NonNull ConstraintLayout searchEmptyLayout,
      @NonNull AppCompatTextView signupTips, @NonNull AppCompatTextView tvAttachmentsTitle) {
    this.rootView = rootView;
    this.sendMomentsGrid = gvSendMoments;
    this.searchEmptyLayout = searchEmptyLayout;
    this.signupTips = signupTips;
    this.attachmentsTitle = tvAttachmentsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityEnrollmentSelectImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityEnrollmentSelectImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout params that suit it. Attaching
    // is done by hand below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.community_enrollment_select_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityEnrollmentSelectImgBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the view that was not
    // found. For example, if signup_tips is absent, id is R.id.signup_tips and the exception names
    // it.
    missingId: {
      id = R.id.gv_send_moments;
      GridViewForScrollView sendMomentsGrid = ViewBindings.findChildViewById(rootView, id);
      if (sendMomentsGrid == null) {
        break missingId;
      }

      // The root is cast only after the grid lookup succeeds, so a root of another type fails here
      // with ClassCastException rather than with the missing-view message.
      ConstraintLayout searchEmptyLayout = (ConstraintLayout) rootView;

      id = R.id.signup_tips;
      AppCompatTextView signupTips = ViewBindings.findChildViewById(rootView, id);
      if (signupTips == null) {
        break missingId;
      }

      id = R.id.tv_attachments_title;
      AppCompatTextView attachmentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsTitle == null) {
        break missingId;
      }

      return new CommunityEnrollmentSelectImgBinding((ConstraintLayout) rootView, sendMomentsGrid,
          searchEmptyLayout, signupTips, attachmentsTitle);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
