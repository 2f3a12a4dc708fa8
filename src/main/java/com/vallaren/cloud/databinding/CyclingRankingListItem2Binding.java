/*
 * Holds typed references to the row views of the cycling_ranking_list_item2 layout, whose root is
 * a RankingItemView: rank, avatar, user name, car type and mileage views, plus a frame around the
 * rank. inflate builds the row and passes it to bind, and bind can also be called on a row that
 * was inflated earlier. bind checks each child id in turn, then either fills every field through
 * the private constructor or throws with the name of the first missing id.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeViewExt;
import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.cycling.adapter.RankingItemView;

public final class CyclingRankingListItem2Binding implements ViewBinding {
  @NonNull
  private final RankingItemView rootView;

  @NonNull
  public final TextView carTypeTv;

  @NonNull
  public final TextView mileageTv;

  @NonNull
  public final FrameLayout rankContentFrame;

  @NonNull
  public final TextView rankingTv;

  @NonNull
  public final SimpleDraweeViewExt userHeaderImgView;

  @NonNull
  public final TextView userNameTv;

  private CyclingRankingListItem2Binding(@NonNull RankingItemView rootView,
      @NonNull TextView carTypeTv, @NonNull TextView mileageTv, @NonNull FrameLayout rankContentFrame,
      @NonNull TextView rankingTv, @NonNull SimpleDraweeViewExt userHeaderImgView,
      @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.carTypeTv = carTypeTv;
    this.mileageTv = mileageTv;
    this.rankContentFrame = rankContentFrame;
    this.rankingTv = rankingTv;
    this.userHeaderImgView = userHeaderImgView;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public RankingItemView getRoot() {
    // Returns the row root typed as RankingItemView, which is the object that bind cast when it
    // built this binding.
    return rootView;
  }

  @NonNull
  public static CyclingRankingListItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CyclingRankingListItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the row by hand keeps the returned view the row root rather than
    // the parent; when a parent is given, it only supplies layout params. If attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.cycling_ranking_list_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CyclingRankingListItem2Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // The lookups run in field order, and the first one that returns null breaks out while id
    // still names it. For example, a row lacking both rankingTv and userNameTv reports rankingTv.
    missingId: {
      id = R.id.carTypeTv;
      TextView carTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (carTypeTv == null) {
        break missingId;
      }

      id = R.id.mileageTv;
      TextView mileageTv = ViewBindings.findChildViewById(rootView, id);
      if (mileageTv == null) {
        break missingId;
      }

      id = R.id.rankContentFrame;
      FrameLayout rankContentFrame = ViewBindings.findChildViewById(rootView, id);
      if (rankContentFrame == null) {
        break missingId;
      }

      id = R.id.rankingTv;
      TextView rankingTv = ViewBindings.findChildViewById(rootView, id);
      if (rankingTv == null) {
        break missingId;
      }

      id = R.id.userHeaderImgView;
      SimpleDraweeViewExt userHeaderImgView = ViewBindings.findChildViewById(rootView, id);
      if (userHeaderImgView == null) {
        break missingId;
      }

      id = R.id.userNameTv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root of another type throws ClassCastException
      // here, and only after every child lookup has passed.
      return new CyclingRankingListItem2Binding((RankingItemView) rootView, carTypeTv, mileageTv,
          rankContentFrame, rankingTv, userHeaderImgView, userNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
