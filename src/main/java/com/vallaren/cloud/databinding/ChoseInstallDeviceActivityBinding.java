/*
 * Gives typed access to the views of the chose_install_device_activity layout, so callers can
 * reach them without their own findViewById calls. Callers get an instance from one of the inflate
 * methods, which inflate the layout and pass its root to bind, or by calling bind on a root they
 * inflated elsewhere. bind fetches each required child by id and fails at once, naming the first
 * absent id, so a layout edit that drops an id shows up when bind runs rather than on first use.
 * The root must be a LinearLayout, because bind casts it, and contentRootView ends up as that same
 * root object.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class ChoseInstallDeviceActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addCarTv;

  @NonNull
  public final TextView choseInstallTitle;

  @NonNull
  public final FrameLayout confirmLayout;

  @NonNull
  public final TextView confirmTv;

  /**
   * Same object as rootView: bind fills it from the cast root, not from a child lookup.
   */
  @NonNull
  public final LinearLayout contentRootView;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private ChoseInstallDeviceActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView addCarTv,
      @NonNull TextView choseInstallTitle, @NonNull FrameLayout confirmLayout, @NonNull TextView confirmTv,
      @NonNull LinearLayout contentRootView, @NonNull TextView descTv, @NonNull LinearLayout emptyLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.addCarTv = addCarTv;
    this.choseInstallTitle = choseInstallTitle;
    this.confirmLayout = confirmLayout;
    this.confirmTv = confirmTv;
    this.contentRootView = contentRootView;
    this.descTv = descTv;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoseInstallDeviceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_ attributes have nothing to build layout params
    // against, so they are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoseInstallDeviceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params and the call returns the inflated root instead of the parent; the root is then added
    // by hand below.
    View root = inflater.inflate(R.layout.chose_install_device_activity, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoseInstallDeviceActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // A failed lookup breaks out of this block with id still holding that lookup's id, which the
    // code after the block turns into a name; a successful pass leaves the block only through the
    // return.
    missingId: {
      id = R.id.addCarTv;
      TextView addCarTv = ViewBindings.findChildViewById(rootView, id);
      if (addCarTv == null) {
        break missingId;
      }

      id = R.id.choseInstallTitle;
      TextView choseInstallTitle = ViewBindings.findChildViewById(rootView, id);
      if (choseInstallTitle == null) {
        break missingId;
      }

      id = R.id.confirmLayout;
      FrameLayout confirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmLayout == null) {
        break missingId;
      }

      id = R.id.confirmTv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      // There is no lookup here, so a root that is not a LinearLayout throws ClassCastException
      // rather than the missing-view error.
      LinearLayout contentRootView = (LinearLayout) rootView;

      id = R.id.descTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ChoseInstallDeviceActivityBinding((LinearLayout) rootView, addCarTv, choseInstallTitle,
          confirmLayout, confirmTv, contentRootView, descTv, emptyLayout, recyclerView);
    }
    // For example, if only emptyLayout is absent, the earlier lookups pass, id is R.id.emptyLayout
    // at this point, and the message ends with its full resource name in package:id/emptyLayout
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
