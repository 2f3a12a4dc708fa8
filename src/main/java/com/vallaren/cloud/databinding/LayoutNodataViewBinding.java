/*
 * Binds the no-data placeholder layout. Its root LinearLayout is held twice: as the private
 * rootView returned by getRoot, and as the public nodataView. tv_content is the only child that
 * must be present.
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

public final class LayoutNodataViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout nodataView;

  @NonNull
  public final TextView tvContent;

  private LayoutNodataViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout nodataView,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.nodataView = nodataView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNodataViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNodataViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params but is not attached to here. Attaching waits for the
    // attachToParent check, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_nodata_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNodataViewBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      // The cast comes before the lookup, so a root of another type throws ClassCastException
      // before tv_content is checked.
      LinearLayout nodataView = (LinearLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new LayoutNodataViewBinding((LinearLayout) rootView, nodataView, tvContent);
    }
    // The only break follows the tv_content lookup, so this message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
