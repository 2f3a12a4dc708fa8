/*
 * Binds the views of the car_manager_update_name_activity layout to typed fields. inflate builds
 * the view tree and hands its root to bind. bind looks up each required child by id, then either
 * returns a binding that holds them or throws an exception naming the first id it could not find.
 * The private constructor sets every field once, so a finished binding always holds a complete set
 * of views.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class CarManagerUpdateNameActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clearInputBtn;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final LinearLayout rootContentView;

  private CarManagerUpdateNameActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView clearInputBtn, @NonNull EditText nameEditText,
      @NonNull LinearLayout rootContentView) {
    this.rootView = rootView;
    this.clearInputBtn = clearInputBtn;
    this.nameEditText = nameEditText;
    this.rootContentView = rootContentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarManagerUpdateNameActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarManagerUpdateNameActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here gives the root the parent's layout parameters, while false keeps the
    // returned view as the layout's own root. Attaching is done by hand below, so passing true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.car_manager_update_name_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarManagerUpdateNameActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labelled block lets each failed lookup jump straight to the error code after it, with id
    // still set. The block ends in a return, so a full pass never reaches the throw.
    missingId: {
      id = R.id.clearInputBtn;
      ImageView clearInputBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearInputBtn == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      EditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      // rootContentView is the root view itself, so it is cast rather than looked up. A root that
      // is not a LinearLayout throws ClassCastException here.
      LinearLayout rootContentView = (LinearLayout) rootView;

      return new CarManagerUpdateNameActivityBinding((LinearLayout) rootView, clearInputBtn,
          nameEditText, rootContentView);
    }
    // id still holds the value assigned just before the failed lookup, so the message names that
    // view, for example a name ending in id/nameEditText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
