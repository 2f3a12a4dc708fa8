/*
 * Turns the group_type_select_layout layout into a holder of three typed views: a title bar, a
 * text view and a RecyclerView. Either inflate overload builds the tree and hands its root to
 * bind. bind resolves the views in a fixed order and builds the holder only once all three are
 * found; otherwise it throws with the resource name of the first missing id.
 */
package com.tencent.qcloud.tuikit.tuicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.tuicontact.R;

public final class GroupTypeSelectLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as RelativeLayout because bind casts the root
   * to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TitleBarLayout createGroupBar;

  @NonNull
  public final TextView groupTypeText;

  @NonNull
  public final RecyclerView recycler;

  private GroupTypeSelectLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TitleBarLayout createGroupBar, @NonNull TextView groupTypeText,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.createGroupBar = createGroupBar;
    this.groupTypeText = groupTypeText;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupTypeSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupTypeSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand below rather than by the inflater; parent may be null only
    // when attachToParent is false.
    View root = inflater.inflate(R.layout.group_type_select_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupTypeSelectLayoutBinding bind(@NonNull View rootView) {
    // Keeps the last looked-up id so a missing view can be reported by name.
    int id;
    // Breaking out of this labelled block skips the constructor call and lands on the error path
    // with id still set to the failed lookup, e.g. the recycler's id when only the RecyclerView is
    // absent.
    missingId: {
      id = R.id.create_group_bar;
      TitleBarLayout createGroupBar = ViewBindings.findChildViewById(rootView, id);
      if (createGroupBar == null) {
        break missingId;
      }

      id = R.id.group_type_text;
      TextView groupTypeText = ViewBindings.findChildViewById(rootView, id);
      if (groupTypeText == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Runs only after all three lookups returned non-null views.
      return new GroupTypeSelectLayoutBinding((RelativeLayout) rootView, createGroupBar,
          groupTypeText, recycler);
    }
    // Resources.getResourceName throws Resources.NotFoundException instead if the id has no name
    // in the loaded resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
