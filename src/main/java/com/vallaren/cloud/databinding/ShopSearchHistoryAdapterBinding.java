/*
 * Wraps the shop search history item layout, a LinearLayout holding one required TextView. Callers
 * either inflate the layout through one of the two inflate methods, which both end in bind, or
 * pass an already inflated view straight to bind. bind looks up the child and returns an instance
 * holding typed references, or throws if the child is absent.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

/**
 * 店铺搜索历史记录
 */
public final class ShopSearchHistoryAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNiteAdapter;

  private ShopSearchHistoryAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvNiteAdapter) {
    this.rootView = rootView;
    this.tvNiteAdapter = tvNiteAdapter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopSearchHistoryAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopSearchHistoryAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout parameters. Attaching is
    // done afterwards by addView, so with attachToParent true a null parent throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.shop_search_history_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopSearchHistoryAdapterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_nite_adapter;
      TextView tvNiteAdapter = ViewBindings.findChildViewById(rootView, id);
      if (tvNiteAdapter == null) {
        break missingId;
      }

      return new ShopSearchHistoryAdapterBinding((LinearLayout) rootView, tvNiteAdapter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
