/*
 * Holds the my_info_main_footer_layout layout, whose root is itself a MyInfoFooterLayout, together
 * with its one required TextView, appVersionTv. inflate creates the tree and calls bind. bind
 * finds the TextView below the root and returns the holder, or throws a NullPointerException that
 * names the missing id.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.main.myinfo.MyInfoFooterLayout;

public final class MyInfoMainFooterLayoutBinding implements ViewBinding {
  @NonNull
  private final MyInfoFooterLayout rootView;

  @NonNull
  public final TextView appVersionTv;

  private MyInfoMainFooterLayoutBinding(@NonNull MyInfoFooterLayout rootView,
      @NonNull TextView appVersionTv) {
    this.rootView = rootView;
    this.appVersionTv = appVersionTv;
  }

  @Override
  @NonNull
  public MyInfoFooterLayout getRoot() {
    // Returns the MyInfoFooterLayout type rather than a plain View, so callers can use that
    // class's members without a cast.
    return rootView;
  }

  @NonNull
  public static MyInfoMainFooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyInfoMainFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_info_main_footer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyInfoMainFooterLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.appVersionTv;
      TextView appVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (appVersionTv == null) {
        break missingId;
      }

      return new MyInfoMainFooterLayoutBinding((MyInfoFooterLayout) rootView, appVersionTv);
    }
    // getResourceName yields the full package:type/entry form, so when the text view is absent the
    // message ends in id/appVersionTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
