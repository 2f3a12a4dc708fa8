/*
 * Binds the pocket_card_detail_activity layout, whose root must be a LinearLayout, to typed fields
 * for its nine child views, such as the card background, QR image and scroll container. Callers
 * can inflate it with or without a parent, and both paths end in bind. bind looks each child up in
 * turn and either returns a complete binding or throws naming the first missing ID.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.compat.StatusBarView;
import com.view.LinearGradientTextView;

public final class PocketCardDetailActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flCardBg;

  @NonNull
  public final ImageButton ibtnBack;

  @NonNull
  public final ImageView ivCardBg;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final LinearGradientTextView tvCardName;

  @NonNull
  public final TextView tvNumber;

  private PocketCardDetailActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flCardBg, @NonNull ImageButton ibtnBack, @NonNull ImageView ivCardBg,
      @NonNull ImageView ivQrCode, @NonNull LinearLayout llContent,
      @NonNull NestedScrollView scrollView, @NonNull StatusBarView statusBar,
      @NonNull LinearGradientTextView tvCardName, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.flCardBg = flCardBg;
    this.ibtnBack = ibtnBack;
    this.ivCardBg = ivCardBg;
    this.ivQrCode = ivQrCode;
    this.llContent = llContent;
    this.scrollView = scrollView;
    this.statusBar = statusBar;
    this.tvCardName = tvCardName;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, for callers that will place the returned root
   * themselves.
   */
  @NonNull
  public static PocketCardDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, so a given parent only supplies layout
   * parameters, and attaching is done afterwards by addView. Nothing checks parent first, so
   * passing true with a null parent throws a NullPointerException at addView after the layout is
   * already inflated.
   */
  @NonNull
  public static PocketCardDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pocket_card_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PocketCardDetailActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; it is reported if that view is missing.
    int id;
    // Lookups run in declaration order from flCardBg to tvNumber. If both ivQrCode and tvNumber
    // are absent, only ivQrCode is reported, because the block is left at the first null.
    missingId: {
      id = R.id.flCardBg;
      FrameLayout flCardBg = ViewBindings.findChildViewById(rootView, id);
      if (flCardBg == null) {
        break missingId;
      }

      id = R.id.ibtnBack;
      ImageButton ibtnBack = ViewBindings.findChildViewById(rootView, id);
      if (ibtnBack == null) {
        break missingId;
      }

      id = R.id.ivCardBg;
      ImageView ivCardBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCardBg == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvCardName;
      LinearGradientTextView tvCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after every child is found, so a root of any other type
      // fails here with a ClassCastException rather than the missing-ID error.
      return new PocketCardDetailActivityBinding((LinearLayout) rootView, flCardBg, ibtnBack,
          ivCardBg, ivQrCode, llContent, scrollView, statusBar, tvCardName, tvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
