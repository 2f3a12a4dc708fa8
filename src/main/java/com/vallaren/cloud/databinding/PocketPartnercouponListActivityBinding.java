/*
 * Binds the pocket_partnercoupon_list_activity layout, a FrameLayout root, to typed fields for a
 * LinearLayout, a second FrameLayout, a PullToRefreshLayout, a PullableListView and a TextView.
 * Each inflate overload inflates the layout without attaching it, optionally adds it to parent,
 * then calls bind. bind looks up the five ids in turn and either builds the instance or throws for
 * the first absent one. Fields only reference views in the tree; the binding holds nothing else.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;
import com.vallaren.cloud.view.pulltorefresh.view.PullableListView;

public final class PocketPartnercouponListActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final LinearLayout bottomBtnLayout;

  @NonNull
  public final FrameLayout emptyContentView;

  @NonNull
  public final PullToRefreshLayout pullToRefreshLayout;

  @NonNull
  public final PullableListView pullableListView;

  @NonNull
  public final TextView toClaimMoreBtn;

  private PocketPartnercouponListActivityBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomBtnLayout, @NonNull FrameLayout emptyContentView,
      @NonNull PullToRefreshLayout pullToRefreshLayout, @NonNull PullableListView pullableListView,
      @NonNull TextView toClaimMoreBtn) {
    this.root = rootView;
    this.bottomBtnLayout = bottomBtnLayout;
    this.emptyContentView = emptyContentView;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.pullableListView = pullableListView;
    this.toClaimMoreBtn = toClaimMoreBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PocketPartnercouponListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PocketPartnercouponListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the FrameLayout root; a true value would return
    // parent and the cast in bind would fail.
    View root = inflater.inflate(R.layout.pocket_partnercoupon_list_activity, parent, false);
    // Attaching after inflation still requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PocketPartnercouponListActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order matters for the error only: if both pullToRefreshLayout and pullableListView are
    // absent, the exception names pullToRefreshLayout.
    missingId: {
      id = R.id.bottomBtnLayout;
      LinearLayout bottomBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtnLayout == null) {
        break missingId;
      }

      id = R.id.emptyContentView;
      FrameLayout emptyContentView = ViewBindings.findChildViewById(rootView, id);
      if (emptyContentView == null) {
        break missingId;
      }

      id = R.id.pullToRefreshLayout;
      PullToRefreshLayout pullToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshLayout == null) {
        break missingId;
      }

      id = R.id.pullableListView;
      PullableListView pullableListView = ViewBindings.findChildViewById(rootView, id);
      if (pullableListView == null) {
        break missingId;
      }

      id = R.id.toClaimMoreBtn;
      TextView toClaimMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (toClaimMoreBtn == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view; the root cast throws
      // ClassCastException for a non-FrameLayout root.
      return new PocketPartnercouponListActivityBinding((FrameLayout) rootView, bottomBtnLayout,
          emptyContentView, pullToRefreshLayout, pullableListView, toClaimMoreBtn);
    }
    // Converts the int id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
