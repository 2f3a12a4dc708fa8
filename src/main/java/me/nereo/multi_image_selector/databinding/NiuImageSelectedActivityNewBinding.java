/*
 * Gives typed access to the views of a screen built around a ViewPager, a folder list, a position
 * label and an action bar with back and confirm controls. inflate creates the tree from
 * niu_image_selected_activity_new and passes its root to bind. bind resolves ten required children
 * by id in a fixed order and returns an instance only if all of them are present. Otherwise it
 * throws and names the first absent id.
 */
package me.nereo.multi_image_selector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import me.nereo.multi_image_selector.R;

public final class NiuImageSelectedActivityNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout actionBar;

  @NonNull
  public final ImageView allPictureIcon;

  @NonNull
  public final TextView allPictureText;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final RecyclerView folderRecyclerView;

  @NonNull
  public final TextView netPictureText;

  @NonNull
  public final TextView positionText;

  /**
   * Typed as a plain View, so any view class with the statusBar id satisfies the lookup.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final ViewPager viewPager;

  private NiuImageSelectedActivityNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout actionBar, @NonNull ImageView allPictureIcon,
      @NonNull TextView allPictureText, @NonNull ImageView backIcon,
      @NonNull TextView confirmButton, @NonNull RecyclerView folderRecyclerView,
      @NonNull TextView netPictureText, @NonNull TextView positionText, @NonNull View statusBar,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.allPictureIcon = allPictureIcon;
    this.allPictureText = allPictureText;
    this.backIcon = backIcon;
    this.confirmButton = confirmButton;
    this.folderRecyclerView = folderRecyclerView;
    this.netPictureText = netPictureText;
    this.positionText = positionText;
    this.statusBar = statusBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NiuImageSelectedActivityNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NiuImageSelectedActivityNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root, which bind needs,
    // rather than the parent.
    View root = inflater.inflate(R.layout.niu_image_selected_activity_new, parent, false);
    // parent must be non-null here, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NiuImageSelectedActivityNewBinding bind(@NonNull View rootView) {
    // Any missing child view jumps out of the block to report its resource id.
    int id;
    // The checks run in the listed order, so when several ids are absent only the first appears in
    // the message. For example, if both backIcon and viewpager are absent, the message names
    // backIcon.
    missingId: {
      id = R.id.actionBarView;
      // findChildViewById infers its type from the assignment, so a view with this id that is not
      // a FrameLayout fails with ClassCastException, not the missing-view message.
      FrameLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.allPictureIv;
      ImageView allPictureIcon = ViewBindings.findChildViewById(rootView, id);
      if (allPictureIcon == null) {
        break missingId;
      }

      id = R.id.allPictureTv;
      TextView allPictureText = ViewBindings.findChildViewById(rootView, id);
      if (allPictureText == null) {
        break missingId;
      }

      id = R.id.backIcon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.folderRecyclerview;
      RecyclerView folderRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (folderRecyclerView == null) {
        break missingId;
      }

      id = R.id.netPictureTv;
      TextView netPictureText = ViewBindings.findChildViewById(rootView, id);
      if (netPictureText == null) {
        break missingId;
      }

      id = R.id.positionTv;
      TextView positionText = ViewBindings.findChildViewById(rootView, id);
      if (positionText == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast runs only after all ten lookups pass. A root that is not a ConstraintLayout
      // therefore fails with ClassCastException here.
      return new NiuImageSelectedActivityNewBinding((ConstraintLayout) rootView, actionBar,
          allPictureIcon, allPictureText, backIcon, confirmButton, folderRecyclerView,
          netPictureText, positionText, statusBar, viewPager);
    }
    // getResourceName returns the full package:type/entry form. For example, the message ends in
    // id/viewpager when the pager is the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
