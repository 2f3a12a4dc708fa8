/*
 * Gives typed access to the main activity layout: a LinearLayout root holding a fragment
 * container, a search area and an included title bar. The title bar is first found as a plain View
 * and then wrapped with BaseTitlebarV2Binding.bind, so its inner views are checked by that class
 * rather than here. Lookups run in field order, and the first absent id ends bind with a
 * NullPointerException that names it. inflate creates the root detached and attaches it only when
 * asked.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class ServicestoreMainActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flPriorSiteFragment;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView searchNewIv;

  /**
   * A nested binding rather than a view; its root is the view with id title_prior_site.
   */
  @NonNull
  public final BaseTitlebarV2Binding titlePriorSite;

  @NonNull
  public final TextView tvSearch;

  /**
   * bind passes the cast root as both rootView_ and rootView, so getRoot() and rootLayout are the
   * same object.
   */
  private ServicestoreMainActivityBinding(@NonNull LinearLayout rootView_,
      @NonNull FrameLayout flPriorSiteFragment, @NonNull LinearLayout llSearch,
      @NonNull RelativeLayout rlSearch, @NonNull LinearLayout rootView,
      @NonNull ImageView searchNewIv, @NonNull BaseTitlebarV2Binding titlePriorSite,
      @NonNull TextView tvSearch) {
    this.rootView = rootView_;
    this.flPriorSiteFragment = flPriorSiteFragment;
    this.llSearch = llSearch;
    this.rlSearch = rlSearch;
    this.rootLayout = rootView;
    this.searchNewIv = searchNewIv;
    this.titlePriorSite = titlePriorSite;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServicestoreMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServicestoreMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off here and done by addView below, so the inflated root is returned instead
    // of the parent.
    View root = inflater.inflate(R.layout.servicestore_main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServicestoreMainActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_prior_site_fragment;
      FrameLayout flPriorSiteFragment = ViewBindings.findChildViewById(rootView, id);
      if (flPriorSiteFragment == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      // The root is cast rather than looked up because it is the layout's top view. If it is not a
      // LinearLayout, the ClassCastException escapes bind instead of being reported as a missing
      // id.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.search_new_iv;
      ImageView searchNewIv = ViewBindings.findChildViewById(rootView, id);
      if (searchNewIv == null) {
        break missingId;
      }

      id = R.id.title_prior_site;
      View titlePriorSite = ViewBindings.findChildViewById(rootView, id);
      if (titlePriorSite == null) {
        break missingId;
      }
      // The nested bind can throw its own NullPointerException naming an id inside the title bar.
      // In that case the tv_search lookup below never runs.
      BaseTitlebarV2Binding binding_titlePriorSite = BaseTitlebarV2Binding.bind(titlePriorSite);

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // rootLayout is passed twice, once as the private root and once as the public rootLayout
      // field.
      return new ServicestoreMainActivityBinding(rootLayout, flPriorSiteFragment, llSearch,
          rlSearch, rootLayout, searchNewIv, binding_titlePriorSite, tvSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
