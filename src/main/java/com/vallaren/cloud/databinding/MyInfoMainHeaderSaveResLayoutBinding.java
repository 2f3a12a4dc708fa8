/*
 * Gives typed access to the views of the my_info_main_header_save_res_layout layout, whose root
 * must be a ConstraintLayout. Both inflate overloads end in bind. bind looks up eight child views
 * by id in a fixed order. It either builds the binding or throws, naming the first id it could not
 * find. Callers keep the returned object, read its public fields, and use getRoot for the view to
 * place on screen.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.SubTextView;

/**
 * The constructor is private, so instances come only from bind, and every field is filled from a
 * lookup that succeeded.
 */
public final class MyInfoMainHeaderSaveResLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The eight child references come in label and value pairs. Each is non-null once a binding
   * exists, because bind throws before reaching the constructor if any lookup returns null.
   */
  @NonNull
  public final TextView emissionLabelTv;

  @NonNull
  public final SubTextView emissionTv;

  @NonNull
  public final TextView ridingMileageLabelTv;

  @NonNull
  public final SubTextView ridingMileageTv;

  @NonNull
  public final TextView saveMoneyLabelTv;

  @NonNull
  public final SubTextView saveMoneyTv;

  @NonNull
  public final TextView saveTimeLabelTv;

  @NonNull
  public final SubTextView saveTimeTv;

  private MyInfoMainHeaderSaveResLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emissionLabelTv, @NonNull SubTextView emissionTv,
      @NonNull TextView ridingMileageLabelTv, @NonNull SubTextView ridingMileageTv,
      @NonNull TextView saveMoneyLabelTv, @NonNull SubTextView saveMoneyTv,
      @NonNull TextView saveTimeLabelTv, @NonNull SubTextView saveTimeTv) {
    this.rootView = rootView;
    this.emissionLabelTv = emissionLabelTv;
    this.emissionTv = emissionTv;
    this.ridingMileageLabelTv = ridingMileageLabelTv;
    this.ridingMileageTv = ridingMileageTv;
    this.saveMoneyLabelTv = saveMoneyLabelTv;
    this.saveMoneyTv = saveMoneyTv;
    this.saveTimeLabelTv = saveTimeLabelTv;
    this.saveTimeTv = saveTimeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view bind received. A root of another type fails with ClassCastException
    // inside bind, never here.
    return rootView;
  }

  @NonNull
  public static MyInfoMainHeaderSaveResLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add the root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyInfoMainHeaderSaveResLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching is off lets the inflater build layout params for the root
    // from parent without adding it. The add, if wanted, happens next. With attachToParent true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.my_info_main_header_save_res_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child still throws even though the root may already
    // sit inside parent.
    return bind(root);
  }

  @NonNull
  public static MyInfoMainHeaderSaveResLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    // id always holds the last id tried, so after a break it names the view that failed. For
    // example, if emissionLabelTv is found but emissionTv is not, id is R.id.emissionTv at the
    // break. The message then ends with its resource name.
    missingId: {
      id = R.id.emissionLabelTv;
      TextView emissionLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (emissionLabelTv == null) {
        break missingId;
      }

      id = R.id.emissionTv;
      SubTextView emissionTv = ViewBindings.findChildViewById(rootView, id);
      if (emissionTv == null) {
        break missingId;
      }

      id = R.id.ridingMileageLabelTv;
      TextView ridingMileageLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (ridingMileageLabelTv == null) {
        break missingId;
      }

      id = R.id.ridingMileageTv;
      SubTextView ridingMileageTv = ViewBindings.findChildViewById(rootView, id);
      if (ridingMileageTv == null) {
        break missingId;
      }

      id = R.id.saveMoneyLabelTv;
      TextView saveMoneyLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (saveMoneyLabelTv == null) {
        break missingId;
      }

      id = R.id.saveMoneyTv;
      SubTextView saveMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (saveMoneyTv == null) {
        break missingId;
      }

      id = R.id.saveTimeLabelTv;
      TextView saveTimeLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (saveTimeLabelTv == null) {
        break missingId;
      }

      id = R.id.saveTimeTv;
      SubTextView saveTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (saveTimeTv == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new MyInfoMainHeaderSaveResLayoutBinding((ConstraintLayout) rootView, emissionLabelTv,
          emissionTv, ridingMileageLabelTv, ridingMileageTv, saveMoneyLabelTv, saveMoneyTv,
          saveTimeLabelTv, saveTimeTv);
    }
    // getResourceName yields a string of the form package:type/entry, which is appended to the
    // fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
