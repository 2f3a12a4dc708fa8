/*
 * Binds the im_message_item_card layout to typed fields so callers can reach its views without
 * searching by id. inflate builds the view tree from R.layout.im_message_item_card and passes the
 * root to bind. bind looks up five children by id and stores them, with the root, in one holder
 * whose fields are final. Either path returns a binding only when every child was found, so no
 * field is ever null.
 */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuikit.tuichat.R;

public final class ImMessageItemCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageFilterView ivImMessageUserHeader;

  @NonNull
  public final TextView ivLabel;

  @NonNull
  public final TextView tvImMessageUserName;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvTag;

  /**
   * Private, so instances come only from bind, after every lookup has returned a view.
   */
  private ImMessageItemCardBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageFilterView ivImMessageUserHeader, @NonNull TextView ivLabel,
      @NonNull TextView tvImMessageUserName, @NonNull TextView tvLabel, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.ivImMessageUserHeader = ivImMessageUserHeader;
    this.ivLabel = ivLabel;
    this.tvImMessageUserName = tvImMessageUserName;
    this.tvLabel = tvLabel;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImMessageItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImMessageItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here with attach set to false still lets the root get layout params built for
    // that parent, and the inflated root is returned rather than the parent. Attaching is then
    // done by hand. If attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.im_message_item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImMessageItemCardBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching. When a lookup returns null, the break leaves id
    // holding the first missing one, and the code after the block reports it.
    missingId: {
      id = R.id.ivImMessageUserHeader;
      ImageFilterView ivImMessageUserHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivImMessageUserHeader == null) {
        break missingId;
      }

      id = R.id.ivLabel;
      TextView ivLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivLabel == null) {
        break missingId;
      }

      id = R.id.tvImMessageUserName;
      TextView tvImMessageUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvImMessageUserName == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout; any other root type throws a
      // ClassCastException at this cast.
      return new ImMessageItemCardBinding((RelativeLayout) rootView, ivImMessageUserHeader, ivLabel,
          tvImMessageUserName, tvLabel, tvTag);
    }
    // getResourceName gives the full "package:id/name" form, so a missing ivLabel is reported with
    // a name ending in ":id/ivLabel".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
