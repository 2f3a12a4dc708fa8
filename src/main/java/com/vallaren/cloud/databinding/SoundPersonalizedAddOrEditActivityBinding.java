/*
 * Collects the views of the sound_personalized_add_or_edit_activity layout into typed fields,
 * including a nested title-bar binding. Either inflate overload inflates that layout and calls
 * bind. bind looks up the required children one by one in a fixed order. The first missing view
 * stops the lookup and raises a NullPointerException naming that view's id. Only when every lookup
 * succeeds does bind call the private constructor, so callers never see a half-filled instance.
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
import com.vallaren.cloud.view.ClearBtnEditText;

public final class SoundPersonalizedAddOrEditActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonLayout blState;

  @NonNull
  public final ButtonLayout blTime;

  @NonNull
  public final ButtonLayout blVoice;

  @NonNull
  public final ClearBtnEditText etName;

  @NonNull
  public final LinearLayout llOption;

  /**
   * Holds the same object as rootView and as getRoot(). It exists as a public field so callers can
   * use the root like any other bound view.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * A binding object for an included layout rather than a plain View. Its own fields give access
   * to the title bar's children.
   */
  @NonNull
  public final BaseTitlebarNewBinding titleLayout;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  private SoundPersonalizedAddOrEditActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonLayout blState, @NonNull ButtonLayout blTime, @NonNull ButtonLayout blVoice,
      @NonNull ClearBtnEditText etName, @NonNull LinearLayout llOption,
      @NonNull ConstraintLayout root, @NonNull BaseTitlebarNewBinding titleLayout,
      @NonNull TextView tvDel, @NonNull TextView tvSubmit, @NonNull TextView tvTitle,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.blState = blState;
    this.blTime = blTime;
    this.blVoice = blVoice;
    this.etName = etName;
    this.llOption = llOption;
    this.root = root;
    this.titleLayout = titleLayout;
    this.tvDel = tvDel;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoundPersonalizedAddOrEditActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing a null parent skips layout params for the root element and never attaches it. The
    // caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoundPersonalizedAddOrEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build layout params here. Attaching happens through
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.sound_personalized_add_or_edit_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoundPersonalizedAddOrEditActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in declaration order, and id always holds the one being tried. For example,
    // if blState and blTime are found but blVoice is not, the block is left with id equal to
    // R.id.blVoice, and the message names blVoice.
    missingId: {
      id = R.id.blState;
      ButtonLayout blState = ViewBindings.findChildViewById(rootView, id);
      if (blState == null) {
        break missingId;
      }

      id = R.id.blTime;
      ButtonLayout blTime = ViewBindings.findChildViewById(rootView, id);
      if (blTime == null) {
        break missingId;
      }

      id = R.id.blVoice;
      ButtonLayout blVoice = ViewBindings.findChildViewById(rootView, id);
      if (blVoice == null) {
        break missingId;
      }

      id = R.id.etName;
      ClearBtnEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.llOption;
      LinearLayout llOption = ViewBindings.findChildViewById(rootView, id);
      if (llOption == null) {
        break missingId;
      }

      // The cast needs no lookup and throws ClassCastException if the layout's root element is not
      // a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The found view is not stored directly. It is wrapped by the nested binding's bind, so any
      // required views inside the title bar are resolved at this point too.
      BaseTitlebarNewBinding binding_titleLayout = BaseTitlebarNewBinding.bind(titleLayout);

      id = R.id.tvDel;
      TextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as the public root field, so
      // both refer to one view.
      return new SoundPersonalizedAddOrEditActivityBinding((ConstraintLayout) rootView, blState,
          blTime, blVoice, etName, llOption, root, binding_titleLayout, tvDel, tvSubmit, tvTitle,
          viewLine);
    }
    // Reached only through a break, so id is the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
