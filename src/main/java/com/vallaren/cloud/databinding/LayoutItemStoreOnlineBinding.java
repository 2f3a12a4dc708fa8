/*
 * Binds layout_item_store_online, whose LinearLayout root is exposed both by getRoot and as
 * onlineLayout, with two required text views found by id. inflate creates the tree, and bind
 * validates it before the private constructor stores the references.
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

public final class LayoutItemStoreOnlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final LinearLayout onlineLayout;

  @NonNull
  public final TextView titleText;

  private LayoutItemStoreOnlineBinding(@NonNull LinearLayout rootView,
      @NonNull TextView storeOnlineContent, @NonNull LinearLayout storeOnlineLl,
      @NonNull TextView storeOnlineTitle) {
    this.rootView = rootView;
    this.contentText = storeOnlineContent;
    this.onlineLayout = storeOnlineLl;
    this.titleText = storeOnlineTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemStoreOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemStoreOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent for addView; otherwise parent only informs the
    // root's layout params.
    View root = inflater.inflate(R.layout.layout_item_store_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemStoreOnlineBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the error path with id set to the view that was missing.
    missingId: {
      id = R.id.storeOnlineContent;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // onlineLayout is the root itself, cast rather than searched for, so it sits between the two
      // lookups without its own null check.
      LinearLayout onlineLayout = (LinearLayout) rootView;

      id = R.id.storeOnlineTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new LayoutItemStoreOnlineBinding((LinearLayout) rootView, contentText, onlineLayout,
          titleText);
    }
    // Example: if storeOnlineTitle is absent, storeOnlineContent is found and the root is cast.
    // The second lookup then breaks with id equal to R.id.storeOnlineTitle, whose resource name
    // completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
