/*
 * Binds the activity_moment_detail layout: a LinearLayout root with a NiuTitleBar, a
 * PullRefreshLayout, a RecyclerView and an ArticleDetailBottomView. Both inflate overloads inflate
 * unattached, add the root to the parent only when asked, then call bind. bind resolves the four
 * children in order and throws a NullPointerException naming the first id it cannot find.
 * Otherwise it returns a holder whose fields never change.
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
import com.vallaren.cloud.modules.community.view.ArticleDetailBottomView;
import com.view.NiuTitleBar;
import com.view.smart_refresh.PullRefreshLayout;

public final class ActivityMomentDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ArticleDetailBottomView bottomView;

  @NonNull
  public final PullRefreshLayout pullRefresh;

  /**
   * Found under the id rv_list, even though the field is named recyclerView.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NiuTitleBar titleBar;

  private ActivityMomentDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ArticleDetailBottomView bottomView, @NonNull PullRefreshLayout pullRefresh,
      @NonNull RecyclerView rvList, @NonNull NiuTitleBar titleBar) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.pullRefresh = pullRefresh;
    this.recyclerView = rvList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMomentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMomentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. parent only supplies layout parameters, and attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_moment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMomentDetailBinding bind(@NonNull View rootView) {
    int id;
    // If bottom_view and pull_refresh resolve but rv_list does not, the break leaves id at
    // R.id.rv_list. In that case title_bar is never searched and the message names rv_list.
    missingId: {
      id = R.id.bottom_view;
      ArticleDetailBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.pull_refresh;
      PullRefreshLayout pullRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullRefresh == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      NiuTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, or a ClassCastException is thrown after all four
      // lookups succeed.
      return new ActivityMomentDetailBinding((LinearLayout) rootView, bottomView, pullRefresh,
          rvList, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
