/*
 * Connects the activity's views to its fields by resource id and routes clicks on four buttons to
 * onViewClicked, the same way ButterKnife does. The four button views are kept in fields so that
 * unbind can remove their listeners, and unbind also clears every view field on the activity.
 */
package com.vallaren.cloud.carbinding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

public class CarVerifySensorActivity_ViewBinding implements Unbinder {
  private CarVerifySensorActivity target;

  private View btn_verify_sensor_cancel;
  private View btn_verify_sensor_begin;
  private View btn_verify_sensor_finish;
  private View btn_verify_sensor_repeat;

  /**
   * Looks up views from the activity window's decor view.
   */
  @UiThread
  public CarVerifySensorActivity_ViewBinding(CarVerifySensorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarVerifySensorActivity_ViewBinding(final CarVerifySensorActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type, so layout and fields must stay in step.
    target.imgVerifySensorBegin = Utils.findRequiredViewAsType(source, R.id.img_verify_sensor_begin, "field 'imgVerifySensorBegin'", ImageView.class);
    target.imgVerifySensorVerifying =Utils.findRequiredViewAsType(source,R.id.img_verify_sensor_verifying,"field 'imgVerifySensorVerifying'", ImageView.class);
    // The cancel button is found once and used both for its field and for its click listener.
    view = Utils.findRequiredView(source, R.id.btn_verify_sensor_cancel, "field 'btnVerifySensorCancel' and method 'onViewClicked'");
    target.btnVerifySensorCancel = Utils.castView(view, R.id.btn_verify_sensor_cancel, "field 'btnVerifySensorCancel'", Button.class);
    btn_verify_sensor_cancel = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked, which
    // limits duplicate start requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textVerifySensorBeginTip = Utils.findRequiredViewAsType(source, R.id.text_verify_sensor_begin_tip, "field 'textVerifySensorBeginTip'", TextView.class);
    target.rlFailVerify=Utils.findRequiredViewAsType(source, R.id.layout_sensor_verify_failed,"field 'rlFailVerify'", RelativeLayout.class);
    target.rlSuccessVerify=Utils.findRequiredViewAsType(source, R.id.layout_sensor_verify_success,"field 'rlSuccessVerify'", RelativeLayout.class);
    target.rlProcessVerify=Utils.findRequiredViewAsType(source, R.id.layout_sensor_verify_processing,"field 'rlProcessVerify'", RelativeLayout.class);
    target.rlBeginVerify=Utils.findRequiredViewAsType(source, R.id.layout_sensor_verify_begin,"field 'rlBeginVerify'", RelativeLayout.class);
    // These three buttons have no field on the activity and are kept here only so unbind can
    // detach their listeners.
    view =Utils.findRequiredView(source, R.id.btn_verify_sensor_begin, "method 'onViewClicked'");
    btn_verify_sensor_begin = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view =Utils.findRequiredView(source, R.id.btn_verify_sensor_finish, "method 'onViewClicked'");
    btn_verify_sensor_finish = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view =Utils.findRequiredView(source, R.id.btn_verify_sensor_repeat, "method 'onViewClicked'");
    btn_verify_sensor_repeat = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }
  

  @Override
  @CallSuper
  public void unbind() {
    CarVerifySensorActivity target = this.target;
    // unbind may be called only once. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    target.imgVerifySensorBegin = null;
    target.imgVerifySensorVerifying=null;
    target.btnVerifySensorCancel = null;
    target.textVerifySensorBeginTip = null;
    target.rlFailVerify=null;
    target.rlSuccessVerify=null;
    target.rlProcessVerify=null;
    target.rlBeginVerify=null;

    // Removing the listeners stops clicks from reaching an activity whose view fields are now
    // null.
    btn_verify_sensor_cancel.setOnClickListener(null);
    btn_verify_sensor_cancel = null;

    btn_verify_sensor_begin.setOnClickListener(null);
    btn_verify_sensor_begin = null;

    btn_verify_sensor_finish.setOnClickListener(null);
    btn_verify_sensor_finish = null;

    btn_verify_sensor_repeat.setOnClickListener(null);
    btn_verify_sensor_repeat = null;

  }
}
