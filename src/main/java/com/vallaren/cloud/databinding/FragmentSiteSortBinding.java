/*
 * Binds the site-sort layout, a ConstraintLayout root with a content FrameLayout, filter and
 * collection labels, a custom order chooser and filter view, and an order row made of an icon,
 * label and ConstraintLayout. bind checks eight child ids in declaration order and aborts on the
 * first missing one. rootLayout is filled from the root itself rather than by lookup. A binding
 * exists only once every lookup has succeeded.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.servicestore.view.ServiceStoreFilterView;
import com.vallaren.cloud.modules.servicestore.view.ServiceStoreOrderView;

public final class FragmentSiteSortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView filterTv;

  @NonNull
  public final TextView myCollectionTv;

  @NonNull
  public final ServiceStoreOrderView orderChooseLayout;

  @NonNull
  public final ServiceStoreFilterView orderFilterLayout;

  @NonNull
  public final ImageView orderIv;

  @NonNull
  public final ConstraintLayout orderLayout;

  @NonNull
  public final TextView orderTv;

  /**
   * Refers to the same object as rootView, since the root carries this id and is reused directly.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private FragmentSiteSortBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull TextView filterTv,
      @NonNull TextView myCollectionTv, @NonNull ServiceStoreOrderView orderChooseLayout,
      @NonNull ServiceStoreFilterView orderFilterLayout, @NonNull ImageView orderIv,
      @NonNull ConstraintLayout orderLayout, @NonNull TextView orderTv,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.container = container;
    this.filterTv = filterTv;
    this.myCollectionTv = myCollectionTv;
    this.orderChooseLayout = orderChooseLayout;
    this.orderFilterLayout = orderFilterLayout;
    this.orderIv = orderIv;
    this.orderLayout = orderLayout;
    this.orderTv = orderTv;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSiteSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSiteSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_site_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSiteSortBinding bind(@NonNull View rootView) {
    int id;
    // The eight lookups run strictly in the order below, each guarded by its own null check. For
    // example, if container, filterTv and myCollectionTv resolve but orderChooseLayout does not,
    // the exception names orderChooseLayout and the remaining four views are never searched for.
    missingId: {
      FrameLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        id = R.id.container;
        break missingId;
      }
      TextView filterTv = ViewBindings.findChildViewById(rootView, R.id.filterTv);
      if (filterTv == null) {
        id = R.id.filterTv;
        break missingId;
      }
      TextView myCollectionTv = ViewBindings.findChildViewById(rootView, R.id.myCollectionTv);
      if (myCollectionTv == null) {
        id = R.id.myCollectionTv;
        break missingId;
      }
      ServiceStoreOrderView orderChooseLayout =
          ViewBindings.findChildViewById(rootView, R.id.orderChooseLayout);
      if (orderChooseLayout == null) {
        id = R.id.orderChooseLayout;
        break missingId;
      }
      ServiceStoreFilterView orderFilterLayout =
          ViewBindings.findChildViewById(rootView, R.id.orderFilterLayout);
      if (orderFilterLayout == null) {
        id = R.id.orderFilterLayout;
        break missingId;
      }
      ImageView orderIv = ViewBindings.findChildViewById(rootView, R.id.orderIv);
      if (orderIv == null) {
        id = R.id.orderIv;
        break missingId;
      }
      ConstraintLayout orderLayout = ViewBindings.findChildViewById(rootView, R.id.orderLayout);
      if (orderLayout == null) {
        id = R.id.orderLayout;
        break missingId;
      }
      TextView orderTv = ViewBindings.findChildViewById(rootView, R.id.orderTv);
      if (orderTv == null) {
        id = R.id.orderTv;
        break missingId;
      }
      // findChildViewById searches only the root's descendants, so the root's own id could never
      // be found that way; casting reuses the root.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // rootView is cast a second time here, so rootView and rootLayout both point at the same
      // ConstraintLayout.
      return new FragmentSiteSortBinding((ConstraintLayout) rootView, container, filterTv,
          myCollectionTv, orderChooseLayout, orderFilterLayout, orderIv, orderLayout, orderTv,
          rootLayout);
    }
    // Reached only through a labeled break, so id always holds the resource id of the one view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
