/*
 * Holds a RelativeLayout-rooted list row with references to its two address text views, a line
 * view and a selection image. Both inflate overloads build the tree from
 * R.layout.ride_blog_chose_start_and_end_item and pass it to bind. bind finds each child by id and
 * only then calls the private constructor, so every instance has all four child references set.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class RideBlogChoseStartAndEndItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addressDescTv;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final View line;

  @NonNull
  public final ImageView selectedIv;

  private RideBlogChoseStartAndEndItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addressDescTv, @NonNull TextView addressTv, @NonNull View line,
      @NonNull ImageView selectedIv) {
    this.rootView = rootView;
    this.addressDescTv = addressDescTv;
    this.addressTv = addressTv;
    this.line = line;
    this.selectedIv = selectedIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RideBlogChoseStartAndEndItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RideBlogChoseStartAndEndItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent lets the inflater apply its layout parameters, while false keeps the view
    // detached so it is added at most once, just below.
    View root = inflater.inflate(R.layout.ride_blog_chose_start_and_end_item, parent, false);
    // With attachToParent true the parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RideBlogChoseStartAndEndItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it on the first view not found; if addressTv
    // is absent, the search stops there and line and selectedIv are never looked up.
    missingId: {
      id = R.id.addressDescTv;
      TextView addressDescTv = ViewBindings.findChildViewById(rootView, id);
      if (addressDescTv == null) {
        break missingId;
      }

      id = R.id.addressTv;
      TextView addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.selectedIv;
      ImageView selectedIv = ViewBindings.findChildViewById(rootView, id);
      if (selectedIv == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout; any other root type fails with
      // ClassCastException.
      return new RideBlogChoseStartAndEndItemBinding((RelativeLayout) rootView, addressDescTv,
          addressTv, line, selectedIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
