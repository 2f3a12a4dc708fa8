/*
 * Binds the store-comment item layout: a ConstraintLayout root with eleven required children,
 * namely two GridViewForScrollView grids, a Group, six TextViews, an ImageFilterView and a
 * RatingBar. Both inflate overloads load the layout resource and pass the tree to bind. bind
 * searches for each child and builds the binding only when all are present; otherwise it throws a
 * NullPointerException that names the first absent id. Each public field is therefore set once and
 * never null.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.GridViewForScrollView;

public final class LayoutStoreCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GridViewForScrollView ivStoreCommentAddGrid;

  @NonNull
  public final GridViewForScrollView ivStoreCommentGrid;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view the layout lists in it,
   * so those views can be shown or hidden together through this one field.
   */
  @NonNull
  public final Group officialReplyGroup;

  @NonNull
  public final TextView tvOfficialReply;

  @NonNull
  public final TextView tvOfficialSubtitle;

  @NonNull
  public final TextView tvStoreCommentAdd;

  @NonNull
  public final TextView tvStoreCommentContent;

  @NonNull
  public final TextView tvStoreCommentDate;

  @NonNull
  public final TextView tvStoreCommentName;

  /**
   * Typed as ImageFilterView even though the name starts with tv, so TextView methods are not
   * available on it.
   */
  @NonNull
  public final ImageFilterView tvStoreCommentPortrait;

  /**
   * Also not a TextView: its value is set and read as a float rating.
   */
  @NonNull
  public final RatingBar tvStoreCommentScore;

  /**
   * Private, so instances come only from bind after all eleven lookups have succeeded, which is
   * what backs the NonNull marks.
   */
  private LayoutStoreCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull GridViewForScrollView ivStoreCommentAddGrid, @NonNull GridViewForScrollView ivStoreCommentGrid,
      @NonNull Group officialReplyGroup, @NonNull TextView tvOfficialReply,
      @NonNull TextView tvOfficialSubtitle, @NonNull TextView tvStoreCommentAdd,
      @NonNull TextView tvStoreCommentContent, @NonNull TextView tvStoreCommentDate,
      @NonNull TextView tvStoreCommentName, @NonNull ImageFilterView tvStoreCommentPortrait,
      @NonNull RatingBar tvStoreCommentScore) {
    this.rootView = rootView;
    this.ivStoreCommentAddGrid = ivStoreCommentAddGrid;
    this.ivStoreCommentGrid = ivStoreCommentGrid;
    this.officialReplyGroup = officialReplyGroup;
    this.tvOfficialReply = tvOfficialReply;
    this.tvOfficialSubtitle = tvOfficialSubtitle;
    this.tvStoreCommentAdd = tvStoreCommentAdd;
    this.tvStoreCommentContent = tvStoreCommentContent;
    this.tvStoreCommentDate = tvStoreCommentDate;
    this.tvStoreCommentName = tvStoreCommentName;
    this.tvStoreCommentPortrait = tvStoreCommentPortrait;
    this.tvStoreCommentScore = tvStoreCommentScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStoreCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStoreCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout's own root. A true
    // attachToParent with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.layout_store_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStoreCommentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Lookups run in field order and stop at the first gap. For example, if official_reply_group
    // and tv_store_comment_date are both absent, id holds R.id.official_reply_group at the break,
    // so only that id is reported.
    missingId: {
      id = R.id.iv_store_comment_add_grid;
      GridViewForScrollView ivStoreCommentAddGrid = ViewBindings.findChildViewById(rootView, id);
      if (ivStoreCommentAddGrid == null) {
        break missingId;
      }

      id = R.id.iv_store_comment_grid;
      GridViewForScrollView ivStoreCommentGrid = ViewBindings.findChildViewById(rootView, id);
      if (ivStoreCommentGrid == null) {
        break missingId;
      }

      id = R.id.official_reply_group;
      Group officialReplyGroup = ViewBindings.findChildViewById(rootView, id);
      if (officialReplyGroup == null) {
        break missingId;
      }

      id = R.id.tv_official_reply;
      TextView tvOfficialReply = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficialReply == null) {
        break missingId;
      }

      id = R.id.tv_official_subtitle;
      TextView tvOfficialSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficialSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_store_comment_add;
      TextView tvStoreCommentAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreCommentAdd == null) {
        break missingId;
      }

      id = R.id.tv_store_comment_content;
      TextView tvStoreCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreCommentContent == null) {
        break missingId;
      }

      id = R.id.tv_store_comment_date;
      TextView tvStoreCommentDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreCommentDate == null) {
        break missingId;
      }

      id = R.id.tv_store_comment_name;
      TextView tvStoreCommentName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreCommentName == null) {
        break missingId;
      }

      id = R.id.tv_store_comment_portrait;
      ImageFilterView tvStoreCommentPortrait = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreCommentPortrait == null) {
        break missingId;
      }

      id = R.id.tv_store_comment_score;
      RatingBar tvStoreCommentScore = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreCommentScore == null) {
        break missingId;
      }

      // The cast comes after every lookup, so a missing child is reported before a root that is
      // not a ConstraintLayout, which fails here with ClassCastException.
      return new LayoutStoreCommentBinding((ConstraintLayout) rootView, ivStoreCommentAddGrid,
          ivStoreCommentGrid, officialReplyGroup, tvOfficialReply, tvOfficialSubtitle,
          tvStoreCommentAdd, tvStoreCommentContent, tvStoreCommentDate, tvStoreCommentName,
          tvStoreCommentPortrait, tvStoreCommentScore);
    }
    // getResourceName maps the int id to its package:type/entry name; an id unknown to these
    // resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
