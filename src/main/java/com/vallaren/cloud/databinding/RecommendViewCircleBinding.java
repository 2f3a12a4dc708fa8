/*
 * Binds the recommend_view_circle views by inflating the layout straight into a required parent
 * and then binding the parent itself. getRoot therefore returns the caller's ViewGroup rather than
 * a new view. bind needs browse_more, recommends_item_rl and tvTitle somewhere below its root, and
 * it throws a NullPointerException naming the first one that is absent.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

import java.util.Objects;

public final class RecommendViewCircleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView browseMore;

  @NonNull
  public final RecyclerView recommendsItemRl;

  @NonNull
  public final TextView tvTitle;

  private RecommendViewCircleBinding(@NonNull View rootView, @NonNull TextView browseMore,
      @NonNull RecyclerView recommendsItemRl, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.browseMore = browseMore;
    this.recommendsItemRl = recommendsItemRl;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendViewCircleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early, before any inflation, with a NullPointerException whose message is "parent".
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated content to parent, so no addView step
    // follows.
    inflater.inflate(R.layout.recommend_view_circle, parent);
    // bind searches the parent's children in order. If parent already holds another view with one
    // of these ids, ViewBindings.findChildViewById returns the first match it reaches.
    return bind(parent);
  }

  @NonNull
  public static RecommendViewCircleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.browse_more;
      TextView browseMore = ViewBindings.findChildViewById(rootView, id);
      if (browseMore == null) {
        break missingId;
      }

      id = R.id.recommends_item_rl;
      RecyclerView recommendsItemRl = ViewBindings.findChildViewById(rootView, id);
      if (recommendsItemRl == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new RecommendViewCircleBinding(rootView, browseMore, recommendsItemRl, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
