/*
 * Binds five LightTextView children of the view_article_bottom layout, so callers reach them
 * without their own id lookups. inflate attaches the layout's children into the given parent and
 * binds against it, which makes the parent the root. bind checks each id in turn and throws on the
 * first missing one, so no returned binding has a null field.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.community.view.LightTextView;

import java.util.Objects;

public final class ViewArticleBottomBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LightTextView tvBbsReplyComment;

  @NonNull
  public final LightTextView tvBbsReplyDate;

  @NonNull
  public final LightTextView tvBbsReplyLike;

  @NonNull
  public final LightTextView tvBbsReplyShare;

  @NonNull
  public final LightTextView tvIpCity;

  /**
   * Private, and called only from bind once all five lookups have returned non-null.
   */
  private ViewArticleBottomBinding(@NonNull View rootView,
      @NonNull LightTextView tvBbsReplyComment, @NonNull LightTextView tvBbsReplyDate,
      @NonNull LightTextView tvBbsReplyLike, @NonNull LightTextView tvBbsReplyShare,
      @NonNull LightTextView tvIpCity) {
    this.rootView = rootView;
    this.tvBbsReplyComment = tvBbsReplyComment;
    this.tvBbsReplyDate = tvBbsReplyDate;
    this.tvBbsReplyLike = tvBbsReplyLike;
    this.tvBbsReplyShare = tvBbsReplyShare;
    this.tvIpCity = tvIpCity;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A null parent fails at once with NullPointerException "parent", before LayoutInflater runs.
   * parent then receives the inflated children and is the root that bind records.
   */
  @NonNull
  public static ViewArticleBottomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_article_bottom, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewArticleBottomBinding bind(@NonNull View rootView) {
    // The first missing child leaves its id in id and breaks out of the block.
    int id;
    missingId: {
      // Example: with tv_bbs_reply_date missing, the second check breaks with id equal to
      // R.id.tv_bbs_reply_date, and the three later lookups are skipped.
      id = R.id.tv_bbs_reply_comment;
      LightTextView tvBbsReplyComment = ViewBindings.findChildViewById(rootView, id);
      if (tvBbsReplyComment == null) {
        break missingId;
      }

      id = R.id.tv_bbs_reply_date;
      LightTextView tvBbsReplyDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBbsReplyDate == null) {
        break missingId;
      }

      id = R.id.tv_bbs_reply_like;
      LightTextView tvBbsReplyLike = ViewBindings.findChildViewById(rootView, id);
      if (tvBbsReplyLike == null) {
        break missingId;
      }

      id = R.id.tv_bbs_reply_share;
      LightTextView tvBbsReplyShare = ViewBindings.findChildViewById(rootView, id);
      if (tvBbsReplyShare == null) {
        break missingId;
      }

      id = R.id.tv_ip_city;
      LightTextView tvIpCity = ViewBindings.findChildViewById(rootView, id);
      if (tvIpCity == null) {
        break missingId;
      }

      return new ViewArticleBottomBinding(rootView, tvBbsReplyComment, tvBbsReplyDate,
          tvBbsReplyLike, tvBbsReplyShare, tvIpCity);
    }
    // Converts the failing id to its resource name for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
