/*
 * Binds the views of a layout that is inflated straight into a caller's parent, so the parent
 * itself becomes the binding's root. inflate adds the layout's children to the parent and then
 * passes the parent to bind. bind looks up four required child views by id and throws at the first
 * one that is absent.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

import java.util.Objects;

public final class AeroRidingDisplayModeDataWholeLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final ImageView bottomLineRing;

  @NonNull
  public final TextView modeDataTypeTv;

  @NonNull
  public final TextView modeDataValueTv;

  private AeroRidingDisplayModeDataWholeLineBinding(@NonNull View rootView,
      @NonNull View bottomLine, @NonNull ImageView bottomLineRing, @NonNull TextView modeDataTypeTv,
      @NonNull TextView modeDataValueTv) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.bottomLineRing = bottomLineRing;
    this.modeDataTypeTv = modeDataTypeTv;
    this.modeDataValueTv = modeDataValueTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AeroRidingDisplayModeDataWholeLineBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break out of this block leaves id naming the first
    // missing view, in declaration order.
    missingId: {
      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.bottomLineRing;
      ImageView bottomLineRing = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineRing == null) {
        break missingId;
      }

      id = R.id.modeDataTypeTv;
      TextView modeDataTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (modeDataTypeTv == null) {
        break missingId;
      }

      id = R.id.modeDataValueTv;
      TextView modeDataValueTv = ViewBindings.findChildViewById(rootView, id);
      if (modeDataValueTv == null) {
        break missingId;
      }

      return new AeroRidingDisplayModeDataWholeLineBinding(rootView, bottomLine, bottomLineRing,
          modeDataTypeTv, modeDataValueTv);
    }
    // Reached only by a break; getResourceName turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AeroRidingDisplayModeDataWholeLineBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument inflate attaches whenever parent is non-null, so a null parent is rejected
    // here and never reaches bind.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.aero_riding_display_mode_data_whole_line, parent);
    return bind(parent);
  }
}
