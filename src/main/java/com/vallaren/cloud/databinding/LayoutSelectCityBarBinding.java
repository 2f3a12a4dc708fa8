/*
 * Binds the city-search bar layout. bind requires four views in order: a cancel TextView, a clear
 * ImageView, the search EditText and a RelativeLayout with ID search_rl. It then casts the root to
 * RelativeLayout. searchRl is looked up by ID like the other children, so unlike the root-backed
 * fields in similar bindings it is a separate view from getRoot().
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class LayoutSelectCityBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancleTv;

  @NonNull
  public final ImageView clearSearchContent;

  @NonNull
  public final EditText searchContentEt;

  @NonNull
  public final RelativeLayout searchRl;

  private LayoutSelectCityBarBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancleTv,
      @NonNull ImageView clearSearchContent, @NonNull EditText searchContentEt,
      @NonNull RelativeLayout searchRl) {
    this.rootView = rootView;
    this.cancleTv = cancleTv;
    this.clearSearchContent = clearSearchContent;
    this.searchContentEt = searchContentEt;
    this.searchRl = searchRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectCityBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectCityBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done in the next step and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_select_city_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectCityBarBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.cancle_tv;
      TextView cancleTv = ViewBindings.findChildViewById(rootView, id);
      if (cancleTv == null) {
        break missingId;
      }

      id = R.id.clear_search_content;
      ImageView clearSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchContent == null) {
        break missingId;
      }

      id = R.id.search_content_et;
      // The result is cast to EditText on assignment, so a view with this ID of another class
      // fails with ClassCastException.
      EditText searchContentEt = ViewBindings.findChildViewById(rootView, id);
      if (searchContentEt == null) {
        break missingId;
      }

      id = R.id.search_rl;
      RelativeLayout searchRl = ViewBindings.findChildViewById(rootView, id);
      if (searchRl == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so missing children are reported by
      // ID before the root type is checked.
      return new LayoutSelectCityBarBinding((RelativeLayout) rootView, cancleTv, clearSearchContent,
          searchContentEt, searchRl);
    }
    // Example: if clear_search_content is absent, the second break leaves id at
    // R.id.clear_search_content, and search_content_et is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
