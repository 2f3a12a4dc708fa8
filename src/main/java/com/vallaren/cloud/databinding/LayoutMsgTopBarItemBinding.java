/*
 * Binds the message top-bar item layout. bind finds four required children in a fixed order:
 * publish time, type content, nick name and a CircleImageView profile photo. It then wraps them
 * together with the root. The root is not exposed as a named field and is only cast when the
 * binding is built.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.CircleImageView;

public final class LayoutMsgTopBarItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPublishTime;

  @NonNull
  public final TextView tvTypeContent;

  @NonNull
  public final TextView userNickName;

  @NonNull
  public final CircleImageView userProfilePhoto;

  private LayoutMsgTopBarItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPublishTime, @NonNull TextView tvTypeContent,
      @NonNull TextView userNickName, @NonNull CircleImageView userProfilePhoto) {
    this.rootView = rootView;
    this.tvPublishTime = tvPublishTime;
    this.tvTypeContent = tvTypeContent;
    this.userNickName = userNickName;
    this.userProfilePhoto = userProfilePhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsgTopBarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgTopBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes the root's layout params here. Attaching happens below and
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_msg_top_bar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgTopBarItemBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_publish_time;
      TextView tvPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishTime == null) {
        break missingId;
      }

      id = R.id.tv_type_content;
      TextView tvTypeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeContent == null) {
        break missingId;
      }

      id = R.id.user_nick_name;
      TextView userNickName = ViewBindings.findChildViewById(rootView, id);
      if (userNickName == null) {
        break missingId;
      }

      id = R.id.user_profile_photo;
      // The generic return is cast to CircleImageView on assignment, so a view with this ID of
      // another class fails with ClassCastException.
      CircleImageView userProfilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (userProfilePhoto == null) {
        break missingId;
      }

      // The root cast happens only after all four lookups succeed. A missing child is therefore
      // reported by ID even when the root type is wrong, and a wrong root type with every child
      // present throws ClassCastException here.
      return new LayoutMsgTopBarItemBinding((LinearLayout) rootView, tvPublishTime, tvTypeContent,
          userNickName, userProfilePhoto);
    }
    // Example: if tv_publish_time is found but tv_type_content is not, the second break leaves id
    // at R.id.tv_type_content, and that is the name the message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
