/*
 * Binds the image viewer activity by looking up its pager, root layout and dot container under a
 * source view. The root layout also gets a debouncing click listener that calls the activity's
 * no-argument onViewClicked(). That layout is kept in rlImgshowView so unbind() can remove the
 * listener; unbind() then nulls the activity's three fields and throws if called a second time.
 */
package com.vallaren.cloud.modules.servicestore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;
import com.vallaren.cloud.common.view.HackyViewPager;

public class WebDotDetailImgShowActivity_ViewBinding implements Unbinder {
  private WebDotDetailImgShowActivity target;

  private View rlImgshowView;

  /**
   * Searches from the window's decor view, so the content view must already be set.
   */
  @UiThread
  public WebDotDetailImgShowActivity_ViewBinding(WebDotDetailImgShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebDotDetailImgShowActivity_ViewBinding(final WebDotDetailImgShowActivity target,
      View source) {
    this.target = target;

    View view;
    // The layout must use HackyViewPager, or a subclass, for this id, or the typed lookup fails.
    target.pictureBrowsedViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager_webdot_detail_imgshow, "field 'pictureBrowsedViewpager'", HackyViewPager.class);
    view = Utils.findRequiredView(source, R.id.rl_webdot_imgshow, "field 'rlWebdotImgshow' and method 'onViewClicked'");
    target.rlWebdotImgshow = Utils.castView(view, R.id.rl_webdot_imgshow, "field 'rlWebdotImgshow'", RelativeLayout.class);
    rlImgshowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.llWebdotDetailDots = Utils.findRequiredViewAsType(source, R.id.ll_webdot_detail_dots, "field 'llWebdotDetailDots'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebDotDetailImgShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pictureBrowsedViewpager = null;
    target.rlWebdotImgshow = null;
    target.llWebdotDetailDots = null;

    rlImgshowView.setOnClickListener(null);
    rlImgshowView = null;
  }
}
