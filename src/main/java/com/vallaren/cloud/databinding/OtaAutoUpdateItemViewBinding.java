/*
 * Wraps the ota_auto_update_item_view layout, whose root is a ConstraintLayout, in an object
 * holding four views. inflate builds the layout and passes the root to bind. bind checks itemLine,
 * timeTv, versionDescTv and versionTv in that order and throws a NullPointerException naming the
 * first one absent. A returned binding keeps the same four view references for its whole life.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class OtaAutoUpdateItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so bind accepts whatever view class the layout uses for this id.
   */
  @NonNull
  public final View itemLine;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView versionDescTv;

  @NonNull
  public final TextView versionTv;

  private OtaAutoUpdateItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull View itemLine,
      @NonNull TextView timeTv, @NonNull TextView versionDescTv, @NonNull TextView versionTv) {
    this.rootView = rootView;
    this.itemLine = itemLine;
    this.timeTv = timeTv;
    this.versionDescTv = versionDescTv;
    this.versionTv = versionTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtaAutoUpdateItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent with no attach, so the root carries no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtaAutoUpdateItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the root is attached in a separate step after inflation, and
    // that step requires a non-null parent.
    View root = inflater.inflate(R.layout.ota_auto_update_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtaAutoUpdateItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each search, so the exception below names exactly the lookup that
      // failed.
      id = R.id.itemLine;
      View itemLine = ViewBindings.findChildViewById(rootView, id);
      if (itemLine == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.versionDescTv;
      TextView versionDescTv = ViewBindings.findChildViewById(rootView, id);
      if (versionDescTv == null) {
        break missingId;
      }

      id = R.id.versionTv;
      TextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; it runs only after all four children have been
      // found.
      return new OtaAutoUpdateItemViewBinding((ConstraintLayout) rootView, itemLine, timeTv,
          versionDescTv, versionTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
