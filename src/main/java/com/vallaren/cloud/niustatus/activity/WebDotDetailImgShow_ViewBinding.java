/*
 * Binds the image browser's pager, its root layout and the dot container to the activity's fields
 * with ButterKnife. It also sends taps on the root layout to the activity's no-argument
 * onViewClicked(). unbind clears all three fields and the listener, and may run only once.
 */
package com.vallaren.cloud.niustatus.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.HackyViewPager;

public class WebDotDetailImgShow_ViewBinding implements Unbinder {
  private WebDotDetailImgShow target;

  /**
   * Kept so unbind can remove the click listener set on the root layout.
   */
  private View imgShowRootView;

  @UiThread
  public WebDotDetailImgShow_ViewBinding(WebDotDetailImgShow target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebDotDetailImgShow_ViewBinding(final WebDotDetailImgShow target, View source) {
    this.target = target;

    View view;
    target.pictureBrowsedViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager_webdot_detail_imgshow, "field 'pictureBrowsedViewpager'", HackyViewPager.class);
    view = Utils.findRequiredView(source, R.id.rl_webdot_imgshow, "field 'rlWebdotImgshow' and method 'onViewClicked'");
    target.rlWebdotImgshow = Utils.castView(view, R.id.rl_webdot_imgshow, "field 'rlWebdotImgshow'", RelativeLayout.class);
    imgShowRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no view, so the clicked view is not passed along.
        target.onViewClicked();
      }
    });
    target.llWebdotDetailDots = Utils.findRequiredViewAsType(source, R.id.ll_webdot_detail_dots, "field 'llWebdotDetailDots'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebDotDetailImgShow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pictureBrowsedViewpager = null;
    target.rlWebdotImgshow = null;
    target.llWebdotDetailDots = null;

    // Removing the listener drops its captured reference to the activity.
    imgShowRootView.setOnClickListener(null);
    imgShowRootView = null;
  }
}
