/*
 * Binds the LinearLayout root and three TextViews of the lose_report_car_report_success_activity
 * layout. Both inflate overloads create a new view tree, optionally add it to a parent, and pass
 * the new root to bind. bind looks up the three children and throws, naming the first one that is
 * missing.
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

public final class LoseReportCarReportSuccessActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLoseReportLock;

  @NonNull
  public final TextView btnLoseReportShare;

  @NonNull
  public final TextView textLoseReportTip;

  private LoseReportCarReportSuccessActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnLoseReportLock, @NonNull TextView btnLoseReportShare,
      @NonNull TextView textLoseReportTip) {
    this.rootView = rootView;
    this.btnLoseReportLock = btnLoseReportLock;
    this.btnLoseReportShare = btnLoseReportShare;
    this.textLoseReportTip = textLoseReportTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoseReportCarReportSuccessActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_lose_report_lock;
      TextView btnLoseReportLock = ViewBindings.findChildViewById(rootView, id);
      if (btnLoseReportLock == null) {
        break missingId;
      }

      id = R.id.btn_lose_report_share;
      TextView btnLoseReportShare = ViewBindings.findChildViewById(rootView, id);
      if (btnLoseReportShare == null) {
        break missingId;
      }

      id = R.id.text_lose_report_tip;
      TextView textLoseReportTip = ViewBindings.findChildViewById(rootView, id);
      if (textLoseReportTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a LinearLayout;
      // passing this check is what lets getRoot return the narrower type.
      return new LoseReportCarReportSuccessActivityBinding((LinearLayout) rootView, btnLoseReportLock,
          btnLoseReportShare, textLoseReportTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LoseReportCarReportSuccessActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the layout's root attributes are not resolved against any container, and
    // the returned tree is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoseReportCarReportSuccessActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root. When a
    // parent is given, it only supplies layout parameters, and the explicit addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.lose_report_car_report_success_activity, parent, false);
    // Passing true for attachToParent requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
