/*
 * Binds the first step layout, a LinearLayout with birthday and gender TextViews, to typed fields.
 * inflate builds the view tree and hands it to bind, which resolves tv_birthday then tv_gender and
 * throws a NullPointerException naming whichever is absent first.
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

public final class InputUserMoreinfoStep1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView birthday;

  @NonNull
  public final TextView gender;

  private InputUserMoreinfoStep1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView birthday, @NonNull TextView gender) {
    this.rootView = rootView;
    this.birthday = birthday;
    this.gender = gender;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputUserMoreinfoStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputUserMoreinfoStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; when attachToParent is true it is added below
    // with addView, after inflation.
    View root = inflater.inflate(R.layout.input_user_moreinfo_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputUserMoreinfoStep1Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.tv_birthday;
      TextView birthday = ViewBindings.findChildViewById(rootView, id);
      if (birthday == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      return new InputUserMoreinfoStep1Binding((LinearLayout) rootView, birthday, gender);
    }
    // Reached only via break; for example, if tv_birthday resolves but tv_gender does not, id
    // still holds tv_gender and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
