/*
 * Binds layout_item_niu_card, a RatioConstraintLayout root holding two required text views; the
 * root is also exposed as cardLayout. inflate creates the tree, and bind checks the children
 * before building the binding.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.ratio.RatioConstraintLayout;

public final class LayoutItemNiuCardBinding implements ViewBinding {
  @NonNull
  private final RatioConstraintLayout rootView;

  @NonNull
  public final TextView cardName;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final RatioConstraintLayout cardLayout;

  private LayoutItemNiuCardBinding(@NonNull RatioConstraintLayout rootView,
      @NonNull TextView cardName, @NonNull TextView cardTitle,
      @NonNull RatioConstraintLayout clNiuCard) {
    this.rootView = rootView;
    this.cardName = cardName;
    this.cardTitle = cardTitle;
    this.cardLayout = clNiuCard;
  }

  @Override
  @NonNull
  public RatioConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemNiuCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemNiuCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed only when attachToParent is false, since the next step calls
    // addView on it.
    View root = inflater.inflate(R.layout.layout_item_niu_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemNiuCardBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here to the error path, with id naming the view not found.
    missingId: {
      id = R.id.cardName;
      TextView cardName = ViewBindings.findChildViewById(rootView, id);
      if (cardName == null) {
        break missingId;
      }

      id = R.id.cardTitle;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      // The root serves as cardLayout, so it is cast instead of looked up and needs no null check.
      RatioConstraintLayout cardLayout = (RatioConstraintLayout) rootView;

      return new LayoutItemNiuCardBinding((RatioConstraintLayout) rootView, cardName, cardTitle,
          cardLayout);
    }
    // Example: with cardTitle absent, cardName is found and the second lookup breaks with id equal
    // to R.id.cardTitle; its full resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
