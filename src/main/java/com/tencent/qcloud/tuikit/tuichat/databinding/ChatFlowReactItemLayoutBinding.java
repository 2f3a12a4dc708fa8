/*
 * Binds the chat_flow_react_item_layout layout, a LinearLayout root, to an ImageView and a
 * TextView. inflate builds the tree unattached and optionally adds it to the parent, then calls
 * bind. bind looks up the image first and the text second, and stops at the first miss. On a miss
 * it throws a NullPointerException naming that id.
 */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuikit.tuichat.R;

public final class ChatFlowReactItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView faceIv;

  @NonNull
  public final TextView usersTv;

  private ChatFlowReactItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView faceIv,
      @NonNull TextView usersTv) {
    this.rootView = rootView;
    this.faceIv = faceIv;
    this.usersTv = usersTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatFlowReactItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatFlowReactItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached during inflation, so the item root is what bind receives.
    View root = inflater.inflate(R.layout.chat_flow_react_item_layout, parent, false);
    if (attachToParent) {
      // A null parent here throws when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatFlowReactItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that a miss reports face_iv.
      id = R.id.face_iv;
      ImageView faceIv = ViewBindings.findChildViewById(rootView, id);
      if (faceIv == null) {
        break missingId;
      }

      // Searched only after face_iv was found; if both are absent, the error names face_iv only.
      id = R.id.users_tv;
      TextView usersTv = ViewBindings.findChildViewById(rootView, id);
      if (usersTv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ChatFlowReactItemLayoutBinding((LinearLayout) rootView, faceIv, usersTv);
    }
    // id still holds the first missing view's id from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
