/*
 * Binds a dialog layout whose LinearLayout root holds a title bar frame, with a back button and a
 * title text, and a container for the dialog's content. inflate passes the inflated root to bind,
 * which finds the four children in order and throws on the first one that is missing. The finished
 * object only exposes those references and holds no other state.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class BaseAppThemeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageButton backIcon;

  @NonNull
  public final FrameLayout titleBarLayout;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * The body area below the title bar, reached through this field when filling in the dialog's own
   * views.
   */
  @NonNull
  public final LinearLayout contentLayout;

  private BaseAppThemeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton baseDialogBackIcon,
      @NonNull FrameLayout baseDialogTitleBarLayout, @NonNull AppCompatTextView baseTitleTxtView,
      @NonNull LinearLayout contentLayout) {
    this.root = rootView;
    this.backIcon = baseDialogBackIcon;
    this.titleBarLayout = baseDialogTitleBarLayout;
    this.titleText = baseTitleTxtView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BaseAppThemeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseAppThemeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; attachment happens by hand so bind always gets the
    // dialog's root.
    View root = inflater.inflate(R.layout.base_app_theme_dialog, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseAppThemeDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // id is updated before each lookup so the error below can name whichever view broke the chain
    // first.
    missingId: {
      id = R.id.baseDialogBackIcon;
      ImageButton baseDialogBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (baseDialogBackIcon == null) {
        break missingId;
      }

      id = R.id.baseDialogTitleBarLayout;
      FrameLayout baseDialogTitleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseDialogTitleBarLayout == null) {
        break missingId;
      }

      // Same id that BaseTitlebarNewBinding looks up; each binding searches only its own view
      // tree, so the two never clash.
      id = R.id.base_titleTxtView;
      AppCompatTextView baseTitleTxtView = ViewBindings.findChildViewById(rootView, id);
      if (baseTitleTxtView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Runs only when all four lookups succeed; a non-LinearLayout root throws
      // ClassCastException.
      return new BaseAppThemeDialogBinding((LinearLayout) rootView, baseDialogBackIcon,
          baseDialogTitleBarLayout, baseTitleTxtView, contentLayout);
    }
    // Turns the failing numeric id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
