/*
 * Binds the smart-service-expired layout, whose root is a SmartServiceExpiredLayout, to its four
 * child views. Both inflate variants create the root without attaching it, add it to a parent only
 * on request, and then pass it to bind. bind finds each child by id and throws, naming the first
 * one missing.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.main.niustatus.view.SmartServiceExpiredLayout;
import com.vallaren.cloud.view.SingleLineAutoFitTextView;

public final class NiuStateCarInfoSmartServiceExpiredBinding implements ViewBinding {
  @NonNull
  private final SmartServiceExpiredLayout rootView;

  @NonNull
  public final TextView closeTipsBtn;

  @NonNull
  public final AppCompatTextView smartServiceExpiredDateTv;

  @NonNull
  public final SingleLineAutoFitTextView smartServiceExpiredTitleTv;

  @NonNull
  public final TextView toBuySmartServiceBtn;

  /**
   * Private, and reached only from bind once all four views have been found and the root cast has
   * succeeded.
   */
  private NiuStateCarInfoSmartServiceExpiredBinding(@NonNull SmartServiceExpiredLayout rootView,
      @NonNull TextView closeTipsBtn, @NonNull AppCompatTextView smartServiceExpiredDateTv,
      @NonNull SingleLineAutoFitTextView smartServiceExpiredTitleTv,
      @NonNull TextView toBuySmartServiceBtn) {
    this.rootView = rootView;
    this.closeTipsBtn = closeTipsBtn;
    this.smartServiceExpiredDateTv = smartServiceExpiredDateTv;
    this.smartServiceExpiredTitleTv = smartServiceExpiredTitleTv;
    this.toBuySmartServiceBtn = toBuySmartServiceBtn;
  }

  @Override
  @NonNull
  public SmartServiceExpiredLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NiuStateCarInfoSmartServiceExpiredBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container, and the caller
    // must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NiuStateCarInfoSmartServiceExpiredBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only for layout params.
    // Attaching is done separately below, which lets this method bind the layout's own root
    // instead of parent.
    View root = inflater.inflate(R.layout.niu_state_car_info_smart_service_expired, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent; otherwise this call throws
      // NullPointerException after the layout has already been inflated.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NiuStateCarInfoSmartServiceExpiredBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.closeTipsBtn;
      TextView closeTipsBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeTipsBtn == null) {
        break missingId;
      }

      id = R.id.smartServiceExpiredDateTv;
      AppCompatTextView smartServiceExpiredDateTv = ViewBindings.findChildViewById(rootView, id);
      if (smartServiceExpiredDateTv == null) {
        break missingId;
      }

      id = R.id.smartServiceExpiredTitleTv;
      SingleLineAutoFitTextView smartServiceExpiredTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (smartServiceExpiredTitleTv == null) {
        break missingId;
      }

      id = R.id.toBuySmartServiceBtn;
      TextView toBuySmartServiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (toBuySmartServiceBtn == null) {
        break missingId;
      }

      // The cast runs only after every child lookup succeeds. A missing child is therefore
      // reported first, and a root of another class then throws ClassCastException.
      return new NiuStateCarInfoSmartServiceExpiredBinding((SmartServiceExpiredLayout) rootView,
          closeTipsBtn, smartServiceExpiredDateTv, smartServiceExpiredTitleTv,
          toBuySmartServiceBtn);
    }
    // id holds the lookup that broke out of the block, and its full resource name forms the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
