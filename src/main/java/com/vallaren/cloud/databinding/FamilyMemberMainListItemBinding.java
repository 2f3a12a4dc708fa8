/*
 * Binds a list item layout whose views are inflated straight into a caller-supplied parent, so the
 * binding's root is that parent. bind finds the avatar CircleImageView and the ButtonLayout by id
 * and throws a NullPointerException naming the first that is absent.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.ButtonLayout;
import com.vallaren.cloud.view.CircleImageView;

import java.util.Objects;

public final class FamilyMemberMainListItemBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final CircleImageView memberHeadImg;

  @NonNull
  public final ButtonLayout memberInfoLayout;

  private FamilyMemberMainListItemBinding(@NonNull View root, @NonNull CircleImageView memberHeadImg,
      @NonNull ButtonLayout memberInfoLayout) {
    this.root = root;
    this.memberHeadImg = memberHeadImg;
    this.memberInfoLayout = memberInfoLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static FamilyMemberMainListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // inflate(resource, root) with a non-null root attaches the inflated views to parent, and bind
    // then searches parent itself, so root is the parent, not a new view.
    inflater.inflate(R.layout.family_member_main_list_item, parent);
    return bind(parent);
  }

  @NonNull
  public static FamilyMemberMainListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.memberHeadImg;
      // If parent already holds views with this id, the match under the earliest child is the one
      // returned.
      CircleImageView memberHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (memberHeadImg == null) {
        break missingId;
      }

      id = R.id.memberInfoLayout;
      ButtonLayout memberInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberInfoLayout == null) {
        break missingId;
      }

      return new FamilyMemberMainListItemBinding(rootView, memberHeadImg, memberInfoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
