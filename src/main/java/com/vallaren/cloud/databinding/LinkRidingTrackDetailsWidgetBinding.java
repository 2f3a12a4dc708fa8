/*
 * Holds the twelve views of the link_riding_track_details_widget layout, which is inflated
 * directly into a caller-supplied container. inflate requires a non-null parent, inflates the
 * layout into it and binds parent itself, so getRoot returns that container rather than a view
 * owned by this layout. bind finds each view by ID in field order and builds the object through
 * the private constructor only when all twelve are present. The first ID not found ends binding
 * with a NullPointerException that names it.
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
import com.vallaren.cloud.modules.cycling.view.TrackBottomBannerLayout;

import java.util.Objects;

public final class LinkRidingTrackDetailsWidgetBinding implements ViewBinding {
  /**
   * Typed as View because the root is whatever view was passed to bind. No cast is applied, so any
   * container works as the root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView moreTrackListTv;

  @NonNull
  public final FrameLayout ridingLoadingTrackLayout;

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

  @NonNull
  public final FrameLayout shareTrackBtn;

  @NonNull
  public final AppCompatImageView shareTrackBtnIcon;

  @NonNull
  public final TextView shareTrackBtnLabel;

  @NonNull
  public final TrackBottomBannerLayout trackInfoLayout;

  /**
   * Private, so only bind creates instances, and only after every lookup has returned a view.
   */
  private LinkRidingTrackDetailsWidgetBinding(@NonNull View rootView,
      @NonNull TextView moreTrackListTv, @NonNull FrameLayout ridingLoadingTrackLayout,
      @NonNull FrameLayout ridingSettingsBtn, @NonNull AppCompatImageView ridingSettingsBtnIcon,
      @NonNull TextView ridingSettingsBtnLabel, @NonNull FrameLayout ridingShareCarLocationBtn,
      @NonNull AppCompatImageView ridingShareCarLocationIcon,
      @NonNull TextView ridingShareCarLocationLabel, @NonNull FrameLayout shareTrackBtn,
      @NonNull AppCompatImageView shareTrackBtnIcon, @NonNull TextView shareTrackBtnLabel,
      @NonNull TrackBottomBannerLayout trackInfoLayout) {
    this.rootView = rootView;
    this.moreTrackListTv = moreTrackListTv;
    this.ridingLoadingTrackLayout = ridingLoadingTrackLayout;
    this.ridingSettingsBtn = ridingSettingsBtn;
    this.ridingSettingsBtnIcon = ridingSettingsBtnIcon;
    this.ridingSettingsBtnLabel = ridingSettingsBtnLabel;
    this.ridingShareCarLocationBtn = ridingShareCarLocationBtn;
    this.ridingShareCarLocationIcon = ridingShareCarLocationIcon;
    this.ridingShareCarLocationLabel = ridingShareCarLocationLabel;
    this.shareTrackBtn = shareTrackBtn;
    this.shareTrackBtnIcon = shareTrackBtnIcon;
    this.shareTrackBtnLabel = shareTrackBtnLabel;
    this.trackInfoLayout = trackInfoLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required. The layout's views are added to it, and it is also the view that gets
   * bound, so bind can succeed only if those views end up under parent.
   */
  @NonNull
  public static LinkRidingTrackDetailsWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // inflate(int, ViewGroup) with a non-null parent attaches the inflated views to parent before
    // it returns, so the lookups in bind can find them.
    inflater.inflate(R.layout.link_riding_track_details_widget, parent);
    // If bind throws, the views just inflated stay attached to parent.
    return bind(parent);
  }

  @NonNull
  public static LinkRidingTrackDetailsWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // Field order sets the reported ID. If ridingSettingsBtnIcon and trackInfoLayout are both
    // absent, only ridingSettingsBtnIcon, the fourth lookup, is reported.
    missingId: {
      id = R.id.moreTrackListTv;
      TextView moreTrackListTv = ViewBindings.findChildViewById(rootView, id);
      if (moreTrackListTv == null) {
        break missingId;
      }

      id = R.id.ridingLoadingTrackLayout;
      FrameLayout ridingLoadingTrackLayout = ViewBindings.findChildViewById(rootView, id);
      if (ridingLoadingTrackLayout == null) {
        break missingId;
      }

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

      id = R.id.shareTrackBtn;
      FrameLayout shareTrackBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareTrackBtn == null) {
        break missingId;
      }

      id = R.id.shareTrackBtnIcon;
      AppCompatImageView shareTrackBtnIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareTrackBtnIcon == null) {
        break missingId;
      }

      id = R.id.shareTrackBtnLabel;
      TextView shareTrackBtnLabel = ViewBindings.findChildViewById(rootView, id);
      if (shareTrackBtnLabel == null) {
        break missingId;
      }

      id = R.id.trackInfoLayout;
      // As with the other typed lookups, a view at this ID that is of another class raises
      // ClassCastException on this assignment instead of reaching the missing-ID path.
      TrackBottomBannerLayout trackInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackInfoLayout == null) {
        break missingId;
      }

      return new LinkRidingTrackDetailsWidgetBinding(rootView, moreTrackListTv,
          ridingLoadingTrackLayout, ridingSettingsBtn, ridingSettingsBtnIcon,
          ridingSettingsBtnLabel, ridingShareCarLocationBtn, ridingShareCarLocationIcon,
          ridingShareCarLocationLabel, shareTrackBtn, shareTrackBtnIcon, shareTrackBtnLabel,
          trackInfoLayout);
    }
    // Reached only through break, when id is the first ID not found. getResourceName gives its
    // full resource name for the message, and throws Resources.NotFoundException if the ID has no
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
