/*
 * Binds the item_vehicle_idinfo layout to typed fields. inflate builds the view tree from
 * R.layout.item_vehicle_idinfo and hands its root to bind, which looks up thirteen child views by
 * id and passes them, with the root, to the private constructor. Instances come only from bind, so
 * every field of a returned object holds a view that was found. A missing id stops the lookups at
 * that point and is reported as a NullPointerException naming the resource.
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

public final class ItemVehicleIdinfoBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is held as a LinearLayout because bind
   * casts the root view to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llIdInfoLine1;

  @NonNull
  public final LinearLayout llIdInfoLine2;

  @NonNull
  public final LinearLayout llIdInfoLine3;

  @NonNull
  public final LinearLayout llIdInfoLine4;

  /**
   * The four item texts are found under ids txt_idinfo_item1 to txt_idinfo_item4, and the four
   * line texts under txt_idinfo_line1 to txt_idinfo_line4, so these field names do not match their
   * layout ids.
   */
  @NonNull
  public final TextView idInfoItem1Text;

  @NonNull
  public final TextView idInfoItem2Text;

  @NonNull
  public final TextView idInfoItem3Text;

  @NonNull
  public final TextView idInfoItem4Text;

  @NonNull
  public final TextView idInfoLine1Text;

  @NonNull
  public final TextView idInfoLine2Text;

  @NonNull
  public final TextView idInfoLine3Text;

  @NonNull
  public final TextView idInfoLine4Text;

  @NonNull
  public final View viewIdinfoDivider;

  private ItemVehicleIdinfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llIdInfoLine1, @NonNull LinearLayout llIdInfoLine2,
      @NonNull LinearLayout llIdInfoLine3, @NonNull LinearLayout llIdInfoLine4,
      @NonNull TextView idInfoItem1Text,
      @NonNull TextView idInfoItem2Text, @NonNull TextView idInfoItem3Text,
      @NonNull TextView idInfoItem4Text, @NonNull TextView idInfoLine1Text,
      @NonNull TextView idInfoLine2Text, @NonNull TextView idInfoLine3Text,
      @NonNull TextView idInfoLine4Text, @NonNull View viewIdinfoDivider) {
    this.rootView = rootView;
    this.llIdInfoLine1 = llIdInfoLine1;
    this.llIdInfoLine2 = llIdInfoLine2;
    this.llIdInfoLine3 = llIdInfoLine3;
    this.llIdInfoLine4 = llIdInfoLine4;
    this.idInfoItem1Text = idInfoItem1Text;
    this.idInfoItem2Text = idInfoItem2Text;
    this.idInfoItem3Text = idInfoItem3Text;
    this.idInfoItem4Text = idInfoItem4Text;
    this.idInfoLine1Text = idInfoLine1Text;
    this.idInfoLine2Text = idInfoLine2Text;
    this.idInfoLine3Text = idInfoLine3Text;
    this.idInfoLine4Text = idInfoLine4Text;
    this.viewIdinfoDivider = viewIdinfoDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVehicleIdinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until a caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVehicleIdinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than parent, and that root is what bind needs. Attaching then happens by hand, and
    // attachToParent true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.item_vehicle_idinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVehicleIdinfoBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup returned null, which the code after the block turns into the error message.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first missing view. If both llIdInfoLine3 and
      // txt_idinfo_item1 were absent, only llIdInfoLine3 would be reported.
      id = R.id.llIdInfoLine1;
      LinearLayout llIdInfoLine1 = ViewBindings.findChildViewById(rootView, id);
      if (llIdInfoLine1 == null) {
        break missingId;
      }

      id = R.id.llIdInfoLine2;
      LinearLayout llIdInfoLine2 = ViewBindings.findChildViewById(rootView, id);
      if (llIdInfoLine2 == null) {
        break missingId;
      }

      id = R.id.llIdInfoLine3;
      LinearLayout llIdInfoLine3 = ViewBindings.findChildViewById(rootView, id);
      if (llIdInfoLine3 == null) {
        break missingId;
      }

      id = R.id.llIdInfoLine4;
      LinearLayout llIdInfoLine4 = ViewBindings.findChildViewById(rootView, id);
      if (llIdInfoLine4 == null) {
        break missingId;
      }

      id = R.id.txt_idinfo_item1;
      TextView idInfoItem1Text = ViewBindings.findChildViewById(rootView, id);
      if (idInfoItem1Text == null) {
        break missingId;
      }

      id = R.id.txt_idinfo_item2;
      TextView idInfoItem2Text = ViewBindings.findChildViewById(rootView, id);
      if (idInfoItem2Text == null) {
        break missingId;
      }

      id = R.id.txt_idinfo_item3;
      TextView idInfoItem3Text = ViewBindings.findChildViewById(rootView, id);
      if (idInfoItem3Text == null) {
        break missingId;
      }

      id = R.id.txt_idinfo_item4;
      TextView idInfoItem4Text = ViewBindings.findChildViewById(rootView, id);
      if (idInfoItem4Text == null) {
        break missingId;
      }

      id = R.id.txt_idinfo_line1;
      TextView idInfoLine1Text = ViewBindings.findChildViewById(rootView, id);
      if (idInfoLine1Text == null) {
        break missingId;
      }

      id = R.id.txt_idinfo_line2;
      TextView idInfoLine2Text = ViewBindings.findChildViewById(rootView, id);
      if (idInfoLine2Text == null) {
        break missingId;
      }

      id = R.id.txt_idinfo_line3;
      TextView idInfoLine3Text = ViewBindings.findChildViewById(rootView, id);
      if (idInfoLine3Text == null) {
        break missingId;
      }

      id = R.id.txt_idinfo_line4;
      TextView idInfoLine4Text = ViewBindings.findChildViewById(rootView, id);
      if (idInfoLine4Text == null) {
        break missingId;
      }

      id = R.id.view_idinfo_divider;
      View viewIdinfoDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewIdinfoDivider == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ItemVehicleIdinfoBinding((LinearLayout) rootView, llIdInfoLine1, llIdInfoLine2,
          llIdInfoLine3, llIdInfoLine4, idInfoItem1Text,
          idInfoItem2Text, idInfoItem3Text, idInfoItem4Text, idInfoLine1Text, idInfoLine2Text,
          idInfoLine3Text, idInfoLine4Text, viewIdinfoDivider);
    }
    // Example: a break right after id = R.id.view_idinfo_divider yields a name in
    // getResourceName's package:type/entry form, such as
    // com.vallaren.cloud:id/view_idinfo_divider, which is appended to the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
