/*
 * Binds the item_bbs_moment layout, whose FrameLayout root holds one ArticleView, so that view is
 * reachable as a field. Both inflate overloads end in bind, which looks the view up by id and
 * either returns the binding or throws with the id's resource name.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.community.view.ArticleView;

public final class ItemBbsMomentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ArticleView atvItemBbs;

  private ItemBbsMomentBinding(@NonNull FrameLayout rootView, @NonNull ArticleView atvItemBbs) {
    this.rootView = rootView;
    this.atvItemBbs = atvItemBbs;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBbsMomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBbsMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view joins it only through the explicit addView
    // below, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_bbs_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBbsMomentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.atv_item_bbs;
      ArticleView atvItemBbs = ViewBindings.findChildViewById(rootView, id);
      if (atvItemBbs == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a FrameLayout.
      return new ItemBbsMomentBinding((FrameLayout) rootView, atvItemBbs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
