package com.vallaren.cloud.modules.smartservice;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.bean.SmartServiceSKUBean;
import com.vallaren.cloud.dialog.ChoiceDialog;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.manager.ServiceApi;
import com.vallaren.cloud.modules.pocket.NiuCareCouponPayActivity;
import com.vallaren.cloud.modules.smartservice.bean.OrderCreatedOrderBean;
import com.vallaren.cloud.statistic.StatisticReporter;
import com.vallaren.cloud.modules.smartservice.adapter.SmartServiceBuyAdapter;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import log.Logger2;
import com.vallaren.cloud.utils.NavigationUtils;
import com.vallaren.cloud.utils.ClickUtils;
import com.vallaren.cloud.view.ListViewForScrollView;
import com.vallaren.utils.NetworkUtils;
import app.toast2.ToastUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SmartServiceBuyActivity
        extends BaseActivityNew
        implements View.OnClickListener
{
    private HashMap viewCache;
    private int mSelected;
    private boolean isAllCarListOk;
    private boolean isSkuDataOk;
    private final String TAG = "SmartServiceBuyActivity";
    private String mSn = "";
    @NotNull
    private List<CarManageBean> carManageBeanList = new ArrayList();
    private final SmartServiceBuyAdapter adapter = new SmartServiceBuyAdapter();
    private String aggrementLink = "";

    private final void updateCarInfo(CarManageBean bean)
    {
        String str = bean.getSn();
        Intrinsics.checkExpressionValueIsNotNull(str, "bean.sn");
        this.mSn = str;
        Button payButton = (Button)findCachedViewById(R.id.btn_smart_pay);
        Intrinsics.checkExpressionValueIsNotNull(payButton, "btn_smart_pay");
        payButton.setEnabled(true);
        String name = bean.getType() + '\n';
        int nameStart = name.length();
        if (TextUtils.isEmpty(bean.getName())) {
            str = name + bean.getSn();
        } else {
            str = name + bean.getName();
        }
        SpannableString spannable = new SpannableString(str);
        spannable.setSpan(new RelativeSizeSpan(0.875F), nameStart, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(ClickUtils.getColor(getApplicationContext(), R.color.color_929292)), nameStart, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView selectedCarTv = (TextView)findCachedViewById(R.id.selectedCarTv);
        Intrinsics.checkExpressionValueIsNotNull(selectedCarTv, "selectedCarTv");
        selectedCarTv.setText(spannable);
    }

    private final synchronized boolean getAllDataSuccess()
    {
        if ((this.isAllCarListOk) && (this.isSkuDataOk)) {
            return true;
        }
        return false;
    }

    private final void getCarList(final boolean refreshCarUI, final boolean showDialog)
    {
        showLoadingDialog();
        CarManager.requestCarList(false, new RequestCallback<List<CarManageBean>>()
        {
            @Override
            public void onFailure(@NotNull String msg, int code)
            {
                Intrinsics.checkParameterIsNotNull(msg, "msg");
                if (SmartServiceBuyActivity.this.isFinishing()) {
                    return;
                }
                SmartServiceBuyActivity.this.isAllCarListOk = true;
                if (SmartServiceBuyActivity.this.getAllDataSuccess()) {
                    SmartServiceBuyActivity.this.dismissLoading();
                }
                ToastUtils.show(SmartServiceBuyActivity.this.getApplicationContext(), msg);
            }

            @Override
            public void onResult(@NotNull ResultSupport<List<CarManageBean>> result)
            {
                Intrinsics.checkParameterIsNotNull(result, "result");
                if (SmartServiceBuyActivity.this.isFinishing()) {
                    return;
                }
                SmartServiceBuyActivity.this.isAllCarListOk = true;
                if (SmartServiceBuyActivity.this.getAllDataSuccess()) {
                    SmartServiceBuyActivity.this.dismissLoading();
                }
                CarManager carManager = CarManager.getInstance();
                Intrinsics.checkExpressionValueIsNotNull(carManager, "CarManager.getInstance()");
                List<CarManageBean> smartDeviceList = carManager.getOnlyCarBeanList();
                Intrinsics.checkExpressionValueIsNotNull(smartDeviceList, "CarManager.getInstance().smartDeviceList");
                List<CarManageBean> data = result.getData();
                if (data == null) {
                    data = new ArrayList<>(1);
                }
                Intrinsics.checkExpressionValueIsNotNull(data, "result.data ?: ArrayList(1)");
                SmartServiceBuyActivity.this.getCarManageBeanList().clear();
                if ((!smartDeviceList.isEmpty()) && (!data.isEmpty())) {
                    // keep only the returned cars that are also in the smart device list
                    for (CarManageBean onlyCar : smartDeviceList)
                    {
                        for (CarManageBean car : data)
                        {
                            Intrinsics.checkExpressionValueIsNotNull(onlyCar, "onlyCar");
                            if (Intrinsics.areEqual(onlyCar.getSn(), car.getSn())) {
                                SmartServiceBuyActivity.this.getCarManageBeanList().add(car);
                            }
                        }
                    }
                }
                smartDeviceList.clear();
                if ((refreshCarUI) && (!SmartServiceBuyActivity.this.getCarManageBeanList().isEmpty())) {
                    SmartServiceBuyActivity.this.updateCarInfo((CarManageBean)SmartServiceBuyActivity.this.getCarManageBeanList().get(0));
                }
                if (showDialog)
                {
                    if (SmartServiceBuyActivity.this.getCarManageBeanList().isEmpty()) {
                        ToastUtils.show(SmartServiceBuyActivity.this.getApplicationContext(), R.string.C8_3_Text_01);
                        return;
                    }
                }
                else {
                    return;
                }
                SmartServiceBuyActivity.this.showVehicleListDialog(SmartServiceBuyActivity.this.getCarManageBeanList());
            }
        });
    }

    private final void getSmartServiceSku()
    {
        showLoadingDialog();
        ServiceApi.requestSmartServiceSku(this.mSn, new RequestCallback<SmartServiceSKUBean>()
        {
            @Override
            public void onFailure(@NotNull String msg, int code)
            {
                Intrinsics.checkParameterIsNotNull(msg, "msg");
                if (SmartServiceBuyActivity.this.isFinishing()) {
                    return;
                }
                SmartServiceBuyActivity.this.isSkuDataOk = true;
                if (SmartServiceBuyActivity.this.getAllDataSuccess()) {
                    SmartServiceBuyActivity.this.dismissLoading();
                }
                ToastUtils.show(SmartServiceBuyActivity.this.getApplicationContext(), msg);
            }

            @Override
            public void onResult(@NotNull ResultSupport<SmartServiceSKUBean> result)
            {
                Intrinsics.checkParameterIsNotNull(result, "result");
                if (SmartServiceBuyActivity.this.isFinishing()) {
                    return;
                }
                SmartServiceBuyActivity.this.isSkuDataOk = true;
                if (SmartServiceBuyActivity.this.getAllDataSuccess()) {
                    SmartServiceBuyActivity.this.dismissLoading();
                }
                if (result.getData() == null) {
                    return;
                }
                SmartServiceSKUBean data = result.getData();
                if (data == null) {
                    Intrinsics.throwNpe();
                }
                Intrinsics.checkExpressionValueIsNotNull(data, "result.data!!");
                String agreementLink = data.getAgreementLink();
                SmartServiceBuyActivity.this.aggrementLink = agreementLink == null ? "" : agreementLink;
                SmartServiceSKUBean skuData = result.getData();
                if (skuData == null) {
                    Intrinsics.throwNpe();
                }
                Intrinsics.checkExpressionValueIsNotNull(skuData, "result.data!!");
                SmartServiceBuyActivity.this.adapter.setData(skuData.getItems());
                if (SmartServiceBuyActivity.this.adapter.getCount() > 0)
                {
                    TextView moneyView = (TextView)SmartServiceBuyActivity.this.findCachedViewById(R.id.txt_smart_money);
                    Intrinsics.checkExpressionValueIsNotNull(moneyView, "txt_smart_money");
                    Object item = SmartServiceBuyActivity.this.adapter.getItem(0);
                    Intrinsics.checkExpressionValueIsNotNull(item, "adapter.getItem(0)");
                    moneyView.setText(((SmartServiceSKUBean.SmartServiceSKUItem)item).getCurrentPrice());
                    SmartServiceBuyActivity.this.adapter.setSelectedPosition(0);
                    ClickUtils.setVisibility((TextView)SmartServiceBuyActivity.this.findCachedViewById(R.id.txt_smart_rebuy), View.VISIBLE);
                    ClickUtils.setVisibility(SmartServiceBuyActivity.this.findCachedViewById(R.id.list_smart_buy_classify_bottom), View.VISIBLE);
                    return;
                }
                ClickUtils.setVisibility((TextView)SmartServiceBuyActivity.this.findCachedViewById(R.id.txt_smart_rebuy), View.INVISIBLE);
                ClickUtils.setVisibility(SmartServiceBuyActivity.this.findCachedViewById(R.id.list_smart_buy_classify_bottom), View.INVISIBLE);
            }
        });
    }

    private final void requestSelect()
    {
        List<CarManageBean> smartDeviceList = CarManager.getInstance().getOnlyCarBeanList();
        Intrinsics.checkExpressionValueIsNotNull(smartDeviceList, "CarManager.getInstance().getOnlyCarBeanList()");
        if ((smartDeviceList == null) || (smartDeviceList.isEmpty()))
        {
            ToastUtils.show(getApplicationContext(), R.string.C8_3_Text_01);
            return;
        }
        smartDeviceList.clear();
        List<CarManageBean> carList = this.carManageBeanList;
        if ((carList == null) || (carList.isEmpty()))
        {
            getCarList(false, true);
            return;
        }
        showVehicleListDialog(this.carManageBeanList);
    }

    private final void smartServiceOrder(final SmartServiceSKUBean.SmartServiceSKUItem smartServiceSku)
    {
        showLoadingDialog("", false);
        ServiceApi.createSmartServiceOrder(smartServiceSku.getSkuId(), this.mSn, new RequestCallback<OrderCreatedOrderBean>()
        {
            @Override
            public void onFailure(@NotNull String msg, int code)
            {
                Intrinsics.checkParameterIsNotNull(msg, "msg");
                if (SmartServiceBuyActivity.this.isFinishing()) {
                    return;
                }
                SmartServiceBuyActivity.this.dismissLoading();
                ToastUtils.show(SmartServiceBuyActivity.this.getApplicationContext(), msg);
            }

            @Override
            public void onResult(@NotNull ResultSupport<OrderCreatedOrderBean> result)
            {
                Intrinsics.checkParameterIsNotNull(result, "result");
                if (SmartServiceBuyActivity.this.isFinishing()) {
                    return;
                }
                SmartServiceBuyActivity.this.dismissLoading();
                if ((result.getData() != null) && (!TextUtils.isEmpty(result.getData().getOrderId())))
                {
                    Intent intent = new Intent(SmartServiceBuyActivity.this.getApplicationContext(), NiuCareCouponPayActivity.class);
                    intent.putExtra("orderId", result.getData().getOrderId());
                    intent.putExtra("totalMoney", smartServiceSku.getCurrentPrice());
                    intent.putExtra("productName", result.getData().getProductName());
                    intent.putExtra("sn", SmartServiceBuyActivity.this.mSn);
                    SmartServiceBuyActivity.this.startActivity(intent);
                    return;
                }
                String message = SmartServiceBuyActivity.this.getResources().getString(R.string.B44_Text_01);
                Intrinsics.checkExpressionValueIsNotNull(message, "resources.getString(R.string.B44_Text_01)");
                onFailure(message, -1);
            }
        });
    }

    public void clearFindViewByIdCache()
    {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    public View findCachedViewById(int id)
    {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View cachedView = (View)this.viewCache.get(Integer.valueOf(id));
        View view = cachedView;
        if (cachedView == null)
        {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @NotNull
    public final List<CarManageBean> getCarManageBeanList()
    {
        return this.carManageBeanList;
    }

    @Override
    protected int getContentView()
    {
        return R.layout.smart_service_buy_activity;
    }

    @Override
    @NotNull
    protected String getTitleBarText()
    {
        String str = getString(R.string.C_176_C_24);
        Intrinsics.checkExpressionValueIsNotNull(str, "getString(R.string.C_176_C_24)");
        return str;
    }

    @Override
    protected void initViews()
    {
        String str = getIntent().getStringExtra("sn");
        if (str == null) {
            str = "";
        }
        this.mSn = str;
        ListViewForScrollView listView = (ListViewForScrollView)findCachedViewById(R.id.list_smart_buy_classify);
        Intrinsics.checkExpressionValueIsNotNull(listView, "list_smart_buy_classify");
        listView.setAdapter(this.adapter);
        ((ListViewForScrollView)findCachedViewById(R.id.list_smart_buy_classify)).setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                SmartServiceBuyActivity.this.adapter.setSelectedPosition(position);
                TextView moneyView = (TextView)SmartServiceBuyActivity.this.findCachedViewById(R.id.txt_smart_money);
                Intrinsics.checkExpressionValueIsNotNull(moneyView, "txt_smart_money");
                Object item = SmartServiceBuyActivity.this.adapter.getItem(position);
                Intrinsics.checkExpressionValueIsNotNull(item, "adapter.getItem(position)");
                moneyView.setText(((SmartServiceSKUBean.SmartServiceSKUItem)item).getCurrentPrice());
            }
        });
    }

    @Override
    public void onClick(@Nullable View v)
    {
        if (ClickUtils.isFastClick()) {
            return;
        }
        Integer viewId = null;
        if (v != null) {
            viewId = Integer.valueOf(v.getId());
        }
        // vehicle selector
        if ((viewId != null) && (viewId.intValue() == R.id.ll_smart_car))
        {
            requestSelect();
            return;
        }
        // pay button
        if ((viewId != null) && (viewId.intValue() == R.id.btn_smart_pay))
        {
            if (!NetworkUtils.isNetworkAvailable(getApplicationContext()))
            {
                ToastUtils.show(getApplicationContext(), getString(R.string.A2_1_Title_09_20));
                return;
            }
            CheckBox acceptBox = (CheckBox)findCachedViewById(R.id.checkbox_smart_accept);
            Intrinsics.checkExpressionValueIsNotNull(acceptBox, "checkbox_smart_accept");
            if (!acceptBox.isChecked())
            {
                ToastUtils.show(getApplicationContext(), getString(R.string.C_188_L));
                return;
            }
            if (this.adapter.getCurrentSku() != null)
            {
                SmartServiceSKUBean.SmartServiceSKUItem currentSku = this.adapter.getCurrentSku();
                Intrinsics.checkExpressionValueIsNotNull(currentSku, "adapter.currentSku");
                smartServiceOrder(currentSku);
                return;
            }
        }
        // service agreement link
        else if ((viewId != null) && (viewId.intValue() == R.id.text_smart_service) && (!TextUtils.isEmpty(this.aggrementLink)))
        {
            NavigationUtils.openWebPage(getApplicationContext(), this.aggrementLink, getResources().getString(R.string.C_165_L));
        }
    }

    @Override
    protected void refresh()
    {
        List<CarManageBean> smartDeviceList = CarManager.getInstance().getOnlyCarBeanList();
        Intrinsics.checkExpressionValueIsNotNull(smartDeviceList, "CarManager.getInstance().getOnlyCarBeanList()");
        if (smartDeviceList.isEmpty()) {
            ToastUtils.show(getApplicationContext(), R.string.C8_3_Text_01);
        } else if (smartDeviceList.size() == 1)
        {
            CarManageBean carManageBean = smartDeviceList.get(0);
            if (carManageBean.hasDetails())
            {
                this.isAllCarListOk = true;
                Intrinsics.checkExpressionValueIsNotNull(carManageBean, "carManageBean");
                updateCarInfo(carManageBean);
            }
            else
            {
                this.isAllCarListOk = false;
                getCarList(true, false);
            }
            this.isSkuDataOk = false;
            getSmartServiceSku();
        }
        else
        {
            this.isSkuDataOk = true;
            ((TextView)findCachedViewById(R.id.selectedCarTv)).setText(R.string.C_177_C_40);
        }
    }

    public final void setCarManageBeanList(@NotNull List<CarManageBean> list)
    {
        Intrinsics.checkParameterIsNotNull(list, "<set-?>");
        this.carManageBeanList = list;
    }

    @Override
    protected void setEventListener()
    {
        ((FrameLayout)findCachedViewById(R.id.ll_smart_car)).setOnClickListener(this);
        ((Button)findCachedViewById(R.id.btn_smart_pay)).setOnClickListener(this);
        ((TextView)findCachedViewById(R.id.text_smart_service)).setOnClickListener(this);
        StatisticReporter.INSTANCE.trackOpenDesc("SmartService/Buy", "", "smart service buy page");
    }

    public final void showVehicleListDialog(@Nullable final List<? extends CarManageBean> carManageBeanList)
    {
        if (carManageBeanList == null) {
            Intrinsics.throwNpe();
        }
        int i = 0;
        int count;
        // preselect the car whose sn matches the current one
        while (i < carManageBeanList.size())
        {
            String sn = ((CarManageBean)carManageBeanList.get(i)).getSn();
            if ((sn != null) && (sn.length() > 0) && (this.mSn.length() > 0) && (sn.equals(this.mSn)))
            {
                this.mSelected = i;
                break;
            }
            i += 1;
        }
        ArrayList<String> items = new ArrayList<>();
        count = carManageBeanList.size();
        i = 0;
        while (i < count)
        {
            CarManageBean bean = (CarManageBean)carManageBeanList.get(i);
            String type = bean.getType();
            String name = bean.getName();
            if ((name != null) && (name.length() > 0)) {
                items.add(type + " " + name);
            } else {
                items.add(type);
            }
            i += 1;
        }
        ChoiceDialog dialog = new ChoiceDialog.ChoiceDialogBuilder().setContext(this).setSelectedIndex(this.mSelected).setItems(items).setTitle(getString(R.string.C_177_C_40)).build();
        dialog.setOnItemSelectListener(new ChoiceDialog.OnItemSelectListener()
        {
            @Override
            public final void onItemSelected(String item, int position)
            {
                Logger2.debug(SmartServiceBuyActivity.this.TAG, "position=" + position);
                if ((carManageBeanList.size() > 0) && (position < carManageBeanList.size()))
                {
                    SmartServiceBuyActivity.this.mSelected = position;
                    SmartServiceBuyActivity.this.updateCarInfo((CarManageBean)carManageBeanList.get(position));
                    SmartServiceBuyActivity.this.getSmartServiceSku();
                }
            }
        });
        dialog.show();
    }
}
