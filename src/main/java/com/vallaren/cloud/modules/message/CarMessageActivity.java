/*
 * Shows the notification history of one vehicle in a paged list. The list sits under a header that
 * shows the vehicle's name, SKU and image, and a picker switches the header to another vehicle.
 * initValue resolves the vehicle from the "sn" extra or the stored default and closes the page
 * when neither resolves. updateCarInfo then fills the header, resets paging and reloads messages,
 * and asks for vehicle details to decide whether the title-bar settings entry is shown.
 * Pull-to-refresh restarts at page one, while load-more appends the next page. The state shared
 * across the async callbacks is currentCar, carList, messageList, pageIndex and lastMsgId.
 */
package com.vallaren.cloud.modules.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import log.Logger2;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.bean.CarPermissionBean;
import com.vallaren.cloud.constant.CarType;
import com.vallaren.cloud.dialog.BottomViewDialog;
import com.vallaren.cloud.dialog.ItemPickerDialog2;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.manager.MessageManager;
import com.vallaren.cloud.modules.carmanager.setting.CarLinkSettingSafetyActivity;
import com.vallaren.cloud.modules.message.adapter.CarMessageAdapter;
import com.vallaren.cloud.modules.message.adapter.decoration.StickItemDecorations;
import com.vallaren.cloud.modules.message.bean.CarMessageBean;
import com.vallaren.cloud.statistic.StatisticReporter;
import com.vallaren.cloud.store.CarShareStore;
import com.vallaren.cloud.store.UserSessionStore;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.DisplayViewUtils;
import com.vallaren.image.ImageLoader;
import com.vallaren.cloud.utils.DateUtils;
import com.vallaren.utils.DensityUtil;
import com.vallaren.utils.ResourceColorUtils;
import com.view.refresh.SwipeRefreshLayout;

import app.config.AppConfig;
import app.config.ThemeManager;

import app.common.JsonUtils;
import app.common.LanguageManager;

import app.event.UserActionEvent;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import app.picker2.PickerOptions;

import app.toast2.ToastUtils;

import ui.ShapeDrawableFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Car notification message page
 */

public class CarMessageActivity extends BaseActivityNew implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = "CarMessageActivityTag";

    /**
     * Sentinel for lastMsgId: while lastMsgId equals it, the next response is treated as the first
     * page, which replaces the list instead of appending to it.
     */
    private static final String EMPTY_STRING = "";
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private CarMessageAdapter messageAdapter;
    /**
     * The same list object is handed to the adapter in setList, so every change here goes through
     * setList or the adapter's own update calls.
     */
    private List<CarMessageBean> messageList;
    /**
     * The ID of the most recently retrieved message MSG_ID
     */
    private String lastMsgId = EMPTY_STRING;
    /**
     * Page Index
     */
    private int pageIndex = 1;

    /**
     * Holds only smart-car and BLE/e-bike-V2 product types from the last car-list request; an
     * empty list makes the picker fetch the list first.
     */
    private final ArrayList<CarManageBean> carList = new ArrayList<>();
    /**
     * 切换车辆数据
     */
    private ItemPickerDialog2<String> carPickerDialog;
    /**
     * Model image
     */
    private ImageView carImageView;
    /**
     * Vehicle SKU name
     */
    private TextView carSkuTxtView;
    /**
     * Switch vehicle areas
     */
    private View chooseCarView;
    /**
     * Vehicle name
     */
    private TextView carNameTxtView;
    /**
     * Index of the selected vehicle in the picker
     */
    private int selectedCarIndex;
    /**
     * Current selection Vehicle information
     */
    private CarManageBean currentCar;
    /**
     * Read once when the activity object is constructed; theme-dependent styling in this page uses
     * this value, apart from the no-network view, which queries ThemeManager directly.
     */
    private final boolean isLightTheme = ThemeManager.Companion.getInstance().isLightMode();

    @Override
    protected int getContentView() {
        // Status-bar styling is applied before the layout id is returned and inflated.
        applyStatusBarStyle();
        return R.layout.car_message_activity;
    }

    @Override
    protected View getStateViewRoot() {
        // Empty, no-network and loading state views are shown in place of the refresh layout.
        return findViewById(R.id.freshLayout);
    }

    @Override
    protected void initValue(Bundle savedInstanceState) {
        super.initValue(savedInstanceState);
        CarManageBean carManageBean;
        // A missing or unknown "sn" falls back to the vehicle whose SN is stored in CarShareStore.
        String sn = getIntent().getStringExtra("sn");
        if (TextUtils.isEmpty(sn)) {
            Logger2.w(TAG, "initValue, extra sn is null/empty, to use default");
            carManageBean = CarManager.getInstance().getCarBySn(CarShareStore.getInstance().getSn());
        } else {
            carManageBean = CarManager.getInstance().getCarBySn(sn);
            if (carManageBean == null) {
                Logger2.w(TAG, "initValue, No external incoming SN:" + sn + " was found.  to use default");
                carManageBean = CarManager.getInstance().getCarBySn(CarShareStore.getInstance().getSn());
            }
        }

        // Neither the extra nor the default SN matched a known vehicle, so the page closes with a
        // toast instead of running without a currentCar.
        if (carManageBean == null) {
            finish();
            ToastUtils.show(R.string.B44_Text_01);
            return;
        }
        if (Logger2.isDebugEnabled()) {
            Logger2.i(TAG, "initValue, carType=" + carManageBean.getSkuName() + ", carName=" + carManageBean.getName() + ", mSn=" + carManageBean.getSn());
        }
        currentCar = carManageBean;
        // Without detail data, the car list is fetched first; its callback swaps in the matching
        // entry and then calls updateCarInfo.
        if (carManageBean.hasDetailsData()) {
            updateCarInfo();
        } else {
            loadCarList(true, false);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        initTitleBar();
        setDarkMode(!isLightTheme);
        setTitleBarRightTextColor(R.color.main_grey_txt_color);
        setTitleBarRightVisibility(View.GONE);

        // On overseas builds the right title is squeezed horizontally for French, Italian, German
        // and Swedish (0.7) and Spanish (0.6).
        if (AppConfig.isOverseas) {
            String locLanguage = LanguageManager.getCurrentLanguage();
            boolean threeLanguage = locLanguage.startsWith("fr") || locLanguage.startsWith("it")
                    || locLanguage.startsWith("de") || locLanguage.startsWith("sv");
            if (threeLanguage) {
                ((TextView) findViewById(R.id.base_titlebar_right)).setTextScaleX(0.7f);
            } else if (locLanguage.startsWith("es")) {
                ((TextView) findViewById(R.id.base_titlebar_right)).setTextScaleX(0.6f);
            }
        }

        // The vehicle header is inflated without a parent and added as the adapter's header view,
        // so it scrolls with the messages.
        LinearLayout listHandView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.car_message_head_layout, null);
        chooseCarView = listHandView.findViewById(R.id.chooseCar);
        carNameTxtView = chooseCarView.findViewById(R.id.carInfoTxtView);
        carSkuTxtView = chooseCarView.findViewById(R.id.carSkuInfoTxtView);
        carImageView = listHandView.findViewById(R.id.carInfoIv);

        refreshLayout = findViewById(R.id.freshLayout);
        recyclerView = refreshLayout.findViewById(R.id.recyclerView);
        TextView moreLabelTxtView = listHandView.findViewById(R.id.carInfoMoreTv);
        moreLabelTxtView.setText(getString(R.string.E1_2_Title_05_20) + "...");

        if (!isLightTheme) {
            LinearLayout rootView = findViewById(R.id.parentLayout);
            rootView.setBackgroundColor(DisplayViewUtils.getColor(this, R.color.app_bg_dark));
            chooseCarView.setBackgroundResource(R.drawable.rect_303133_r10);
            carNameTxtView.setTextAppearance(this, R.style.textBody2Bold);
            carNameTxtView.setTextColor(ResourceColorUtils.INSTANCE.getColor(R.color.dark_text_color));
        }
        messageList = new ArrayList<>();
        refreshLayout.setOnRefreshListener(this);

        messageAdapter = new CarMessageAdapter(this);
        messageAdapter.addHeaderView(listHandView);
        messageAdapter.addFooterView(new ViewStub(getApplicationContext()));
        // 加载更多
        com.chad.library.adapter.base.module.BaseLoadMoreModule loadMoreModule = messageAdapter.getLoadMoreModule();
        // Auto load-more is enabled, but not when the first page does not fill the screen.
        if (loadMoreModule != null) {
            loadMoreModule.setEnableLoadMore(true);
            loadMoreModule.setAutoLoadMore(true);
            loadMoreModule.setEnableLoadMoreIfNotFullPage(false);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new StickItemDecorations(this, isLightTheme));
        recyclerView.setAdapter(messageAdapter);
        messageAdapter.setList(messageList);
    }

    @Override
    protected void setEventListener() {
        refreshLayout.setOnRefreshListener(this);
        chooseCarView.setOnClickListener(this);
        if (messageAdapter != null) {
            messageAdapter.setOptionCallback(this::showMessageOptionDialog);
            messageAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        }
        // Registration here is paired with unregister in clearEventListener; both must stay
        // symmetric or EventBus keeps a reference or throws.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void clearEventListener() {
        super.clearEventListener();
        refreshLayout.setOnRefreshListener(null);
        chooseCarView.setOnClickListener(null);
        if (messageAdapter != null) {
            messageAdapter.setOptionCallback(null);
            messageAdapter.getLoadMoreModule().setOnLoadMoreListener(null);
        }
        EventBus.getDefault().unregister(this);
    }

    @NonNull
    protected String getPageName() {
        return getResources().getString(R.string.PN_106);
    }

    @Override
    @NonNull
    protected String getTitleBarText() {
        return getString(R.string.B39_Header_01_32);
    }

    @Override
    protected void onTitleBarRightTitleClick(TextView rightTitle) {
        // The settings entry is only made visible by updateTitleBarRight, using the SN of the
        // vehicle currently shown.
        CarLinkSettingSafetyActivity.Companion.start(this, currentCar.getSn());
    }

    @Override
    public void onClick(View v) {
        // Clicks arriving within the 300 window of the previous one are dropped, so one tap cannot
        // open the picker twice.
        if (DisplayViewUtils.isFastClick(300)) {
            return;
        }
        if (v.getId() == R.id.chooseCar) {
            // When switching vehicles
            StatisticReporter.instance.reportChoseDeviceClick();
            showCarPickerDialog();
        }
    }

    @Override
    public void onSwipeRefresh() {
        refreshMessages();
        Logger2.d(TAG, "------onRefresh--------");
    }

    @Override
    public void onLoadMore() {
        Logger2.d(TAG, "------onLoadMore--------");
        loadMessages();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLoginEvent(UserActionEvent event) {
        if (isFinishing()) {
            return;
        }
        Logger2.i(TAG, "onUserLoginEvent");
        // Any other action is ignored; a fresh login closes this page.
        if ("UserLoginSuccess".equals(event.getAction())) {
            finish();
        }
    }

    /**
     * Shows the vehicle picker, loading the vehicle list first if it is empty
     */
    private void showCarPickerDialog() {
        // With no eligible vehicles cached, the list is requested and this method is called again
        // from the callback if the list is non-empty.
        if (carList == null || carList.size() <= 0) {
            loadCarList(false, true);
            return;
        }

        int size = carList.size();
        // Finds the position of currentCar by SN; if no entry matches, selectedCarIndex keeps its
        // previous value.
        for (int i = 0; i < size; i++) {
            CarManageBean car = carList.get(i);
            String sn = car.getSn();
            if (sn != null && sn.length() > 0) {
                // Preselect the current vehicle
                if (sn.equals(currentCar.getSn())) {
                    selectedCarIndex = i;
                    break;
                }
            }
        }
        // Labels are "name sku" when a name exists, otherwise just the SKU, in the same order as
        // carList so a picked index maps straight back.
        List<String> carNameList = new ArrayList<>(carList.size());
        for (int i = 0; i < carList.size(); i++) {
            CarManageBean car = carList.get(i);
            String name = car.getName();
            String skuName = car.getSkuName();
            if (name != null && name.length() > 0) {
                name = name + " " + skuName;
                carNameList.add(name);
            } else {
                carNameList.add(skuName);
            }

        }

        PickerOptions pickerOptions = new PickerOptions();
        pickerOptions.selectedIndexes = new int[]{selectedCarIndex};
        pickerOptions.adapter = this::onCarSelected;
        // The dialog instance is created once and reused; items and dark mode are reapplied on
        // every showing.
        if (carPickerDialog == null) {
            carPickerDialog = new ItemPickerDialog2<>(this);
            carPickerDialog.setPickerParam(pickerOptions);
        }
        carPickerDialog.setItems(carNameList);
        carPickerDialog.applyDarkMode(!isLightTheme);
        carPickerDialog.show();

    }

    /**
     * 获取车辆列表
     *
     * @param refreshInfo     是否刷新当前车辆信息
     * @param showCarDialog   是否及时显示选择车辆列表
     */
    private void loadCarList(boolean refreshInfo, boolean showCarDialog) {
        showLoadingDialog();
        // Success and failure both dismiss the loading dialog opened above; nothing runs after the
        // activity has started finishing.
        CarManager.requestCarList(false, new RequestCallback<List<CarManageBean>>() {
            @Override
            public void onFailure(@NonNull String msg, int error) {
                if (isFinishing()) return;

                dismissLoading();
                ToastUtils.show(msg);
            }

            @Override
            public void onResult(@NonNull ResultSupport<List<CarManageBean>> result) {
                if (isFinishing()) return;

                dismissLoading();
                List<CarManageBean> list = result.getData();
                // A null payload is treated as an empty list, which clears carList.
                if (list == null) {
                    list = new ArrayList<>(1);
                }

                carList.clear();
                for (CarManageBean car : list) {
                    // Only eligible product types enter the picker list.
                    if (CarType.isSmartCar(car.getProductType()) || CarType.isBleOrEBikeV2(car.getProductType())) {
                        carList.add(car);
                    }
                    // currentCar is replaced by the freshly loaded entry with the same SN, even
                    // when that entry's type is filtered out of carList.
                    if (currentCar.getSn().equals(car.getSn())) {
                        currentCar = car;
                    }
                }

                if (refreshInfo) {
                    updateCarInfo();
                }
                // When asked for the picker, an empty filtered list shows a toast instead of
                // reopening the dialog.
                if (showCarDialog) {
                    if (carList.isEmpty()) {
                        ToastUtils.show(R.string.C8_3_Text_01);
                        return;
                    }
                    showCarPickerDialog();
                }
            }
        });
    }

    /**
     * Update Vehicle Details
     */
    void updateCarInfo() {
        String skuName = currentCar.getSkuName();
        // A null SKU is shown as an empty string rather than the text "null".
        if (skuName == null) {
            skuName = "";
        }
        carSkuTxtView.setText(skuName);

        // The name line falls back to the SN when the vehicle has no name; a trailing newline is
        // added either way.
        String carName = "";
        if (!TextUtils.isEmpty(currentCar.getName())) {
            carName = currentCar.getName() + "\n";
        } else {
            carName = currentCar.getSn() + "\n";
        }
        carNameTxtView.setText(carName);

        String uri = currentCar.getIndexScooterImg();
        if (uri != null) {
            ImageLoader.getInstance().loadImage(carImageView, uri);
        }

        // The adapter gets the new vehicle before messages are reloaded, so rows built for the new
        // list use it.
        messageAdapter.setCarManage(currentCar);
        // Refresh the corresponding vehicle data
        if (refreshLayout != null) {
            // Messages are reloaded from page one only once the views exist. Afterwards the
            // settings entry is decided from cached details when present, otherwise from a detail
            // request.
            refreshMessages();
        }
        // Update the vehicle summary information that is not initialized
        if (currentCar.hasDetails()) {
            updateTitleBarRight(currentCar);
        } else {
            refreshCarDetails(currentCar.getSn());
        }
    }

    private void loadMessages() {
        // Guards against requests started after the page began closing.
        if (isFinishing()) {
            return;
        }
        // Offline, the list is replaced by the no-network view and no request is sent.
        if (!JsonUtils.getInstance().isNetworkConnected()) {
            showNoNetworkView();
            return;
        }
        //Historical Record of Notification Messages Interface
        MessageManager.getMessageList(currentCar.getSn(), pageIndex, new RequestCallback<List<CarMessageBean>>() {
            @Override
            public void onResult(@NonNull ResultSupport<List<CarMessageBean>> result) {
                if (isFinishing()) return;

                // On the first page only, a real (non-experience) logged-in user has the vehicle's
                // unread messages cleared.
                boolean isLogined = UserSessionStore.getInstance().isLoggedIn() && !UserSessionStore.getInstance().isExperienceMode();
                if (isLogined && (EMPTY_STRING.equals(lastMsgId))) {
                    MessageManager.clearUnreadMessages(currentCar.getSn(), null);
                }
                // Ends both the refresh spinner and the load-more state after every response.
                loadFinish();
                List<CarMessageBean> list = result.getData();
                // An empty first page clears any old messages; an empty later page leaves the list
                // as it is.
                if (list == null || list.size() == 0) {
                    if (EMPTY_STRING.equals(lastMsgId)) {
                        lastMsgId = EMPTY_STRING;
                        messageList.clear();
                        messageAdapter.setList(messageList);
                    }
                } else {
                    String msgId = list.get(list.size() - 1).getMsgId();
                    // The first-page flag must be computed before lastMsgId is overwritten. For
                    // example, a first page of 20 items replaces the list, sets pageIndex to 2 and
                    // stores the 20th item's id, so the next load-more appends.
                    prepareCarMessageList(list, EMPTY_STRING.equals(lastMsgId));
                    lastMsgId = msgId;
                    pageIndex++;
                }
                updateEmptyView();
            }

            @Override
            public void onFailure(@NonNull String msg, int status) {
                if (isFinishing()) return;

                ToastUtils.show(msg);
                loadFinish();
                updateEmptyView();
            }
        });

    }

    /**
     * Copies the new page into a buffer while tracking the current day's window, then replaces or
     * extends messageList and has the adapter recompute its day flags over the whole list.
     */
    synchronized void prepareCarMessageList(List<CarMessageBean> messageBeanList, boolean refresh) {
        List<CarMessageBean> messageBeans = new ArrayList<>(messageBeanList.size() + 5);
        long lastDate = -1;
        long start = 0;
        long end = 0;
        // When appending, the window starts at the day of the last message already shown, so a
        // page that continues the same day runs into it; with no earlier messages, lastDate stays
        // -1 and the first new item sets the window.
        if (refresh) {
            lastDate = -1;
        } else if (messageList.size() > 0) {
            lastDate = messageList.get(messageList.size() - 1).getDate();
            start = DateUtils.getStartOfDayMillis(lastDate);
            end = DateUtils.getDayEnd(lastDate);
        }

        int size = messageBeanList.size();
        for (int i = 0; i < size; i++) {
            CarMessageBean bean = messageBeanList.get(i);
            long date = bean.getDate();
            if (lastDate == -1) {
                start = DateUtils.getStartOfDayMillis(date);
                end = DateUtils.getDayEnd(date);
                CarMessageBean messageBean = new CarMessageBean();
                messageBean.invalidate = true;
                messageBean.setDate(end);
                lastDate = date;
            }
            // An item inside the window is kept. An item from another day resets lastDate and
            // steps i back, so the next pass recomputes the window from that item's own date and
            // keeps it there.
            if (date >= start && date <= end) {
                messageBeans.add(bean);
            } else {
                i--;
                lastDate = -1;
            }
        }
        // Shows the list again in case the no-network view hid it earlier.
        if (refreshLayout != null) {
            DisplayViewUtils.setVisibilityIfChanged(refreshLayout, View.VISIBLE);
        }
        if (refresh) {
            messageList.clear();
        }
        messageList.addAll(messageBeans);
        // Day flags are recomputed over the whole list, not just the new page, because appended
        // items can continue the last shown day.
        messageAdapter.updateDayFlags(messageList);
        Logger2.d(TAG, "prepareCarMessageList: " + messageList.size());
        messageAdapter.setList(messageList);
    }

    /**
     * Refresh vehicle details
     *
     */
    private void refreshCarDetails(String sn) {
        // The detail result drives the title-bar entry and the header image, and then replaces
        // currentCar.
        CarManager.fetchScooterDetail(sn, true, new RequestCallback<CarManageBean>() {

            @Override
            public void onResult(@NonNull ResultSupport<CarManageBean> result) {
                if (isFinishing()) return;

                CarManageBean carDetail = result.getData();
                if (carDetail != null) {
                    updateTitleBarRight(carDetail);

                    String uri = carDetail.getIndexScooterImg();
                    if (uri != null) {
                        ImageLoader.getInstance().loadImage(carImageView, uri);
                    }
                    currentCar = carDetail;
                }
            }

            @Override
            public void onFailure(@NonNull String msg, int status) {
                if (isFinishing()) return;

                // Without details the settings entry cannot be judged, so it is hidden.
                setTitleBarRightVisibility(View.GONE);
                Logger2.w(TAG, "refreshCarDetails onError, " + msg);
            }
        });
    }

    void updateEmptyView() {
        List<CarMessageBean> list = messageAdapter.getData();
        // Only adapter data counts; the header and footer views do not stop the empty state from
        // showing.
        if (list == null || list.size() <= 0) {
            showEmptyState(R.drawable.ic_no_data, getString(R.string.Text_1844_L));
            TextView stateMsgTextView = getStateViewHelper().getStateView().findViewById(R.id.stateEmptyMsg);
            if (stateMsgTextView != null) {
                stateMsgTextView.setTextColor(DisplayViewUtils.getColor(this, R.color.main_grey_txt_color));
                stateMsgTextView.setTextSize(14);
            }
        } else {
            hideEmpty();
        }
    }

    private void showNoNetworkView() {
        if (refreshLayout != null) {
            DisplayViewUtils.setVisibilityIfChanged(refreshLayout, View.GONE);
        }

        // The state view carries a retry button, styled below with a 270dp width and a 16dp corner
        // radius whose colour follows dark mode.
        showEmptyState(R.drawable.ic_no_network, getString(R.string.Text_1845_L), null, getString(R.string.Text_1473_L));
        View errorView = getStateViewHelper().getStateView();
        TextView retryBtn = errorView.findViewById(R.id.stateRetryBtn);
        TextView errorTxtView = errorView.findViewById(R.id.stateEmptyMsg);
        errorTxtView.setTextColor(DisplayViewUtils.getColor(this, R.color.main_color_cool_grey));
        ((LinearLayout.LayoutParams) retryBtn.getLayoutParams()).width = DensityUtil.dp2px(this, 270.0F);
        retryBtn.setTextColor(DisplayViewUtils.getColor(this, R.color.main_color_cool_grey));

        if (ThemeManager.Companion.getInstance().isDarkMode()) {
            retryBtn.setBackground(ShapeDrawableFactory.INSTANCE.createCornerDrawable(DensityUtil.dp2px(this, 16.0F), DisplayViewUtils.getColor(this, R.color.app_bg_dark_on_darkbg)));
        } else {
            retryBtn.setBackground(ShapeDrawableFactory.INSTANCE.createCornerDrawable(DensityUtil.dp2px(this, 16.0F), DisplayViewUtils.getColor(this, R.color.i_white)));
        }
        retryBtn.setOnClickListener(view -> onRetryClick(view));
    }

    private void onRetryClick(View view) {
        // Retry only switches the refresh layout into its refreshing state; no load is started
        // here directly.
        refreshLayout.setRefresh(true);
    }

    private void onMessageOptionResult(boolean isAll, Boolean isSuccess, String msg) {
        if (isFinishing()) {
            return;
        }
        // isAll is the dialog's isDel: a deleted message leaves the list (with its day's marker
        // when it was the day's last); do-not-remind only redraws the rows.
        if (isSuccess) {
            if (isAll) {
                messageAdapter.removeSelected();
            } else {
                messageAdapter.notifyDataSetChanged();
            }
            ToastUtils.show(getString(R.string.Text_1176_L));
        } else {
            ToastUtils.show(getString(R.string.Text_1708_L));
        }
    }

    /**
     * Handles the vehicle picked in the picker dialog
     */
    private void onCarSelected(int[] indices) {
        // An empty selection or an index beyond carList is ignored.
        if (indices.length == 0) {
            return;
        }
        int index = indices[0];
        if (carList.size() > 0 && index < carList.size()) {
            selectedCarIndex = index;
            CarManageBean car = carList.get(index);
            if (car != null) {
                // Click on the Current Vehicle Model
                if (currentCar != null && currentCar.getSn().equals(car.getSn())) {
                    // Picking the vehicle already shown does nothing, so messages are not reloaded
                    // needlessly.
                    return;
                }
                // Switching vehicles goes through updateCarInfo, which resets paging and reloads
                // the list for the new SN.
                currentCar = car;
                updateCarInfo();
            }
        }
    }

    public void showMessageOptionDialog(boolean isDel) {
        View view = LayoutInflater.from(this).inflate(R.layout.car_message_list_option_dialog, null);
        BottomViewDialog dialog = new BottomViewDialog(this, view);
        View layout = view.findViewById(R.id.carMessageListDialogLayout);
        TextView btn = view.findViewById(R.id.carMessageListDialogBtn);
        if (isLightTheme) {
            layout.setBackgroundColor(DisplayViewUtils.getColor(this, R.color.app_bg_light));
        } else {
            layout.setBackgroundColor(DisplayViewUtils.getColor(this, R.color.app_bg_dark));
        }
        // isDel picks the delete text and red background; otherwise the do-not-remind text on an
        // orange background.
        if (isDel) {
            btn.setText(getString(R.string.BT_19));
            btn.setBackgroundResource(R.drawable.rect_df001f_r10);
        } else {
            btn.setText(getString(R.string.Text_2282_L));
            btn.setBackground(ShapeDrawableFactory.INSTANCE.createCornerDrawable(DensityUtil.dp2px(this, 10.0F), DisplayViewUtils.getColor(this, R.color.color_ff9500)));
        }
        // The same isDel flag is passed on as isAll, so the result handler knows whether rows are
        // removed or just redrawn.
        btn.setOnClickListener(view1 -> onMessageOptionClick(isDel, dialog, view1));
        dialog.show();
    }

    private void onMessageOptionClick(boolean isAll, BottomViewDialog dialog, View v) {
        if (messageAdapter != null) {
            // The adapter applies the change to its selected messages and reports back through the
            // callback; the dialog is dismissed at once in both branches.
            messageAdapter.updateMessageStatus(isAll, (isSuccess, msg) -> onMessageOptionResult(isAll, isSuccess, msg));
            dialog.dismiss();
        } else {
            dialog.dismiss();
        }
    }

    private void refreshMessages() {
        // Resetting lastMsgId to the sentinel makes the next response replace the list instead of
        // appending.
        lastMsgId = EMPTY_STRING;
        pageIndex = 1;
        loadMessages();
    }

    public void loadFinish() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        if (messageAdapter != null) {
            // Load-more is marked as ended after each response, whatever it contained.
            messageAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    private void updateTitleBarRight(CarManageBean carDetail) {
        if (carDetail == null) {
            setTitleBarRightVisibility(View.GONE);
            return;
        }
        // Experience mode always hides the settings entry.
        if (UserSessionStore.getInstance().isExperienceMode()) {
            setTitleBarRightVisibility(View.GONE);
            return;
        }
        // Masters count as permitted; other users need the remote-start permission, and a missing
        // permission object counts as none.
        boolean remoteStartFlag = false;
        if (carDetail.isMaster()) {
            // If it is master, you must have all permissions
            remoteStartFlag = true;
        } else {
            CarPermissionBean carPermissionBean = carDetail.getPermission();
            if (carPermissionBean != null) {
                remoteStartFlag = carPermissionBean.isRemoteStart();
            }
        }
        // Permission alone is not enough: the vehicle must also support push settings or alarm
        // sensitivity. For example, a non-master with remote start but neither feature gets no
        // entry.
        remoteStartFlag = remoteStartFlag && (carDetail.isSupportPushSetting() || carDetail.isSupportAlarmSensitivity());
        if (remoteStartFlag) {
            setTitleBarRightVisibility(View.VISIBLE);
        } else {
            setTitleBarRightVisibility(View.GONE);
        }
    }

}
