/*
 * Binds an empty-state layout with a LinearLayout root and three TextViews: dataViewIns,
 * dataViewTag and toWriteOne. The inflate overloads create the layout, optionally attach it to a
 * parent, and hand it to bind, which looks up the three views in that order and throws on the
 * first one missing.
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

public final class LayoutZoneSelfEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView dataViewIns;

  @NonNull
  public final TextView dataViewTag;

  @NonNull
  public final TextView toWriteOne;

  /**
   * Only bind calls this, and only once all three lookups returned non-null, so every field is
   * set.
   */
  private LayoutZoneSelfEmptyViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dataViewIns, @NonNull TextView dataViewTag, @NonNull TextView toWriteOne) {
    this.root = rootView;
    this.dataViewIns = dataViewIns;
    this.dataViewTag = dataViewTag;
    this.toWriteOne = toWriteOne;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutZoneSelfEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutZoneSelfEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so a non-null parent provides layout params without attaching; the
    // addView below attaches only when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_zone_self_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutZoneSelfEmptyViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // Lookup order decides which ID is reported: if dataViewIns and toWriteOne are both missing,
      // only dataViewIns is named, because the block is left at the first failure.
      id = R.id.dataViewIns;
      TextView dataViewIns = ViewBindings.findChildViewById(rootView, id);
      if (dataViewIns == null) {
        break missingId;
      }

      id = R.id.dataViewTag;
      TextView dataViewTag = ViewBindings.findChildViewById(rootView, id);
      if (dataViewTag == null) {
        break missingId;
      }

      id = R.id.toWriteOne;
      TextView toWriteOne = ViewBindings.findChildViewById(rootView, id);
      if (toWriteOne == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException.
      return new LayoutZoneSelfEmptyViewBinding((LinearLayout) rootView, dataViewIns, dataViewTag,
          toWriteOne);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
