/*
 * Gives typed access to the children of the sound_personalized_item layout, whose root is a
 * ConstraintLayout. The inflate overloads create the view tree and delegate to bind. bind requires
 * all three children and throws a NullPointerException naming the first one it cannot find. The
 * constructor is private, so bind is the only way an instance is made.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class SoundPersonalizedItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvEventDesc;

  @NonNull
  public final TextView tvEventName;

  @NonNull
  public final View viewLine;

  private SoundPersonalizedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvEventDesc, @NonNull TextView tvEventName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.tvEventDesc = tvEventDesc;
    this.tvEventName = tvEventName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoundPersonalizedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from its XML and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoundPersonalizedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that addView below controls attaching. A null parent with
    // attachToParent true would fail at addView.
    View root = inflater.inflate(R.layout.sound_personalized_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoundPersonalizedItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of lookups decides which id gets reported. If both tvEventDesc and viewLine are
    // missing, only tvEventDesc is named, because the block is left at the first failure.
    missingId: {
      id = R.id.tvEventDesc;
      TextView tvEventDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEventDesc == null) {
        break missingId;
      }

      id = R.id.tvEventName;
      TextView tvEventName = ViewBindings.findChildViewById(rootView, id);
      if (tvEventName == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root element is not a ConstraintLayout
      // fails here with ClassCastException.
      return new SoundPersonalizedItemBinding((ConstraintLayout) rootView, tvEventDesc, tvEventName,
          viewLine);
    }
    // The numeric id becomes a resource name such as package:id/viewLine, which makes the error
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
