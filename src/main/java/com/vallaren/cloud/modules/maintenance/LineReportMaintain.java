/*
 * Collects an online repair request for one vehicle and turns it into a service order. The
 * vehicle, the preferred service store and the contact name are prefilled from the shared car
 * store, the car manager, the user session and optional intent extras. The user can change the
 * vehicle through a picker activity, change the store through a store screen that replies with an
 * EventBus event, and attach up to nine photos. On submit, any photos are uploaded first, and the
 * returned remote paths go with the form fields to the order API; on success the order detail
 * screen opens and this screen finishes.
 */
package com.vallaren.cloud.modules.maintenance;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config.AppConfig;
import app.config.ThemeManager;
import app.event.BranchesHolder;
import app.toast2.ToastUtils;
import log.Logger2;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseRequestPermissionActivity;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.common.adapter.SelectedImageAdapter;
import com.vallaren.cloud.constant.CarType;
import com.vallaren.cloud.dialog.TipBindPhoneDialog;
import com.vallaren.cloud.launch.LoginGuard;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.manager.ImageUtils;
import com.vallaren.cloud.manager.ServiceApi;
import com.vallaren.cloud.manager.AccountManager;
import com.vallaren.cloud.modules.maintenance.bean.PlaceRepairBean;
import com.vallaren.cloud.bean.RepairBean;
import com.vallaren.cloud.modules.maintenance.bean.ServiceOrderDetailInfo;
import com.vallaren.cloud.modules.servicestore.view.ServiceStoreBottomBtn;
import com.vallaren.cloud.statistic.StatisticReporter;
import com.vallaren.cloud.store.CarShareStore;
import com.vallaren.cloud.store.LocationStore;
import com.vallaren.cloud.store.UserSessionStore;
import com.vallaren.cloud.utils.NavigationUtils;
import com.vallaren.cloud.utils.AppRouter;
import com.vallaren.cloud.utils.DisplayViewUtils;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.view.GridViewForScrollView;
import com.vallaren.utils.DensityUtil;
import com.vallaren.utils.PermissionUtils;
import com.vallaren.view.TouchAreaUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.bean.Image;
import me.nereo.multi_image_selector.niu.ImagePickHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LineReportMaintain extends BaseRequestPermissionActivity implements View.OnClickListener,
        SelectedImageAdapter.DeleteCallback, GridViewForScrollView.OnGridHeightListener {
    private static final String TAG = "LineReportMaintainTag";

    /**
     * The only report type sent; getReportType returns it unchanged.
     */
    private static final String TYPE_ONLINE_REPAIR = "01";   //现场维修，在线报修

    private RelativeLayout typeRelaLayout;
    private TextView typeLabel, typeValue;
    private LinearLayout priorityLayout;

    private TextView priorityValue;

    private EditText explainEdit, personNameEdit;
    private TextView explainCount;


    private GridViewForScrollView pictureGrid;
    /**
     * Adapter backing list of shown photo paths plus, while fewer than nine photos are picked, a
     * trailing "add_picture_constans" marker that works as the add button. The marker counts
     * toward size(), which the picker limit and the click check depend on.
     */
    private final ArrayList<String> picturePaths = new ArrayList<>();
    /**
     * Local paths still to be uploaded, holding only real photos and never the marker. Its size is
     * compared with the upload result to detect a partial upload.
     */
    private final List<String> uploadPaths = new ArrayList<>();
    private SelectedImageAdapter pictureAdapter;


    //服务门店id
    private long siteId = 0;

    private ServiceStoreBottomBtn bottomBtn;
    /**
     * Read once when the activity is constructed, so a theme change while the screen is open does
     * not restyle it.
     */
    private boolean nightMode = ThemeManager.Companion.getInstance().isDarkMode();
    private ScrollView scrollView;

    private String sn, defaultExplain;
    private boolean keyboardShown;
    /**
     * Set in initViews to a third of the display height, the minimum change in the content view's
     * bottom edge that keyMonitor treats as the soft keyboard opening or closing.
     */
    private int keyboardHeightThreshold = 0;

    //预填充报修车辆信息 & 就近服务门店信息
    private RepairBean repairBean;
    /**
     * Filled only when the intent has no "repairBean" extra; supplies the preferred store name and
     * siteId in loadCarInfo.
     */
    private PlaceRepairBean placeRepairBean;

    private List<CarManageBean> carList = new ArrayList<>();

    private TipBindPhoneDialog bindPhoneDialog;

    /**
     * Returns true only when the session has a mobile number, and then closes a dialog left open
     * earlier. Otherwise it creates the bind-phone dialog once, with a left button that finishes
     * this activity, and shows it if it is not already visible. Because onResume calls it, coming
     * back after binding a number elsewhere closes the prompt.
     */
    private boolean checkBindPhone() {
        if (!TextUtils.isEmpty(UserSessionStore.getInstance().getMobile())) {
            if (bindPhoneDialog != null && bindPhoneDialog.isShowing()) {
                bindPhoneDialog.dismiss();
            }
            return true;
        }
        if (bindPhoneDialog == null) {
            bindPhoneDialog = new TipBindPhoneDialog(this);
            bindPhoneDialog.setOnLeftBtnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        if (!bindPhoneDialog.isShowing()) {
            bindPhoneDialog.show();
        }
        return false;
    }

    /**
     * Receives the store picked on the store screen opened from the store row. Registration
     * happens in initViews and removal in onDestroy, so only this instance's lifetime receives it.
     * The id goes into "prefersiteid" on submit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPickedServiceStoreEvent(BranchesHolder event) {
        Logger2.debug(TAG, "----onPickedServiceStoreEvent--------");
        siteId = event.getBranchesListBean().getId();
        if (priorityValue != null) {
            priorityValue.setText(event.getBranchesListBean().getName());
        }
    }

    /**
     * Adapter callback after a photo is deleted: the adapter passes its remaining list, which
     * replaces picturePaths, and the path is dropped from uploadPaths so it is not uploaded.
     * remove(Object) drops only the first equal entry.
     */
    @Override
    public void deleteRefresh(List<String> showImagePathList, String imagePath) {
        uploadPaths.remove(imagePath);
        picturePaths.clear();
        picturePaths.addAll(showImagePathList);
        refreshPictures(showImagePathList);
    }

    @Override
    public void gridViewForScrollViewHigh(int height) {
    }

    @Override
    @NonNull
    protected String getTitleBarRightText() {
        // The right title action, which opens the service record, is shown only for the domestic
        // configuration; onTitleBarRightTitleClick applies the same check.
        if (!AppConfig.isDomestic) {
            return "";
        } else {
            return getString(R.string.C10_1_Header_01_24);
        }
    }

    @Override
    @NonNull
    protected String getTitleBarText() {
        return getString(R.string.PN_96);
    }

    /**
     * While a finger is down inside the description box, the scroll view is told not to intercept,
     * so a drag scrolls the text rather than the page. Any ACTION_UP hands control back to the
     * scroll view.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            scrollView.requestDisallowInterceptTouchEvent(false);
        } else {
            boolean res = TouchAreaUtils.INSTANCE.isTouchInView(explainEdit, (int) ev.getRawX(), (int) ev.getRawY());
            scrollView.requestDisallowInterceptTouchEvent(res);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void initViews() {
        // Layout lookups come first because loadCarInfo, initReportData and the listeners all
        // write to these views.
        Logger2.info(TAG, "---initViews---" + hashCode());
        initTitleBar();
        setDarkMode(nightMode);
        scrollView = findViewById(R.id.scrollView);
        typeRelaLayout = findViewById(R.id.line_report_maintain_type_rela);
        typeLabel = findViewById(R.id.line_report_maintain_type);
        typeValue = findViewById(R.id.line_report_maintain_type_value);

        priorityLayout = findViewById(R.id.line_report_maintain_priority);
        priorityValue = findViewById(R.id.line_report_maintain_priority_skip_value);

        explainEdit = findViewById(R.id.line_report_maintain_edit_text);
        personNameEdit = findViewById(R.id.line_report_person_name);

        explainCount = findViewById(R.id.line_report_maintain_edit_text_count);
        pictureGrid = findViewById(R.id.line_report_maintain_picture_list);
        bottomBtn = findViewById(R.id.bottomBtn);

        personNameEdit.setPaddingRelative(0, 0, 0, 0);
        // Called before any text is filled so the submit button starts in the enabled state that
        // matches the empty fields; the text watchers keep it current later.
        refreshSubmitButton();
        if (nightMode) {
            findViewById(R.id.rootView).setBackgroundColor(DisplayViewUtils.getColor(this, R.color.app_bg_dark));
            findViewById(R.id.repairServiceInfoLine).setBackgroundColor(DisplayViewUtils.getColor(this, R.color.color_38383a));
            int netTextColor = DisplayViewUtils.getColor(this, R.color.color_60ebebf5);
            priorityValue.setTextColor(netTextColor);
            personNameEdit.setTextColor(netTextColor);
            explainEdit.setTextColor(netTextColor);
            setArrowIcons(new ImageView[]{findViewById(R.id.repairInfoArrow),
                    findViewById(R.id.line_report_maintain_priority_skip)});
        }

        TextView[] labelViews = {typeLabel,
                (TextView) findViewById(R.id.line_report_maintain_priority_skip_subtitle), (TextView) findViewById(R.id.line_report_person_name_subtitle),
                (TextView) findViewById(R.id.line_report_person_name_subtitle),
                (TextView) findViewById(R.id.repairDescTv)};
        setTextStyles(labelViews, !nightMode);
        setBackgrounds(new View[]{
                typeRelaLayout, findViewById(R.id.repairServiceInfoLayout),
                findViewById(R.id.repairDescLayout)}, !nightMode
        );
        EventBus.getDefault().register(LineReportMaintain.this);
        // Intent extras are read before loadCarInfo because that method reads repairBean and
        // placeRepairBean. A Serializable "repairBean" takes precedence, and "serviceStore" is
        // used only when it is absent.
        defaultExplain = getIntent().getStringExtra("defaultExplain");
        //上报故障车辆信息, 就近维修站点信息
        Serializable serializable = getIntent().getSerializableExtra("repairBean");
        Parcelable parcelable = getIntent().getParcelableExtra("serviceStore");
        if (serializable != null) {
            repairBean = (RepairBean) serializable;
        } else if (parcelable != null) {
            placeRepairBean = (PlaceRepairBean) parcelable;
        }
        loadCarInfo();
        initReportData();
        initPictureAdapter();
        bindViewListeners();
        // Example: on a 2400-pixel-tall display the threshold is 800, so only a bottom-edge change
        // of more than 800 pixels counts as the keyboard.
        keyboardHeightThreshold = DensityUtil.getDisplayHeight(getApplicationContext()) / 3;
        keyMonitor();
    }


    private void setArrowIcons(ImageView[] arrViews) {
        for (ImageView it : arrViews) {
            it.setBackground(DisplayViewUtils.getDrawableCompat(this, R.drawable.ic_arrow_right_dark));
        }
    }

    /**
     * light true applies the body text style; false sets 17sp white text directly for dark mode.
     */
    private void setTextStyles(TextView[] subtitleViews, boolean light) {
        for (TextView it : subtitleViews) {
            if (light) {
                it.setTextAppearance(this, R.style.textBodyMain);
            } else {
                it.setTextSize(17f);
                it.setTextColor(DisplayViewUtils.getColor(this, R.color.i_white));
            }
        }
    }

    private void setBackgrounds(View[] views, boolean light) {
        for (View it : views) {
            if (light) {
                it.setBackground(DisplayViewUtils.getDrawableCompat(this, R.drawable.rect_fff_r10));
            } else {
                it.setBackground(DisplayViewUtils.getDrawableCompat(this, R.drawable.rect_303133_r10));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择车辆
        if (requestCode == 10 && resultCode == RESULT_OK && data != null) {
            // Request code 10 matches the startActivityForResult call made from the vehicle row in
            // onClick; the picked car comes back as a Serializable "data" extra.
            CarManageBean bean = (CarManageBean) data.getSerializableExtra("data");
            if (bean != null) {
                fillCarInfo(bean);
            }
        }
    }

    /**
     * 填充车辆信息
     */
    private void fillCarInfo(CarManageBean bean) {
        // The SKU name becomes the model label ("" when null). The display name falls back to the
        // serial number when it is empty, and sn changes to the picked car, which later affects
        // submit and the store-screen target.
        String skuName = bean.getSkuName();
        if (skuName == null) {
            skuName = "";
        }
        typeLabel.setText(skuName);
        sn = bean.getSn();
        String name = bean.getName();
        if (name != null && name.length() > 0) {
            typeValue.setText(name);
        } else {
            typeValue.setText(sn);
        }
    }


    private String getReportType() {
        return TYPE_ONLINE_REPAIR;
    }

    @Override
    public void onClick(final View v) {
        // Repeated fast taps are dropped so the picker screens or the order request are not
        // started twice.
        if (DisplayViewUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.line_report_maintain_type_rela) {
            DisplayViewUtils.hideSoftInput(v);
            // The current sn is passed so the picker knows which car is selected now.
            Intent intent = NavigationUtils.createIntent(this, MaintenanceCarsActivity.class);
            intent.putExtra("sn", sn);
            startActivityForResult(intent, 10);
        } else if (v.getId() == R.id.line_report_maintain_priority) {
            DisplayViewUtils.hideSoftInput(v);
            // The store screen gets a target string taken from the current car's product type:
            // "KQi" for BLE kick scooters, "GOVA" for that family, and empty when the car is
            // unknown or of another type. It also gets the current siteId, and its choice returns
            // through onPickedServiceStoreEvent.
            CarManageBean carManageBean = CarManager.getInstance().getCarBySn(sn);
            String target = "";
            if (carManageBean != null) {
                if (CarType.isBleKickScooterType(carManageBean.getProductType())) {
                    target = "KQi";
                } else if (CarType.isGova(carManageBean.getProductType()) || CarType.isGovaFamily(carManageBean.getProductType())) {
                    target = "GOVA";
                }
            }
            NavigationUtils.openServiceStoreMain(getApplicationContext(), true, 0, "online_repair", target, siteId);
        } else if (v.getId() == R.id.bottomBtn) {
            submit();
        }
    }

    private void refreshSubmitButton() {
        if (bottomBtn != null) {
            // Enabled only when a name is entered and the description has at least four
            // characters; submit checks the same rules again and shows a message for the first one
            // that fails.
            bottomBtn.setBottomBtnEnable(isNameFilled() && isExplainValid());
        }
    }

    //检查存储权限 & 选择图片
    private void checkStoragePermissionAndPick() {
        // With storage permission the picker opens at once; otherwise the permission dialog is
        // shown, and onPermissionGranted opens the picker after a grant.
        boolean res = PermissionUtils.INSTANCE.hasStoragePermissions(getApplicationContext());
        if (res) {
            openImagePicker();
        } else {
            initPermissionHelper();
            showPermissionDialog(createDefaultStorageParams());
        }
    }

    //确认维修订单任务
    private void submit() {
        if (!isNameFilled()) {
            ToastUtils.show(getString(R.string.Text_2271_L));
            return;
        }
        if (!isExplainValid()) {
            ToastUtils.show(getString(R.string.Text_2272_L));
            return;
        }
        // Without photos the report goes out directly with null paths, skipping the upload and its
        // loading dialog.
        if (uploadPaths.isEmpty()) {
            submitReport(null);
            return;
        }
        showLoadingDialog(getString(R.string.C_9_L), false);
        //图片上传
        RequestCallback<List<String>> callback = new RequestCallback<List<String>>() {
            @Override
            public void onFailure(@NonNull String message, int code) {
                // Callbacks arriving after the screen started finishing are ignored so no dialog
                // or toast touches a closing activity.
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                ToastUtils.show(message);
            }

            @Override
            public void onResult(@NonNull ResultSupport<List<String>> result) {
                if (isFinishing()) {
                    return;
                }
                List<String> paths = result.getData();
                // The upload event is tracked before the count check, so it is also recorded when
                // the result is rejected below.
                if (AppConfig.isDomestic) {
                    trackReport(true, null, paths);
                }
                // The result must hold one remote path per local photo; example: three photos
                // uploaded but two paths returned shows the upload-failed message and sends
                // nothing.
                if (paths == null || uploadPaths.size() != paths.size()) {
                    ToastUtils.show(getString(R.string.E1_2_Text_03));
                    dismissLoading();
                } else {
                    //上传维修故障记录 , 这里是维修订单
                    submitReport(paths);
                }
            }
        };
        ImageUtils.uploadPictures(uploadPaths, callback);
    }

    /**
     * A null order leaves the user on the form; the loading dialog has already been dismissed by
     * the caller.
     */
    private void handleOrderDetail(final ServiceOrderDetailInfo detailInfo) {
        if (detailInfo == null) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        //创建成功, 路由转移
        AppRouter.getInstance().openRepairOrderDetail(this, detailInfo.getNo());
        // Opening the order detail by its number and then finishing keeps this form from staying
        // on the back stack.
        finish();
    }

    private void submitReport(final List<String> paths) {
        showLoadingDialog("", false);

        // Remote paths are joined with commas, dropping the trailing one; example: ["a","b"] gives
        // "a,b", and null or empty gives "".
        StringBuilder localPath = new StringBuilder();
        String tempPath;
        if (paths == null || paths.size() == 0) {
            tempPath = "";
        } else {
            for (String it : paths) {
                localPath.append(it).append(",");
            }
            if (localPath.length() > 0) {
                localPath.deleteCharAt(localPath.length() - 1);
            }
            tempPath = localPath.toString();
        }
        String reportTypeStr = getReportType();
        Map<String, String> map = new HashMap<>();
        // Index 0 is sent as "lat" and index 1 as "lng".
        double[] loc = LocationStore.getInstance().getLatLng();
        map.put("type", reportTypeStr);
        map.put("sn", sn);
        // Model and vehicle name are taken from the labels as shown, so they match whatever
        // fillCarInfo, loadCarInfo or the detail fetch last wrote.
        map.put("model", typeLabel.getText().toString());
        map.put("vehiclename", typeValue.getText().toString());
        map.put("prefersiteid", siteId + "");
        //联系电话
        String phone = UserSessionStore.getInstance().getMobile();
        // Phone comes from the session, not from a form field; checkBindPhone on resume is what
        // keeps it present.
        map.put("phone", phone);
        map.put("photos", tempPath);
        map.put("name", personNameEdit.getText().toString());
        map.put("lat", loc[0] + "");
        map.put("lng", loc[1] + "");
        map.put("desc", explainEdit.getText().toString());
        if (Logger2.isDebugEnabled()) {
            String tag = "LineReportMaintainTag";
            Logger2.info(tag, "map=" + map.toString());
        }
        ServiceApi.submitServiceOrder(map, new RequestCallback<ServiceOrderDetailInfo>() {
            @Override
            public void onFailure(@NonNull String message, int code) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                ToastUtils.show(message);
            }

            @Override
            public void onResult(@NonNull ResultSupport<ServiceOrderDetailInfo> result) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                handleOrderDetail(result.getData());
                if (!AppConfig.isDomestic) {
                    return;
                }
                // The repair event is tracked only after the order call returns a result and only
                // for the domestic configuration, with the entered name and the uploaded paths.
                trackReport(false, personNameEdit.getText().toString(), paths);
            }
        });
    }

    private void setTypeName(String vehicleType) {
        typeLabel.setText(vehicleType);
    }

    /**
     * uploadPic picks the event name: true gives "upload_fault_picture", false gives
     * "online_repair" and adds the user name when it is not empty. The image list is attached
     * whenever it is non-empty.
     */
    private void trackReport(boolean uploadPic, String name, List<String> paths) {
        HashMap<String, Object> params = new HashMap<>();
        if (uploadPic) {

        } else {
            if (!TextUtils.isEmpty(name)) {
                params.put("user_name", name);//@NO-i18n
            }
        }
        if (paths != null && paths.size() > 0) {
            paths.toArray(new String[paths.size()]);
            params.put("image", paths);//@NO-i18n
        }
        AccountManager.trackEvent(uploadPic ? "upload_fault_picture" : "online_repair", params);//@NO-i18n
    }

    @Override
    protected void onTitleBarRightTitleClick(TextView rightTxtView) {
        if (!AppConfig.isDomestic) {
            return;
        }
        // A user who is not logged in is handled by LoginGuard, and nothing is reported or opened.
        if (LoginGuard.needLogin(this)) {
            return;
        }
        // Reports the serial shown on this form, or the shared store's current car when no serial
        // is set.
        if (!TextUtils.isEmpty(sn)) {
            StatisticReporter.instance.reportCarServiceRecordClick(sn);
        } else {
            //直接点击帮助的以当前车辆为主
            StatisticReporter.instance.reportCarServiceRecordClick(CarShareStore.getInstance().getSn());
        }
        AppRouter.getInstance().openServeRecord(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        checkBindPhone();
    }

    /**
     * Starts from the shared current car. For the native and native-lite product types it switches
     * to the first car in the car manager's list. Then a repairBean from the intent overrides
     * model, name and serial, while a placeRepairBean only sets the store.
     */
    private void loadCarInfo() {
        String typeStr = CarShareStore.getInstance().getDeviceName();
        String vehicleType = CarShareStore.getInstance().getSkuName();
        String productType = CarShareStore.getInstance().getProductType();
        sn = CarShareStore.getInstance().getSn();

        if (CarType.isNative(productType)
                || CarType.isNativeLite(productType)) {
            List<CarManageBean> list = CarManager.getInstance().getCarList();
            if (list.size() > 0) {
                CarManageBean bean = list.get(0);
                sn = bean.getSn();
                typeStr = bean.getName();
                vehicleType = bean.getSkuName();
                // When the first car lacks detail data, its details are fetched in the background
                // while the labels show what is known.
                if (!bean.hasDetailsData()) {
                    showLoadingDialog();
                    CarManager.fetchScooterDetail(sn, true, new RequestCallback<CarManageBean>() {
                        @Override
                        public void onFailure(@NonNull String message, int code) {
                            Logger2.error(TAG, "requestScooterDeviceDetails onError, " + message);
                            if (isFinishing()) {
                                return;
                            }
                            dismissLoading();
                        }

                        @Override
                        public void onResult(@NonNull ResultSupport<CarManageBean> result) {
                            Logger2.info(TAG, "requestScooterDeviceDetails onSuccess");
                            if (isFinishing()) {
                                return;
                            }
                            dismissLoading();
                            // The reply is applied only while sn still equals the fetched car's
                            // serial; if repairBean or the vehicle picker changed sn meanwhile,
                            // the stale result is dropped.
                            if (result.getData() == null || !result.getData().getSn().equals(sn)) {
                                return;
                            }
                            CarManageBean newBean = result.getData();
                            setTypeName(newBean.getSkuName());
                            String name = newBean.getName();
                            if (name != null && name.length() > 0) {
                                typeValue.setText(name);
                            } else {
                                typeValue.setText(newBean.getSn());
                            }
                        }
                    });
                }
                list.clear();
            }
        }

        if (repairBean != null) {
            typeStr = repairBean.getNickname();
            vehicleType = repairBean.getVersion();
            sn = repairBean.getSn();
        } else if (placeRepairBean != null) {
            priorityValue.setText(placeRepairBean.getWebsite());
            siteId = placeRepairBean.getId();
        }

        // The display name falls back to the serial when empty, as in fillCarInfo and the detail
        // fetch.
        typeLabel.setText(DisplayViewUtils.emptyIfNull(vehicleType));
        if (typeStr != null && typeStr.length() > 0) {
            typeValue.setText(typeStr);
        } else {
            typeValue.setText(sn);
        }
    }

    private void initReportData() {
        // The session's real name prefills the contact field; setting text fires the watcher,
        // which refreshes the submit button.
        String name = UserSessionStore.getInstance().getRealname();
        if (!TextUtils.isEmpty(name)) {
            personNameEdit.setText(name);
        }
        bottomBtn.setBottomBtnText(getString(R.string.Text_2545_L));
        bottomBtn.setBottomBtnClickListener(this);
        if (!TextUtils.isEmpty(defaultExplain)) {
            explainEdit.setText(defaultExplain);
            // The cursor is placed after the prefilled description so typing continues at its end.
            explainEdit.setSelection(defaultExplain.length());
        }
    }

    private boolean isNameFilled() {
        return personNameEdit != null && !TextUtils.isEmpty(personNameEdit.getText());
    }

    /**
     * Requires at least four characters; the counter in bindViewListeners shows the length against
     * 140.
     */
    private boolean isExplainValid() {
        return explainEdit != null
                && !TextUtils.isEmpty(explainEdit.getText())
                &&
                explainEdit.getText().length() >= 4;
    }

    @Override
    protected void clearEventListener() {
        bottomBtn.setBottomBtnClickListener(null);
    }

    @Override
    protected int getContentView() {
        // The status bar style is applied here because this runs before the layout is inflated.
        applyStatusBarStyle();
        return R.layout.service_line_report_maintain_activity;
    }

    void initPictureAdapter() {
        pictureAdapter = new SelectedImageAdapter();
        // The marker is the list's only item at first, so the grid shows just the add tile.
        picturePaths.add("add_picture_constans");
        pictureAdapter.setItems(picturePaths);
        pictureAdapter.setCallback(this);
        pictureGrid.setAdapter(pictureAdapter);
    }

    void bindViewListeners() {
        pictureGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        typeRelaLayout.setOnClickListener(this);
        priorityLayout.setOnClickListener(this);
        pictureGrid.setGridViewForScrollViewHigh(this);
        pictureGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a tap on the last tile opens the picker, and only while that tile is the
                // marker. Once nine photos are chosen the marker is removed, the last tile is a
                // photo, and taps do nothing.
                if (position == picturePaths.size() - 1) {
                    // 只有点击最后一项的添加按钮时才选择图片
                    if (picturePaths.size() <= 9 && picturePaths.get(picturePaths.size() - 1).equals("add_picture_constans")) {
                        checkStoragePermissionAndPick();
                    }
                }
            }
        });
        explainEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger2.info(TAG, "editText>onTextChanged>count>>>>" + count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = explainEdit.getText().length();
                // Shows the current length against 140, for example "12/140"; the limit itself is
                // not enforced here.
                explainCount.setText(length + "/" + 140);
                refreshSubmitButton();
            }
        });

        personNameEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger2.info(TAG, "reportPerson>>onTextChanged>>count>>" + count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshSubmitButton();
            }
        });
    }

    void refreshPictures(List<String> mPicPaths) {
        // A null or empty list is ignored, so the adapter keeps its previous items.
        if (mPicPaths != null && mPicPaths.size() > 0) {
            pictureAdapter.setItems(mPicPaths);
        }
    }

    void openImagePicker() {
        Logger2.debug(TAG, "-------------skipSelectPicture-------------");
        // picturePaths includes the marker, so the limit equals the photos still allowed. Example:
        // the marker plus three photos gives size 4 and a limit of 6, for nine in total.
        ImagePickHelper.getInstance().setMaxCount(10 - picturePaths.size()).setMode(1).setCropEnabled(false)
                .setResultCallback(imagePaths -> onImagesSelected(imagePaths)).startImageSelector(LineReportMaintain.this);
    }

    /**
     * Each new path is inserted before the last element, keeping the marker at the end, and is
     * also queued for upload.
     */
    private void onImagesSelected(List<Image> data) {
        if (data != null) {
            for (Image it : data) {
                picturePaths.add(picturePaths.size() - 1, it.getPath());
                uploadPaths.add(it.getPath());
            }
            // When size reaches ten, the list holds nine photos and the marker, so the marker is
            // removed and the add tile disappears.
            if (picturePaths.size() >= 10) {
                picturePaths.remove(picturePaths.size() - 1);
            }
        }
        refreshPictures(picturePaths);
    }

    @Override
    protected void onPermissionGranted(int requestCode) {
        openImagePicker();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger2.info(TAG, "---onNewIntent---" + hashCode());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initViews so the bus does not keep this finished activity.
        EventBus.getDefault().unregister(this);
    }

    //监听软键盘显示
    public void keyMonitor() {
        getAndroidContentView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A bottom edge that moves up by more than the threshold means the keyboard
                // opened, and the submit button is hidden so it does not sit above the keyboard.
                // Example with threshold 800: 2400 to 1500 is a change of 900, so it hides. A
                // change of more than the threshold the other way shows it again. Zero bottoms, as
                // seen on the first layout pass, are skipped.
                if ((oldBottom != 0 && bottom != 0 && oldBottom - bottom > keyboardHeightThreshold)) {
                    //软键盘开启
                    bottomBtn.setVisibility(View.GONE);
                    keyboardShown = true;
                } else if ((oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyboardHeightThreshold))) {
                    //软键盘关闭
                    bottomBtn.setVisibility(View.VISIBLE);
                    keyboardShown = false;
                }
            }
        });
    }

}
