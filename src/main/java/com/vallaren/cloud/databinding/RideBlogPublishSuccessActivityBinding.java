/*
 * Gives typed access to the views of the ride_blog_publish_success_activity layout through one
 * final field per required child. Either inflate overload builds the tree and passes its root to
 * bind. bind looks up each child by id in a fixed order, wraps the title bar subtree in its own
 * binding and calls the private constructor. If any child is absent, bind throws a
 * NullPointerException naming the first missing id, so a returned instance has every field
 * non-null.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class RideBlogPublishSuccessActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView goBackBtn;

  @NonNull
  public final TextView goMyZoneBtn;

  @NonNull
  public final TextView publishAwardScoreTv;

  @NonNull
  public final FrameLayout shareItemView1;

  @NonNull
  public final FrameLayout shareItemView2;

  @NonNull
  public final FrameLayout shareItemView3;

  @NonNull
  public final FrameLayout shareItemView4;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final BaseTitlebarNewBinding titleBarLayout;

  /**
   * After the stub is inflated it removes itself from the hierarchy, so this field then points at
   * a view that is no longer in the layout.
   */
  @NonNull
  public final ViewStub treasureBoxViewStub;

  private RideBlogPublishSuccessActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView goBackBtn, @NonNull TextView goMyZoneBtn,
      @NonNull TextView publishAwardScoreTv, @NonNull FrameLayout shareItemView1,
      @NonNull FrameLayout shareItemView2, @NonNull FrameLayout shareItemView3,
      @NonNull FrameLayout shareItemView4, @NonNull LinearLayout shareLayout,
      @NonNull BaseTitlebarNewBinding titleBarLayout, @NonNull ViewStub treasureBoxViewStub) {
    this.rootView = rootView;
    this.goBackBtn = goBackBtn;
    this.goMyZoneBtn = goMyZoneBtn;
    this.publishAwardScoreTv = publishAwardScoreTv;
    this.shareItemView1 = shareItemView1;
    this.shareItemView2 = shareItemView2;
    this.shareItemView3 = shareItemView3;
    this.shareItemView4 = shareItemView4;
    this.shareLayout = shareLayout;
    this.titleBarLayout = titleBarLayout;
    this.treasureBoxViewStub = treasureBoxViewStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RideBlogPublishSuccessActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created detached and gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RideBlogPublishSuccessActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root rather than parent, while a
    // non-null parent still supplies its LayoutParams; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.ride_blog_publish_success_activity, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RideBlogPublishSuccessActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is stored before each lookup so that a break leaves it holding the id just found
      // missing: if goBackBtn exists but goMyZoneBtn does not, the message names goMyZoneBtn.
      id = R.id.goBackBtn;
      TextView goBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (goBackBtn == null) {
        break missingId;
      }

      id = R.id.goMyZoneBtn;
      TextView goMyZoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (goMyZoneBtn == null) {
        break missingId;
      }

      id = R.id.publishAwardScoreTv;
      TextView publishAwardScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (publishAwardScoreTv == null) {
        break missingId;
      }

      id = R.id.shareItemView1;
      FrameLayout shareItemView1 = ViewBindings.findChildViewById(rootView, id);
      if (shareItemView1 == null) {
        break missingId;
      }

      id = R.id.shareItemView2;
      FrameLayout shareItemView2 = ViewBindings.findChildViewById(rootView, id);
      if (shareItemView2 == null) {
        break missingId;
      }

      id = R.id.shareItemView3;
      FrameLayout shareItemView3 = ViewBindings.findChildViewById(rootView, id);
      if (shareItemView3 == null) {
        break missingId;
      }

      id = R.id.shareItemView4;
      FrameLayout shareItemView4 = ViewBindings.findChildViewById(rootView, id);
      if (shareItemView4 == null) {
        break missingId;
      }

      id = R.id.shareLayout;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.titleBarLayout;
      View titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }
      // Runs only once titleBarLayout has been found, so a missing title bar is reported by this
      // method rather than inside the nested bind.
      BaseTitlebarNewBinding binding_titleBarLayout = BaseTitlebarNewBinding.bind(titleBarLayout);

      id = R.id.treasureBoxViewStub;
      ViewStub treasureBoxViewStub = ViewBindings.findChildViewById(rootView, id);
      if (treasureBoxViewStub == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout; it is
      // reached only after all ten lookups succeed.
      return new RideBlogPublishSuccessActivityBinding((ConstraintLayout) rootView, goBackBtn,
          goMyZoneBtn, publishAwardScoreTv, shareItemView1, shareItemView2, shareItemView3,
          shareItemView4, shareLayout, binding_titleBarLayout, treasureBoxViewStub);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
