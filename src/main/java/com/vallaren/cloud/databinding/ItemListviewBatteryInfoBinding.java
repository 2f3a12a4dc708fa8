/*
 * Binds the battery info list item: a RelativeLayout root with three text views and one plain View
 * line. bind looks the four children up by id in a fixed order (msg, score, title, then line) and
 * stops at the first one that is absent. The inflate overloads feed a freshly inflated root into
 * bind, attaching it to the parent only when the caller asks.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class ItemListviewBatteryInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView msgText;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView titleText;

  /**
   * Typed as a plain View, so callers reach it only through View methods.
   */
  @NonNull
  public final View line;

  private ItemListviewBatteryInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView txtBatteryInfoMsg, @NonNull TextView txtBatteryInfoScore,
      @NonNull TextView txtBatteryInfoTitle, @NonNull View viewBatteryInfoLine) {
    this.root = rootView;
    this.msgText = txtBatteryInfoMsg;
    this.scoreText = txtBatteryInfoScore;
    this.titleText = txtBatteryInfoTitle;
    this.line = viewBatteryInfoLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemListviewBatteryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListviewBatteryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the flag below; the parent, when given, only supplies layout params
    // during inflation.
    View root = inflater.inflate(R.layout.item_listview_battery_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListviewBatteryInfoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id to report it.
    int id;
    // Each failed lookup breaks out with id set to that view, so if both score and title were
    // missing, only the score id would be reported because it is checked first.
    missingId: {
      id = R.id.txt_battery_info_msg;
      TextView txtBatteryInfoMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtBatteryInfoMsg == null) {
        break missingId;
      }

      id = R.id.txt_battery_info_score;
      TextView txtBatteryInfoScore = ViewBindings.findChildViewById(rootView, id);
      if (txtBatteryInfoScore == null) {
        break missingId;
      }

      id = R.id.txt_battery_info_title;
      TextView txtBatteryInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBatteryInfoTitle == null) {
        break missingId;
      }

      id = R.id.view_battery_info_line;
      View viewBatteryInfoLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBatteryInfoLine == null) {
        break missingId;
      }

      return new ItemListviewBatteryInfoBinding((RelativeLayout) rootView, txtBatteryInfoMsg,
          txtBatteryInfoScore, txtBatteryInfoTitle, viewBatteryInfoLine);
    }
    // getResourceName turns the int id into its full package:type/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
