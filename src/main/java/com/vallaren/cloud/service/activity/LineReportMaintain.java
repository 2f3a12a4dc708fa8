/*
 * Android screen that collects a vehicle repair report (reporter name, description, up to nine
 * photos and a preferred service site) and submits it as a service order. initViews reads a
 * RepairBean or PlaceRepairBean from the intent to pick the vehicle and site, then fills the
 * fields and sets up the photo grid; setEventListener wires clicks, text watchers and a keyboard
 * detector. A submit tap uploads any photos not yet marked uploaded through FileUploadManager and
 * records the results in uploadState and uploadedImages. getValue then builds the parameter map
 * for ServiceManager.submitServiceOrder, and on success the screen opens ReferredStateActivity and
 * finishes. While registered with EventBus, from initViews until onDestroy, it receives account
 * updates and site selections.
 */
package com.vallaren.cloud.service.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.permissionmanage.Permission;
import com.android.permissionmanage.Rationale;
import com.android.permissionmanage.SettingExecutor;
import com.android.permissionmanage.target.AppActivityTarget;
import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.BranchesListBean;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.bean.PlaceRepairBean;
import com.vallaren.cloud.bean.RepairBean;
import com.vallaren.cloud.bean.ServiceMapBean;
import com.vallaren.cloud.bean.ServiceOrderDetailInfo;
import com.vallaren.cloud.bean.UploadImageBean;
import com.vallaren.cloud.common.SelectedImageAdapter;
import com.vallaren.cloud.constant.Configure;
import com.vallaren.cloud.dialog.CarAndParamsWindow;
import com.vallaren.cloud.dialog.PermissionDialog;
import com.vallaren.cloud.dialog.TipBindPhoneDialog;
import com.vallaren.cloud.event.UpdateAccountSuccessEvent;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.manager.FileUploadManager;
import com.vallaren.cloud.manager.ServiceManager;
import com.vallaren.cloud.modules.servicestore.PriorSiteSelectActivity;
import com.vallaren.cloud.store.CarShare;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.store.ServiceShare;
import com.vallaren.cloud.store.SocketShare;
import com.vallaren.cloud.utils.AndroidPermissionRequest;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.PhoneUtil;
import com.vallaren.cloud.utils.UIUtils;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;
import com.vallaren.cloud.view.GridViewForScrollView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements DeleteRefresh so the image adapter can report a removed photo, and
 * OnGridHeightListener so the grid can report its height.
 */
public class LineReportMaintain extends BaseActivityNew implements View.OnClickListener,
        SelectedImageAdapter.DeleteRefresh, GridViewForScrollView.OnGridHeightListener {
    public static final String TAG = "LineReportMaintain2";
    /**
     * Intent extra key for the report type; only the value "type_line_maintain" changes the title
     * and description hint.
     */
    public static final String TYPE = "service_line_report_maintain";
    /**
     * Intent extra key for a Parcelable PlaceRepairBean, which presets the preferred site.
     */
    public static final String WEBSITE = "website";
    /**
     * Intent extra key for a Serializable RepairBean, which presets the vehicle; it wins over
     * WEBSITE when both are present.
     */
    public static final String REPAIRBEAN = "repairBean";
    public static final String POSTTYPE = "postType";
    /**
     * Intent extra key for text that prefills the description and enables the submit buttons at
     * once.
     */
    public static final String DEFAULT_EXPLAIN = "defaultExplain";
    /**
     * Request code whose result carries a ServiceMapBean under SELECT_SITE_TYPE; onActivityResult
     * takes its id and title as the preferred site.
     */
    public static final int REQUEST_SELECT_SITE = 102;
    public static final String SELECT_SITE_TYPE = "select_site_type";
    /**
     * Request code for the multi-image selector, matched in onActivityResult.
     */
    private static final int REQUEST_SELECT_PICTURE = 2;
    String reportType;
    String defaultExplain;
    @BindView(R.id.line_report_maintain_type)
    TextView type;
    @BindView(R.id.line_report_maintain_type_value)
    TextView typeValue;
    @BindView(R.id.line_report_person_name)
    EditText reportPerson;
    @BindView(R.id.line_report_maintain_edit_text)
    EditText editText;
    @BindView(R.id.line_report_maintain_picture_list)
    GridViewForScrollView mGridViewForScrollView;
    @BindView(R.id.line_service_report_maintain_normal)
    Button mBtnNormal;
    @BindView(R.id.line_service_report_maintain_normal_ll)
    LinearLayout mBtnNormalLl;
    @BindView(R.id.line_service_report_maintain_uploading)
    Button uploading;
    @BindView(R.id.line_report_maintain_type_rela)
    RelativeLayout typeRela;
    @BindView(R.id.line_report_maintain_priority)
    RelativeLayout maintainPriority;
    @BindView(R.id.line_report_maintain_priority_skip_value)
    TextView priorityValue;
    @BindView(R.id.line_report_maintain_edit_text_count)
    TextView editTextCount;
    @BindView(R.id.line_report_maintain_count_picture)
    TextView countPicture;
    /**
     * Grid data: the chosen photo paths, plus the sentinel "add_picture_constans" at the end while
     * there are fewer than nine, which shows as the add cell.
     */
    SelectedImageAdapter adapter;
    ArrayList<String> pictures;
    /**
     * Path to upload flag; false until the upload callback confirms that path.
     */
    Map<String, Boolean> uploadState;
    /**
     * Paths from the latest selector result; this whole list is what uploadPictures sends.
     */
    List<String> selectedPaths;
    /**
     * Path to server upload result; created lazily in the upload callback, so it stays null until
     * the first upload that returns a matching count.
     */
    Map<String, UploadImageBean> uploadedImages;
    /**
     * Set from the submit response and handed to ReferredStateActivity.
     */
    ServiceOrderDetailInfo orderDetail;
    RepairBean repairBean;
    /**
     * Serial number sent with the report; taken from CarShare, then replaced by the RepairBean's
     * or by the car picked in the selector.
     */
    private String sn;
    /**
     * 软键盘是否弹出
     */
    private boolean keyboardShown;
    private PlaceRepairBean placeRepairBean;
    /**
     * 申请相机等权限
     */
    private AndroidPermissionRequest permissionRequest;
    /**
     * Preferred site id sent as "prefersiteid"; 0 when no site has been chosen.
     */
    private long siteId = 0;
    /**
     * 判断软键盘弹出/收起的布局高度变化阈值
     */
    private int keyboardThreshold = 0;
    /**
     * 绑定手机号弹窗
     */
    private TipBindPhoneDialog bindPhoneDialog;
    private List<CarManageBean> carList;
    /**
     * Row preselected in the car picker; set by matching sn against the list or by the user's last
     * pick, and 0 until then.
     */
    private int selectedCarIndex;


    /**
     * Both collections are created here, before any lifecycle callback, and are only cleared
     * afterwards, never replaced, so the rest of the class can use them without null checks.
     */
    public LineReportMaintain() {
        selectedPaths = new ArrayList<>();
        uploadState = new HashMap<>();
    }

    @Override
    protected int getContentView() {
        return R.layout.service_line_report_maintain_old_activity;
    }

    @Override
    protected void initViews() {
        // Registered before anything else so site and account events posted while the screen is
        // open are delivered; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        reportType = getIntent().getStringExtra(TYPE);
        defaultExplain = getIntent().getStringExtra(DEFAULT_EXPLAIN);
        Serializable reportBean = getIntent().getSerializableExtra(REPAIRBEAN);
        Parcelable placeRepair = getIntent().getParcelableExtra(WEBSITE);
        // The else-if makes RepairBean take priority: when both extras are present, the place bean
        // is ignored.
        if (reportBean != null) {
            repairBean = (RepairBean) reportBean;
        } else if (placeRepair != null) {
            placeRepairBean = (PlaceRepairBean) placeRepair;
        }
        // Must run after the beans are read above, because it chooses between CarShare defaults
        // and the bean values.
        initCarInfo();
        initReportState();
        initAdapter();
    }

    @Override
    protected void setEventListener() {
        bindViewListeners();
        // Layout shifts larger than a third of the screen count as the keyboard opening or
        // closing; for example, on a 1920 px screen the threshold is 640, so a bottom drop from
        // 1920 to 1100 (820 px) counts as shown.
        keyboardThreshold = Configure.Dimens.screenHeight / 3;
        keyMonitor();
    }

    @Override
    protected void refresh() {

    }

    @Override
    protected void initValue(Bundle savedInstanceState) {


    }

    /**
     * 监听根布局高度变化，软键盘弹出时只显示上传按钮
     */
    public void keyMonitor() {
        getRootView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                       int oldRight, int oldBottom) {
                // Zero bounds occur on the first layout pass, so those passes are ignored;
                // shrinking swaps in the compact upload button, growing restores the normal one.
                if (oldBottom != 0 && bottom != 0 && oldBottom - bottom > keyboardThreshold) {
                    mBtnNormal.setVisibility(View.GONE);
                    uploading.setVisibility(View.VISIBLE);
                    mBtnNormalLl.setVisibility(View.GONE);
                    keyboardShown = true;
                } else if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > keyboardThreshold) {
                    mBtnNormal.setVisibility(View.VISIBLE);
                    uploading.setVisibility(View.GONE);
                    mBtnNormalLl.setVisibility(View.VISIBLE);
                    keyboardShown = false;
                }
            }
        });
    }

    void initCarInfo() {
        // Only the line-maintain type gets its own title and hint; other types keep the layout
        // defaults.
        if ("type_line_maintain".equals(reportType)) {
            setTitleBarText(getString(R.string.PN_96));
            editText.setHint(getString(R.string.C3_1_Text_01));
        }
        String typename = CarShare.getInstance().getDeviceName();
        String versionName = CarShare.getInstance().getSkuName();
        String version_second = CarShare.getInstance().getSpecialEdition();

        sn = CarShare.getInstance().getSn();
        // A RepairBean replaces all vehicle values and drops the special edition; a
        // PlaceRepairBean leaves the vehicle as in CarShare and only presets the site label and
        // siteId.
        if (repairBean != null) {
            typename = repairBean.getNickname();
            versionName = repairBean.getVersion();
            version_second = "";
            sn = repairBean.getSn();
        } else if (placeRepairBean != null) {
            priorityValue.setText(placeRepairBean.getWebsite());
            siteId = placeRepairBean.getId();
        }

        // The model label joins version and special edition with a space, for example "X1" and
        // "Pro" give "X1 Pro"; an empty edition shows the version alone.
        if (TextUtils.isEmpty(version_second)) {
            type.setText(versionName);
        } else {
            type.setText(versionName + " " + version_second);
        }

        // When the vehicle has no name, the serial number is shown instead.
        if (typename != null && typename.length() > 0) {
            typeValue.setText(typename);
        } else {
            typeValue.setText(sn);
        }
    }

    private void initReportState() {
        String realName = LoginShare.getInstance().getRealname();
        if (!TextUtils.isEmpty(realName)) {
            reportPerson.setText(realName);
        }
        // Both buttons start disabled, with no click listener attached; a prefilled description
        // enables them without the length and name checks the text watchers apply.
        mBtnNormal.setClickable(false);
        uploading.setClickable(false);
        mBtnNormal.setBackgroundResource(R.drawable.corner_input_btn_not_enable);
        uploading.setBackgroundResource(R.drawable.corner_input_btn_not_enable);
        if (!TextUtils.isEmpty(defaultExplain)) {
            editText.setText(defaultExplain);
            uploading.setClickable(true);
            mBtnNormal.setClickable(true);
            mBtnNormal.setBackgroundResource(R.drawable.selector_btn_red);
            uploading.setBackgroundResource(R.drawable.selector_btn_red);
            mBtnNormal.setOnClickListener(this);
            uploading.setOnClickListener(this);
        }
    }

    void bindViewListeners() {
        // A transparent selector hides the grid's press highlight.
        mGridViewForScrollView.setSelector(new ColorDrawable(0));
        typeRela.setOnClickListener(this);
        maintainPriority.setOnClickListener(this);
        mGridViewForScrollView.setGridViewForScrollViewHigh(this);
        mGridViewForScrollView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Only the last cell reacts, and only when it is the sentinel; with nine
                        // photos the last cell is a photo, so tapping it does nothing.
                        if (position == LineReportMaintain.this.pictures.size() - 1) {
                            if (LineReportMaintain.this.pictures.size() <= 9) {
                                if (LineReportMaintain.this.pictures.get(LineReportMaintain.this.pictures.size() - 1).equals("add_picture_constans")) {
                                    requestCameraPermission();
                                }
                            }

                        }

                    }
                });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.v(TAG, "editText>onTextChanged>count>>>>" + count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // More than six characters plus a non-empty name enables both buttons and attaches
                // this activity as their listener; for example, 6 characters disables them and 7
                // enables them. Detaching the listener as well means a disabled button cannot
                // submit.
                int text = editText.getText().length();
                if (text > 6 && !TextUtils.isEmpty(reportPerson.getText())) {
                    uploading.setClickable(true);
                    mBtnNormal.setClickable(true);
                    mBtnNormal.setBackgroundResource(R.drawable.selector_btn_red);
                    uploading.setBackgroundResource(R.drawable.selector_btn_red);
                    mBtnNormal.setOnClickListener(LineReportMaintain.this);
                    uploading.setOnClickListener(LineReportMaintain.this);
                } else {
                    mBtnNormal.setClickable(false);
                    uploading.setClickable(false);
                    mBtnNormal.setBackgroundResource(R.drawable.corner_input_btn_not_enable);
                    uploading.setBackgroundResource(R.drawable.corner_input_btn_not_enable);
                    mBtnNormal.setOnClickListener(null);
                    uploading.setOnClickListener(null);
                }
                // Counter text such as "12/140"; the 140 is display text only here.
                editTextCount.setText(text + "/140");
            }
        });
        reportPerson.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.v(TAG, "reportPerson>>onTextChanged>>count>>" + count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same enable rule as the description watcher, re-checked when the name changes so
                // that either field can toggle the buttons; this watcher does not touch the
                // counter.
                if (editText.getText().length() > 6 && !TextUtils.isEmpty(reportPerson.getText())) {
                    uploading.setClickable(true);
                    mBtnNormal.setClickable(true);
                    mBtnNormal.setBackgroundResource(R.drawable.selector_btn_red);
                    uploading.setBackgroundResource(R.drawable.selector_btn_red);
                    mBtnNormal.setOnClickListener(LineReportMaintain.this);
                    uploading.setOnClickListener(LineReportMaintain.this);
                } else {
                    mBtnNormal.setClickable(false);
                    uploading.setClickable(false);
                    mBtnNormal.setBackgroundResource(R.drawable.corner_input_btn_not_enable);
                    uploading.setBackgroundResource(R.drawable.corner_input_btn_not_enable);
                    mBtnNormal.setOnClickListener(null);
                    uploading.setOnClickListener(null);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so the bind-phone prompt closes once the user returns with a
        // mobile number saved.
        checkBindPhone();
    }

    void initAdapter() {
        adapter = new SelectedImageAdapter();
        pictures = new ArrayList<String>();
        // The grid starts with only the sentinel, showing a single add cell and no photos.
        pictures.add("add_picture_constans");
        adapter.setData(pictures);
        adapter.setDeleteRefreshListener(this);
        mGridViewForScrollView.setAdapter(adapter);
    }

    /**
     * Ignores null or empty lists; the counter is computed from the field this.pictures, not from
     * the argument, so callers must update the field first.
     */
    void refreshPictures(List<String> pictures) {
        if (pictures == null || pictures.size() <= 0) {
            return;
        }
        adapter.setData(pictures);
        // The sentinel is not a photo: [a, b, sentinel] shows "2/9", while nine photos with no
        // sentinel show "9/9".
        if (this.pictures.get(this.pictures.size() - 1).equals("add_picture_constans")) {
            countPicture.setText((this.pictures.size() - 1) + "/9");
        } else {
            countPicture.setText((this.pictures.size()) + "/9");
        }
    }

    /**
     * Called by the adapter after a photo is removed; dropping the path from all three tracking
     * structures keeps it out of both the upload and the photos parameter.
     */
    @Override
    public void deleteRefresh(List<String> pictures, String path) {

        if (uploadState != null && uploadState.containsKey(path)) {
            uploadState.remove(path);
        }
        if (uploadedImages != null && uploadedImages.containsKey(path)) {
            uploadedImages.remove(path);
        }
        if (selectedPaths != null && selectedPaths.contains(path)) {
            selectedPaths.remove(path);
        }

        if (this.pictures == null) {
            this.pictures = new ArrayList<String>();
        }
        // Copies the adapter's list into the field so refreshPictures counts the post-delete
        // contents.
        if (this.pictures != null) {
            this.pictures.clear();
            this.pictures.addAll(pictures);
        }
        refreshPictures(pictures);
    }

    @Override
    public void onClick(View v) {
        // Drops taps that follow the previous one too closely.
        if (UIUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.line_report_maintain_type_rela:
                PhoneUtil.hideSoftInput(v);
                showCarSelector();
                break;

            // Both buttons submit; keyMonitor shows one while the keyboard is up and the other
            // otherwise.
            case R.id.line_service_report_maintain_normal:
                submitReport();
                break;
            case R.id.line_service_report_maintain_uploading:
                submitReport();
                break;
            case R.id.line_report_maintain_priority:
                PhoneUtil.hideSoftInput(v);
                Intent intent = new Intent(this, PriorSiteSelectActivity.class);
                intent.putExtra("activity_from", 2);
                startActivity(intent);
                break;
        }
    }

    /**
     * Returns true and closes any open prompt when a mobile number is stored; otherwise creates
     * the dialog once and shows it only if it is not already showing, so repeated resumes don't
     * stack it.
     */
    private boolean checkBindPhone() {
        if (!TextUtils.isEmpty(LoginShare.getInstance().getMobile())) {
            if ((bindPhoneDialog != null && bindPhoneDialog.isShowing())) {
                bindPhoneDialog.dismiss();
            }
            return true;
        } else {
            if (bindPhoneDialog == null) {
                bindPhoneDialog = new TipBindPhoneDialog(this);
            }
            if (!bindPhoneDialog.isShowing()) {
                bindPhoneDialog.show();
            }
            return false;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountUpdateSuccess(UpdateAccountSuccessEvent event) {
        Log.d(TAG, "onAccountUpdateSuccess");
        // Closes the prompt only for events whose updateItem is 3.
        if (bindPhoneDialog != null && bindPhoneDialog.isShowing() && event.updateItem == 3) {
            bindPhoneDialog.dismiss();
        }
    }

    /**
     * 打开图片选择器
     */
    void openPictureSelector() {
        Log.d(TAG, "-------------skipSelectPicture-------------");
        Intent intent = new Intent(
                LineReportMaintain.this,
                MultiImageSelectorActivity.class);
        intent.putExtra("show_camera",
                true);
        intent.putExtra("max_select_count",
                9);
        intent.putExtra("select_count_mode",
                1);

        // Removing the last entry strips the sentinel, so only real paths go as the preselected
        // list; pictures is changed in place, and onActivityResult adds the sentinel back even if
        // the user cancels.
        if (pictures != null && pictures.size() >= 1) {
            pictures.remove(pictures.size() - 1);
            intent.putExtra(
                    "default_list",
                    pictures);
        }

        startActivityForResult(intent, REQUEST_SELECT_PICTURE);
    }

    /**
     * 判断是是否所有图片均上传成功
     *
     * @return boolean
     */
    boolean allPicturesUploaded() {
        // An empty map returns true, so a report without photos counts as fully uploaded.
        for (Boolean boo : uploadState.values()) {
            if (!boo) {
                return false;
            }
        }
        return true;
    }

    /**
     * 将所有图片标记为未上传
     */
    void resetUploadState() {
        // Marks every path as not uploaded after a successful submit.
        if (uploadState == null && uploadState.size() <= 0) {

        } else {
            Set<String> keys = uploadState.keySet();
            for (String key : keys) {
                uploadState.put(key, false);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A confirmed selection replaces all tracking with the selector's list; every path,
        // including ones uploaded earlier, is marked not uploaded, so the next submit uploads them
        // all again.
        if (requestCode == REQUEST_SELECT_PICTURE) {
            if (resultCode == Activity.RESULT_OK) {
                selectedPaths.clear();
                uploadState.clear();
                if (uploadedImages != null) {
                    uploadedImages.clear();
                }
                pictures.clear();
                pictures = data
                        .getStringArrayListExtra("select_result");
                for (int i = 0; i < pictures.size(); i++) {
                    String certificate = pictures.get(i);
                    selectedPaths.add(certificate);
                    uploadState.put(certificate, false);
                }
            }
            // On cancel, pictures is still the list openPictureSelector trimmed, so the sentinel
            // check below restores the add cell.
            if (pictures == null) {
                pictures = new ArrayList<String>();
            }
            // The sentinel is appended only below nine photos and only if absent; for example, 3
            // selected gives [a, b, c, sentinel] and "3/9", while 9 selected leaves no add cell.
            if (pictures.size() < 9) {
                boolean isSame = false;
                for (int i = 0; i < pictures.size(); i++) {
                    String path = pictures.get(i);
                    if ("add_picture_constans".equals(path)) {
                        isSame = true;
                    }
                }
                if (!isSame) {
                    pictures.add("add_picture_constans");
                }
            }
            refreshPictures(pictures);
        } else if (requestCode == REQUEST_SELECT_SITE) {
            if (data != null) {
                ServiceMapBean site = (ServiceMapBean) data.getSerializableExtra(SELECT_SITE_TYPE);
                if (site != null) {
                    this.siteId = site.getId();
                    priorityValue.setText(site.getTitle());
                }
            }
        } else if (requestCode == 500) {
            //从设置页面返回
            if (permissionRequest != null) {
                permissionRequest.notifyPermissionStatus(true, new String[][]{Permission.CAMERA});
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectWebDotEvent(BranchesListBean branchesListBean) {
        Log.d(TAG, "----LineReportMaintain->onCollectWebDotEvent--------:" + branchesListBean.toString());
        siteId = branchesListBean.getId();
        if (priorityValue != null) {
            priorityValue.setText(branchesListBean.getName());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected boolean isUseLoadingDialog() {
        return true;
    }

    /**
     * 上传图片
     */
    void uploadPictures(final List<String> paths) {
        // The paths are uploaded in one request, and the results are matched back to them by
        // index.
        FileUploadManager.uploadImages(paths, new RequestDataCallback<List<UploadImageBean>>() {
            @Override
            public void onSuccess(ResultSupport<List<UploadImageBean>> result) {
                if (isFinishing()) return;
                List<UploadImageBean> response = result.getData();
                // Results are recorded only when the counts match; for example, 3 paths and 3
                // results map path i to result i. On a mismatch nothing is marked, so
                // allPicturesUploaded fails and the user sees a toast.
                if (response != null && paths.size() == response.size()) {
                    for (int i = 0; i < response.size(); i++) {
                        UploadImageBean each = response.get(i);
                        if (uploadedImages == null) {
                            uploadedImages = new HashMap<>();
                        }
                        String key = paths.get(i);
                        uploadState.put(key, true);
                        uploadedImages.put(key, each);
                    }
                }
                if (allPicturesUploaded()) {
                    // The loading dialog opened by submitReport stays up through the order
                    // request, which dismisses it.
                    submitReportRequest();
                } else {
                    ToastView.showToast(getApplicationContext(), getString(R.string.E4_5_Title_01_20));
                    dismissLoading();
                }

            }

            @Override
            public void onError(String meg, int code) {
                if (isFinishing()) return;
                dismissLoading();
                ToastView.showToast(getApplicationContext(), meg);
            }
        });
    }

    void submitReport() {
        // The loading dialog opens first; every branch below ends with dismissLoading in a
        // callback.
        showLoadingDialog(getString(R.string.E4_3_Text_01),false);
        // A size above 1 means at least one real photo, since a lone entry is the sentinel; if a
        // previous attempt already uploaded everything, the upload is skipped.
        if (pictures.size() > 1) {
            if(allPicturesUploaded()){
                submitReportRequest();
            }else if (selectedPaths != null && selectedPaths.size() > 0) {
                uploadPictures(selectedPaths);
            }
        } else {
            submitReportRequest();
        }
    }

    /**
     * Builds the order parameters from the screen fields, the login store and the stored location.
     */
    public Map<String, String> getValue() {
        String photos = "";
        // Joins the uploaded URLs with commas and no trailing comma, for example "u1,u2"; order
        // follows HashMap iteration, not the order the photos were selected.
        if (uploadedImages != null && uploadedImages.size() > 0) {
            StringBuffer buffer = new StringBuffer();
            int size = uploadedImages.size();
            int i = 0;
            for (UploadImageBean bean : uploadedImages.values()) {
                if (i + 1 == size) {
                    buffer.append(bean.getUrl());
                } else {
                    buffer.append(bean.getUrl() + ",");
                }
                i++;
            }
            photos = buffer.substring(0, buffer.length());
        }
        String type = getReportType();
        Map<String, String> params = new HashMap<>();

        // Prefixing with "" turns each CharSequence into a String.
        String vehicleType = "" + this.type.getText();
        String vehicleName = "" + typeValue.getText();
        String name = "" + reportPerson.getText();
        String desc = "" + editText.getText();
        String phone = LoginShare.getInstance().getMobile();
        double lat = ServiceShare.getInstance().getLatitude();
        double lng = ServiceShare.getInstance().getLongitude();
        // If either stored coordinate is exactly 0, both fall back to the socket store's location.
        if (lat == 0 || lng == 0) {
            lat = SocketShare.getInstance().getLatitude();
            lng = SocketShare.getInstance().getLongitude();
        }

        params.put("type", type);
        params.put("sn", sn);
        params.put("model", vehicleType);
        params.put("vehiclename", vehicleName);
        params.put("prefersiteid", siteId + "");
        params.put("phone", phone);
        params.put("photos", photos);
        params.put("name", name);
        params.put("lat", "" + lat);
        params.put("lng", "" + lng);
        params.put("desc", desc);

        return params;
    }

    private String getReportType(){
        // Always "01", sent as the "type" parameter.
        return "01";
    }

    void submitReportRequest() {
        // On success the flags are reset, so a later submit would upload again; on error the flags
        // stay, so a retry skips straight to the order request.
        ServiceManager.submitServiceOrder(getValue(), new RequestDataCallback<ServiceOrderDetailInfo>() {
            @Override
            public void onSuccess(ResultSupport<ServiceOrderDetailInfo> result) {
                if (isFinishing()) return;
                orderDetail = result.getData();
                dismissLoading();
                resetUploadState();
                ToastView.showToast(getApplicationContext(), getString(R.string.E4_4_Title_01_20));
                openReferredState();
            }

            @Override
            public void onError(String meg, int code) {
                if (isFinishing()) return;
                dismissLoading();
                ToastView.showToast(getApplicationContext(), meg);
            }
        });
    }

    /**
     * Does nothing without a response body or while finishing; otherwise it finishes this screen
     * so Back does not return to the submitted form.
     */
    void openReferredState() {
        if (orderDetail == null) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        Intent intent = new Intent(this,
                ReferredStateActivity.class);
        intent.putExtra("data", orderDetail);
        startActivity(intent);
        finish();
    }

    @Override
    public void gridViewForScrollViewHigh(int height) {
    }

    /**
     * Reuses the cached list; an empty or failed fetch leaves nothing usable cached, so the next
     * tap fetches again.
     */
    void showCarSelector() {
        if (carList != null && carList.size() > 0) {
            showVehicleListDialog(carList);
        } else {
            showLoadingDialog();
            // The list is fetched with argument 1 and cached in carList for later taps.
            CarManager.getMotorList(1,
                    new RequestDataCallback<List<CarManageBean>>() {
                        @Override
                        public void onSuccess(ResultSupport<List<CarManageBean>> result) {
                            if (isFinishing()) return;
                            carList = result.getData();
                            if (carList != null && carList.size() > 0) {
                                showVehicleListDialog(carList);
                            } else {
                                ToastView.showToast(LineReportMaintain.this,
                                        R.string.C8_3_Text_01);
                            }
                            dismissLoading();
                        }

                        @Override
                        public void onError(String meg, int code) {
                            if (isFinishing()) return;
                            dismissLoading();
                            ToastView.showToast(LineReportMaintain.this, meg);

                        }
                    });

        }

    }

    /**
     * Opens the car picker with the current vehicle preselected and applies the user's pick to the
     * form.
     */
    public void showVehicleListDialog(final List<CarManageBean> cars) {
        int size = cars.size();
        // Preselects the car whose serial number equals the current sn; without a match, the
        // previous index is kept.
        for (int i = 0; i < size; i++) {
            CarManageBean carBean = cars.get(i);
            String carSn = carBean.getSn();
            if (carSn != null && carSn.length() > 0 && sn != null && sn.length() > 0) {
                if (carSn.equals(sn)) {
                    selectedCarIndex = i;
                    break;
                }
            }
        }
        // Each row shows the car's name, or its serial number when the name is empty, matching how
        // typeValue is filled.
        List<String> carList = new ArrayList<String>();
        for (int i = 0; i < cars.size(); i++) {
            CarManageBean car = cars.get(i);
            String typeName = car.getName();
            String sno = car.getSn();
            if (typeName != null && typeName.length() > 0) {
                carList.add(typeName);
            } else {
                carList.add(sno);
            }
        }
        // The root view's drawing cache is built so the picker can use a snapshot of this screen
        // as its background.
        getRootView().buildDrawingCache();
        CarAndParamsWindow window = new CarAndParamsWindow.Builder()
                .setContext(this)
                .setSelection(selectedCarIndex)
                .setBackground(getRootView().getDrawingCache())
                .setItems(carList)
                .setTitle(getString(R.string.C3_2_Title_01_40))
                .build();
        window.setOnItemSelectListener(new CarAndParamsWindow.OnItemSelectListener() {
            @Override
            public void onItemSelected(String value, int position) {
                Log.i(TAG, "position=" + position);
                if (cars != null && cars.size() > 0) {
                    // A pick updates the model label, sn and display name with the same formatting
                    // as initCarInfo; siteId and the photos are left untouched.
                    if (position < cars.size()) {
                        selectedCarIndex = position;
                        CarManageBean car = cars.get(position);
                        if (car != null) {
                            String version_second = car.getSpecialEdition();
                            String versionName = car.getType();
                            if (TextUtils.isEmpty(version_second)) {
                                type.setText(versionName);
                            } else {
                                type.setText(versionName + " " + version_second);
                            }
                            sn = car.getSn();
                            String typename = car.getName();
                            if (typename != null && typename.length() > 0) {
                                typeValue.setText(typename);
                            } else {
                                typeValue.setText(sn);
                            }
                        }
                    }
                }
            }
        });
        window.show();
    }


    /**
     * A new request object is created on each call and kept in the field, so onActivityResult can
     * report the return from settings to it.
     */
    private void requestCameraPermission() {
        permissionRequest = new AndroidPermissionRequest(this, new AndroidPermissionRequest.PermissionCallback() {
            @Override
            public void grantedPermissionSuccess(boolean isLocationService) {
               openPictureSelector();
            }

            @Override
            public void grantedPermissionFailed(boolean showSettingDialog) {
                // When the system will no longer prompt, a dialog offers the app settings page,
                // opened with request code 500; otherwise camera and storage are requested again.
                if (showSettingDialog) {
                    PermissionDialog.getInstance().showDialog(LineReportMaintain.this, getString(R.string.A5_4_Title_01_24), getString(R.string.A5_10_Text_01), getString(R.string.A5_5_Text_02), getString(R.string.BT_30), false, new PermissionDialog.OnDialogClickListener() {
                        @Override
                        public void onConfirm() {
                            Log.i(TAG, "onConfirm");
                            new SettingExecutor(new AppActivityTarget(LineReportMaintain.this),
                                    500).execute();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                } else if (permissionRequest != null) {
                    permissionRequest.requestPermissions(new String[][]{Permission.CAMERA, Permission.STORAGE});
                }
            }

            @Override
            public void showRequestPermissionRationale(final Rationale rationale) {
                // Shows the rationale dialog; confirming resumes the pending request, and
                // cancelling leaves it unresumed.
                PermissionDialog.getInstance().showDialog(LineReportMaintain.this, getString(R.string.A5_4_Title_01_24),
                        getString(R.string.A5_10_Text_01), "", getString(R.string.BT_29), true, new PermissionDialog.OnDialogClickListener() {
                            @Override
                            public void onConfirm() {
                                rationale.resume();
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            }
        });
        // Asks for camera and storage together; the selector opens only from the granted callback.
        permissionRequest.requestPermissions(new String[][]{Permission.CAMERA,Permission.STORAGE});
    }
}
