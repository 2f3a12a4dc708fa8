/*
 * Maps the rideblog_treasure_box_layout layout to typed fields: its custom TreasureBoxLayout root
 * and eleven descendants found by ID, three of them ViewStubs. inflate inflates the layout and
 * defers to bind. bind resolves each ID in field order, throws naming the first absent one, and
 * casts the root to TreasureBoxLayout only when building the instance. The stubs are held by
 * reference, so code that inflates one must keep the view returned by ViewStub.inflate to reach
 * the new content.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.rideblog.TreasureBoxLayout;

public final class RideblogTreasureBoxLayoutBinding implements ViewBinding {
  /**
   * Typed as TreasureBoxLayout so getRoot hands callers the custom root without a cast at each
   * call site.
   */
  @NonNull
  private final TreasureBoxLayout rootView;

  @NonNull
  public final TextView openTreasureBoxBtn;

  /**
   * Found under the ID reward_most. The field name is that ID in camel case, so searching the
   * layout for it needs the underscore form.
   */
  @NonNull
  public final ViewStub rewardMost;

  /**
   * A ViewStub leaves the hierarchy once inflated, so this reference then points at a detached
   * stub. Calling inflate on it a second time throws IllegalStateException because it no longer
   * has a parent.
   */
  @NonNull
  public final ViewStub screenShotViewStub;

  @NonNull
  public final ImageView treasureBoxCloseBtn;

  @NonNull
  public final TextView treasureBoxDesc1;

  @NonNull
  public final TextView treasureBoxDesc2;

  @NonNull
  public final ImageView treasureBoxImage;

  /**
   * Found under the ID treasure_box_layout. It is a LinearLayout descendant and a different object
   * from the TreasureBoxLayout root returned by getRoot.
   */
  @NonNull
  public final LinearLayout treasureBoxLayout;

  @NonNull
  public final ViewStub treasureBoxOpenedViewStub;

  @NonNull
  public final TextView treasureBoxShareBtn;

  /**
   * Like every field here, this is assigned only after a successful lookup, so it is never null on
   * a returned instance.
   */
  @NonNull
  public final ImageView treasureBoxStarsBeforeOpenImage;

  private RideblogTreasureBoxLayoutBinding(@NonNull TreasureBoxLayout rootView,
      @NonNull TextView openTreasureBoxBtn, @NonNull ViewStub rewardMost,
      @NonNull ViewStub screenShotViewStub, @NonNull ImageView treasureBoxCloseBtn,
      @NonNull TextView treasureBoxDesc1, @NonNull TextView treasureBoxDesc2,
      @NonNull ImageView treasureBoxImage, @NonNull LinearLayout treasureBoxLayout,
      @NonNull ViewStub treasureBoxOpenedViewStub, @NonNull TextView treasureBoxShareBtn,
      @NonNull ImageView treasureBoxStarsBeforeOpenImage) {
    this.rootView = rootView;
    this.openTreasureBoxBtn = openTreasureBoxBtn;
    this.rewardMost = rewardMost;
    this.screenShotViewStub = screenShotViewStub;
    this.treasureBoxCloseBtn = treasureBoxCloseBtn;
    this.treasureBoxDesc1 = treasureBoxDesc1;
    this.treasureBoxDesc2 = treasureBoxDesc2;
    this.treasureBoxImage = treasureBoxImage;
    this.treasureBoxLayout = treasureBoxLayout;
    this.treasureBoxOpenedViewStub = treasureBoxOpenedViewStub;
    this.treasureBoxShareBtn = treasureBoxShareBtn;
    this.treasureBoxStarsBeforeOpenImage = treasureBoxStarsBeforeOpenImage;
  }

  @Override
  @NonNull
  public TreasureBoxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RideblogTreasureBoxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RideblogTreasureBoxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching is done by the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rideblog_treasure_box_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RideblogTreasureBoxLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below, reporting its resource ID.
    int id;
    missingId: {
      id = R.id.openTreasureBoxBtn;
      TextView openTreasureBoxBtn = ViewBindings.findChildViewById(rootView, id);
      if (openTreasureBoxBtn == null) {
        break missingId;
      }

      id = R.id.reward_most;
      // A ViewStub is found here only while it is still in the tree. Once inflated, it has been
      // replaced and is no longer found under this ID unless the inflated view carries the same
      // ID. Binding a root after any of the three stubs was inflated can therefore throw here or
      // at the later stub lookups.
      ViewStub rewardMost = ViewBindings.findChildViewById(rootView, id);
      if (rewardMost == null) {
        break missingId;
      }

      id = R.id.screenShotViewStub;
      ViewStub screenShotViewStub = ViewBindings.findChildViewById(rootView, id);
      if (screenShotViewStub == null) {
        break missingId;
      }

      id = R.id.treasureBoxCloseBtn;
      ImageView treasureBoxCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (treasureBoxCloseBtn == null) {
        break missingId;
      }

      id = R.id.treasureBoxDesc1;
      TextView treasureBoxDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (treasureBoxDesc1 == null) {
        break missingId;
      }

      id = R.id.treasureBoxDesc2;
      TextView treasureBoxDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (treasureBoxDesc2 == null) {
        break missingId;
      }

      id = R.id.treasureBoxImage;
      ImageView treasureBoxImage = ViewBindings.findChildViewById(rootView, id);
      if (treasureBoxImage == null) {
        break missingId;
      }

      id = R.id.treasure_box_layout;
      LinearLayout treasureBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (treasureBoxLayout == null) {
        break missingId;
      }

      id = R.id.treasureBoxOpenedViewStub;
      ViewStub treasureBoxOpenedViewStub = ViewBindings.findChildViewById(rootView, id);
      if (treasureBoxOpenedViewStub == null) {
        break missingId;
      }

      id = R.id.treasureBoxShareBtn;
      TextView treasureBoxShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (treasureBoxShareBtn == null) {
        break missingId;
      }

      id = R.id.treasureBoxStarsBeforeOpenImage;
      ImageView treasureBoxStarsBeforeOpenImage = ViewBindings.findChildViewById(rootView, id);
      if (treasureBoxStarsBeforeOpenImage == null) {
        break missingId;
      }

      // The cast to TreasureBoxLayout comes last, so a root of another type throws
      // ClassCastException only after all eleven children are found.
      return new RideblogTreasureBoxLayoutBinding((TreasureBoxLayout) rootView,
          openTreasureBoxBtn, rewardMost, screenShotViewStub, treasureBoxCloseBtn, treasureBoxDesc1,
          treasureBoxDesc2, treasureBoxImage, treasureBoxLayout, treasureBoxOpenedViewStub,
          treasureBoxShareBtn, treasureBoxStarsBeforeOpenImage);
    }
    // The resource name shows the ID as written in the layout. For example, a missing reward_most
    // yields Missing required view with ID: com.vallaren.cloud:id/reward_most, not rewardMost.
    // When several views are absent, only the first in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
