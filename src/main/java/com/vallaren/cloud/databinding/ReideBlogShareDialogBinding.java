/*
 * Gives typed access to the four FrameLayout items of the reide_blog_share_dialog layout, which
 * sit under a LinearLayout root. inflate builds the view tree and hands it to bind. bind resolves
 * shareItemView1 through shareItemView4 in order and constructs the binding only when all four are
 * present; otherwise it throws, naming the first one that is absent.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class ReideBlogShareDialogBinding implements ViewBinding {
  /**
   * Named root rather than rootView but has the same role: it is the layout's top view, returned
   * by getRoot.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout shareItemView1;

  @NonNull
  public final FrameLayout shareItemView2;

  @NonNull
  public final FrameLayout shareItemView3;

  @NonNull
  public final FrameLayout shareItemView4;

  private ReideBlogShareDialogBinding(@NonNull LinearLayout root,
      @NonNull FrameLayout shareItemView1, @NonNull FrameLayout shareItemView2,
      @NonNull FrameLayout shareItemView3, @NonNull FrameLayout shareItemView4) {
    this.root = root;
    this.shareItemView1 = shareItemView1;
    this.shareItemView2 = shareItemView2;
    this.shareItemView3 = shareItemView3;
    this.shareItemView4 = shareItemView4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ReideBlogShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Because the parent is null, the root gets no layout params generated from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReideBlogShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This local root is the freshly inflated top view, separate from the field of the same name;
    // it is attached to parent only when that is requested.
    View root = inflater.inflate(R.layout.reide_blog_share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReideBlogShareDialogBinding bind(@NonNull View rootView) {
    // For example, if shareItemView3 is missing, id equals R.id.shareItemView3 at the break and
    // the exception names it, even though items 1 and 2 were found.
    int id;
    missingId: {
      id = R.id.shareItemView1;
      FrameLayout shareItemView1 = ViewBindings.findChildViewById(rootView, id);
      if (shareItemView1 == null) {
        break missingId;
      }

      id = R.id.shareItemView2;
      FrameLayout shareItemView2 = ViewBindings.findChildViewById(rootView, id);
      if (shareItemView2 == null) {
        break missingId;
      }

      id = R.id.shareItemView3;
      FrameLayout shareItemView3 = ViewBindings.findChildViewById(rootView, id);
      if (shareItemView3 == null) {
        break missingId;
      }

      id = R.id.shareItemView4;
      FrameLayout shareItemView4 = ViewBindings.findChildViewById(rootView, id);
      if (shareItemView4 == null) {
        break missingId;
      }

      // The cast requires the dialog layout's top view to be a LinearLayout.
      return new ReideBlogShareDialogBinding((LinearLayout) rootView, shareItemView1,
          shareItemView2, shareItemView3, shareItemView4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
