/*
 * Binds the manager_third_account_activity layout, keeping a LinearLayout, a SwitchButton with a
 * TextView, and the title bar as a nested BaseTitlebarNewBinding. bind treats the root itself as
 * rootLayout, looks up the other children in order, and hands the title bar view to
 * BaseTitlebarNewBinding.bind so its inner views are resolved by that class. A missing child stops
 * binding with a NullPointerException naming its resource.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.view.SwitchButton;

public final class ManagerThirdAccountActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Refers to the same object as root; both come from casting rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout thirdLL;

  /**
   * Holds a nested binding rather than a raw view, built from the child found under
   * R.id.titleLayout.
   */
  @NonNull
  public final BaseTitlebarNewBinding titleLayout;

  @NonNull
  public final SwitchButton wechatSb;

  @NonNull
  public final TextView wechatTv;

  private ManagerThirdAccountActivityBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout rootLayout, @NonNull LinearLayout thirdLL,
      @NonNull BaseTitlebarNewBinding titleLayout, @NonNull SwitchButton wechatSb,
      @NonNull TextView wechatTv) {
    this.root = root;
    this.rootLayout = rootLayout;
    this.thirdLL = thirdLL;
    this.titleLayout = titleLayout;
    this.wechatSb = wechatSb;
    this.wechatTv = wechatTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ManagerThirdAccountActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManagerThirdAccountActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; addView attaches the root, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.manager_third_account_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManagerThirdAccountActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The root is its own rootLayout, so it needs no lookup and has no missing-ID case; a root
      // that is not a ConstraintLayout fails here with ClassCastException before any child is
      // searched.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.thirdLL;
      LinearLayout thirdLL = ViewBindings.findChildViewById(rootView, id);
      if (thirdLL == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Called only once the title bar view is found, so it is never passed null; any error raised
      // while binding its contents comes from this call, not from this block's break.
      BaseTitlebarNewBinding binding_titleLayout = BaseTitlebarNewBinding.bind(titleLayout);

      id = R.id.wechatSb;
      SwitchButton wechatSb = ViewBindings.findChildViewById(rootView, id);
      if (wechatSb == null) {
        break missingId;
      }

      id = R.id.wechatTv;
      TextView wechatTv = ViewBindings.findChildViewById(rootView, id);
      if (wechatTv == null) {
        break missingId;
      }

      return new ManagerThirdAccountActivityBinding((ConstraintLayout) rootView, rootLayout, thirdLL,
          binding_titleLayout, wechatSb, wechatTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
