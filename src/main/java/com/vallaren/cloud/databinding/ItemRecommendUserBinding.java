/*
 * Binds item_recommend_user, a LinearLayout root wrapping one RecyclerView. inflate inflates the
 * layout and passes the root to bind. bind looks up the RecyclerView by ID and returns a holder of
 * final references, or throws naming that ID.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class ItemRecommendUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding sets nothing on this view; it only holds the reference found under the root.
   */
  @NonNull
  public final RecyclerView rvRecommendShotcut;

  private ItemRecommendUserBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvRecommendShotcut) {
    this.rootView = rootView;
    this.rvRecommendShotcut = rvRecommendShotcut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent throws NullPointerException from addView.
   */
  @NonNull
  public static ItemRecommendUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached gives back the new root, not parent, and that root is what bind must
    // receive.
    View root = inflater.inflate(R.layout.item_recommend_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendUserBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    // There is only one lookup, so a failure always names rv_recommend_shotcut.
    missingId: {
      id = R.id.rv_recommend_shotcut;
      RecyclerView rvRecommendShotcut = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendShotcut == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemRecommendUserBinding((LinearLayout) rootView, rvRecommendShotcut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
