/*
 * Binds the recommend layout, a LinearLayout root holding a PullRefreshLayout and a RecyclerView,
 * and exposes both as final fields. Inflation flows into bind, which resolves pullToRefreshLayout
 * and then rv_recommend. If either is absent, bind throws a NullPointerException carrying the
 * missing id's resource name.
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
import com.view.smart_refresh.PullRefreshLayout;

public final class FragmentRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is typed as the library's PullRefreshLayout, so the view declared under
   * pullToRefreshLayout in the layout must be that class or a subclass.
   */
  @NonNull
  public final PullRefreshLayout pullToRefreshLayout;

  @NonNull
  public final RecyclerView rvRecommend;

  private FragmentRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull PullRefreshLayout pullToRefreshLayout, @NonNull RecyclerView rvRecommend) {
    this.rootView = rootView;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.rvRecommend = rvRecommend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The refresh layout is checked first, so if both views are absent, only pullToRefreshLayout
      // is reported.
      PullRefreshLayout pullToRefreshLayout =
          ViewBindings.findChildViewById(rootView, R.id.pullToRefreshLayout);
      if (pullToRefreshLayout == null) {
        id = R.id.pullToRefreshLayout;
        break missingId;
      }
      RecyclerView rvRecommend = ViewBindings.findChildViewById(rootView, R.id.rv_recommend);
      if (rvRecommend == null) {
        id = R.id.rv_recommend;
        break missingId;
      }
      // Requires the layout root to be a LinearLayout, matching the declared type of rootView and
      // getRoot.
      return new FragmentRecommendBinding((LinearLayout) rootView, pullToRefreshLayout, rvRecommend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
