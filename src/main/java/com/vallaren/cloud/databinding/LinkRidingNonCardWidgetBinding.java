/*
 * Binds the six views of the link_riding_non_card_widget layout to typed fields after that layout
 * has been inflated directly into a caller-supplied parent. inflate adds the layout's views into
 * the parent and then passes the parent to bind, so the parent becomes the binding's root. bind
 * resolves each id in a fixed sequence. It then either builds the binding with every view present
 * or throws, naming the first id it could not find.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

import java.util.Objects;

public final class LinkRidingNonCardWidgetBinding implements ViewBinding {
  /**
   * Whatever view was passed to bind; when created through inflate, this is the parent the layout
   * was added to, not a view from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout ridingSettingsBtn;

  @NonNull
  public final AppCompatImageView ridingSettingsBtnIcon;

  @NonNull
  public final TextView ridingSettingsBtnLabel;

  @NonNull
  public final FrameLayout ridingShareCarLocationBtn;

  @NonNull
  public final AppCompatImageView ridingShareCarLocationIcon;

  @NonNull
  public final TextView ridingShareCarLocationLabel;

  private LinkRidingNonCardWidgetBinding(@NonNull View rootView,
      @NonNull FrameLayout ridingSettingsBtn, @NonNull AppCompatImageView ridingSettingsBtnIcon,
      @NonNull TextView ridingSettingsBtnLabel, @NonNull FrameLayout ridingShareCarLocationBtn,
      @NonNull AppCompatImageView ridingShareCarLocationIcon,
      @NonNull TextView ridingShareCarLocationLabel) {
    this.rootView = rootView;
    this.ridingSettingsBtn = ridingSettingsBtn;
    this.ridingSettingsBtnIcon = ridingSettingsBtnIcon;
    this.ridingSettingsBtnLabel = ridingSettingsBtnLabel;
    this.ridingShareCarLocationBtn = ridingShareCarLocationBtn;
    this.ridingShareCarLocationIcon = ridingShareCarLocationIcon;
    this.ridingShareCarLocationLabel = ridingShareCarLocationLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkRidingNonCardWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before any inflation, with a NullPointerException whose message is
    // parent; the views are added into the parent, so there is nothing to bind without one.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent and returns parent, so its
    // result is ignored and parent is bound below.
    inflater.inflate(R.layout.link_riding_non_card_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static LinkRidingNonCardWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its resource name can be reported.
    int id;
    missingId: {
      // id is stored before every lookup, so when a check breaks out it still holds the id that
      // failed. For example, if the settings button is found but its icon is not, id equals
      // R.id.ridingSettingsBtnIcon when the block is left.
      id = R.id.ridingSettingsBtn;
      FrameLayout ridingSettingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (ridingSettingsBtn == null) {
        break missingId;
      }

      id = R.id.ridingSettingsBtnIcon;
      AppCompatImageView ridingSettingsBtnIcon = ViewBindings.findChildViewById(rootView, id);
      if (ridingSettingsBtnIcon == null) {
        break missingId;
      }

      id = R.id.ridingSettingsBtnLabel;
      TextView ridingSettingsBtnLabel = ViewBindings.findChildViewById(rootView, id);
      if (ridingSettingsBtnLabel == null) {
        break missingId;
      }

      id = R.id.ridingShareCarLocationBtn;
      FrameLayout ridingShareCarLocationBtn = ViewBindings.findChildViewById(rootView, id);
      if (ridingShareCarLocationBtn == null) {
        break missingId;
      }

      id = R.id.ridingShareCarLocationIcon;
      AppCompatImageView ridingShareCarLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (ridingShareCarLocationIcon == null) {
        break missingId;
      }

      id = R.id.ridingShareCarLocationLabel;
      TextView ridingShareCarLocationLabel = ViewBindings.findChildViewById(rootView, id);
      if (ridingShareCarLocationLabel == null) {
        break missingId;
      }

      return new LinkRidingNonCardWidgetBinding(rootView, ridingSettingsBtn, ridingSettingsBtnIcon,
          ridingSettingsBtnLabel, ridingShareCarLocationBtn, ridingShareCarLocationIcon,
          ridingShareCarLocationLabel);
    }
    // Turns the failing integer id into its resource name so the exception message names the
    // missing view; only the first missing view is reported, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
