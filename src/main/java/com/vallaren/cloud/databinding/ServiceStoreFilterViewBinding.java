/*
 * Binds the service_store_filter_view layout into one holder of typed final fields. The layout is
 * a LinearLayout root holding three title text views, four BGAFlowLayout tag containers, reset and
 * confirm text views, and several plain View fields. inflate creates the view tree and hands it to
 * bind, which resolves all fourteen child views in a fixed order before the private constructor
 * runs. The binding keeps no other state: callers read the public fields and getRoot after a
 * single bind call.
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
import com.view.BGAFlowLayout;

public final class ServiceStoreFilterViewBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that type; a layout whose root is
   * anything else fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final LinearLayout contentViewLayout;

  @NonNull
  public final View optCenterLine;

  @NonNull
  public final TextView resetTv;

  @NonNull
  public final BGAFlowLayout serviceFeaturesTagLayout;

  @NonNull
  public final TextView serviceFeaturesTitleTv;

  @NonNull
  public final View shaderLayout;

  @NonNull
  public final BGAFlowLayout storeTypeTagLayout;

  @NonNull
  public final TextView storeTypeTitleTv;

  @NonNull
  public final BGAFlowLayout supportCarTypeTagLayout;

  @NonNull
  public final TextView supportCarTypeTitleTv;

  @NonNull
  public final View topLine;

  @NonNull
  public final BGAFlowLayout userTagLayout;

  private ServiceStoreFilterViewBinding(@NonNull LinearLayout rootView, @NonNull View bottomLine,
      @NonNull TextView confirmTv, @NonNull LinearLayout contentViewLayout,
      @NonNull View optCenterLine, @NonNull TextView resetTv,
      @NonNull BGAFlowLayout serviceFeaturesTagLayout, @NonNull TextView serviceFeaturesTitleTv,
      @NonNull View shaderLayout, @NonNull BGAFlowLayout storeTypeTagLayout,
      @NonNull TextView storeTypeTitleTv, @NonNull BGAFlowLayout supportCarTypeTagLayout,
      @NonNull TextView supportCarTypeTitleTv, @NonNull View topLine,
      @NonNull BGAFlowLayout userTagLayout) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.confirmTv = confirmTv;
    this.contentViewLayout = contentViewLayout;
    this.optCenterLine = optCenterLine;
    this.resetTv = resetTv;
    this.serviceFeaturesTagLayout = serviceFeaturesTagLayout;
    this.serviceFeaturesTitleTv = serviceFeaturesTitleTv;
    this.shaderLayout = shaderLayout;
    this.storeTypeTagLayout = storeTypeTagLayout;
    this.storeTypeTitleTv = storeTypeTitleTv;
    this.supportCarTypeTagLayout = supportCarTypeTagLayout;
    this.supportCarTypeTitleTv = supportCarTypeTitleTv;
    this.topLine = topLine;
    this.userTagLayout = userTagLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceStoreFilterViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceStoreFilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is always the layout's own root. When
    // attachToParent is true the view is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.service_store_filter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceStoreFilterViewBinding bind(@NonNull View rootView) {
    // id always holds the ID currently being looked up, so when a lookup breaks out of the block
    // the error below names exactly the view that was missing.
    int id;
    // The labeled block gives every failed lookup one shared exit: break skips the return and
    // falls through to the throw. Lookups run in the order listed, so only the first missing view
    // is reported. For example, if bottomLine and confirmTv resolve but contentViewLayout does
    // not, id is R.id.contentViewLayout when the break happens and the message carries that
    // resource name.
    missingId: {
      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.confirmTv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.contentViewLayout;
      LinearLayout contentViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentViewLayout == null) {
        break missingId;
      }

      id = R.id.optCenterLine;
      View optCenterLine = ViewBindings.findChildViewById(rootView, id);
      if (optCenterLine == null) {
        break missingId;
      }

      id = R.id.resetTv;
      TextView resetTv = ViewBindings.findChildViewById(rootView, id);
      if (resetTv == null) {
        break missingId;
      }

      id = R.id.serviceFeaturesTagLayout;
      BGAFlowLayout serviceFeaturesTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceFeaturesTagLayout == null) {
        break missingId;
      }

      id = R.id.serviceFeaturesTitleTv;
      TextView serviceFeaturesTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (serviceFeaturesTitleTv == null) {
        break missingId;
      }

      id = R.id.shaderLayout;
      View shaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (shaderLayout == null) {
        break missingId;
      }

      id = R.id.storeTypeTagLayout;
      BGAFlowLayout storeTypeTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (storeTypeTagLayout == null) {
        break missingId;
      }

      id = R.id.storeTypeTitleTv;
      TextView storeTypeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (storeTypeTitleTv == null) {
        break missingId;
      }

      id = R.id.supportCarTypeTagLayout;
      BGAFlowLayout supportCarTypeTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (supportCarTypeTagLayout == null) {
        break missingId;
      }

      id = R.id.supportCarTypeTitleTv;
      TextView supportCarTypeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (supportCarTypeTitleTv == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.userTagLayout;
      BGAFlowLayout userTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (userTagLayout == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null, which is what lets every field
      // be marked NonNull.
      return new ServiceStoreFilterViewBinding((LinearLayout) rootView, bottomLine, confirmTv,
          contentViewLayout, optCenterLine, resetTv, serviceFeaturesTagLayout,
          serviceFeaturesTitleTv, shaderLayout, storeTypeTagLayout, storeTypeTitleTv,
          supportCarTypeTagLayout, supportCarTypeTitleTv, topLine, userTagLayout);
    }
    // getResourceName turns the numeric ID into its resource name for the message. The failure
    // surfaces as a NullPointerException, so callers that catch binding failures must expect that
    // type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
