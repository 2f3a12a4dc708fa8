/*
 * Binds the activity_family_add_his layout: a NestedScrollView, an included title bar and four
 * RecyclerViews under a ConstraintLayout root. inflate creates the views and defers to bind. bind
 * looks up every required id below the root and wraps the included title bar in its own
 * BaseTitlebarV2Binding. Only then does it construct the instance. Any absent id aborts with a
 * NullPointerException that names it. Callers reach the title bar's views through
 * includedTitlebar, not through fields of this class.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class ActivityFamilyAddHisBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView dataScrollView;

  @NonNull
  public final BaseTitlebarV2Binding includedTitlebar;

  @NonNull
  public final RecyclerView rvAdded;

  @NonNull
  public final RecyclerView rvBeCheck;

  @NonNull
  public final RecyclerView rvRefuse;

  @NonNull
  public final RecyclerView rvTimeout;

  private ActivityFamilyAddHisBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView dataScrollView, @NonNull BaseTitlebarV2Binding include,
      @NonNull RecyclerView rvAdded, @NonNull RecyclerView rvBeCheck, @NonNull RecyclerView rvRefuse,
      @NonNull RecyclerView rvTimeout) {
    this.rootView = rootView;
    this.dataScrollView = dataScrollView;
    // The constructor parameter named include is already the nested binding, not the raw included
    // view.
    this.includedTitlebar = include;
    this.rvAdded = rvAdded;
    this.rvBeCheck = rvBeCheck;
    this.rvRefuse = rvRefuse;
    this.rvTimeout = rvTimeout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyAddHisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyAddHisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation. attachToParent is honoured afterwards by
    // addView, so the parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_family_add_his, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyAddHisBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.dataScrollView;
      NestedScrollView dataScrollView = ViewBindings.findChildViewById(rootView, id);
      if (dataScrollView == null) {
        break missingId;
      }

      // The view produced by the include tag is looked up like any other id and must exist before
      // it can be wrapped.
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Wrapping happens as soon as the view is found, before rv_added and the other lists are
      // checked. The nested binding is therefore built even when a later id turns out to be
      // missing.
      BaseTitlebarV2Binding includedTitlebar = BaseTitlebarV2Binding.bind(include);

      id = R.id.rv_added;
      RecyclerView rvAdded = ViewBindings.findChildViewById(rootView, id);
      if (rvAdded == null) {
        break missingId;
      }

      id = R.id.rv_be_check;
      RecyclerView rvBeCheck = ViewBindings.findChildViewById(rootView, id);
      if (rvBeCheck == null) {
        break missingId;
      }

      id = R.id.rv_refuse;
      RecyclerView rvRefuse = ViewBindings.findChildViewById(rootView, id);
      if (rvRefuse == null) {
        break missingId;
      }

      id = R.id.rv_timeout;
      RecyclerView rvTimeout = ViewBindings.findChildViewById(rootView, id);
      if (rvTimeout == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout fails with a ClassCastException if the layout's top
      // element is another type.
      return new ActivityFamilyAddHisBinding((ConstraintLayout) rootView, dataScrollView,
          includedTitlebar, rvAdded, rvBeCheck, rvRefuse, rvTimeout);
    }
    // id still holds the id that failed, so the message names the first absent view in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
