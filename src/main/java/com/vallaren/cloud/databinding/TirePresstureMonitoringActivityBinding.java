/*
 * Binds the tire pressure monitoring screen's layout: a LinearLayout root with a RelativeLayout
 * title area, three image buttons, an auto-fitting title, several text views and a custom view
 * pager. inflate builds the view tree and hands it to bind, which looks up the nine children in a
 * fixed order and passes them to the private constructor. If any lookup fails, no instance is
 * created and a NullPointerException names the first absent id.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.MFViewPager;
import com.vallaren.cloud.view.SingleLineAutoFitTextView;

public final class TirePresstureMonitoringActivityBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot with its concrete LinearLayout type, so callers need no
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is non-null once an instance exists, because the constructor is only
   * reached after all lookups in bind succeed.
   */
  @NonNull
  public final ImageButton ibtnBack;

  @NonNull
  public final ImageButton ibtnInfo;

  @NonNull
  public final ImageButton ibtnSetting;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvOnTime;

  @NonNull
  public final SingleLineAutoFitTextView tvTitle;

  @NonNull
  public final TextView tvWeek;

  @NonNull
  public final MFViewPager viewPager;

  private TirePresstureMonitoringActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ibtnBack, @NonNull ImageButton ibtnInfo,
      @NonNull ImageButton ibtnSetting, @NonNull RelativeLayout titleLayout, @NonNull TextView tvDay,
      @NonNull TextView tvOnTime, @NonNull SingleLineAutoFitTextView tvTitle,
      @NonNull TextView tvWeek, @NonNull MFViewPager viewPager) {
    this.rootView = rootView;
    this.ibtnBack = ibtnBack;
    this.ibtnInfo = ibtnInfo;
    this.ibtnSetting = ibtnSetting;
    this.titleLayout = titleLayout;
    this.tvDay = tvDay;
    this.tvOnTime = tvOnTime;
    this.tvTitle = tvTitle;
    this.tvWeek = tvWeek;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TirePresstureMonitoringActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the layout's root is inflated without parent layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TirePresstureMonitoringActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent, which is what bind needs. Attachment happens separately below.
    View root = inflater.inflate(R.layout.tire_pressture_monitoring_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TirePresstureMonitoringActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id whose view
      // was not found. For example, if only viewPager is absent, all eight earlier lookups pass
      // and the message names the viewPager entry.
      id = R.id.ibtnBack;
      ImageButton ibtnBack = ViewBindings.findChildViewById(rootView, id);
      if (ibtnBack == null) {
        break missingId;
      }

      id = R.id.ibtnInfo;
      ImageButton ibtnInfo = ViewBindings.findChildViewById(rootView, id);
      if (ibtnInfo == null) {
        break missingId;
      }

      id = R.id.ibtnSetting;
      ImageButton ibtnSetting = ViewBindings.findChildViewById(rootView, id);
      if (ibtnSetting == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvOnTime;
      TextView tvOnTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOnTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      SingleLineAutoFitTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWeek;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      id = R.id.viewPager;
      MFViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, and this is only
      // reached after all nine children were found.
      return new TirePresstureMonitoringActivityBinding((LinearLayout) rootView, ibtnBack, ibtnInfo,
          ibtnSetting, titleLayout, tvDay, tvOnTime, tvTitle, tvWeek, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
