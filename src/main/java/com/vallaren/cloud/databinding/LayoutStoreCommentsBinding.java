/*
 * Binds the store-comments screen layout: a ConstraintLayout root with fifteen required children,
 * including a pull-to-refresh container and its list, a ViewStub, option controls and score texts.
 * Both inflate overloads load the layout resource and call bind. bind looks up each child in a
 * fixed order, exposes the root itself as layoutParent, and either builds the binding or throws a
 * NullPointerException naming the first absent id. The constructor is private, so every instance
 * has all sixteen fields set and non-null.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;
import com.vallaren.cloud.view.pulltorefresh.view.MeasurePullableListView;

public final class LayoutStoreCommentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnStoreCommentMore;

  @NonNull
  public final CheckBox cbStoreCommentValid;

  @NonNull
  public final Group groupStoreOptions;

  /**
   * Holds the stub itself. Once ViewStub.inflate replaces the stub in the hierarchy with its
   * layout, this field still points at the detached stub, and the inflated content is reached
   * through the view that inflate returns.
   */
  @NonNull
  public final ViewStub layoutCommentsBlank;

  /**
   * Same object as rootView, because bind casts the root and passes it for both.
   */
  @NonNull
  public final ConstraintLayout layoutParent;

  @NonNull
  public final LinearLayout layoutStoreCommentStars;

  @NonNull
  public final PullToRefreshLayout plCommentLayout;

  @NonNull
  public final MeasurePullableListView plCommentListview;

  @NonNull
  public final TextView storeCommentFullMark;

  @NonNull
  public final TextView storeCommentOrder;

  @NonNull
  public final TextView storeCommentScore;

  @NonNull
  public final TextView storeCommentSubtitle;

  @NonNull
  public final TextView tvOrdersNoMore;

  /**
   * Typed as plain View, so the lookup matches any widget with this id and offers only View
   * methods.
   */
  @NonNull
  public final View viewSeparation;

  /**
   * Also a plain View; it is found by the id layoutLoading, which is spelled unlike the other ids.
   */
  @NonNull
  public final View layoutLoading;

  private LayoutStoreCommentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnStoreCommentMore, @NonNull CheckBox cbStoreCommentValid,
      @NonNull Group groupStoreOptions, @NonNull ViewStub layoutCommentsBlank,
      @NonNull ConstraintLayout layoutParent, @NonNull LinearLayout layoutStoreCommentStars,
      @NonNull PullToRefreshLayout plCommentLayout,
      @NonNull MeasurePullableListView plCommentListview, @NonNull TextView storeCommentFullMark,
      @NonNull TextView storeCommentOrder, @NonNull TextView storeCommentScore,
      @NonNull TextView storeCommentSubtitle, @NonNull TextView tvOrdersNoMore,
      @NonNull View viewSeparation, @NonNull View layoutLoading) {
    this.rootView = rootView;
    // The assignment order differs from the parameter order, which has no effect since each final
    // field is set exactly once.
    this.layoutLoading = layoutLoading;
    this.btnStoreCommentMore = btnStoreCommentMore;
    this.cbStoreCommentValid = cbStoreCommentValid;
    this.groupStoreOptions = groupStoreOptions;
    this.layoutCommentsBlank = layoutCommentsBlank;
    this.layoutParent = layoutParent;
    this.layoutStoreCommentStars = layoutStoreCommentStars;
    this.plCommentLayout = plCommentLayout;
    this.plCommentListview = plCommentListview;
    this.storeCommentFullMark = storeCommentFullMark;
    this.storeCommentOrder = storeCommentOrder;
    this.storeCommentScore = storeCommentScore;
    this.storeCommentSubtitle = storeCommentSubtitle;
    this.tvOrdersNoMore = tvOrdersNoMore;
    this.viewSeparation = viewSeparation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStoreCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStoreCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes the inflater return the layout root. With attachToParent true, parent
    // must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_store_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStoreCommentsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // The order of the lookups below decides which id is reported. For example, with both
    // cb_store_comment_valid and tv_orders_no_more absent, the break happens with id set to
    // R.id.cb_store_comment_valid.
    missingId: {
      id = R.id.btn_store_comment_more;
      AppCompatImageButton btnStoreCommentMore = ViewBindings.findChildViewById(rootView, id);
      if (btnStoreCommentMore == null) {
        break missingId;
      }

      id = R.id.cb_store_comment_valid;
      CheckBox cbStoreCommentValid = ViewBindings.findChildViewById(rootView, id);
      if (cbStoreCommentValid == null) {
        break missingId;
      }

      id = R.id.group_store_options;
      Group groupStoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (groupStoreOptions == null) {
        break missingId;
      }

      id = R.id.layout_comments_blank;
      ViewStub layoutCommentsBlank = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommentsBlank == null) {
        break missingId;
      }

      // This cast sits after four lookups and needs no id. A root that is not a ConstraintLayout
      // throws ClassCastException here only if those four children were found; otherwise the
      // missing-id exception comes first.
      ConstraintLayout layoutParent = (ConstraintLayout) rootView;

      id = R.id.layout_store_comment_stars;
      LinearLayout layoutStoreCommentStars = ViewBindings.findChildViewById(rootView, id);
      if (layoutStoreCommentStars == null) {
        break missingId;
      }

      id = R.id.pl_comment_layout;
      PullToRefreshLayout plCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (plCommentLayout == null) {
        break missingId;
      }

      id = R.id.pl_comment_listview;
      MeasurePullableListView plCommentListview = ViewBindings.findChildViewById(rootView, id);
      if (plCommentListview == null) {
        break missingId;
      }

      id = R.id.store_comment_full_mark;
      TextView storeCommentFullMark = ViewBindings.findChildViewById(rootView, id);
      if (storeCommentFullMark == null) {
        break missingId;
      }

      id = R.id.store_comment_order;
      TextView storeCommentOrder = ViewBindings.findChildViewById(rootView, id);
      if (storeCommentOrder == null) {
        break missingId;
      }

      id = R.id.store_comment_score;
      TextView storeCommentScore = ViewBindings.findChildViewById(rootView, id);
      if (storeCommentScore == null) {
        break missingId;
      }

      id = R.id.store_comment_subtitle;
      TextView storeCommentSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (storeCommentSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_orders_no_more;
      TextView tvOrdersNoMore = ViewBindings.findChildViewById(rootView, id);
      if (tvOrdersNoMore == null) {
        break missingId;
      }

      id = R.id.view_separation;
      View viewSeparation = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparation == null) {
        break missingId;
      }

      // The last lookup. Reaching the constructor below means all fifteen children were found.
      id = R.id.layoutLoading;
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      // This second cast of rootView yields the same object already held as layoutParent.
      return new LayoutStoreCommentsBinding((ConstraintLayout) rootView, btnStoreCommentMore,
          cbStoreCommentValid, groupStoreOptions, layoutCommentsBlank, layoutParent,
          layoutStoreCommentStars, plCommentLayout, plCommentListview, storeCommentFullMark,
          storeCommentOrder, storeCommentScore, storeCommentSubtitle, tvOrdersNoMore,
          viewSeparation, layoutLoading);
    }
    // getResourceName converts the last id tried into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
