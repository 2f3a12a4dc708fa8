/*
 * Binds the item_circle_friends layout, a RelativeLayout root around one CircleFriendView, through
 * the usual inflate-then-bind path. bind also works on an existing root and throws with the
 * resource name when the view is absent.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.community.view.CircleFriendView;

public final class ItemCircleFriendsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleFriendView circleFriendView;

  private ItemCircleFriendsBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleFriendView circleFriendView) {
    this.rootView = rootView;
    this.circleFriendView = circleFriendView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCircleFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCircleFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only sets the root's layout params; attaching is a separate step so bind
    // gets the item root, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_circle_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCircleFriendsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.circleFriendView;
      CircleFriendView circleFriendView = ViewBindings.findChildViewById(rootView, id);
      if (circleFriendView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new ItemCircleFriendsBinding((RelativeLayout) rootView, circleFriendView);
    }
    // Reached only after the break, with id still R.id.circleFriendView, the only id this bind
    // checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
