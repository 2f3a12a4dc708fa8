/*
 * Produces the refresh header's view with its width fixed at 15dp and a 20dp bottom margin,
 * keeping every other setting the base class gave it.
 */
package com.vallaren.cloud.modules.tirepressure.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.vallaren.utils.DensityUtil;

import refresh.RefreshHeaderView;

/**
 * 生成的视图宽15dp，底部留20dp间距
 */
public class TireMonitorColumnItemFactory extends RefreshHeaderView {

    public TireMonitorColumnItemFactory(Context context) {
        super(context);
    }

    @Override
    @NonNull
    public View createView(ViewGroup viewGroup) {
        View view = super.createView(viewGroup);
        int width = DensityUtil.dp2px(view.getContext(), 15);
        int height = DensityUtil.dp2px(view.getContext(), 20);
        // The cast needs the base view to already carry margin-capable layout params; the same
        // object is edited and set back.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.width = width;
        params.bottomMargin = height;
        view.setLayoutParams(params);
        return view;
    }
}
