/*
 * Binds the my_ranking_item_view layout, whose root is a MyRankingItemView, to seven typed child
 * views, one of them a SimpleDraweeViewExt image. inflate creates the root, optionally attaches
 * it, and passes it to bind. bind resolves each child by id in order and throws, naming the first
 * missing one, before any binding is built.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeViewExt;
import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.cycling.adapter.MyRankingItemView;

/**
 * The constructor is private, so only bind creates an instance, and every field in it is non-null.
 */
public final class MyRankingItemViewBinding implements ViewBinding {
  @NonNull
  private final MyRankingItemView rootView;

  @NonNull
  public final ImageView awardIv;

  @NonNull
  public final TextView milesTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView rankDescTv;

  @NonNull
  public final TextView rankTv;

  @NonNull
  public final TextView riseRankTv;

  /**
   * The lookup in bind returns this type by assignment, so a view with this id of another class
   * fails with ClassCastException rather than being skipped.
   */
  @NonNull
  public final SimpleDraweeViewExt userHeaderImg;

  private MyRankingItemViewBinding(@NonNull MyRankingItemView rootView, @NonNull ImageView awardIv,
      @NonNull TextView milesTv, @NonNull TextView nameTv, @NonNull TextView rankDescTv,
      @NonNull TextView rankTv, @NonNull TextView riseRankTv,
      @NonNull SimpleDraweeViewExt userHeaderImg) {
    this.rootView = rootView;
    this.awardIv = awardIv;
    this.milesTv = milesTv;
    this.nameTv = nameTv;
    this.rankDescTv = rankDescTv;
    this.rankTv = rankTv;
    this.riseRankTv = riseRankTv;
    this.userHeaderImg = userHeaderImg;
  }

  @Override
  @NonNull
  public MyRankingItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyRankingItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add the root to a list or
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyRankingItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, and attachToParent true with a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.my_ranking_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyRankingItemViewBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    // Each lookup's result is assigned to its declared type, so a wrong class fails by cast. A
    // null result breaks out with id naming that view. For example, if awardIv and milesTv are
    // found but nameTv is not, the message names nameTv.
    missingId: {
      id = R.id.awardIv;
      ImageView awardIv = ViewBindings.findChildViewById(rootView, id);
      if (awardIv == null) {
        break missingId;
      }

      id = R.id.milesTv;
      TextView milesTv = ViewBindings.findChildViewById(rootView, id);
      if (milesTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.rankDescTv;
      TextView rankDescTv = ViewBindings.findChildViewById(rootView, id);
      if (rankDescTv == null) {
        break missingId;
      }

      id = R.id.rankTv;
      TextView rankTv = ViewBindings.findChildViewById(rootView, id);
      if (rankTv == null) {
        break missingId;
      }

      id = R.id.riseRankTv;
      TextView riseRankTv = ViewBindings.findChildViewById(rootView, id);
      if (riseRankTv == null) {
        break missingId;
      }

      id = R.id.userHeaderImg;
      SimpleDraweeViewExt userHeaderImg = ViewBindings.findChildViewById(rootView, id);
      if (userHeaderImg == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a MyRankingItemView.
      return new MyRankingItemViewBinding((MyRankingItemView) rootView, awardIv, milesTv, nameTv,
          rankDescTv, rankTv, riseRankTv, userHeaderImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
