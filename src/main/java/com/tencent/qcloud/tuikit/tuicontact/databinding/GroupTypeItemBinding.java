/*
 * Binds the group_type_item layout to typed references. inflate builds the view tree from that
 * layout and passes its root to bind. bind looks up four child views by id, then either wraps them
 * with the root in a holder or throws, naming the first id it could not find. Callers reach the
 * root through getRoot and the children through the public final fields, which keep the views
 * found at bind time.
 */
package com.tencent.qcloud.tuikit.tuicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.gatherimage.ShadeImageView;
import com.tencent.qcloud.tuikit.tuicontact.R;

public final class GroupTypeItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to RelativeLayout, so the layout's top element must
   * be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView groupTypeContent;

  @NonNull
  public final ShadeImageView groupTypeIcon;

  @NonNull
  public final TextView groupTypeText;

  @NonNull
  public final RelativeLayout itemLayout;

  private GroupTypeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView groupTypeContent, @NonNull ShadeImageView groupTypeIcon,
      @NonNull TextView groupTypeText, @NonNull RelativeLayout itemLayout) {
    this.rootView = rootView;
    this.groupTypeContent = groupTypeContent;
    this.groupTypeIcon = groupTypeIcon;
    this.groupTypeText = groupTypeText;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built for it, and attaching is always left
    // to the next step, so a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.group_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupTypeItemBinding bind(@NonNull View rootView) {
    // Keeps the last looked-up id so a missing view can be reported by name.
    int id;
    // Lookups run in order and break out on the first null, so only that id reaches the error
    // path; if group_type_content exists but group_type_icon does not, id still holds
    // group_type_icon's id when the break lands.
    missingId: {
      id = R.id.group_type_content;
      TextView groupTypeContent = ViewBindings.findChildViewById(rootView, id);
      if (groupTypeContent == null) {
        break missingId;
      }

      id = R.id.group_type_icon;
      ShadeImageView groupTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupTypeIcon == null) {
        break missingId;
      }

      id = R.id.group_type_text;
      TextView groupTypeText = ViewBindings.findChildViewById(rootView, id);
      if (groupTypeText == null) {
        break missingId;
      }

      id = R.id.item_layout;
      RelativeLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new GroupTypeItemBinding((RelativeLayout) rootView, groupTypeContent, groupTypeIcon,
          groupTypeText, itemLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
