/*
 * Holds typed references to the header_hot_search layout: a delete ImageView, a FlexboxLayout, a
 * RecyclerView and three TextViews under a ConstraintLayout root. The inflate overloads lead into
 * bind, which resolves six ids one after another and returns the holder only if all six resolve.
 * The id variable is rewritten before each lookup. When a lookup fails, id still holds the id that
 * failed, so the exception names exactly that view.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.vallaren.cloud.R;

public final class HeaderHotSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnDel;

  @NonNull
  public final FlexboxLayout fblHot;

  @NonNull
  public final RecyclerView rcyRecommentCircle;

  @NonNull
  public final TextView tvHistorySearch;

  @NonNull
  public final TextView tvHotSearch;

  @NonNull
  public final TextView tvRecommendCircle;

  private HeaderHotSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnDel,
      @NonNull FlexboxLayout fblHot, @NonNull RecyclerView rcyRecommentCircle,
      @NonNull TextView tvHistorySearch, @NonNull TextView tvHotSearch,
      @NonNull TextView tvRecommendCircle) {
    this.rootView = rootView;
    this.btnDel = btnDel;
    this.fblHot = fblHot;
    this.rcyRecommentCircle = rcyRecommentCircle;
    this.tvHistorySearch = tvHistorySearch;
    this.tvHotSearch = tvHotSearch;
    this.tvRecommendCircle = tvRecommendCircle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderHotSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderHotSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching is handled by the
    // addView call, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.header_hot_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderHotSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_del;
      // Each lookup searches below the root, and the value is cast to the variable's type on
      // assignment. A matching id on the wrong class therefore throws ClassCastException.
      ImageView btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.fbl_hot;
      FlexboxLayout fblHot = ViewBindings.findChildViewById(rootView, id);
      if (fblHot == null) {
        break missingId;
      }

      id = R.id.rcy_recomment_circle;
      RecyclerView rcyRecommentCircle = ViewBindings.findChildViewById(rootView, id);
      if (rcyRecommentCircle == null) {
        break missingId;
      }

      id = R.id.tv_history_search;
      TextView tvHistorySearch = ViewBindings.findChildViewById(rootView, id);
      if (tvHistorySearch == null) {
        break missingId;
      }

      id = R.id.tv_hot_search;
      TextView tvHotSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvHotSearch == null) {
        break missingId;
      }

      id = R.id.tv_recommend_circle;
      TextView tvRecommendCircle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendCircle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new HeaderHotSearchBinding((ConstraintLayout) rootView, btnDel, fblHot,
          rcyRecommentCircle, tvHistorySearch, tvHotSearch, tvRecommendCircle);
    }
    // Example: with btn_del and fbl_hot present but rcy_recomment_circle missing, the block is
    // left at the third lookup and the message ends with id/rcy_recomment_circle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
