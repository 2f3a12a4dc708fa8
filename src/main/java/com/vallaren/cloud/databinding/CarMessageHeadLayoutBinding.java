/*
 * Binds the car_message_head_layout views to typed fields: an image, three text views, and the
 * root LinearLayout, which is also exposed as chooseCar. inflate creates the tree and passes its
 * root to bind. bind checks the four child ids in order and builds the binding, or throws an
 * exception naming the first one missing.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class CarMessageHeadLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView carInfoIv;

  @NonNull
  public final TextView carInfoMoreTv;

  @NonNull
  public final TextView carInfoTxtView;

  @NonNull
  public final TextView carSkuInfoTxtView;

  @NonNull
  public final LinearLayout chooseCar;

  private CarMessageHeadLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView carInfoIv,
      @NonNull TextView carInfoMoreTv, @NonNull TextView carInfoTxtView,
      @NonNull TextView carSkuInfoTxtView, @NonNull LinearLayout chooseCar) {
    this.rootView = rootView;
    this.carInfoIv = carInfoIv;
    this.carInfoMoreTv = carInfoMoreTv;
    this.carInfoTxtView = carInfoTxtView;
    this.carSkuInfoTxtView = carSkuInfoTxtView;
    this.chooseCar = chooseCar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarMessageHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarMessageHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the layout root. Attaching is done
    // afterwards by hand, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.car_message_head_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarMessageHeadLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A failed lookup breaks out of this block with id still set to that view's id. The only way
    // to reach the code after the block is through such a break.
    missingId: {
      id = R.id.carInfoIv;
      // Each result is assigned to its declared type, so a view with this id but a different class
      // throws ClassCastException instead of returning null.
      ImageView carInfoIv = ViewBindings.findChildViewById(rootView, id);
      if (carInfoIv == null) {
        break missingId;
      }

      id = R.id.carInfoMoreTv;
      TextView carInfoMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (carInfoMoreTv == null) {
        break missingId;
      }

      id = R.id.carInfoTxtView;
      TextView carInfoTxtView = ViewBindings.findChildViewById(rootView, id);
      if (carInfoTxtView == null) {
        break missingId;
      }

      id = R.id.carSkuInfoTxtView;
      TextView carSkuInfoTxtView = ViewBindings.findChildViewById(rootView, id);
      if (carSkuInfoTxtView == null) {
        break missingId;
      }

      // chooseCar is the same object as the root returned by getRoot, so changes made through
      // either field act on one view. A root that is not a LinearLayout throws ClassCastException
      // here.
      LinearLayout chooseCar = (LinearLayout) rootView;

      // Argument order must match the constructor's, since three TextView parameters sit next to
      // each other and a swap would still compile.
      return new CarMessageHeadLayoutBinding((LinearLayout) rootView, carInfoIv, carInfoMoreTv,
          carInfoTxtView, carSkuInfoTxtView, chooseCar);
    }
    // getResourceName gives the package:type/name form of the id, so a missing carSkuInfoTxtView
    // would produce a message ending in id/carSkuInfoTxtView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
