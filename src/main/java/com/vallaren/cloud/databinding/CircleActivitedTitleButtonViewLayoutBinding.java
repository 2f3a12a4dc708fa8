/*
 * Binds circle_activited_title_button_view_layout, which is inflated straight into a caller-given
 * parent rather than into a root of its own. inflate adds the layout's content to parent and then
 * binds parent itself, so getRoot returns the caller's view group and circleSatus is looked up
 * among that group's children. Unlike bindings that have their own root, this one has no inflate
 * that works without a parent.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

import java.util.Objects;

public final class CircleActivitedTitleButtonViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView circleSatus;

  private CircleActivitedTitleButtonViewLayoutBinding(@NonNull View rootView,
      @NonNull TextView circleSatus) {
    this.rootView = rootView;
    this.circleSatus = circleSatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleActivitedTitleButtonViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Throws NullPointerException with the message parent before any inflation, since this layout
    // needs a parent to be inflated into.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to parent, so the layout's content is added to it
    // directly.
    inflater.inflate(R.layout.circle_activited_title_button_view_layout, parent);
    // The parent, not the view returned by inflate, becomes the bound root.
    return bind(parent);
  }

  @NonNull
  public static CircleActivitedTitleButtonViewLayoutBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by resource name.
    int id;
    missingId: {
      id = R.id.circle_satus;
      TextView circleSatus = ViewBindings.findChildViewById(rootView, id);
      if (circleSatus == null) {
        break missingId;
      }

      return new CircleActivitedTitleButtonViewLayoutBinding(rootView, circleSatus);
    }
    // Only circle_satus can be missing, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
