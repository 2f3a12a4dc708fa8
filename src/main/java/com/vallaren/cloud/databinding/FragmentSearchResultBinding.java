/*
 * Binds the search-result layout's TabLayout and ViewPager2 to final fields under a
 * ConstraintLayout root. inflate builds the tree and passes it to bind. bind finds tbl_search and
 * then vp_search, throwing with the resource name of the first id it cannot find.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.vallaren.cloud.R;

public final class FragmentSearchResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tblSearch;

  @NonNull
  public final ViewPager2 vpSearch;

  private FragmentSearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tblSearch, @NonNull ViewPager2 vpSearch) {
    this.rootView = rootView;
    this.tblSearch = tblSearch;
    this.vpSearch = vpSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up before the pager, so a layout missing both reports tbl_search.
      TabLayout tblSearch = ViewBindings.findChildViewById(rootView, R.id.tbl_search);
      if (tblSearch == null) {
        id = R.id.tbl_search;
        break missingId;
      }
      ViewPager2 vpSearch = ViewBindings.findChildViewById(rootView, R.id.vp_search);
      if (vpSearch == null) {
        id = R.id.vp_search;
        break missingId;
      }
      // The root is cast, not looked up; a root that is not a ConstraintLayout fails with
      // ClassCastException here.
      return new FragmentSearchResultBinding((ConstraintLayout) rootView, tblSearch, vpSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
