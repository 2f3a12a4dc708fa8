/*
 * Binds the item_block_users_layout layout, giving typed access to its user-name text and circular
 * profile photo under a LinearLayout root. Inflation goes through bind, which fetches the two
 * children in a fixed order, name first, so when both are absent the error reports the name's id.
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

public final class ItemBlockUsersLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final CircleImageView userProfilePhoto;

  private ItemBlockUsersLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvUserName, @NonNull CircleImageView userProfilePhoto) {
    this.rootView = rootView;
    this.tvUserName = tvUserName;
    this.userProfilePhoto = userProfilePhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlockUsersLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is detached, and its layout attributes wait for whatever container
    // later adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlockUsersLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is a separate step so bind receives the layout's own root; the inflater called
    // with attach true would return the parent instead.
    View root = inflater.inflate(R.layout.item_block_users_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlockUsersLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.user_profile_photo;
      CircleImageView userProfilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (userProfilePhoto == null) {
        break missingId;
      }

      return new ItemBlockUsersLayoutBinding((LinearLayout) rootView, tvUserName,
          userProfilePhoto);
    }
    // Turns the failing numeric id into its resource name, such as one ending in
    // id/user_profile_photo when only the photo is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
