/*
 * Binds the item_user_binder layout: a LinearLayout root with a RecyclerView and a TextView. The
 * ids rcy_userlist and user_title map to the public fields list and title. inflate creates the
 * layout and forwards its root to bind. bind resolves both children in order and throws on the
 * first one it cannot find.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class ItemUserBinderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView title;

  /**
   * The parameter names follow the view ids, while the fields are named list and title.
   */
  private ItemUserBinderBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rcyUserlist,
      @NonNull TextView userTitle) {
    this.rootView = rootView;
    this.list = rcyUserlist;
    this.title = userTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserBinderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserBinderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so that inflate returns the root rather than parent;
    // attaching happens below only on request.
    View root = inflater.inflate(R.layout.item_user_binder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserBinderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.rcy_userlist;
      // If rcy_userlist is absent, user_title is never looked up and the message names
      // rcy_userlist.
      RecyclerView rcyUserlist = ViewBindings.findChildViewById(rootView, id);
      if (rcyUserlist == null) {
        break missingId;
      }

      id = R.id.user_title;
      TextView userTitle = ViewBindings.findChildViewById(rootView, id);
      if (userTitle == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless the layout's top element is a
      // LinearLayout.
      return new ItemUserBinderBinding((LinearLayout) rootView, rcyUserlist, userTitle);
    }
    // getResourceName resolves the failing id to its full package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
