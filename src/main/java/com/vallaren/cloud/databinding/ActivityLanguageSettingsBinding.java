/*
 * Binds the activity_language_settings layout: a ListView, a StatusBarView and two plain Views
 * named topLine and bottomLine inside a LinearLayout root. inflate passes the new root to bind.
 * bind finds four ids below the root, takes rootLayout from the root itself, and throws a
 * NullPointerException naming the first id it could not find.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.compat.StatusBarView;

public final class ActivityLanguageSettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to LinearLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final ListView listview;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final View topLine;

  private ActivityLanguageSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomLine, @NonNull ListView listview, @NonNull LinearLayout rootLayout,
      @NonNull StatusBarView statusBar, @NonNull View topLine) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.listview = listview;
    this.rootLayout = rootLayout;
    this.statusBar = statusBar;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation. When attachToParent is true, addView attaches
    // it afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_language_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, so the root is taken directly.
      // This cast and the one in the constructor call refer to the same object.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // rootView and rootLayout are passed the same view, so both fields point to one object.
      return new ActivityLanguageSettingsBinding((LinearLayout) rootView, bottomLine, listview,
          rootLayout, statusBar, topLine);
    }
    // Only reached through a break. The failing id is named in package:type/entry form in the
    // thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
