/*
 * Binds the riding_query_target_location_activity layout, whose root is a LinearLayout, to eleven
 * typed view fields. inflate creates the tree and passes its root to bind, and bind can also wrap
 * a tree inflated elsewhere. bind looks up each child by id in declaration order and returns a
 * binding only when all eleven are present; otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class RidingQueryTargetLocationActivityBinding implements ViewBinding {
  /**
   * Filled by casting the view given to bind, so the layout's root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backIcon;

  @NonNull
  public final ImageButton clearInputBtn;

  @NonNull
  public final ImageView deleteHistoryBtn;

  @NonNull
  public final FrameLayout goChooseLocationLayout;

  @NonNull
  public final FrameLayout goFavoriteLocationLayout;

  /**
   * The field is named inputtipList while the layout id is inputtip_list; code looking the view up
   * by id must use the underscored form.
   */
  @NonNull
  public final ListView inputtipList;

  @NonNull
  public final LinearLayout operationLayout;

  @NonNull
  public final FrameLayout queryLocationTitleBarLayout;

  @NonNull
  public final EditText searchEditView;

  @NonNull
  public final FrameLayout searchHistoryBarLayout;

  @NonNull
  public final ListView searchHistoryListView;

  /**
   * Private: only bind constructs instances, after every lookup has returned a view.
   */
  private RidingQueryTargetLocationActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backIcon, @NonNull ImageButton clearInputBtn,
      @NonNull ImageView deleteHistoryBtn, @NonNull FrameLayout goChooseLocationLayout,
      @NonNull FrameLayout goFavoriteLocationLayout, @NonNull ListView inputtipList,
      @NonNull LinearLayout operationLayout, @NonNull FrameLayout queryLocationTitleBarLayout,
      @NonNull EditText searchEditView, @NonNull FrameLayout searchHistoryBarLayout,
      @NonNull ListView searchHistoryListView) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.clearInputBtn = clearInputBtn;
    this.deleteHistoryBtn = deleteHistoryBtn;
    this.goChooseLocationLayout = goChooseLocationLayout;
    this.goFavoriteLocationLayout = goFavoriteLocationLayout;
    this.inputtipList = inputtipList;
    this.operationLayout = operationLayout;
    this.queryLocationTitleBarLayout = queryLocationTitleBarLayout;
    this.searchEditView = searchEditView;
    this.searchHistoryBarLayout = searchHistoryBarLayout;
    this.searchHistoryListView = searchHistoryListView;
  }

  /**
   * Returns the same root on every call, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater builds no LayoutParams, so layout_ attributes on the layout's root
   * element are dropped.
   */
  @NonNull
  public static RidingQueryTargetLocationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RidingQueryTargetLocationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root rather than parent; parent, if
    // given, still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.riding_query_target_location_activity, parent, false);
    // Calling addView here means a true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RidingQueryTargetLocationActivityBinding bind(@NonNull View rootView) {
    // Set before each lookup, so at the throw it holds the id of the view that was not found.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss: if backIcon and searchEditView are
      // both absent, only backIcon is named.
      id = R.id.backIcon;
      ImageButton backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.clearInputBtn;
      ImageButton clearInputBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearInputBtn == null) {
        break missingId;
      }

      id = R.id.deleteHistoryBtn;
      ImageView deleteHistoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteHistoryBtn == null) {
        break missingId;
      }

      id = R.id.goChooseLocationLayout;
      FrameLayout goChooseLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (goChooseLocationLayout == null) {
        break missingId;
      }

      id = R.id.goFavoriteLocationLayout;
      FrameLayout goFavoriteLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (goFavoriteLocationLayout == null) {
        break missingId;
      }

      id = R.id.inputtip_list;
      // Looked up by R.id.inputtip_list; a view there that is not a ListView fails the implicit
      // cast with ClassCastException rather than returning null.
      ListView inputtipList = ViewBindings.findChildViewById(rootView, id);
      if (inputtipList == null) {
        break missingId;
      }

      id = R.id.operationLayout;
      LinearLayout operationLayout = ViewBindings.findChildViewById(rootView, id);
      if (operationLayout == null) {
        break missingId;
      }

      id = R.id.queryLocationTitleBarLayout;
      FrameLayout queryLocationTitleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (queryLocationTitleBarLayout == null) {
        break missingId;
      }

      id = R.id.searchEditView;
      // Typed as EditText, so any EditText subclass placed under this id passes the cast.
      EditText searchEditView = ViewBindings.findChildViewById(rootView, id);
      if (searchEditView == null) {
        break missingId;
      }

      id = R.id.searchHistoryBarLayout;
      FrameLayout searchHistoryBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryBarLayout == null) {
        break missingId;
      }

      id = R.id.searchHistoryListView;
      ListView searchHistoryListView = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryListView == null) {
        break missingId;
      }

      // The root is cast last, so missing children are reported before a root of the wrong type
      // would fail.
      return new RidingQueryTargetLocationActivityBinding((LinearLayout) rootView, backIcon,
          clearInputBtn, deleteHistoryBtn, goChooseLocationLayout, goFavoriteLocationLayout,
          inputtipList, operationLayout, queryLocationTitleBarLayout, searchEditView,
          searchHistoryBarLayout, searchHistoryListView);
    }
    // The resource name in package:type/entry form makes the message point at the exact missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
