/*
 * Binds the block_user_item layout to typed fields: a ConstraintLayout holding a bottom divider
 * view, a SimpleDraweeViewExt image and a name TextView. inflate builds the tree without attaching
 * it, optionally adds it to parent, then passes it to bind. bind resolves the three children by id
 * in order and throws a NullPointerException naming the first one not found.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeViewExt;
import com.vallaren.cloud.R;

public final class BlockUserItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final SimpleDraweeViewExt userIv;

  @NonNull
  public final TextView userNameTv;

  private BlockUserItemBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomLine,
      @NonNull SimpleDraweeViewExt userIv, @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.userIv = userIv;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; calling with attachToParent true and a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.block_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockUserItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.userIv;
      SimpleDraweeViewExt userIv = ViewBindings.findChildViewById(rootView, id);
      if (userIv == null) {
        break missingId;
      }

      id = R.id.userNameTv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a ConstraintLayout throws
      // ClassCastException here rather than the missing-view exception.
      return new BlockUserItemBinding((ConstraintLayout) rootView, bottomLine, userIv, userNameTv);
    }
    // Reached only through a break; getResourceName turns the failed id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
