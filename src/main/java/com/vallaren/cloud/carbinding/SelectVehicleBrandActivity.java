package com.vallaren.cloud.carbinding;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.TyCarListItemBean;
import com.vallaren.cloud.manager.CarBindingRelateManager;
import com.vallaren.cloud.modules.carmanager.CarParamsActivity;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;

import java.util.ArrayList;
import java.util.List;

import app.toast2.ToastUtils;

/**
 * Brand choice for a vehicle with an aftermarket kit (opened with its SN in "sn_value" after binding,
 * at login while the kit is not set up, and from the car management screen). It lists the brands the
 * server offers and hands the chosen one, with the SN and the calling page ("FROMTOPAGE"), to the car
 * parameter screen, which uploads the brand with the parameters.
 */
public class SelectVehicleBrandActivity extends BaseActivityNew {

    private final List<TyCarListItemBean> brands = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private String sn = "";
    private String fromPage;

    @Override
    protected int getContentView() {
        return R.layout.select_vehicle_brand_activity;
    }

    @Override
    protected String getTitleBarText() {
        return getString(R.string.select_vehicle_brand_title);
    }

    @Override
    protected void initViews() {
        super.initViews();
        String value = getIntent().getStringExtra("sn_value");
        sn = value == null ? "" : value;
        fromPage = getIntent().getStringExtra(CarParamsActivity.FROMTOPAGE);
        ListView brandList = findViewById(R.id.brandList);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        brandList.setAdapter(adapter);
        brandList.setOnItemClickListener((parent, view, position, id) -> openCarParams(brands.get(position)));
    }

    @Override
    protected void initData() {
        super.initData();
        showLoadingDialog();
        CarBindingRelateManager.fetchBrandList(new RequestDataCallback<List<TyCarListItemBean>>() {
            @Override
            public void onSuccess(ResultSupport<List<TyCarListItemBean>> resultSupport) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                brands.clear();
                adapter.clear();
                List<TyCarListItemBean> data = resultSupport.getData();
                if (data != null) {
                    for (TyCarListItemBean brand : data) {
                        brands.add(brand);
                        adapter.add(brand.getBrandName());
                    }
                }
            }

            @Override
            public void onFailure(String desc, int code) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                ToastUtils.show(desc);
            }
        });
    }

    private void openCarParams(TyCarListItemBean brand) {
        Intent intent = new Intent(this, CarParamsActivity.class);
        intent.putExtra(CarParamsActivity.CARPARAMS_SN, sn);
        intent.putExtra(CarParamsActivity.NCT_CAR_BRAN, brand);
        if (!TextUtils.isEmpty(fromPage)) {
            intent.putExtra(CarParamsActivity.FROMTOPAGE, fromPage);
        }
        startActivity(intent);
    }
}
