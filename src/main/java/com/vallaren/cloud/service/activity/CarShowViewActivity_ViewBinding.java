package com.vallaren.cloud.service.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.CarShowView;
import com.vallaren.cloud.view.TagCloudView;

/**
 * The ButterKnife binding of the older car picture screen: the picture and its overlay in the car view, the
 * search bar, the tag cloud and the spacers of its title.
 */
public class CarShowViewActivity_ViewBinding implements Unbinder {
  private CarShowViewActivity target;

  @UiThread
  public CarShowViewActivity_ViewBinding(CarShowViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarShowViewActivity_ViewBinding(CarShowViewActivity target, View source) {
    this.target = target;

    target.rl_img = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'rl_img'", RelativeLayout.class);
    target.car_show_view = Utils.findRequiredViewAsType(source, R.id.car_show_view, "field 'car_show_view'", CarShowView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.car_img, "field 'imageView'", ImageView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.car_img_b, "field 'imageView1'", ImageView.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.refer_all = Utils.findRequiredViewAsType(source, R.id.refer_all, "field 'refer_all'", TextView.class);
    target.tag_cloud_view = Utils.findRequiredViewAsType(source, R.id.tag_cloud_view, "field 'tag_cloud_view'", TagCloudView.class);
    target.view_titlebar = Utils.findRequiredView(source, R.id.view_titlebar, "field 'view_titlebar'");
    target.titleheight = Utils.findRequiredView(source, R.id.titleheight, "field 'titleheight'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CarShowViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_img = null;
    target.car_show_view = null;
    target.imageView = null;
    target.imageView1 = null;
    target.ll_search = null;
    target.refer_all = null;
    target.tag_cloud_view = null;
    target.view_titlebar = null;
    target.titleheight = null;
  }
}
