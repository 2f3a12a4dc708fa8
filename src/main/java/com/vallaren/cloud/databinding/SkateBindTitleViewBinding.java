/*
 * Binds the skate bind title layout, which is inflated into a caller-supplied parent rather than
 * standing alone. inflate attaches the layout to the parent and then binds the parent, so getRoot
 * returns that parent. The binding exposes four ImageViews, two TextViews, three plain Views and
 * two ConstraintLayout Groups. bind looks up all eleven children in a fixed order and throws on
 * the first one that is missing, so every instance holds non-null references in every field.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

import java.util.Objects;

public final class SkateBindTitleViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A ConstraintLayout Group: setting its visibility sets that of every view the layout lists as
   * its members, so toggling it can hide several views at once.
   */
  @NonNull
  public final Group skateBindAllView;

  @NonNull
  public final View skateBindLine1;

  @NonNull
  public final View skateBindLine2;

  @NonNull
  public final ImageView skateBindRed1;

  @NonNull
  public final ImageView skateBindRed2;

  @NonNull
  public final ImageView skateBindRed3;

  @NonNull
  public final TextView skateBindSkip;

  /**
   * A second Group, with the same visibility effect on its own member views.
   */
  @NonNull
  public final Group skateBindStep;

  @NonNull
  public final ImageView skateBindTitleBack;

  @NonNull
  public final TextView skateBindTitleRightText;

  @NonNull
  public final View skateBindTitleStatusView;

  private SkateBindTitleViewBinding(@NonNull View rootView, @NonNull Group skateBindAllView,
      @NonNull View skateBindLine1, @NonNull View skateBindLine2, @NonNull ImageView skateBindRed1,
      @NonNull ImageView skateBindRed2, @NonNull ImageView skateBindRed3,
      @NonNull TextView skateBindSkip, @NonNull Group skateBindStep,
      @NonNull ImageView skateBindTitleBack, @NonNull TextView skateBindTitleRightText,
      @NonNull View skateBindTitleStatusView) {
    this.rootView = rootView;
    this.skateBindAllView = skateBindAllView;
    this.skateBindLine1 = skateBindLine1;
    this.skateBindLine2 = skateBindLine2;
    this.skateBindRed1 = skateBindRed1;
    this.skateBindRed2 = skateBindRed2;
    this.skateBindRed3 = skateBindRed3;
    this.skateBindSkip = skateBindSkip;
    this.skateBindStep = skateBindStep;
    this.skateBindTitleBack = skateBindTitleBack;
    this.skateBindTitleRightText = skateBindTitleRightText;
    this.skateBindTitleStatusView = skateBindTitleStatusView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SkateBindTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException whose message is "parent", since the layout cannot be
    // attached without a parent.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.skate_bind_title_view, parent);
    // Binding parent means getRoot returns the caller's container, and lookups search all of its
    // descendants, including views that were there before this call.
    return bind(parent);
  }

  @NonNull
  public static SkateBindTitleViewBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a break it identifies the missing view for the
    // exception message.
    int id;
    missingId: {
      id = R.id.skate_bind_all_view;
      Group skateBindAllView = ViewBindings.findChildViewById(rootView, id);
      if (skateBindAllView == null) {
        break missingId;
      }

      id = R.id.skate_bind_line1;
      View skateBindLine1 = ViewBindings.findChildViewById(rootView, id);
      if (skateBindLine1 == null) {
        break missingId;
      }

      id = R.id.skate_bind_line2;
      View skateBindLine2 = ViewBindings.findChildViewById(rootView, id);
      if (skateBindLine2 == null) {
        break missingId;
      }

      id = R.id.skate_bind_red1;
      ImageView skateBindRed1 = ViewBindings.findChildViewById(rootView, id);
      if (skateBindRed1 == null) {
        break missingId;
      }

      id = R.id.skate_bind_red2;
      ImageView skateBindRed2 = ViewBindings.findChildViewById(rootView, id);
      if (skateBindRed2 == null) {
        break missingId;
      }

      id = R.id.skate_bind_red3;
      ImageView skateBindRed3 = ViewBindings.findChildViewById(rootView, id);
      if (skateBindRed3 == null) {
        break missingId;
      }

      id = R.id.skate_bind_skip;
      TextView skateBindSkip = ViewBindings.findChildViewById(rootView, id);
      if (skateBindSkip == null) {
        break missingId;
      }

      id = R.id.skate_bind_step;
      Group skateBindStep = ViewBindings.findChildViewById(rootView, id);
      if (skateBindStep == null) {
        break missingId;
      }

      id = R.id.skate_bind_title_back;
      ImageView skateBindTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (skateBindTitleBack == null) {
        break missingId;
      }

      id = R.id.skate_bind_title_right_text;
      TextView skateBindTitleRightText = ViewBindings.findChildViewById(rootView, id);
      if (skateBindTitleRightText == null) {
        break missingId;
      }

      id = R.id.skate_bind_title_status_view;
      View skateBindTitleStatusView = ViewBindings.findChildViewById(rootView, id);
      if (skateBindTitleStatusView == null) {
        break missingId;
      }

      return new SkateBindTitleViewBinding(rootView, skateBindAllView, skateBindLine1,
          skateBindLine2, skateBindRed1, skateBindRed2, skateBindRed3, skateBindSkip,
          skateBindStep, skateBindTitleBack, skateBindTitleRightText, skateBindTitleStatusView);
    }
    // For example, if every view through skate_bind_skip is found but skate_bind_step is not, id
    // is R.id.skate_bind_step and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
