/*
 * Wraps the views of the cycling_statistics_activity layout in typed final fields so callers reach
 * them without their own lookups. Both inflate overloads end in bind, which looks up ten required
 * children by id in a fixed order and builds the binding only when every one is found. The first
 * absent view stops the search and is named in a NullPointerException. bind casts the root to
 * RelativeLayout, and getRoot returns that same root.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.MFViewPager;
import com.vallaren.cloud.view.PagerSlidingTabStrip;
import com.vallaren.cloud.view.SingleLineAutoFitTextView;

public final class CyclingStatisticsActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView connectedBleCloseIcon;

  @NonNull
  public final FrameLayout connectedBleTipsLayout;

  @NonNull
  public final TextView connectedBleTipsText;

  @NonNull
  public final MFViewPager mfViewPager;

  @NonNull
  public final ImageView rightTitleIcon;

  @NonNull
  public final PagerSlidingTabStrip tabTitleStrip;

  @NonNull
  public final SingleLineAutoFitTextView titleText;

  @NonNull
  public final TextView updateTimeText;

  @NonNull
  public final ConstraintLayout titleBarLayout;

  /**
   * Parameters keep the layout's id names (backIv, titleTv, viewTitlebar) while the fields use
   * other names. Several parameters share a type, such as the two ImageView ones, so swapped
   * arguments in bind would still compile; the call there must follow this order.
   */
  private CyclingStatisticsActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backIv, @NonNull ImageView connectedBleCloseIv,
      @NonNull FrameLayout connectedBleTipsLayout, @NonNull TextView connectedBleTipsTv,
      @NonNull MFViewPager mfviewpagerId, @NonNull ImageView rightTitleIcon,
      @NonNull PagerSlidingTabStrip tabTitleId, @NonNull SingleLineAutoFitTextView titleTv,
      @NonNull TextView updateTimeTv, @NonNull ConstraintLayout viewTitlebar) {
    this.rootView = rootView;
    this.backButton = backIv;
    this.connectedBleCloseIcon = connectedBleCloseIv;
    this.connectedBleTipsLayout = connectedBleTipsLayout;
    this.connectedBleTipsText = connectedBleTipsTv;
    this.mfViewPager = mfviewpagerId;
    this.rightTitleIcon = rightTitleIcon;
    this.tabTitleStrip = tabTitleId;
    this.titleText = titleTv;
    this.updateTimeText = updateTimeTv;
    this.titleBarLayout = viewTitlebar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CyclingStatisticsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CyclingStatisticsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so inflate returns the inflated view
    // rather than the parent while the parent still supplies layout params. Attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.cycling_statistics_activity, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CyclingStatisticsActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The first null wins. If backIv is found but connectedBleCloseIv is not, id still holds
      // R.id.connectedBleCloseIv at the break, and that name is reported. findChildViewById
      // searches below rootView, not rootView itself. A view of another class at one of these ids
      // makes the assignment throw ClassCastException instead of the missing-view error.
      id = R.id.backIv;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.connectedBleCloseIv;
      ImageView connectedBleCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (connectedBleCloseIcon == null) {
        break missingId;
      }

      id = R.id.connectedBleTipsLayout;
      FrameLayout connectedBleTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectedBleTipsLayout == null) {
        break missingId;
      }

      id = R.id.connectedBleTipsTv;
      TextView connectedBleTipsText = ViewBindings.findChildViewById(rootView, id);
      if (connectedBleTipsText == null) {
        break missingId;
      }

      id = R.id.mfviewpager_id;
      MFViewPager mfViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mfViewPager == null) {
        break missingId;
      }

      id = R.id.rightTitleIcon;
      ImageView rightTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightTitleIcon == null) {
        break missingId;
      }

      id = R.id.tab_title_id;
      PagerSlidingTabStrip tabTitleStrip = ViewBindings.findChildViewById(rootView, id);
      if (tabTitleStrip == null) {
        break missingId;
      }

      id = R.id.titleTv;
      SingleLineAutoFitTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.updateTimeTv;
      TextView updateTimeText = ViewBindings.findChildViewById(rootView, id);
      if (updateTimeText == null) {
        break missingId;
      }

      id = R.id.view_titlebar;
      ConstraintLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; a root that is not a RelativeLayout fails this
      // cast with ClassCastException.
      return new CyclingStatisticsActivityBinding((RelativeLayout) rootView, backButton,
          connectedBleCloseIcon, connectedBleTipsLayout, connectedBleTipsText, mfViewPager,
          rightTitleIcon, tabTitleStrip, titleText, updateTimeText, titleBarLayout);
    }
    // Reached only by a break; getResourceName gives the failing id in package:type/entry form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
