/*
 * Binds the two text views of the niu_state_card_location_view layout, one for a location and one
 * for a time. inflate adds the layout into a required parent and binds against that parent. bind
 * looks up the time view first, then the location view, and throws naming the first id that cannot
 * be found.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

import java.util.Objects;

public final class NiuStateCardLocationViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView niuStateCardCarLocationTimeTv;

  @NonNull
  public final AppCompatTextView niuStateCardCarLocationTv;

  private NiuStateCardLocationViewBinding(@NonNull View rootView,
      @NonNull AppCompatTextView niuStateCardCarLocationTimeTv,
      @NonNull AppCompatTextView niuStateCardCarLocationTv) {
    // rootView is the container that was searched. It is not necessarily a view from this layout.
    this.rootView = rootView;
    this.niuStateCardCarLocationTimeTv = niuStateCardCarLocationTimeTv;
    this.niuStateCardCarLocationTv = niuStateCardCarLocationTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NiuStateCardLocationViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with the message "parent".
    Objects.requireNonNull(parent, "parent");
    // Attaches the inflated views to parent, which is then searched by bind.
    inflater.inflate(R.layout.niu_state_card_location_view, parent);
    return bind(parent);
  }

  @NonNull
  public static NiuStateCardLocationViewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so a failed lookup can be named after the block.
    int id;
    missingId: {
      id = R.id.niuStateCardCarLocationTimeTv;
      AppCompatTextView niuStateCardCarLocationTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (niuStateCardCarLocationTimeTv == null) {
        break missingId;
      }

      id = R.id.niuStateCardCarLocationTv;
      AppCompatTextView niuStateCardCarLocationTv = ViewBindings.findChildViewById(rootView, id);
      if (niuStateCardCarLocationTv == null) {
        break missingId;
      }

      return new NiuStateCardLocationViewBinding(rootView, niuStateCardCarLocationTimeTv,
          niuStateCardCarLocationTv);
    }
    // Only the first failing id is reported. For example, if both views are missing, the message
    // names niuStateCardCarLocationTimeTv because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
