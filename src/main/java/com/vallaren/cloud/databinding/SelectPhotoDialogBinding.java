/*
 * Looks up five required views in the select_photo_dialog layout and keeps them in final fields,
 * so callers reach them without searching again. Both inflate overloads build the view tree and
 * hand it to bind, which does all the lookups. bind can also be called on a tree that is already
 * inflated. Lookups run in a fixed order, so when several views are absent, only the first one is
 * reported.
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

public final class SelectPhotoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llOption;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvPhoto;

  @NonNull
  public final TextView tvPicture;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private SelectPhotoDialogBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull LinearLayout llOption, @NonNull TextView tvCancel, @NonNull TextView tvPhoto,
      @NonNull TextView tvPicture) {
    this.rootView = rootView;
    this.line = line;
    this.llOption = llOption;
    this.tvCancel = tvCancel;
    this.tvPhoto = tvPhoto;
    this.tvPicture = tvPicture;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectPhotoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectPhotoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, and a non-null parent only supplies layout params.
    // Attaching is a separate addView, which needs a non-null parent, so bind receives the same
    // root either way.
    View root = inflater.inflate(R.layout.select_photo_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectPhotoDialogBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.llOption;
      LinearLayout llOption = ViewBindings.findChildViewById(rootView, id);
      if (llOption == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvPhoto;
      TextView tvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoto == null) {
        break missingId;
      }

      id = R.id.tvPicture;
      TextView tvPicture = ViewBindings.findChildViewById(rootView, id);
      if (tvPicture == null) {
        break missingId;
      }

      // The root itself is cast, so a layout whose top element is not a LinearLayout fails here
      // with ClassCastException.
      return new SelectPhotoDialogBinding((LinearLayout) rootView, line, llOption, tvCancel, tvPhoto,
          tvPicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
