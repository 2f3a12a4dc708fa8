/*
 * Binds the personal QR layout, keeping its FrameLayout root, a plain View, an ImageView and a
 * name TextView. bind checks ids iv, iv_content and tv_name in that order and builds the holder
 * only when all three are present. The first absent one ends in a NullPointerException carrying
 * its resource name. Field names differ from ids: ivView is R.id.iv, contentImage is
 * R.id.iv_content and nameText is R.id.tv_name.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class PersonalQrLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View ivView;

  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final TextView nameText;

  private PersonalQrLayoutBinding(@NonNull FrameLayout rootView, @NonNull View iv,
      @NonNull ImageView ivContent, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivView = iv;
    this.contentImage = ivContent;
    this.nameText = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalQrLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalQrLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params during inflation. addView attaches the view when
    // asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.personal_qr_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalQrLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv;
      View iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The FrameLayout cast comes last, so a root of another type passes the child checks and
      // then throws ClassCastException.
      return new PersonalQrLayoutBinding((FrameLayout) rootView, iv, ivContent, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
