/*
 * Binds the skate_name_view layout, whose root is a SkateNameView, to typed fields for nine of its
 * child views. The inflate overloads inflate the layout and pass the root to bind. bind checks
 * each child id in a fixed order, then casts the root to SkateNameView and builds the instance. If
 * any child is missing, bind throws a NullPointerException naming the first missing id, and no
 * binding is built.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.skate.binding.widget.SkateNameView;

/**
 * All references are final and set once by the private constructor.
 */
public final class SkateNameViewBinding implements ViewBinding {
  /**
   * Typed as SkateNameView, so getRoot gives callers the custom view without a cast.
   */
  @NonNull
  private final SkateNameView rootView;

  @NonNull
  public final ImageView ivCarNameDel;

  @NonNull
  public final ImageView skateNameCar;

  @NonNull
  public final TextView skateNameCarHint1;

  @NonNull
  public final TextView skateNameCarHint2;

  @NonNull
  public final EditText skateNameEdit;

  /**
   * Declared as a plain View, so the lookup accepts whatever view type carries this id.
   */
  @NonNull
  public final View skateNameEditLine;

  @NonNull
  public final TextView skateNameNext;

  @NonNull
  public final TextView skateNameText;

  @NonNull
  public final TextView tvTitleOwner;

  /**
   * Only reachable from bind, after every child has been found.
   */
  private SkateNameViewBinding(@NonNull SkateNameView rootView, @NonNull ImageView ivCarNameDel,
      @NonNull ImageView skateNameCar, @NonNull TextView skateNameCarHint1,
      @NonNull TextView skateNameCarHint2, @NonNull EditText skateNameEdit,
      @NonNull View skateNameEditLine, @NonNull TextView skateNameNext,
      @NonNull TextView skateNameText, @NonNull TextView tvTitleOwner) {
    this.rootView = rootView;
    this.ivCarNameDel = ivCarNameDel;
    this.skateNameCar = skateNameCar;
    this.skateNameCarHint1 = skateNameCarHint1;
    this.skateNameCarHint2 = skateNameCarHint2;
    this.skateNameEdit = skateNameEdit;
    this.skateNameEditLine = skateNameEditLine;
    this.skateNameNext = skateNameNext;
    this.skateNameText = skateNameText;
    this.tvTitleOwner = tvTitleOwner;
  }

  @Override
  @NonNull
  public SkateNameView getRoot() {
    return rootView;
  }

  @NonNull
  public static SkateNameViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, or addView throws. Passing false to
   * inflate makes it return the layout root, not the parent, which is the view bind expects.
   */
  @NonNull
  public static SkateNameViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.skate_name_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a SkateNameView. The cast happens only in the return statement, after the
   * nine lookups, so a wrong root type with all children present throws a ClassCastException
   * there.
   */
  @NonNull
  public static SkateNameViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.ivCarNameDel;
      ImageView ivCarNameDel = ViewBindings.findChildViewById(rootView, id);
      if (ivCarNameDel == null) {
        break missingId;
      }

      id = R.id.skate_name_car;
      ImageView skateNameCar = ViewBindings.findChildViewById(rootView, id);
      if (skateNameCar == null) {
        break missingId;
      }

      id = R.id.skate_name_car_hint1;
      TextView skateNameCarHint1 = ViewBindings.findChildViewById(rootView, id);
      if (skateNameCarHint1 == null) {
        break missingId;
      }

      id = R.id.skate_name_car_hint2;
      TextView skateNameCarHint2 = ViewBindings.findChildViewById(rootView, id);
      if (skateNameCarHint2 == null) {
        break missingId;
      }

      id = R.id.skate_name_edit;
      EditText skateNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (skateNameEdit == null) {
        break missingId;
      }

      id = R.id.skate_name_edit_line;
      View skateNameEditLine = ViewBindings.findChildViewById(rootView, id);
      if (skateNameEditLine == null) {
        break missingId;
      }

      id = R.id.skate_name_next;
      TextView skateNameNext = ViewBindings.findChildViewById(rootView, id);
      if (skateNameNext == null) {
        break missingId;
      }

      id = R.id.skate_name_text;
      TextView skateNameText = ViewBindings.findChildViewById(rootView, id);
      if (skateNameText == null) {
        break missingId;
      }

      id = R.id.tvTitleOwner;
      TextView tvTitleOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleOwner == null) {
        break missingId;
      }

      // Reached only when every lookup has returned a view. The argument order must match the
      // constructor's parameters.
      return new SkateNameViewBinding((SkateNameView) rootView, ivCarNameDel, skateNameCar,
          skateNameCarHint1, skateNameCarHint2, skateNameEdit, skateNameEditLine, skateNameNext,
          skateNameText, tvTitleOwner);
    }
    // id holds the id at which the block was left. That id is turned into its package:type/entry
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
