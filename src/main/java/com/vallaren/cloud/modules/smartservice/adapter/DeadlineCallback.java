/*
 * Receives the smart-service status for one device, stores its deadline and remaining time on that
 * device's bean, then updates a pair of row text views. Row views are reused for other devices, so
 * the views are touched only while the end-date view's tag still equals the bean's snId, which the
 * adapter sets on each bind. A failed call stores the "empty" marker, which makes the adapter
 * request the status again on the next bind of that device.
 */
package com.vallaren.cloud.modules.smartservice.adapter;

import android.view.View;
import android.widget.TextView;

import com.vallaren.cloud.bean.SmartServiceStatusBean;
import com.vallaren.cloud.k.CarManager;
import com.vallaren.cloud.main.myinfo.mydevice.MyDeviceBean;
import com.vallaren.cloud.utils.http.HttpCallback;
import com.vallaren.cloud.utils.http.bean.ApiResponse;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class DeadlineCallback extends HttpCallback<SmartServiceStatusBean> {

    final MyDeviceBean bean;
    final TextView endDateTv;
    final TextView endDateTitleTv;

    DeadlineCallback(MyDeviceBean bean, TextView endDateTv, TextView endDateTitleTv) {
        this.bean = bean;
        this.endDateTv = endDateTv;
        this.endDateTitleTv = endDateTitleTv;
    }

    @Override
    public void onError(@NotNull String msg, int code) {
        // "empty" with zero remaining time marks the status as unknown, so a later bind retries
        // the request.
        bean.setSmartServiceDeadline("empty");
        bean.setSmartServiceRemainingTime(0);
        Object tag = endDateTv.getTag();
        // areEqual tolerates a null tag; a mismatch means the view now shows another device, so
        // only the bean is changed.
        if (Intrinsics.areEqual(tag, bean.getSnId())) {
            endDateTv.setVisibility(View.INVISIBLE);
            endDateTitleTv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onSuccess(@NotNull ApiResponse<SmartServiceStatusBean> result) {
        SmartServiceStatusBean statusBean = result.getData();
        // Null data changes neither the bean nor the views, leaving any deadline stored earlier in
        // place.
        if (statusBean != null) {
            // The manager is notified before the bean fields are updated.
            CarManager.getInstance().onSmartServiceStatusLoaded(bean.getSnId());
            bean.setSmartServiceDeadline(statusBean.getDeadline());
            bean.setSmartServiceRemainingTime(statusBean.getRemainingTime());
            Object tag = endDateTv.getTag();
            if (Intrinsics.areEqual(tag, bean.getSnId())) {
                endDateTv.setVisibility(View.VISIBLE);
                endDateTitleTv.setVisibility(View.VISIBLE);
                endDateTv.setText(statusBean.getDeadline());
            }
        }
    }
}
