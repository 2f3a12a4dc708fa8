/*
 * Binds a LinearLayout-rooted layout to four views: two images, a progress bar and a text view. It
 * uses the same inflate-then-bind path, in which bind builds the object only after every lookup
 * succeeds, and otherwise throws a NullPointerException naming the first missing id in its fixed
 * order.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class NotifyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView notifyCancel;

  @NonNull
  public final ImageView notifyIcon;

  @NonNull
  public final ProgressBar notifyProgress;

  @NonNull
  public final TextView notifyText;

  private NotifyViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView notifyCancel,
      @NonNull ImageView notifyIcon, @NonNull ProgressBar notifyProgress,
      @NonNull TextView notifyText) {
    this.rootView = rootView;
    this.notifyCancel = notifyCancel;
    this.notifyIcon = notifyIcon;
    this.notifyProgress = notifyProgress;
    this.notifyText = notifyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent only for layout parameters and attaches afterwards, so bind always
    // receives the root; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.notify_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.notify_cancel;
      ImageView notifyCancel = ViewBindings.findChildViewById(rootView, id);
      if (notifyCancel == null) {
        break missingId;
      }

      id = R.id.notify_icon;
      ImageView notifyIcon = ViewBindings.findChildViewById(rootView, id);
      if (notifyIcon == null) {
        break missingId;
      }

      // The progress bar field is filled from the id pb, not from an id matching its field name,
      // so the layout must keep that id.
      id = R.id.pb;
      ProgressBar notifyProgress = ViewBindings.findChildViewById(rootView, id);
      if (notifyProgress == null) {
        break missingId;
      }

      // Likewise the text field is filled from the id tv.
      id = R.id.tv;
      TextView notifyText = ViewBindings.findChildViewById(rootView, id);
      if (notifyText == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other root throws ClassCastException here
      // after the four lookups pass.
      return new NotifyViewBinding((LinearLayout) rootView, notifyCancel, notifyIcon,
          notifyProgress, notifyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
