/*
 * Binds a title bar layout whose ConstraintLayout root holds a back button, a title text, and a
 * right-hand area with its own layout, text and icon. It can be inflated on its own, but it is
 * also used through BackgroundPermissionActivityBinding, which finds the included bar and passes
 * it to bind. bind looks up five children in order, takes the root itself as the bar's container,
 * and throws a NullPointerException naming the first missing id.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class BaseTitlebarNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageButton backIcon;

  @NonNull
  public final LinearLayout rightLayout;

  /**
   * Same object as root, because the bar's outer layout is the root view itself.
   */
  @NonNull
  public final ConstraintLayout titleBarLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final ImageView rightIcon;

  private BaseTitlebarNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton baseBackIcon,
      @NonNull LinearLayout baseLlRight, @NonNull ConstraintLayout baseTitleBarLayout,
      @NonNull AppCompatTextView baseTitleTxtView, @NonNull TextView baseTitlebarRight,
      @NonNull ImageView baseTitlebarRightIcon) {
    this.root = rootView;
    this.backIcon = baseBackIcon;
    this.rightLayout = baseLlRight;
    this.titleBarLayout = baseTitleBarLayout;
    this.titleText = baseTitleTxtView;
    this.rightText = baseTitlebarRight;
    this.rightIcon = baseTitlebarRightIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BaseTitlebarNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes produce no layout params until it is added to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseTitlebarNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets this bar's root and not the container; the parent is used
    // only for layout params.
    View root = inflater.inflate(R.layout.base_titlebar_new, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseTitlebarNewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Each id is stored before its lookup, so a break leaves it pointing at the view that was
    // missing.
    missingId: {
      id = R.id.base_backIcon;
      ImageButton baseBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (baseBackIcon == null) {
        break missingId;
      }

      id = R.id.base_ll_right;
      LinearLayout baseLlRight = ViewBindings.findChildViewById(rootView, id);
      if (baseLlRight == null) {
        break missingId;
      }

      // Cast rather than looked up, since findChildViewById never matches rootView itself. This
      // runs after the first two lookups, so a root of the wrong type throws ClassCastException
      // before the last three are checked.
      ConstraintLayout baseTitleBarLayout = (ConstraintLayout) rootView;

      id = R.id.base_titleTxtView;
      AppCompatTextView baseTitleTxtView = ViewBindings.findChildViewById(rootView, id);
      if (baseTitleTxtView == null) {
        break missingId;
      }

      id = R.id.base_titlebar_right;
      TextView baseTitlebarRight = ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarRight == null) {
        break missingId;
      }

      id = R.id.base_titlebar_right_icon;
      ImageView baseTitlebarRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarRightIcon == null) {
        break missingId;
      }

      // The root appears twice, once as root and once as titleBarLayout.
      return new BaseTitlebarNewBinding((ConstraintLayout) rootView, baseBackIcon, baseLlRight,
          baseTitleBarLayout, baseTitleTxtView, baseTitlebarRight, baseTitlebarRightIcon);
    }
    // Builds the message from the resource name, for example <package>:id/base_titlebar_right_icon
    // when that icon is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
