/*
 * Gives typed access to the views of the activity_photo_view layout so callers avoid repeated id
 * lookups. A caller either inflates the layout through inflate, which hands the new root to bind,
 * or calls bind on a root it already has. bind looks up nine child views by id in a fixed order
 * and only builds an instance when all of them are present. Otherwise it throws a
 * NullPointerException that names the first missing id, so a returned binding never holds a null
 * view.
 */
package me.nereo.multi_image_selector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.common.view.HackyViewPager;

import me.nereo.multi_image_selector.R;

/**
 * Holds the root and nine child views as final fields. Each is assigned once in the private
 * constructor, and bind is the only caller of that constructor.
 */
public final class ActivityPhotoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final ConstraintLayout csLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView rightCircleBtn;

  @NonNull
  public final ConstraintLayout rlLayout;

  @NonNull
  public final RecyclerView rvPhotoList;

  @NonNull
  public final TextView sureTv;

  @NonNull
  public final TextView textPicIndex;

  @NonNull
  public final HackyViewPager viewPager;

  /**
   * The arguments are stored exactly as given, with no checks of their own; bind has already
   * confirmed that each one is non-null.
   */
  private ActivityPhotoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomBar, @NonNull ConstraintLayout csLayout,
      @NonNull ImageView ivBack, @NonNull ImageView rightCircleBtn,
      @NonNull ConstraintLayout rlLayout, @NonNull RecyclerView rvPhotoList,
      @NonNull TextView sureTv, @NonNull TextView textPicIndex,
      @NonNull HackyViewPager viewPager) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.csLayout = csLayout;
    this.ivBack = ivBack;
    this.rightCircleBtn = rightCircleBtn;
    this.rlLayout = rlLayout;
    this.rvPhotoList = rvPhotoList;
    this.sureTv = sureTv;
    this.textPicIndex = textPicIndex;
    this.viewPager = viewPager;
  }

  /**
   * Returns the root as a ConstraintLayout instead of a plain View, so callers can use it without
   * casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, so the root's layout_* attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view afterwards, because inflate with attach
    // true would return the parent instead of the layout root that bind casts. If attachToParent
    // is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.activity_photo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in field order and the first null stops the block. If both cs_photo_number and
      // tv_photo_number are missing, only cs_photo_number is reported. The view with id
      // cs_photo_number is stored in bottomBar.
      id = R.id.cs_photo_number;
      ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.cs_photo_view_top;
      ConstraintLayout csLayout = ViewBindings.findChildViewById(rootView, id);
      if (csLayout == null) {
        break missingId;
      }

      id = R.id.iv_photo_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_photo_circle;
      ImageView rightCircleBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightCircleBtn == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      ConstraintLayout rlLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlLayout == null) {
        break missingId;
      }

      id = R.id.rv_photo_view;
      RecyclerView rvPhotoList = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotoList == null) {
        break missingId;
      }

      id = R.id.tv_photo_confirm;
      TextView sureTv = ViewBindings.findChildViewById(rootView, id);
      if (sureTv == null) {
        break missingId;
      }

      id = R.id.tv_photo_number;
      TextView textPicIndex = ViewBindings.findChildViewById(rootView, id);
      if (textPicIndex == null) {
        break missingId;
      }

      id = R.id.vp_photo_view;
      HackyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. If the layout's root is not a
      // ConstraintLayout, the cast throws ClassCastException instead.
      return new ActivityPhotoViewBinding((ConstraintLayout) rootView, bottomBar, csLayout, ivBack,
          rightCircleBtn, rlLayout, rvPhotoList, sureTv, textPicIndex, viewPager);
    }
    // id still holds the id that failed, because each step assigns it before searching.
    // getResourceName turns that number into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
