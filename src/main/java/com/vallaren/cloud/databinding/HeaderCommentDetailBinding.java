/*
 * Binds the header_comment_detail layout to a holder with a CommentView and a TextView under a
 * LinearLayout root. Both inflate overloads end in bind, which checks cv_parent and then
 * tv_show_parent and builds the holder only when both exist. Otherwise it throws, naming the first
 * missing id.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.community.view.CommentView;

public final class HeaderCommentDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommentView cvParent;

  @NonNull
  public final TextView tvShowParent;

  private HeaderCommentDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CommentView cvParent, @NonNull TextView tvShowParent) {
    this.rootView = rootView;
    this.cvParent = cvParent;
    this.tvShowParent = tvShowParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; attachToParent decides below, and a true value
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.header_comment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderCommentDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cv_parent;
      CommentView cvParent = ViewBindings.findChildViewById(rootView, id);
      if (cvParent == null) {
        break missingId;
      }

      id = R.id.tv_show_parent;
      // Reached only when cv_parent was found. If tv_show_parent is missing, id now names it, and
      // that is what the exception reports.
      TextView tvShowParent = ViewBindings.findChildViewById(rootView, id);
      if (tvShowParent == null) {
        break missingId;
      }

      return new HeaderCommentDetailBinding((LinearLayout) rootView, cvParent, tvShowParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
