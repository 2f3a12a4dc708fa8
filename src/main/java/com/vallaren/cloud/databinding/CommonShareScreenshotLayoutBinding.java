/*
 * Gives typed access to the two buttons, the thumbnail image and the content FrameLayout of the
 * common_share_screenshot_layout layout, whose root is a LinearLayout. inflate builds the layout,
 * optionally adds it to a parent and passes the new root to bind. bind checks each required id in
 * order and either builds the instance or throws naming the first id missing.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class CommonShareScreenshotLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button callService;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FrameLayout shareContent;

  @NonNull
  public final Button shareImg;

  private CommonShareScreenshotLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button callServiceBtn, @NonNull ImageView imageThumb,
      @NonNull FrameLayout shareContentLayout, @NonNull Button shareImgBtn) {
    this.rootView = rootView;
    this.callService = callServiceBtn;
    this.image = imageThumb;
    this.shareContent = shareContentLayout;
    this.shareImg = shareImgBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonShareScreenshotLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonShareScreenshotLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attachment is done separately so bind receives
    // the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.common_share_screenshot_layout, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonShareScreenshotLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.callServiceBtn;
      Button callServiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (callServiceBtn == null) {
        break missingId;
      }

      id = R.id.imageThumb;
      ImageView imageThumb = ViewBindings.findChildViewById(rootView, id);
      if (imageThumb == null) {
        break missingId;
      }

      id = R.id.shareContentLayout;
      FrameLayout shareContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareContentLayout == null) {
        break missingId;
      }

      id = R.id.shareImgBtn;
      Button shareImgBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareImgBtn == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; otherwise this cast throws ClassCastException.
      return new CommonShareScreenshotLayoutBinding((LinearLayout) rootView, callServiceBtn,
          imageThumb, shareContentLayout, shareImgBtn);
    }
    // Lookups stop at the first miss. If imageThumb is absent, callServiceBtn has already been
    // found and id is left at R.id.imageThumb. shareContentLayout and shareImgBtn are never
    // checked, so the message names imageThumb only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
