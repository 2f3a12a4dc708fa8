package com.vallaren.cloud.niustatus.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;
import com.vallaren.cloud.view.pulltorefresh.view.PullableListView;

/**
 * The ButterKnife binding of the older car messages screen: the car line, the car chooser, the
 * pulled list and the report-error bar.
 */
public class CarMessageActivity_ViewBinding implements Unbinder {
  private CarMessageActivity target;

  @UiThread
  public CarMessageActivity_ViewBinding(CarMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarMessageActivity_ViewBinding(CarMessageActivity target, View source) {
    this.target = target;

    target.carInfoTxtView = Utils.findRequiredViewAsType(source, R.id.carInfoTxtView, "field 'carInfoTxtView'", TextView.class);
    target.chooseCar = Utils.findRequiredView(source, R.id.chooseCar, "field 'chooseCar'");
    target.rootContentView = Utils.findRequiredView(source, R.id.rootContentView, "field 'rootContentView'");
    target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.listview_refresh_view, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
    target.mPullableListView = Utils.findRequiredViewAsType(source, R.id.listview_content_view, "field 'mPullableListView'", PullableListView.class);
    target.reportErrorMsgLayout = Utils.findRequiredView(source, R.id.reportErrorMsgLayout, "field 'reportErrorMsgLayout'");
    target.reportErrorMsgBtn = Utils.findRequiredView(source, R.id.reportErrorMsgBtn, "field 'reportErrorMsgBtn'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CarMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carInfoTxtView = null;
    target.chooseCar = null;
    target.rootContentView = null;
    target.mPullToRefreshLayout = null;
    target.mPullableListView = null;
    target.reportErrorMsgLayout = null;
    target.reportErrorMsgBtn = null;
  }
}
