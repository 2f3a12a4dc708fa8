/*
 * Binds the language_settings_item layout. inflate builds it from R.layout.language_settings_item
 * and passes the root to bind. bind finds a TextView under language and an ImageView under
 * language_selected and hands them, with the root cast to RelativeLayout, to the private
 * constructor. A missing child makes bind throw a NullPointerException whose message ends with
 * that id's resource name.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class LanguageSettingsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView language;

  @NonNull
  public final ImageView languageSelected;

  private LanguageSettingsItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView language,
      @NonNull ImageView languageSelected) {
    this.rootView = rootView;
    this.language = language;
    this.languageSelected = languageSelected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params until a caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the layout's own root. When attachToParent is true,
    // addView then attaches it, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.language_settings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageSettingsItemBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so the failing id is still known after a break.
    int id;
    missingId: {
      id = R.id.language;
      TextView language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }

      id = R.id.language_selected;
      ImageView languageSelected = ViewBindings.findChildViewById(rootView, id);
      if (languageSelected == null) {
        break missingId;
      }

      return new LanguageSettingsItemBinding((RelativeLayout) rootView, language, languageSelected);
    }
    // Example: if language_selected is absent, the first lookup passes and the second breaks with
    // id = R.id.language_selected, whose full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
