package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

import java.util.Objects;

public final class ViewCircleStatusBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvCircleStatus;

  /**
   * The parameter is named tvCricleStatus and is stored in the field tvCircleStatus.
   */
  private ViewCircleStatusBinding(@NonNull View rootView, @NonNull TextView tvCricleStatus) {
    this.rootView = rootView;
    this.tvCircleStatus = tvCricleStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCircleStatusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_circle_status, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCircleStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup uses R.id.tvCricleStatus, whose spelling differs from the field's, so renaming
      // only one of the two leaves them unmatched.
      id = R.id.tvCricleStatus;
      TextView tvCircleStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCircleStatus == null) {
        break missingId;
      }

      // With only one lookup, this line runs exactly when that view was found.
      return new ViewCircleStatusBinding(rootView, tvCircleStatus);
    }
    // On a miss, id still holds R.id.tvCricleStatus, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
