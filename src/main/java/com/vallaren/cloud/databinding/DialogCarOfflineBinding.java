/*
 * Binds the car-offline layout R.layout.dialog_car_offline, whose only required child is the
 * offline-time text view under a LinearLayout root. Both inflate overloads end in bind. A layout
 * without text_car_offline_time therefore fails immediately with a NullPointerException that names
 * it.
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

public final class DialogCarOfflineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textCarOfflineTime;

  private DialogCarOfflineBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textCarOfflineTime) {
    this.rootView = rootView;
    this.textCarOfflineTime = textCarOfflineTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCarOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCarOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through the addView below rather than the inflater, and that call needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_car_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCarOfflineBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.text_car_offline_time;
      TextView textCarOfflineTime = ViewBindings.findChildViewById(rootView, id);
      if (textCarOfflineTime == null) {
        break missingId;
      }

      return new DialogCarOfflineBinding((LinearLayout) rootView, textCarOfflineTime);
    }
    // With a single lookup, id can only be R.id.text_car_offline_time when control reaches this
    // line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
