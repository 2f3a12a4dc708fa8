/*
 * Binds layout_item_maintenance_card_info, a tree rooted at a RatioConstraintLayout. inflate
 * creates the tree and passes it to bind, which finds the four required children by id and builds
 * the binding through the private constructor. The root is exposed both by getRoot and as
 * cardBackground. A missing child ends binding with a NullPointerException naming its resource.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.ratio.RatioConstraintLayout;

public final class LayoutItemMaintenanceCardInfoBinding implements ViewBinding {
  @NonNull
  private final RatioConstraintLayout rootView;

  @NonNull
  public final TextView cardDate;

  @NonNull
  public final TextView cardName;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final RatioConstraintLayout cardBackground;

  @NonNull
  public final LinearLayout cardNameLayout;

  private LayoutItemMaintenanceCardInfoBinding(@NonNull RatioConstraintLayout rootView,
      @NonNull TextView cardDate, @NonNull TextView cardName, @NonNull TextView cardTitle,
      @NonNull RatioConstraintLayout clCardBg, @NonNull LinearLayout llCardName) {
    this.rootView = rootView;
    this.cardDate = cardDate;
    this.cardName = cardName;
    this.cardTitle = cardTitle;
    this.cardBackground = clCardBg;
    this.cardNameLayout = llCardName;
  }

  @Override
  @NonNull
  public RatioConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemMaintenanceCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemMaintenanceCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null; otherwise parent only shapes the root's
    // layout params.
    View root = inflater.inflate(R.layout.layout_item_maintenance_card_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemMaintenanceCardInfoBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block with id set to the view it was seeking, which
    // the code after the block turns into the error message.
    missingId: {
      id = R.id.cardDate;
      TextView cardDate = ViewBindings.findChildViewById(rootView, id);
      if (cardDate == null) {
        break missingId;
      }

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

      // cardBackground is the root cast to its own type, not a separate child, so no id check is
      // made for it.
      RatioConstraintLayout clCardBg = (RatioConstraintLayout) rootView;

      id = R.id.llCardName;
      LinearLayout llCardName = ViewBindings.findChildViewById(rootView, id);
      if (llCardName == null) {
        break missingId;
      }

      return new LayoutItemMaintenanceCardInfoBinding((RatioConstraintLayout) rootView, cardDate,
          cardName, cardTitle, clCardBg, llCardName);
    }
    // Example: if llCardName is the one absent id, the first three lookups and the cast succeed.
    // The break then leaves id equal to R.id.llCardName, and its resource name is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
