/*
 * Binds the sn_qrcode_screen_shoot layout: a NestedScrollView root containing a QR code image, key
 * and value text views for carSn and carType, a name text, a tips text, a top FrameLayout and a
 * LinearLayout field named screenShootView. bind resolves the nine child ids in a fixed order and
 * builds the binding only when all exist; otherwise it throws on the first one missing. inflate
 * feeds a newly inflated root into bind.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

/**
 * Holds the scroll container as root plus the nine views found beneath it; none can be null once
 * constructed, because bind checks each before calling the private constructor.
 */
public final class SnQrcodeScreenShootBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView carSnKeyView;

  @NonNull
  public final TextView carSnValueView;

  @NonNull
  public final TextView carTypeKeyView;

  @NonNull
  public final TextView carTypeValueView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final ImageView qrCodeView;

  /**
   * Field name and id differ: this is bound to R.id.screentShootView, so renaming either side must
   * keep the lookup in bind in step.
   */
  @NonNull
  public final LinearLayout screenShootView;

  @NonNull
  public final TextView tipsView;

  @NonNull
  public final FrameLayout topLayout;

  private SnQrcodeScreenShootBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView carSnKeyView, @NonNull TextView carSnValueView,
      @NonNull TextView carTypeKeyView, @NonNull TextView carTypeValueView,
      @NonNull TextView nameView, @NonNull ImageView qrCodeView,
      @NonNull LinearLayout screenShootView, @NonNull TextView tipsView,
      @NonNull FrameLayout topLayout) {
    this.rootView = rootView;
    this.carSnKeyView = carSnKeyView;
    this.carSnValueView = carSnValueView;
    this.carTypeKeyView = carTypeKeyView;
    this.carTypeValueView = carTypeValueView;
    this.nameView = nameView;
    this.qrCodeView = qrCodeView;
    this.screenShootView = screenShootView;
    this.tipsView = tipsView;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SnQrcodeScreenShootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnQrcodeScreenShootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout parameters from it;
    // attachment happens only through the addView branch, which needs a non-null parent.
    View root = inflater.inflate(R.layout.sn_qrcode_screen_shoot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnQrcodeScreenShootBinding bind(@NonNull View rootView) {
    int id;
    // Suppose carSnKeyTv, carSnValueTv and carTypeKeyTv are present but carTypeValueTv is absent.
    // The fourth break leaves id at R.id.carTypeValueTv, the remaining five ids are never checked,
    // and the thrown message names that resource.
    missingId: {
      id = R.id.carSnKeyTv;
      TextView carSnKeyView = ViewBindings.findChildViewById(rootView, id);
      if (carSnKeyView == null) {
        break missingId;
      }

      id = R.id.carSnValueTv;
      TextView carSnValueView = ViewBindings.findChildViewById(rootView, id);
      if (carSnValueView == null) {
        break missingId;
      }

      id = R.id.carTypeKeyTv;
      TextView carTypeKeyView = ViewBindings.findChildViewById(rootView, id);
      if (carTypeKeyView == null) {
        break missingId;
      }

      id = R.id.carTypeValueTv;
      TextView carTypeValueView = ViewBindings.findChildViewById(rootView, id);
      if (carTypeValueView == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.qrCodeIv;
      // Declared as ImageView, so the qrCodeIv element must be an ImageView or subclass; a
      // different class throws ClassCastException at this assignment instead of reaching the
      // missing-id path.
      ImageView qrCodeView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeView == null) {
        break missingId;
      }

      id = R.id.screentShootView;
      LinearLayout screenShootView = ViewBindings.findChildViewById(rootView, id);
      if (screenShootView == null) {
        break missingId;
      }

      id = R.id.tipsTv;
      TextView tipsView = ViewBindings.findChildViewById(rootView, id);
      if (tipsView == null) {
        break missingId;
      }

      id = R.id.topLayout;
      FrameLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView, so bind on any other root type throws
      // ClassCastException even when all child ids resolve.
      return new SnQrcodeScreenShootBinding((NestedScrollView) rootView, carSnKeyView,
          carSnValueView, carTypeKeyView, carTypeValueView, nameView, qrCodeView, screenShootView,
          tipsView, topLayout);
    }
    // Reached only through a break, so id holds the first unresolved view and the message gives
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
