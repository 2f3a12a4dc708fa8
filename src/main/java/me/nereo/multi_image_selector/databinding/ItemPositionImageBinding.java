/*
 * Binds the item_position_image layout, a ConstraintLayout root with two text views, a
 * SimpleDraweeViewExt image and a divider view, to typed fields. inflate produces the tree and
 * calls bind. bind looks up the four children in order and throws a NullPointerException naming
 * the first missing one, so a returned binding has every view.
 */
package me.nereo.multi_image_selector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeViewExt;

import me.nereo.multi_image_selector.R;

/**
 * All four child fields are final and filled only by bind through the private constructor.
 */
public final class ItemPositionImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final SimpleDraweeViewExt imageIv;

  /**
   * Typed as a plain View, so the layout can use any view class under the line id.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView positionTv;

  private ItemPositionImageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView countTv,
      @NonNull SimpleDraweeViewExt imageIv, @NonNull View line, @NonNull TextView positionTv) {
    this.rootView = rootView;
    this.countTv = countTv;
    this.imageIv = imageIv;
    this.line = line;
    this.positionTv = positionTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPositionImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPositionImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned root is the ConstraintLayout itself; when asked
    // to attach, parent must not be null.
    View root = inflater.inflate(R.layout.item_position_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPositionImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The view with id imageCountTv is stored in countTv. It is checked first, then imageIv,
      // line and positionTv.
      id = R.id.imageCountTv;
      TextView countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.imageIv;
      SimpleDraweeViewExt imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.positionTv;
      TextView positionTv = ViewBindings.findChildViewById(rootView, id);
      if (positionTv == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null. The root must be a ConstraintLayout
      // for the cast to succeed.
      return new ItemPositionImageBinding((ConstraintLayout) rootView, countTv, imageIv, line,
          positionTv);
    }
    // Reports the failing id by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
