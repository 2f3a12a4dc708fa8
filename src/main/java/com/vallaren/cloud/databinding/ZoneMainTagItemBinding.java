/*
 * Connects the tag-item layout, a LinearLayout root holding an image and a name label, to typed
 * fields. `inflate` creates the views from the layout resource and passes the root to `bind`.
 * `bind` finds both children by ID and builds the binding through the private constructor, or
 * throws a NullPointerException naming the first ID it cannot find.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class ZoneMainTagItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tagIv;

  @NonNull
  public final TextView tagNameTv;

  private ZoneMainTagItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView tagIv,
      @NonNull TextView tagNameTv) {
    this.rootView = rootView;
    this.tagIv = tagIv;
    this.tagNameTv = tagNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoneMainTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZoneMainTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached. The root is added to `parent` afterwards only when `attachToParent` is
    // true, and then `parent` must not be null.
    View root = inflater.inflate(R.layout.zone_main_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZoneMainTagItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error message.
    int id;
    // If `tagIv` is missing, the name lookup is skipped: the break jumps straight to the exception
    // with `id` still set to `tagIv`.
    missingId: {
      id = R.id.tagIv;
      ImageView tagIv = ViewBindings.findChildViewById(rootView, id);
      if (tagIv == null) {
        break missingId;
      }

      id = R.id.tagNameTv;
      TextView tagNameTv = ViewBindings.findChildViewById(rootView, id);
      if (tagNameTv == null) {
        break missingId;
      }

      return new ZoneMainTagItemBinding((LinearLayout) rootView, tagIv, tagNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
