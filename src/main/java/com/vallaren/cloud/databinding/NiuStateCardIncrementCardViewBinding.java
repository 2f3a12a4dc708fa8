/*
 * Gives typed access to the five views of the niu_state_card_increment_card_view layout: an icon,
 * a name text, a message text, a content layout and a second image. inflate puts the layout's
 * views inside a required parent and binds against that parent, so getRoot returns the caller's
 * container. bind resolves the ids one by one and stops at the first missing one, turning its
 * resource name into the exception message. The fields never change after construction.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

import java.util.Objects;

public final class NiuStateCardIncrementCardViewBinding implements ViewBinding {
  /**
   * This is either the parent passed to inflate or the view passed to bind. It is never a view
   * looked up by id.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView niuStateCardIcon;

  @NonNull
  public final AppCompatTextView niuStateCardMessageTv;

  @NonNull
  public final AppCompatTextView niuStateCardNameTv;

  @NonNull
  public final LinearLayout niuStateIncrementContentLayout;

  @NonNull
  public final AppCompatImageView niuStateIncrementImg;

  private NiuStateCardIncrementCardViewBinding(@NonNull View rootView,
      @NonNull AppCompatImageView niuStateCardIcon,
      @NonNull AppCompatTextView niuStateCardMessageTv,
      @NonNull AppCompatTextView niuStateCardNameTv,
      @NonNull LinearLayout niuStateIncrementContentLayout,
      @NonNull AppCompatImageView niuStateIncrementImg) {
    this.rootView = rootView;
    this.niuStateCardIcon = niuStateCardIcon;
    this.niuStateCardMessageTv = niuStateCardMessageTv;
    this.niuStateCardNameTv = niuStateCardNameTv;
    this.niuStateIncrementContentLayout = niuStateIncrementContentLayout;
    this.niuStateIncrementImg = niuStateIncrementImg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NiuStateCardIncrementCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before any inflation is attempted.
    Objects.requireNonNull(parent, "parent");
    // The views are attached directly to parent, so bind(parent) can find them on the next line.
    inflater.inflate(R.layout.niu_state_card_increment_card_view, parent);
    return bind(parent);
  }

  @NonNull
  public static NiuStateCardIncrementCardViewBinding bind(@NonNull View rootView) {
    // Tracks the id currently being resolved, so the code after the labelled block knows which
    // lookup failed.
    int id;
    missingId: {
      id = R.id.niuStateCardIcon;
      // The lookup searches below rootView. A view with a matching id but another class throws
      // ClassCastException at this assignment.
      AppCompatImageView niuStateCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (niuStateCardIcon == null) {
        break missingId;
      }

      id = R.id.niuStateCardMessageTv;
      AppCompatTextView niuStateCardMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (niuStateCardMessageTv == null) {
        break missingId;
      }

      id = R.id.niuStateCardNameTv;
      AppCompatTextView niuStateCardNameTv = ViewBindings.findChildViewById(rootView, id);
      if (niuStateCardNameTv == null) {
        break missingId;
      }

      id = R.id.niuStateIncrementContentLayout;
      // This must be a LinearLayout. A layout that declares this id with another container class
      // fails the cast.
      LinearLayout niuStateIncrementContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (niuStateIncrementContentLayout == null) {
        break missingId;
      }

      id = R.id.niuStateIncrementImg;
      AppCompatImageView niuStateIncrementImg = ViewBindings.findChildViewById(rootView, id);
      if (niuStateIncrementImg == null) {
        break missingId;
      }

      // Runs only when all five lookups succeeded.
      return new NiuStateCardIncrementCardViewBinding(rootView, niuStateCardIcon,
          niuStateCardMessageTv, niuStateCardNameTv, niuStateIncrementContentLayout,
          niuStateIncrementImg);
    }
    // Converts the failing id into its package:type/entry name, so the NullPointerException names
    // the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
