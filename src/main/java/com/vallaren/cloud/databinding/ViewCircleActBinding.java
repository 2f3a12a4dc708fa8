package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

import java.util.Objects;

public final class ViewCircleActBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView circleActivitiesCount;

  @NonNull
  public final RecyclerView circleActivitiesRcv;

  @NonNull
  public final TextView circleActivitiesTitle;

  @NonNull
  public final ImageView imgInformationArrow;

  /**
   * Parameters keep the capitalised spelling of the layout IDs, while the public fields they fill
   * begin with a lowercase letter.
   */
  private ViewCircleActBinding(@NonNull View rootView, @NonNull TextView CircleActivitiesCount,
      @NonNull RecyclerView CircleActivitiesRcv, @NonNull TextView CircleActivitiesTitle,
      @NonNull ImageView imgInformationArrow) {
    this.rootView = rootView;
    // Each capitalised parameter goes into its lowercase field of the same name; bind's positional
    // call must match this order.
    this.circleActivitiesCount = CircleActivitiesCount;
    this.circleActivitiesRcv = CircleActivitiesRcv;
    this.circleActivitiesTitle = CircleActivitiesTitle;
    this.imgInformationArrow = imgInformationArrow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCircleActBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the views are inflated into it and bind then searches it.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_circle_act, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCircleActBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it pointing at the view that was not
    // found.
    missingId: {
      // The R.id names used here are the capitalised ones, and the local variables follow that
      // spelling.
      id = R.id.CircleActivitiesCount;
      TextView CircleActivitiesCount = ViewBindings.findChildViewById(rootView, id);
      if (CircleActivitiesCount == null) {
        break missingId;
      }

      id = R.id.CircleActivitiesRcv;
      RecyclerView CircleActivitiesRcv = ViewBindings.findChildViewById(rootView, id);
      if (CircleActivitiesRcv == null) {
        break missingId;
      }

      id = R.id.CircleActivitiesTitle;
      TextView CircleActivitiesTitle = ViewBindings.findChildViewById(rootView, id);
      if (CircleActivitiesTitle == null) {
        break missingId;
      }

      id = R.id.img_information_arrow;
      ImageView imgInformationArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgInformationArrow == null) {
        break missingId;
      }

      // Reached only when all four views were found, so no field of the binding is null.
      return new ViewCircleActBinding(rootView, CircleActivitiesCount, CircleActivitiesRcv, CircleActivitiesTitle, imgInformationArrow);
    }
    // The resource name of the failing id becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
