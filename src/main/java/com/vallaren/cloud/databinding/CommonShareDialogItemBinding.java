/*
 * Gives typed access to the five FrameLayout slots of the common_share_dialog_item layout, whose
 * root is a LinearLayout. inflate builds the layout, optionally adds it to a parent and passes the
 * new root to bind. bind checks the five slot ids in order, casts the root and builds the
 * instance, or throws naming the first id it could not find.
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

public final class CommonShareDialogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout item1;

  @NonNull
  public final FrameLayout item2;

  @NonNull
  public final FrameLayout item3;

  @NonNull
  public final FrameLayout item4;

  @NonNull
  public final FrameLayout item5;

  private CommonShareDialogItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout shareItemView1, @NonNull FrameLayout shareItemView2,
      @NonNull FrameLayout shareItemView3, @NonNull FrameLayout shareItemView4,
      @NonNull FrameLayout shareItemView5) {
    this.rootView = rootView;
    this.item1 = shareItemView1;
    this.item2 = shareItemView2;
    this.item3 = shareItemView3;
    this.item4 = shareItemView4;
    this.item5 = shareItemView5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonShareDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to build layout parameters
    // from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonShareDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout parameters for the root. Attaching is
    // done by hand below because inflating with attachment would return the parent, and bind needs
    // the inflated root.
    View root = inflater.inflate(R.layout.common_share_dialog_item, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonShareDialogItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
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

      id = R.id.shareItemView5;
      FrameLayout shareItemView5 = ViewBindings.findChildViewById(rootView, id);
      if (shareItemView5 == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type fails here with
      // ClassCastException, after all five lookups have passed.
      return new CommonShareDialogItemBinding((LinearLayout) rootView, shareItemView1,
          shareItemView2, shareItemView3, shareItemView4, shareItemView5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
