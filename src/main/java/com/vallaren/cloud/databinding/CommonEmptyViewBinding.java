/*
 * Binds the empty-state layout: an icon, a message, a description and a retry TextView under a
 * LinearLayout root. inflate creates the layout and passes its root to bind. bind finds the four
 * children in a fixed order and throws, naming the id of the first missing one, so a returned
 * binding always has all four views.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class CommonEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView stateEmptyDesc;

  @NonNull
  public final ImageView stateEmptyIcon;

  @NonNull
  public final TextView stateEmptyMsg;

  @NonNull
  public final TextView stateRetryBtn;

  private CommonEmptyViewBinding(@NonNull LinearLayout rootView, @NonNull TextView stateEmptyDesc,
      @NonNull ImageView stateEmptyIcon, @NonNull TextView stateEmptyMsg,
      @NonNull TextView stateRetryBtn) {
    this.rootView = rootView;
    this.stateEmptyDesc = stateEmptyDesc;
    this.stateEmptyIcon = stateEmptyIcon;
    this.stateEmptyMsg = stateEmptyMsg;
    this.stateRetryBtn = stateRetryBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent set to true, parent must be non-null, because addView is called on it
   * after inflating without attaching.
   */
  @NonNull
  public static CommonEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonEmptyViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    // The lookup order is desc, icon, msg, then retry. The id left in id when the block breaks is
    // the one reported.
    missingId: {
      id = R.id.stateEmptyDesc;
      TextView stateEmptyDesc = ViewBindings.findChildViewById(rootView, id);
      if (stateEmptyDesc == null) {
        break missingId;
      }

      id = R.id.stateEmptyIcon;
      ImageView stateEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (stateEmptyIcon == null) {
        break missingId;
      }

      id = R.id.stateEmptyMsg;
      TextView stateEmptyMsg = ViewBindings.findChildViewById(rootView, id);
      if (stateEmptyMsg == null) {
        break missingId;
      }

      id = R.id.stateRetryBtn;
      TextView stateRetryBtn = ViewBindings.findChildViewById(rootView, id);
      if (stateRetryBtn == null) {
        break missingId;
      }

      // Only here is the root cast, so a root that is not a LinearLayout fails with
      // ClassCastException once all four children are found.
      return new CommonEmptyViewBinding((LinearLayout) rootView, stateEmptyDesc, stateEmptyIcon,
          stateEmptyMsg, stateRetryBtn);
    }
    // This is reached only by a break, which means one of the four ids had no matching view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
