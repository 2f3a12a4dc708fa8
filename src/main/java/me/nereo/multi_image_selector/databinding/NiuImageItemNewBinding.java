/*
 * Wraps one inflated grid item so its picture, selection marker, GIF flag and video-duration views
 * can be reached as typed fields. The inflate methods build the view tree and pass its root to
 * bind. bind looks up every required child by id and either returns a fully populated instance or
 * throws, and the references it sets never change afterwards.
 */
package me.nereo.multi_image_selector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeViewExt;

import me.nereo.multi_image_selector.R;

public final class NiuImageItemNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself instead of looking up a child for
   * it.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final SimpleDraweeViewExt picture;

  @NonNull
  public final FrameLayout selectLayout;

  @NonNull
  public final TextView selectText;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView gifFlag;

  @NonNull
  public final LinearLayout videoDurationLayout;

  private NiuImageItemNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemLayout, @NonNull SimpleDraweeViewExt picture,
      @NonNull FrameLayout selectLayout, @NonNull TextView selectText, @NonNull TextView duration,
      @NonNull TextView gifFlag, @NonNull LinearLayout videoDurationLayout) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.picture = picture;
    this.selectLayout = selectLayout;
    this.selectText = selectText;
    this.duration = duration;
    this.gifFlag = gifFlag;
    this.videoDurationLayout = videoDurationLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NiuImageItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NiuImageItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params. Passing true
    // would make inflate return the parent, and bind would then search from the wrong view.
    View root = inflater.inflate(R.layout.niu_image_item_new, parent, false);
    // A non-null parent is required when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NiuImageItemNewBinding bind(@NonNull View rootView) {
    // Any missing child view jumps out of the block to report its resource id.
    int id;
    // Each step stores its id before searching, so on a break id names the first missing view. For
    // example, if picIv is found but select_layout is not, the exception ends with select_layout's
    // resource name.
    missingId: {
      // Throws ClassCastException, before any child lookup, if the root is not a ConstraintLayout.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.picIv;
      SimpleDraweeViewExt picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.select_layout;
      FrameLayout selectLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectLayout == null) {
        break missingId;
      }

      id = R.id.selectTv;
      TextView selectText = ViewBindings.findChildViewById(rootView, id);
      if (selectText == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.tv_gif_flag;
      TextView gifFlag = ViewBindings.findChildViewById(rootView, id);
      if (gifFlag == null) {
        break missingId;
      }

      id = R.id.videoDuration;
      LinearLayout videoDurationLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoDurationLayout == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed, so every @NonNull field holds a view.
      return new NiuImageItemNewBinding((ConstraintLayout) rootView, itemLayout, picture,
          selectLayout, selectText, duration, gifFlag, videoDurationLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
