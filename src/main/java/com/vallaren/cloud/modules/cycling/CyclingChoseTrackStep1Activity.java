/*
 * Runs the first step of picking a track: the user chooses a car from the list of models that
 * support tracks. refresh checks the locally held car list and shows an empty page if no supported
 * car is in it; otherwise it requests the list again and shows the supported cars. Picking a car
 * opens that car's track list for a result. An OK result from that screen is passed back to this
 * screen's caller, and then this screen closes. The needResult flag is kept across recreation
 * through saveState and restoreState.
 */
package com.vallaren.cloud.modules.cycling;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.CarManageBean;
import app.config.ThemeManager;
import com.vallaren.cloud.constant.CarType;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.modules.cycling.adapter.CyclingChoseTrackStep1Adapter;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.NavigationUtils;
import com.vallaren.cloud.utils.ClickUtils;
import com.vallaren.cloud.common.Mapper;
import app.toast2.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 选择轨迹 第一步 选择车辆
 */
public final class CyclingChoseTrackStep1Activity extends BaseActivityNew {
    private CyclingChoseTrackStep1Adapter adapter;
    /**
     * Sent when opening the track list. Results from either request code are forwarded in
     * onActivityResult.
     */
    private final int requestCodeChoseGoTrack = 1001;
    private final int requestCodeChoseTrack = 1002;
    /**
     * Passed on to the track list screen. It is only restored from saved state and is not set from
     * the intent.
     */
    private boolean needResult;
    /**
     * Maps view ids to views for findCachedViewById and is created on first use.
     */
    private HashMap viewCache;

    public CyclingChoseTrackStep1Activity() {
        super();
        this.adapter = new CyclingChoseTrackStep1Adapter();
    }

    /**
     * 处理黑夜模式
     */
    private final void configTheme() {
        ThemeManager appThemeManager = ThemeManager.Companion.getInstance();
        // Only dark mode changes anything: the root background and the adapter's style are
        // switched. Light mode keeps the layout defaults.
        if (appThemeManager.isDarkMode()) {
            LinearLayout layout = (LinearLayout) findCachedViewById(R.id.contentRootView);
            layout.setBackgroundColor(ClickUtils.getColor(this, R.color.color_222222));
            adapter.setDarkMode(true);
        }
    }

    /**
     * 显示缺省页
     */
    private final void showEmpty() {
        if (isFinishing()) {
            return;
        }
        // The empty page is hosted in the view returned by getStateViewRoot. Its message is
        // restyled after showEmptyState creates it.
        showEmptyState(R.mipmap.icon_no_device, getString(R.string.C8_3_Text_01));
        View v = getStateViewHelper().getStateView();
        TextView stateEmptyMsg = (TextView) v.findViewById(R.id.stateEmptyMsg);
        stateEmptyMsg.setTextSize(15.0f);
        stateEmptyMsg.setTextColor(ClickUtils.getColor(stateEmptyMsg.getContext(), R.color.d_gray_100));
    }

    @Override
    protected int getContentView() {
        translucentStatusBar();
        return R.layout.cycling_chose_track_step1_activity;
    }

    @Override
    protected View getStateViewRoot() {
        return (LinearLayout) findCachedViewById(R.id.contentRootView);
    }

    @Override
    protected String getTitleBarText() {
        return getString(R.string.E_319_C_20);
    }

    @Override
    protected void initViews() {
        super.initViews();
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView) findCachedViewById(R.id.recyclerView)).setAdapter(adapter);
        configTheme();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes are ignored. Otherwise the data from the track
        // screen is returned unchanged to this activity's caller.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode != this.requestCodeChoseGoTrack && requestCode != this.requestCodeChoseTrack) {
            return;
        }
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    protected void restoreState(Bundle bundle) {
        super.restoreState(bundle);
        // Falls back to the current value when the bundle has no "needResult" entry.
        this.needResult = bundle.getBoolean("needResult", this.needResult);
    }

    @Override
    protected void refresh() {
        super.refresh();
        showLoadingDialog();
        // The cached list is filtered with ProductTypeFilter first. If no supported car is found,
        // the empty page is shown and no request is made.
        List<CarManageBean> list = CarManager.getInstance().getCarList().stream().filter(new ProductTypeFilter()::apply).collect(Collectors.toList());
        if (list.size() == 0) {
            dismissLoading();
            showEmpty();
            return;
        } else {
            CarManager.requestCarList(false, (new RequestCallback<List<CarManageBean>>() {
                @Override
                public void onFailure(String msg, int code) {
                    if (CyclingChoseTrackStep1Activity.this.isFinishing()) {
                        return;
                    }
                    CyclingChoseTrackStep1Activity.this.dismissLoading();
                    ToastUtils.show(CyclingChoseTrackStep1Activity.this.getApplicationContext(), msg);
                }

                @Override
                public void onResult(ResultSupport<List<CarManageBean>> result) {
                    if (CyclingChoseTrackStep1Activity.this.isFinishing()) {
                        return;
                    }
                    CyclingChoseTrackStep1Activity.this.dismissLoading();
                    List<CarManageBean> list = result.getData();
                    // Data that is present but contains no supported model gives the adapter an
                    // empty list and shows no empty page; only null data does that.
                    if (list != null) {
                        // 只保留支持轨迹的车型
                        List<CarManageBean> cars = new ArrayList<>();
                        for (CarManageBean bean : list) {
                            // Uses the same three model checks as ProductTypeFilter.
                            if (CarType.isNative(bean.getProductType()) || CarType.isGovaFamily(bean.getProductType()) || CarType.isNctV1OrV3(bean.getProductType())) {
                                cars.add(bean);
                            }
                        }
                        adapter.setCars(cars);
                    } else {
                        showEmpty();
                    }

                }
                }));
        }
    }

    @Override
    protected void setEventListener() {
        super.setEventListener();
        adapter.setOnCarSelectListener((new CyclingChoseTrackStep1Adapter.CarSelectListener() {
            @Override
            public void onCarSelected(CarManageBean carBean) {
                // A car whose serial equals this fixed literal does nothing when picked. Any other
                // car opens its track list with the request code 1001.
                if (!"NNNNNNNNNNNNNNNN".equals(carBean.getSn())) {
                    NavigationUtils.openCarTrackList(CyclingChoseTrackStep1Activity.this, carBean.getSn(), true, CyclingChoseTrackStep1Activity.this.needResult, CyclingChoseTrackStep1Activity.this.requestCodeChoseGoTrack);
                }

            }
        }));
    }

    @Override
    protected void saveState(Bundle bundle) {
        super.saveState(bundle);
        // Pairs with restoreState so the flag survives recreation.
        bundle.putBoolean("needResult", this.needResult);
    }

    public void clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }

    }

    /**
     * Looks up each id once and reuses the result. A null lookup is stored too, but it reads back
     * as null, so the next call searches again.
     */
    public View findCachedViewById(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    /**
     * Supplies the filter used by the stream in refresh: a car passes if its product type is
     * native, in the Gova family, or NCT V1/V3.
     */
    public static final class ProductTypeFilter implements Mapper<CarManageBean, Boolean> {
        ProductTypeFilter() {
        }

        @Override
        public Boolean apply(CarManageBean t) {
            return CarType.isNative(t.getProductType()) || CarType.isGovaFamily(t.getProductType()) || CarType.isNctV1OrV3(t.getProductType());
        }
    }
}
