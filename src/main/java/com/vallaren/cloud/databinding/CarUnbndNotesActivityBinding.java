/*
 * Binds four text views of the car_unbnd_notes_activity layout, whose root is a LinearLayout, to
 * public final fields. Either inflate overload creates the view tree and passes its root to bind.
 * bind checks cancelTv, descTv, nextTv and unbindNoteTv in that order and throws a
 * NullPointerException naming the first one missing.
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

public final class CarUnbndNotesActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final TextView unbindNoteTv;

  private CarUnbndNotesActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView descTv, @NonNull TextView nextTv, @NonNull TextView unbindNoteTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.descTv = descTv;
    this.nextTv = nextTv;
    this.unbindNoteTv = unbindNoteTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarUnbndNotesActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarUnbndNotesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.car_unbnd_notes_activity, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; otherwise addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarUnbndNotesActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump to the error path with id still set to that
    // view's id. For example, if only nextTv is missing, cancelTv and descTv pass and the message
    // ends in id/nextTv.
    missingId: {
      id = R.id.cancelTv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.descTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.nextTv;
      TextView nextTv = ViewBindings.findChildViewById(rootView, id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.unbindNoteTv;
      TextView unbindNoteTv = ViewBindings.findChildViewById(rootView, id);
      if (unbindNoteTv == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. A root of another type makes this cast throw
      // ClassCastException.
      return new CarUnbndNotesActivityBinding((LinearLayout) rootView, cancelTv, descTv, nextTv,
          unbindNoteTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
