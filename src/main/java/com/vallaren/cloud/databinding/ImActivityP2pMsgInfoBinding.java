/*
 * Gives typed access to the peer-to-peer message info layout: an avatar, a user row, a
 * clear-messages row, the shieldTv text, a Switch and the user name, all under a LinearLayout
 * root. inflate builds the layout detached, adds it to parent only when attachToParent is true,
 * then calls bind. bind resolves the six views in declaration order and stops at the first absent
 * one with a NullPointerException.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeViewExt;
import com.vallaren.cloud.R;

public final class ImActivityP2pMsgInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeViewExt ivAvatar;

  @NonNull
  public final LinearLayout llUserLayout;

  @NonNull
  public final RelativeLayout rlClearMsg;

  @NonNull
  public final TextView shieldTv;

  @NonNull
  public final Switch switchMsgTop;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so instances come only from bind, which reaches this call only after every view
   * lookup has returned non-null.
   */
  private ImActivityP2pMsgInfoBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeViewExt ivAvatar, @NonNull LinearLayout llUserLayout,
      @NonNull RelativeLayout rlClearMsg, @NonNull TextView shieldTv,
      @NonNull Switch switchMsgTop, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llUserLayout = llUserLayout;
    this.rlClearMsg = rlClearMsg;
    this.shieldTv = shieldTv;
    this.switchMsgTop = switchMsgTop;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImActivityP2pMsgInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImActivityP2pMsgInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, is still passed so that layout params for the root are generated for
    // that container, even though attaching waits for the flag below.
    View root = inflater.inflate(R.layout.im_activity_p2p_msg_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView's descendants for each ID in the order ivAvatar, llUserLayout, rlClearMsg,
   * shieldTv, switchMsgTop, tvUserName. For example, if only rlClearMsg is absent, the first two
   * lookups succeed, id is left at R.id.rlClearMsg, the exception names it, and the later three
   * views are never searched.
   */
  @NonNull
  public static ImActivityP2pMsgInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivAvatar;
      SimpleDraweeViewExt ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.llUserLayout;
      LinearLayout llUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (llUserLayout == null) {
        break missingId;
      }

      id = R.id.rlClearMsg;
      RelativeLayout rlClearMsg = ViewBindings.findChildViewById(rootView, id);
      if (rlClearMsg == null) {
        break missingId;
      }

      id = R.id.shieldTv;
      TextView shieldTv = ViewBindings.findChildViewById(rootView, id);
      if (shieldTv == null) {
        break missingId;
      }

      id = R.id.switchMsgTop;
      Switch switchMsgTop = ViewBindings.findChildViewById(rootView, id);
      if (switchMsgTop == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after all six lookups succeed, so a root of another
      // type throws ClassCastException instead of the missing-view error.
      return new ImActivityP2pMsgInfoBinding((LinearLayout) rootView, ivAvatar, llUserLayout,
          rlClearMsg, shieldTv, switchMsgTop, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
