/*
 * Wraps the inflated main_story_dialog layout in an object holding a direct reference to each of
 * nine child views plus the ConstraintLayout root. Callers get one through inflate, which builds
 * the view tree from the layout resource and then delegates to bind, or through bind alone when a
 * tree already exists. bind resolves every child before the private constructor runs, so a binding
 * is never created with a null field; a missing child aborts with a NullPointerException instead.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class MainStoryDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView closeDialogIv;

  @NonNull
  public final LinearLayout likeCountBtn;

  @NonNull
  public final AppCompatTextView likeCountTv;

  @NonNull
  public final ImageView likeImg;

  @NonNull
  public final ImageView storyImage;

  /**
   * The field always refers to the stub object itself, since it is final; views the stub later
   * inflates are not tracked here.
   */
  @NonNull
  public final ViewStub storyScreenshotViewStub;

  @NonNull
  public final TextView toShareBtn;

  @NonNull
  public final ImageView toShareImg;

  @NonNull
  public final LinearLayout toShareLayout;

  private MainStoryDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeDialogIv, @NonNull LinearLayout likeCountBtn,
      @NonNull AppCompatTextView likeCountTv, @NonNull ImageView likeImg,
      @NonNull ImageView storyImage, @NonNull ViewStub storyScreenshotViewStub,
      @NonNull TextView toShareBtn, @NonNull ImageView toShareImg,
      @NonNull LinearLayout toShareLayout) {
    this.root = rootView;
    this.closeDialogIv = closeDialogIv;
    this.likeCountBtn = likeCountBtn;
    this.likeCountTv = likeCountTv;
    this.likeImg = likeImg;
    this.storyImage = storyImage;
    this.storyScreenshotViewStub = storyScreenshotViewStub;
    this.toShareBtn = toShareBtn;
    this.toShareImg = toShareImg;
    this.toShareLayout = toShareLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MainStoryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's own root layout attributes are not turned into layout
    // parameters, so whoever adds the view later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainStoryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false even when attaching, so the parent only supplies layout parameters and
    // the returned view is the layout's root rather than the parent; addView then attaches it.
    // Passing true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.main_story_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainStoryDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is reassigned before every lookup, so on a break it holds exactly the ID not found; if
      // the first four views resolve and storyImage does not, the exception names storyImage.
      id = R.id.closeDialogIv;
      ImageView closeDialogIv = ViewBindings.findChildViewById(rootView, id);
      if (closeDialogIv == null) {
        break missingId;
      }

      id = R.id.likeCountBtn;
      LinearLayout likeCountBtn = ViewBindings.findChildViewById(rootView, id);
      if (likeCountBtn == null) {
        break missingId;
      }

      id = R.id.likeCountTv;
      AppCompatTextView likeCountTv = ViewBindings.findChildViewById(rootView, id);
      if (likeCountTv == null) {
        break missingId;
      }

      id = R.id.likeImg;
      ImageView likeImg = ViewBindings.findChildViewById(rootView, id);
      if (likeImg == null) {
        break missingId;
      }

      id = R.id.storyImage;
      ImageView storyImage = ViewBindings.findChildViewById(rootView, id);
      if (storyImage == null) {
        break missingId;
      }

      id = R.id.storyScreenshotViewStub;
      ViewStub storyScreenshotViewStub = ViewBindings.findChildViewById(rootView, id);
      if (storyScreenshotViewStub == null) {
        break missingId;
      }

      id = R.id.toShareBtn;
      TextView toShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (toShareBtn == null) {
        break missingId;
      }

      id = R.id.toShareImg;
      ImageView toShareImg = ViewBindings.findChildViewById(rootView, id);
      if (toShareImg == null) {
        break missingId;
      }

      id = R.id.toShareLayout;
      LinearLayout toShareLayout = ViewBindings.findChildViewById(rootView, id);
      if (toShareLayout == null) {
        break missingId;
      }

      // Requires the bound view to be a ConstraintLayout; any other root type fails here with a
      // ClassCastException, after all children were already found.
      return new MainStoryDialogBinding((ConstraintLayout) rootView, closeDialogIv, likeCountBtn,
          likeCountTv, likeImg, storyImage, storyScreenshotViewStub, toShareBtn, toShareImg,
          toShareLayout);
    }
    // Only a break reaches this line, so id always names an unresolved child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
