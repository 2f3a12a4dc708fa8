/*
 * Binds the car_bind_black_list_item layout, a RelativeLayout root holding a button and a name
 * text view, to typed fields. inflate builds the view tree and hands its root to bind, which looks
 * up button and then nameTxtView and throws NullPointerException naming the first one that is
 * missing.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class CarBindBlackListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView nameTextView;

  private CarBindBlackListItemBinding(@NonNull RelativeLayout rootView, @NonNull Button button,
      @NonNull TextView nameTextView) {
    this.rootView = rootView;
    this.button = button;
    this.nameTextView = nameTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarBindBlackListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarBindBlackListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflated root; a null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.car_bind_black_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarBindBlackListItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The field is nameTextView but the layout id is nameTxtView, so renaming the id in the
      // layout has to be mirrored here.
      id = R.id.nameTxtView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a missing child is reported before a
      // wrong root type could surface as ClassCastException.
      return new CarBindBlackListItemBinding((RelativeLayout) rootView, button, nameTextView);
    }
    // getResourceName turns the numeric id into its resource name, so a missing nameTxtView is
    // reported by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
