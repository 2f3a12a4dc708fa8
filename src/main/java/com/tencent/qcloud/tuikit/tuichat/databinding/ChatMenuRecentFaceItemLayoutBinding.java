/*
 * Binds the chat_menu_recent_face_item_layout layout, whose root is a FrameLayout, to a holder
 * with one required ImageView under id face_iv. The inflate overloads inflate the layout and
 * delegate to bind. bind throws a NullPointerException naming the id when the view is absent.
 */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuikit.tuichat.R;

public final class ChatMenuRecentFaceItemLayoutBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts the passed view to FrameLayout, so any other root class
   * throws a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView faceIv;

  private ChatMenuRecentFaceItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView faceIv) {
    this.rootView = rootView;
    this.faceIv = faceIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMenuRecentFaceItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMenuRecentFaceItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root. The explicit addView
    // that follows needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_menu_recent_face_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMenuRecentFaceItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // face_iv is also the id used by ChatMenuFaceItemLayoutBinding. Each bind searches only
      // below its own root view, so the shared id does not mix up the two layouts.
      id = R.id.face_iv;
      ImageView faceIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (faceIv == null) {
        break missingId;
      }

      return new ChatMenuRecentFaceItemLayoutBinding((FrameLayout) rootView, faceIv);
    }
    // Produces the readable resource name for the exception when face_iv is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
