/*
 * Holds typed, final references to the views of the sos_contacts_activity layout. Both inflate
 * methods create the layout and pass its root to bind. bind finds each required child by id, wraps
 * the included title bar in a BaseTitlebarNewBinding, and calls the private constructor only after
 * every lookup succeeds. A missing view ends in a NullPointerException naming its id, so no
 * instance is built from a partial layout.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.ButtonLayout;
import com.vallaren.cloud.view.CircleImageView;

public final class SosContactsActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonLayout blMaster;

  @NonNull
  public final CircleImageView ivMaster;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final LinearLayout llMaster;

  /**
   * Not looked up by id: bind stores the cast root here, so this is the same ConstraintLayout that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * A nested binding over the included title bar, through which that bar's own children are
   * reached.
   */
  @NonNull
  public final BaseTitlebarNewBinding titleLayout;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvCountLabel;

  @NonNull
  public final TextView tvCountValue;

  @NonNull
  public final TextView tvMaster;

  private SosContactsActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonLayout blMaster, @NonNull CircleImageView ivMaster,
      @NonNull LinearLayout llAdd, @NonNull LinearLayout llMaster,
      @NonNull ConstraintLayout rootLayout, @NonNull BaseTitlebarNewBinding titleLayout,
      @NonNull TextView tvAdd, @NonNull TextView tvCountLabel, @NonNull TextView tvCountValue,
      @NonNull TextView tvMaster) {
    this.rootView = rootView;
    this.blMaster = blMaster;
    this.ivMaster = ivMaster;
    this.llAdd = llAdd;
    this.llMaster = llMaster;
    this.rootLayout = rootLayout;
    this.titleLayout = titleLayout;
    this.tvAdd = tvAdd;
    this.tvCountLabel = tvCountLabel;
    this.tvCountValue = tvCountValue;
    this.tvMaster = tvMaster;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SosContactsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SosContactsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the parent only supplies layout params, and attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.sos_contacts_activity, parent, false);
    // attachToParent true needs a non-null parent, else addView on null throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first miss in lookup order: if both llAdd and tvAdd are absent, the message names
   * llAdd, because the block is left at that check before tvAdd is reached.
   */
  @NonNull
  public static SosContactsActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.blMaster;
      // findChildViewById searches below the root, not the root itself; a match of another class
      // fails this assignment with ClassCastException.
      ButtonLayout blMaster = ViewBindings.findChildViewById(rootView, id);
      if (blMaster == null) {
        break missingId;
      }

      id = R.id.ivMaster;
      CircleImageView ivMaster = ViewBindings.findChildViewById(rootView, id);
      if (ivMaster == null) {
        break missingId;
      }

      id = R.id.llAdd;
      LinearLayout llAdd = ViewBindings.findChildViewById(rootView, id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.llMaster;
      LinearLayout llMaster = ViewBindings.findChildViewById(rootView, id);
      if (llMaster == null) {
        break missingId;
      }

      // Cast instead of looked up, since the child search never matches the root's own id; a root
      // that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      BaseTitlebarNewBinding binding_titleLayout = BaseTitlebarNewBinding.bind(titleLayout);

      id = R.id.tvAdd;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvCountLabel;
      TextView tvCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCountLabel == null) {
        break missingId;
      }

      id = R.id.tvCountValue;
      TextView tvCountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCountValue == null) {
        break missingId;
      }

      id = R.id.tvMaster;
      TextView tvMaster = ViewBindings.findChildViewById(rootView, id);
      if (tvMaster == null) {
        break missingId;
      }

      return new SosContactsActivityBinding((ConstraintLayout) rootView, blMaster, ivMaster, llAdd,
          llMaster, rootLayout, binding_titleLayout, tvAdd, tvCountLabel, tvCountValue, tvMaster);
    }
    // id still holds the check that failed; it becomes a full package:type/entry resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
