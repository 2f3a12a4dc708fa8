/*
 * Binds the preferred-store layout, rooted at a LinearLayoutCompat, to typed fields for a button,
 * two text views, a status bar view and four included sections, each section exposed through its
 * own binding. inflate creates the layout and forwards the root to bind, which resolves ids one by
 * one and throws a NullPointerException on the first absent id. preferredLayout is not looked up
 * at all: it is the root itself, so it and getRoot() return the same object.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.compat.StatusBarView;

public final class ActivityPreferredStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final TextView btnSubmit;

  /**
   * Same object as rootView, because bind assigns it from the root by cast instead of by lookup.
   */
  @NonNull
  public final LinearLayoutCompat preferredLayout;

  /**
   * This field and the other three include fields hold bindings built from the found views, not
   * the views themselves.
   */
  @NonNull
  public final LayoutItemStoreScanBinding scanCode;

  @NonNull
  public final LayoutItemStoreInfoBinding shopInfo;

  @NonNull
  public final LayoutItemStoreShopNoBinding shopNo;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final LayoutItemStoreOnlineBinding storeOnline;

  @NonNull
  public final TextView tvTitle;

  private ActivityPreferredStoreBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageButton btnBack, @NonNull TextView btnSubmit,
      @NonNull LinearLayoutCompat preferredLayout, @NonNull LayoutItemStoreScanBinding scanCode,
      @NonNull LayoutItemStoreInfoBinding shopInfo, @NonNull LayoutItemStoreShopNoBinding shopNo,
      @NonNull StatusBarView statusBar, @NonNull LayoutItemStoreOnlineBinding storeOnline,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSubmit = btnSubmit;
    this.preferredLayout = preferredLayout;
    this.scanCode = scanCode;
    this.shopInfo = shopInfo;
    this.shopNo = shopNo;
    this.statusBar = statusBar;
    this.storeOnline = storeOnline;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreferredStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreferredStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root that bind casts and searches.
    // Attaching happens afterwards through addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_preferred_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreferredStoreBinding bind(@NonNull View rootView) {
    // The first missing view breaks out and is reported by its resource name.
    int id;
    // Each missing view breaks out with id set to it. If btnBack and btnSubmit are found but
    // scanCode is not, the message names scanCode and no later include is bound.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // Taken from the root by cast, with no lookup and no null check, so it can never be the
      // missing view that gets reported.
      LinearLayoutCompat preferredLayout = (LinearLayoutCompat) rootView;

      id = R.id.scanCode;
      View scanCode = ViewBindings.findChildViewById(rootView, id);
      if (scanCode == null) {
        break missingId;
      }
      // Each include is wrapped right after its own null check, so its binding's bind is never
      // passed null.
      LayoutItemStoreScanBinding binding_scanCode = LayoutItemStoreScanBinding.bind(scanCode);

      id = R.id.shopInfo;
      View shopInfo = ViewBindings.findChildViewById(rootView, id);
      if (shopInfo == null) {
        break missingId;
      }
      LayoutItemStoreInfoBinding binding_shopInfo = LayoutItemStoreInfoBinding.bind(shopInfo);

      id = R.id.shopNo;
      View shopNo = ViewBindings.findChildViewById(rootView, id);
      if (shopNo == null) {
        break missingId;
      }
      LayoutItemStoreShopNoBinding binding_shopNo = LayoutItemStoreShopNoBinding.bind(shopNo);

      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.storeOnline;
      View storeOnline = ViewBindings.findChildViewById(rootView, id);
      if (storeOnline == null) {
        break missingId;
      }
      LayoutItemStoreOnlineBinding binding_storeOnline = LayoutItemStoreOnlineBinding.bind(storeOnline);

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached when all lookups succeed; the root is cast a second time here for the rootView
      // argument.
      return new ActivityPreferredStoreBinding((LinearLayoutCompat) rootView, btnBack, btnSubmit,
          preferredLayout, binding_scanCode, binding_shopInfo, binding_shopNo, statusBar,
          binding_storeOnline, tvTitle);
    }
    // Only a break reaches this line, and id is then the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
