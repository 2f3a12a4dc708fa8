/*
 * Binds one group manager item row: a LinearLayout root holding a name TextView, a ShadeImageView
 * face and a plain View. inflate inflates R.layout.group_manager_item and delegates to bind. bind
 * finds the three children in declaration order and returns the binding, or throws a
 * NullPointerException naming the first missing id.
 */
package com.tencent.qcloud.tuikit.tuigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.gatherimage.ShadeImageView;
import com.tencent.qcloud.tuikit.tuigroup.R;

public final class GroupManagerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView groupManageName;

  @NonNull
  public final ShadeImageView groupManagerFace;

  /**
   * Typed only as View, so any view class under view_line satisfies bind.
   */
  @NonNull
  public final View viewLine;

  private GroupManagerItemBinding(@NonNull LinearLayout rootView, @NonNull TextView groupManageName,
      @NonNull ShadeImageView groupManagerFace, @NonNull View viewLine) {
    this.rootView = rootView;
    this.groupManageName = groupManageName;
    this.groupManagerFace = groupManagerFace;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupManagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true calls parent.addView, which AdapterView subclasses such as ListView reject with
   * UnsupportedOperationException, so rows built for an adapter need false.
   */
  @NonNull
  public static GroupManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.group_manager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupManagerItemBinding bind(@NonNull View rootView) {
    int id;
    // If the name is found but the face is not, id is left at R.id.group_manager_face, and
    // view_line is never searched.
    missingId: {
      id = R.id.group_manage_name;
      TextView groupManageName = ViewBindings.findChildViewById(rootView, id);
      if (groupManageName == null) {
        break missingId;
      }

      id = R.id.group_manager_face;
      ShadeImageView groupManagerFace = ViewBindings.findChildViewById(rootView, id);
      if (groupManagerFace == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root cast means a layout whose root is not a LinearLayout fails here with
      // ClassCastException, after all three lookups have succeeded.
      return new GroupManagerItemBinding((LinearLayout) rootView, groupManageName,
          groupManagerFace, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
