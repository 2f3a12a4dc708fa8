/*
 * Collects and submits a user's review of one service order. It reads the order detail JSON from
 * the COMMENTINFO intent extra to show the site name, address, phone and star rating. It keeps
 * five aspect rating bars, and the submit button in the title bar is enabled only once all five
 * are above zero. Images are picked through a permission check and a multi-image picker, shown in
 * a grid whose last cell is an "add" marker, and uploaded when the user submits. After the images
 * are uploaded, the comment, ratings and comma-joined image URLs are posted; on success a
 * ServiceCommentEvent is posted and the page finishes one second later through handler message
 * 200. Four collections share the image state: imagePaths (grid data with marker), selectedPaths
 * (local paths to upload), uploadStatus (path to uploaded flag) and uploadedImages (path to upload
 * result).
 */
package com.vallaren.cloud.service.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.permissionmanage.Permission;
import com.android.permissionmanage.Rationale;
import com.android.permissionmanage.SettingExecutor;
import com.android.permissionmanage.target.AppActivityTarget;
import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.ServiceOrderBean;
import com.vallaren.cloud.bean.UploadImageBean;
import com.vallaren.cloud.common.SelectedImageAdapter;
import com.vallaren.cloud.constant.Configure;
import com.vallaren.cloud.dialog.PermissionDialog;
import com.vallaren.cloud.dialog.PhoneDialog;
import com.vallaren.cloud.dialog.ServiceWindowUtils;
import com.vallaren.cloud.event.ServiceCommentEvent;
import com.vallaren.cloud.manager.FileUploadManager;
import com.vallaren.cloud.manager.ServiceManager;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.AndroidPermissionRequest;
import com.vallaren.cloud.utils.CustomizeHandler;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.PhoneUtil;
import com.vallaren.cloud.utils.TextTtitleUtils;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;
import com.vallaren.cloud.view.GridViewForScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单评价
 */
public class ServiceCommentActivity extends BaseActivityNew implements View.OnClickListener, SelectedImageAdapter.DeleteRefresh {

    /**
     * 页面类型
     */
    public static final String TYPE = "service_comment_activity_type";
    /**
     * 评价信息
     */
    public static final String COMMENTINFO = "commentInfo";

    /**
     * Site name taken from preferSiteName in the order detail.
     */
    @BindView(R.id.tv_service_comment_title_value)
    TextView mTitleValue;

    /**
     * Site address; tapping it opens a navigation dialog for the site's coordinates.
     */
    @BindView(R.id.tv_service_comment_address)
    TextView mTvAddress;

    /**
     * Phone row; its click is routed to onClick, which opens the call dialog with siteTel.
     */
    @BindView(R.id.rl_service_comment_phone)
    RelativeLayout mRlPhone;

    /**
     * Read-only site rating filled from preferSiteStar; its height is forced to the star image
     * height in initViews.
     */
    @BindView(R.id.ratingbar_service_comment)
    RatingBar mRatingBar;

    /**
     * Grid of selected images plus the trailing add marker, fed by imageAdapter.
     */
    @BindView(R.id.grid_service_comment)
    GridViewForScrollView mGridViewForScrollView;

    /**
     * Free-text comment sent as the "comment" parameter.
     */
    @BindView(R.id.et_service_comment)
    EditText mEditText;

    @BindView(R.id.et_service_comment_convenience)
    EditText mEtConvenience;
    /**
     * 响应
     */
    @BindView(R.id.et_service_comment_timely)
    EditText mEtTimely;
    /**
     * 态度
     */
    @BindView(R.id.et_service_comment_attitude)
    EditText mEtAttitude;
    /**
     * 价格
     */
    @BindView(R.id.edittext_service_comment_pay)
    EditText mEtPay;
    /**
     * 品质
     */
    @BindView(R.id.et_service_comment_quality)
    EditText mEtQuality;
    //ll layout
    @BindView(R.id.ll_comment_convenience)
    LinearLayout mLlConvenience;
    /**
     * Row holding the timeliness text box, shown only while its rating is between 0 and 5
     * exclusive.
     */
    @BindView(R.id.ll_comment_timely)
    LinearLayout mLlTimely;
    /**
     * Row holding the attitude text box, toggled by setAttitudeVisible.
     */
    @BindView(R.id.ll_comment_attitude)
    LinearLayout mLlAttitude;
    /**
     * Row holding the price text box, toggled by setPayVisible.
     */
    @BindView(R.id.ll_comment_pay)
    LinearLayout mLlPay;
    /**
     * Row holding the quality text box, toggled by setQualityVisible.
     */
    @BindView(R.id.ll_comment_quality)
    LinearLayout mLlQuality;
    //tv line
    @BindView(R.id.tv_comment_convenience)
    TextView mTvConvenicene;
    /**
     * Divider shown in place of the attitude row whenever that row is hidden.
     */
    @BindView(R.id.tv_comment_attitude)
    TextView mTvAttitude;
    /**
     * Divider shown in place of the price row whenever that row is hidden.
     */
    @BindView(R.id.tv_comment_pay)
    TextView mPayLine;
    /**
     * Divider shown in place of the quality row whenever that row is hidden.
     */
    @BindView(R.id.tv_comment_quality)
    TextView mTvQuality;
    /**
     * Divider shown in place of the timeliness row whenever that row is hidden.
     */
    @BindView(R.id.tv_comment_timely)
    TextView mTvTimelyLine;

    /**
     * Convenience rating, sent unclamped as applyConvenienceStar.
     */
    @BindView(R.id.rb_convenience)
    RatingBar mRbConvenience;

    /**
     * Timeliness rating, sent as serviceIntimeStar capped at 5.0.
     */
    @BindView(R.id.rb_timely)
    RatingBar mRbTimely;

    /**
     * Attitude rating, sent as serviceMannerStar capped at 5.0.
     */
    @BindView(R.id.rb_attitude)
    RatingBar mRbAttitude;

    /**
     * Price rating, sent as serviceCostStar capped at 5.0.
     */
    @BindView(R.id.rb_pay)
    RatingBar mRbPay;

    /**
     * Quality rating, sent as serviceQualityStar capped at 5.0.
     */
    @BindView(R.id.rb_quality)
    RatingBar mRbQuality;
    /**
     * Upload results keyed by local path; submitComment joins the URLs of all values into the
     * photos parameter.
     */
    Map<String, UploadImageBean> uploadedImages = new HashMap<>();
    /**
     * Per-path upload flag: set to false when a path is picked and to true once its upload result
     * arrives; allUploaded scans these values.
     */
    Map<String, Boolean> uploadStatus = new HashMap<>();
    SelectedImageAdapter imageAdapter;
    /**
     * Grid data: the real image paths followed by the "add_picture_constans" marker whenever fewer
     * than nine images are shown, so a size of 1 means no images.
     */
    ArrayList<String> imagePaths;
    /**
     * Order number from the detail's "no" field, sent as the "no" parameter.
     */
    String orderNo = "";
    /**
     * Site phone number passed to the call dialog.
     */
    String siteTel;
    private static final String logTag = "ServiceCommentActivity";
    /**
     * Request code that ties the picker's result back to onActivityResult.
     */
    private static final int requestCodeImage = 4;
    //取字符长度
    int convenienceLength, timelyLength, attitudeLength, payLength, qualityLength;
    private AndroidPermissionRequest permissionRequest;
    /**
     * Minimum change in the root view's bottom edge, in pixels, that counts as the keyboard
     * opening or closing; set to a third of the screen height in initViews.
     */
    private int keyboardThreshold = 0;
    /**
     * Written by the layout listener from keyMonitor: true after a large shrink of the root view,
     * false after a large growth.
     */
    boolean keyboardShown;
    /**
     * Kept so onDestroy can detach the same listener that keyMonitor attached.
     */
    private View.OnLayoutChangeListener layoutListener;
    //评论上传图片,记录已选的本地路径
    List<String> selectedPaths = new ArrayList<>();
    //输入变化前的文本
    private String prevTimelyText = "";
    /**
     * Attitude text as it stood before the latest edit, restored when an edit passes the length
     * cap.
     */
    private String prevAttitudeText = "";
    /**
     * Price text before the latest edit, used to revert an over-long edit.
     */
    private String prevPayText = "";
    /**
     * Quality text before the latest edit, used to revert an over-long edit.
     */
    private String prevQualityText = "";
    /**
     * Convenience text before the latest edit, used to revert an over-long edit.
     */
    private String prevConvenienceText = "";
    //内容布局的字段属性
    String convenienceText, timelyText, qualityText, attitudeText, payText;

    @Override
    protected int getContentView() {
        return R.layout.service_comment_copy;
    }

    /**
     * Runs the setup in order: create the handler used for the delayed finish, fill the header
     * from the intent, build the image grid with its marker, and then start the keyboard monitor
     * once its threshold is known.
     */
    @Override
    protected void initViews() {
        setTitleBarRightEnabled(false);
        // Delivers messages to handleMessage; submitComment uses it to close the page after a
        // successful post.
        customizeHandler = new CustomizeHandler(this);
        //设置RatingBar高度为星星图片的高度
        int h = getResources().getDrawable(R.mipmap.btn_service_fav_small).getMinimumHeight();
        mRatingBar.getLayoutParams().height = h;

        // The extra must hold JSON with a "detail" object that contains a "preferSitePosition"
        // JSON string; fillDetail reads both without checks.
        fillDetail(getIntent().getStringExtra(COMMENTINFO));

        setupImageGrid();

        // Example: with a screen height of 1920 the threshold is 640, so only a bottom-edge change
        // of more than 640 pixels flips keyboardShown.
        keyboardThreshold = Configure.Dimens.screenHeight / 3;
        keyMonitor();
    }

    /**
     * Message 200 is sent one second after a successful submit; the isFinishing check stops a
     * second finish if the page is already closing.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 200:
                if (!isFinishing()) {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initValue(Bundle savedInstanceState) {

    }

    /**
     * Rating and phone listeners, and the grid click, are attached here; the text watchers are
     * attached later, from the rating listener.
     */
    @Override
    protected void setEventListener() {
        bindRatingListeners();
        bindGridClick();//addimage
    }

    @Override
    @NonNull
    protected String getTitleBarText() {
        return getString(R.string.C3_23_Header_01_24);
    }

    @Override
    @NonNull
    protected String getTitleBarRightText() {
        return getString(R.string.C3_23_Header_02_12);
    }

    @Override
    protected void refresh() {

    }

    //keyboard visibility monitor
    public void keyMonitor() {
        // A zero old or new bottom edge is ignored so the first layout pass cannot set the flag.
        // Example with threshold 640: bottom going from 1920 to 1100 (a shrink of 820) sets
        // keyboardShown to true, going back from 1100 to 1920 sets it to false, and a change of
        // 640 or less leaves it as it was.
        layoutListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyboardThreshold)) {
                    keyboardShown = true;
                } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyboardThreshold)) {
                    keyboardShown = false;
                }
            }
        };
        // Attached to the root view and removed again in onDestroy.
        getRootView().addOnLayoutChangeListener(layoutListener);
    }

    /**
     * Fills the header from the order detail and captures values needed later: orderNo for the
     * submit and siteTel for the call dialog.
     */
    private void fillDetail(String json) {
        JSONObject j = JSON.parseObject(json);
        JSONObject detail = JSON.parseObject(j.getString("detail"));
        detail.getString("appointmentPeriod");
        detail.getString("createTime");
        orderNo = detail.getString("no");
        mTitleValue.setText(detail.getString("preferSiteName"));
        mTvAddress.setText(detail.getString("preferSiteAddr"));
        siteTel = detail.getString("preferSiteTel");
        mRatingBar.setRating(detail.getFloat("preferSiteStar"));
        // The position is a JSON string nested inside detail, so it is parsed a second time to get
        // lat and lng.
        JSONObject position = JSON.parseObject(detail.getString("preferSitePosition"));
        // Declared final so the click listener below can capture the coordinates.
        final double lat = position.getDouble("lat");
        final double lng = position.getDouble("lng");
        mTvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds and then reads the root view's drawing cache, so the dialog receives a
                // snapshot bitmap of the current page.
                getRootView().buildDrawingCache();
                ServiceWindowUtils.showNavigationDialog(ServiceCommentActivity.this, lat, lng, getRootView().getDrawingCache());
            }
        });
    }

    /**
     * Each rating bar gets its own MyRatingListener, but every instance reads all five bars, so a
     * change on any bar recomputes the button state and every row's visibility.
     */
    private void bindRatingListeners() {
        mRlPhone.setOnClickListener(this);
        mRbConvenience.setOnRatingBarChangeListener(new MyRatingListener());
        mRbAttitude.setOnRatingBarChangeListener(new MyRatingListener());
        mRbPay.setOnRatingBarChangeListener(new MyRatingListener());
        mRbQuality.setOnRatingBarChangeListener(new MyRatingListener());
        mRbTimely.setOnRatingBarChangeListener(new MyRatingListener());
    }

    //评论图片监听 addimage
    void bindGridClick() {
        // A fully transparent selector, so grid cells show no highlight when tapped.
        mGridViewForScrollView.setSelector(new ColorDrawable(0));
        mGridViewForScrollView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a tap on the last cell opens the picker, and only when that cell is the add
                // marker. Example: with [a.jpg, b.jpg, marker], position 2 starts the permission
                // request, while positions 0 and 1 do nothing here.
                if (position == imagePaths.size() - 1 && imagePaths.get(imagePaths.size() - 1).equals("add_picture_constans")) {
                    requestCameraPermission();
                }
            }
        });
    }

    //addimage
    void setupImageGrid() {
        // The list starts with only the marker, which is why handleSubmit treats a size above 1 as
        // having images.
        imageAdapter = new SelectedImageAdapter();
        imagePaths = new ArrayList<>();
        imagePaths.add("add_picture_constans");
        imageAdapter.setData(imagePaths);
        imageAdapter.setDeleteRefreshListener(this);
        mGridViewForScrollView.setAdapter(imageAdapter);
    }

    //addimage
    @Override
    public void deleteRefresh(List<String> paths, String value) {
        // Hides the soft keyboard through the convenience text box when an image is removed.
        PhoneUtil.hideKeyboard(mEtConvenience);
        //删除已上传图片
        if (uploadStatus != null && uploadStatus.containsKey(value)) {
            uploadStatus.remove(value);
        }

        if (uploadedImages != null && uploadedImages.containsKey(value)) {
            uploadedImages.remove(value);
        }

        //删除已选的本地图片
        if (selectedPaths != null && selectedPaths.contains(value)) {
            selectedPaths.remove(value);
        }

        if (imagePaths == null)
            imagePaths = new ArrayList<>();
        if (imagePaths != null) {
            imagePaths.clear();
            imagePaths.addAll(paths);
        }

        // An empty list leaves the adapter's data unchanged, because refreshImageGrid skips empty
        // input.
        refreshImageGrid(paths);
    }

    //addimage
    boolean allUploaded() {
        Log.d(logTag, JSON.toJSONString(uploadStatus));
        if (uploadStatus != null) {
            for (Boolean b : uploadStatus.values()) {
                if (b.equals(false)) {
                    return false;
                }
            }
        }
        return true;
    }

    //addimage
    void resetUploadFlags() {
        // After a successful post, sets every known path back to not uploaded.
        if (uploadStatus != null || uploadStatus.size() > 0) {
            for (String k : uploadStatus.keySet()) {
                uploadStatus.put(k, false);
            }
        }
    }

    //addimage
    void refreshImageGrid(List<String> paths) {
        // Null or empty input leaves the adapter's current data in place.
        if (paths != null && paths.size() > 0) {
            imageAdapter.setData(paths);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the phone row is routed here; other ids fall through to default.
        switch (v.getId()) {
            case R.id.rl_service_comment_phone: //联系电话
                PhoneDialog.getInstance().showCallDialog(this, siteTel, getString(R.string.PN_94), getString(R.string.C11_9_Text_01_64));
                break;
            default:
                break;
        }
    }

    //addimage
    void uploadImages(final List<String> paths) {
        FileUploadManager.uploadImages(paths, new RequestDataCallback<List<UploadImageBean>>() {
            @Override
            public void onSuccess(ResultSupport<List<UploadImageBean>> data) {
                if (!isFinishing()) {
                    List<UploadImageBean> list = data.getData();
                    if (list != null && paths.size() == list.size()) {
                        for (int i = 0; i < list.size(); i++) {
                            UploadImageBean bean = list.get(i);
                            bean.getOriginName();
                            if (uploadedImages == null) {
                                uploadedImages = new HashMap<>();
                            }
                            String p = paths.get(i);
                            // Marks the path as uploaded and stores its result under the same key,
                            // so submitComment can read the URL later.
                            uploadStatus.put(p, true);
                            uploadedImages.put(p, bean);
                        }
                    }
                    // Submits at once when every flag is now true, so the loading dialog opened in
                    // handleSubmit stays up through the comment post.
                    if (allUploaded()) {
                        submitComment();
                    } else {
                        ToastView.showToast(getApplicationContext(), getString(R.string.E4_5_Title_01_20));
                        dismissLoading();
                    }
                }
            }

            @Override
            public void onError(String error, int errorCode) {
                if (!isFinishing()) {
                    dismissLoading();
                    ToastView.showToast(getApplicationContext(), error);
                }
            }
        });
    }

    //addimage
    void handleSubmit() {
        Log.d(logTag, "onSubmitBtnClicked");
        // Opens the loading dialog; each success and error path later in the chain closes it.
        showLoadingDialog(getString(R.string.E4_3_Text_01), false);
        if (imagePaths.size() > 1) {
            if (allUploaded()) { //全部已上传
                submitComment();
            } else { //有未上传成功的图片
                if (selectedPaths != null && selectedPaths.size() > 0) {
                    uploadImages(selectedPaths);
                }
            }
        } else {
            submitComment();
        }
    }

    /**
     * Builds the request and posts it. The photos string joins each upload URL with commas,
     * without a trailing comma. Example: values u1 and u2 give "u1," on the first pass (k=0, l=2)
     * and then "u2", so the result is "u1,u2"; an empty map gives "". The order follows HashMap
     * iteration, not the order in which images were picked.
     */
    void submitComment() {
        StringBuffer sb = new StringBuffer();
        String photos;
        int l = uploadedImages.size();
        Log.d(logTag, "map.toString()>>>" + uploadedImages.toString());
        int k = 0;
        for (UploadImageBean v : uploadedImages.values()) {
            if (l == k + 1) {
                sb.append(v.getUrl());
            } else {
                sb.append(v.getUrl() + ",");
            }
            k++;
        }
        // Takes the whole buffer, which is the same as sb.toString().
        photos = sb.substring(0, sb.length());
        HashMap<String, String> param = new HashMap<>();
        String token = LoginShare.getInstance().getToken();
        String comment = mEditText.getText().toString();
        param.put("token", token);
        param.put("no", orderNo);
        param.put("photos", photos);
        param.put("comment", comment);

        //提交时读取最新输入的评价内容
        convenienceText = mEtConvenience.getText().toString();
        timelyText = mEtTimely.getText().toString();
        attitudeText = mEtAttitude.getText().toString();
        payText = mEtPay.getText().toString();
        qualityText = mEtQuality.getText().toString();
        // Ratings become strings through float concatenation, so 4 stars is sent as "4.0".
        param.put("applyConvenienceStar", mRbConvenience.getRating() + "");
        param.put("applyConvenienceText", convenienceText);
        // Ratings above 5.0 are sent as 5.0; the convenience rating above is sent without this
        // cap.
        param.put("serviceIntimeStar", (mRbTimely.getRating() > 5.0f ? 5.0f : mRbTimely.getRating()) + "");
        param.put("serviceIntimeText", timelyText);
        param.put("serviceQualityStar", (mRbQuality.getRating() > 5.0f ? 5.0f : mRbQuality.getRating()) + "");
        param.put("serviceQualityText", qualityText);
        param.put("serviceMannerStar", (mRbAttitude.getRating() > 5.0f ? 5.0f : mRbAttitude.getRating()) + "");
        param.put("serviceMannerText", attitudeText);
        param.put("serviceCostStar", (mRbPay.getRating() > 5.0f ? 5.0f : mRbPay.getRating()) + "");
        param.put("serviceCostText", payText + "");
        ServiceManager.commentServiceOrder(param, new RequestDataCallback<ServiceOrderBean>() {
            @Override
            public void onSuccess(ResultSupport<ServiceOrderBean> data) {
                if (!isFinishing()) {
                    dismissLoading();
                    resetUploadFlags();
                    ToastView.showToast(getApplicationContext(), getString(R.string.E4_4_Title_01_20));
                    // The page closes one second after success through handleMessage; finish()
                    // clears this message if the page closes sooner.
                    customizeHandler.sendEmptyMessageDelayed(200, 1000);                    //发送评价成功事件
                    if (data.getData() != null) {
                        // The event is posted only when the response carries order data.
                        EventBus.getDefault().post(new ServiceCommentEvent(data.getData()));
                    }
                }
            }

            @Override
            public void onError(String error, int errorCode) {
                if (!isFinishing()) {
                    dismissLoading();
                    ToastView.showToast(getApplicationContext(), error);
                }
            }
        });
    }

    //addimage
    void openImagePicker() {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
        // 最大图片选择数量
        intent.putExtra("max_select_count", 9);
        // 设置模式 (多选)
        intent.putExtra("select_count_mode", 1);

        // 默认选择图片,回填选项(支持String ArrayList)//去掉‘加'
        if (imagePaths != null && imagePaths.size() >= 1) {
            // Drops the last entry, which is the add marker whenever fewer than nine images are
            // shown, so default_list holds only real paths. imagePaths stays shortened until
            // onActivityResult adds the marker back.
            imagePaths.remove(imagePaths.size() - 1);
            intent.putExtra("default_list", imagePaths);
        }
        startActivityForResult(intent, requestCodeImage);
    }

    //addimage
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(logTag, "onActivityResult");
        if (requestCode == requestCodeImage) {
            if (resultCode == RESULT_OK) {
                selectedPaths.clear();
                uploadStatus.clear();
                uploadedImages.clear();
                imagePaths.clear();
                // Get the result list of select image paths
                imagePaths = data.getStringArrayListExtra("select_result");
                selectedPaths = new ArrayList<>();
                uploadStatus = new HashMap<>();
                //new path init
                for (int i = 0; i < imagePaths.size(); i++) {
                    String path = imagePaths.get(i);
                    selectedPaths.add(path);
                    // Each picked path starts unuploaded, so the next submit uploads the whole new
                    // selection.
                    uploadStatus.put(path, false);
                }
            }
            if (imagePaths == null) {
                imagePaths = new ArrayList<>();
            }
            // Example: picking 3 images gives a grid of 4 entries with the marker; picking 9
            // leaves the grid full with no marker, so no add cell is shown.
            if (imagePaths.size() < 9) {
                imagePaths.add("add_picture_constans");
            }
            refreshImageGrid(imagePaths);
        }
    }

    /**
     * true shows the attitude text box row and hides its divider line; false does the opposite.
     * The visibility checks only skip calls that would not change anything.
     */
    private void setAttitudeVisible(boolean isShow) {
        if (isShow) {
            if (mTvAttitude.getVisibility() == View.VISIBLE) {
                mTvAttitude.setVisibility(View.GONE);
            }
            if (mLlAttitude.getVisibility() == View.GONE) {
                mLlAttitude.setVisibility(View.VISIBLE);
            }
        } else {
            if (mTvAttitude.getVisibility() == View.GONE) {
                mTvAttitude.setVisibility(View.VISIBLE);
            }
            if (mLlAttitude.getVisibility() == View.VISIBLE) {
                mLlAttitude.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Same show/hide pairing for the price row and its divider line.
     */
    private void setPayVisible(boolean isShow) {
        if (isShow) {
            if (mLlPay.getVisibility() == View.GONE) {
                mLlPay.setVisibility(View.VISIBLE);
            }
            if (mPayLine.getVisibility() == View.VISIBLE) {
                mPayLine.setVisibility(View.GONE);
            }
        } else {
            if (mLlPay.getVisibility() == View.VISIBLE) {
                mLlPay.setVisibility(View.GONE);
            }
            if (mPayLine.getVisibility() == View.GONE) {
                mPayLine.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same show/hide pairing for the quality row and its divider line.
     */
    private void setQualityVisible(boolean isShow) {
        if (isShow) {
            if (mTvQuality.getVisibility() == View.VISIBLE) {
                mTvQuality.setVisibility(View.GONE);
            }
            if (mLlQuality.getVisibility() == View.GONE) {
                mLlQuality.setVisibility(View.VISIBLE);
            }
        } else {
            if (mTvQuality.getVisibility() == View.GONE) {
                mTvQuality.setVisibility(View.VISIBLE);
            }
            if (mLlQuality.getVisibility() == View.VISIBLE) {
                mLlQuality.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same show/hide pairing for the timeliness row and its divider line.
     */
    private void setTimelyVisible(boolean isShow) {
        if (isShow) {
            if (mTvTimelyLine.getVisibility() == View.VISIBLE) {
                mTvTimelyLine.setVisibility(View.GONE);
            }
            if (mLlTimely.getVisibility() == View.GONE) {
                mLlTimely.setVisibility(View.VISIBLE);
            }
        } else {
            if (mLlTimely.getVisibility() == View.VISIBLE) {
                mLlTimely.setVisibility(View.GONE);
            }
            if (mTvTimelyLine.getVisibility() == View.GONE) {
                mTvTimelyLine.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same show/hide pairing for the convenience row and its divider line.
     */
    private void setConvenienceVisible(boolean isShow) {
        if (isShow) {
            if (mTvConvenicene.getVisibility() == View.VISIBLE) {
                mTvConvenicene.setVisibility(View.GONE);
            }
            if (mLlConvenience.getVisibility() == View.GONE) {
                mLlConvenience.setVisibility(View.VISIBLE);
            }
        } else {
            if (mTvConvenicene.getVisibility() == View.GONE) {
                mTvConvenicene.setVisibility(View.VISIBLE);
            }
            if (mLlConvenience.getVisibility() == View.VISIBLE) {
                mLlConvenience.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Copies the current text of the five boxes into the text fields, then attaches to each box a
     * watcher that saves the text before each edit and reverts edits over the cap. It is called
     * from onRatingChanged on every rating change.
     */
    private void bindTextWatchers() {
        convenienceText = mEtConvenience.getText().toString();
        timelyText = mEtTimely.getText().toString();
        attitudeText = mEtAttitude.getText().toString();
        payText = mEtPay.getText().toString();
        qualityText = mEtQuality.getText().toString();
        mEtAttitude.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                // Saved before the edit is applied, so onTextChanged can restore the text as it
                // was.
                prevAttitudeText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                //取字符长度
                attitudeLength = TextTtitleUtils.getInstance().getDisplayWidth(s.toString());
                // Logs String.length(), which can differ from the display width used for the cap.
                Log.d(logTag, "mEtAttitude>>>>>>>>>>>>>>s.toString().length====" + s.toString().length());
                // Each text box is capped at 280 units as counted by getDisplayWidth, not by
                // String.length(). An edit that goes past the cap is reverted to the text saved in
                // beforeTextChanged, and the caret moves to the end. The reverting setText fires
                // this watcher again with the shorter text, which is under the cap and so stops.
                if (attitudeLength > 280) {
                    mEtAttitude.setText(prevAttitudeText);
                    mEtAttitude.setSelection(mEtAttitude.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mEtTimely.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                prevTimelyText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                //取字符长度
                timelyLength = TextTtitleUtils.getInstance().getDisplayWidth(s.toString());
                Log.d(logTag, "mEtTimely>>>>>>>>>>>>>>>>s.toString().length====" + s.toString().length());
                // Same cap of 280 display-width units and the same revert, as in the attitude
                // watcher.
                if (timelyLength > 280) {
                    mEtTimely.setText(prevTimelyText);
                    mEtTimely.setSelection(mEtTimely.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.d(logTag, "afterTextChanged>>>>>s===" + s);
            }
        });
        mEtPay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                prevPayText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Same display-width measurement, cap and revert for the price box.
                payLength = TextTtitleUtils.getInstance().getDisplayWidth(s.toString());
                Log.d(logTag, "mEtPay>>>>>>>>>>>>s.toString().length====" + s.toString().length());
                if (payLength > 280) {
                    mEtPay.setText(prevPayText);
                    mEtPay.setSelection(mEtPay.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mEtQuality.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                prevQualityText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Same display-width measurement, cap and revert for the quality box.
                qualityLength = TextTtitleUtils.getInstance().getDisplayWidth(s.toString());
                //取字符长度
                Log.d(logTag, "mQuailtyLength>>>>>>>>>>>>s.toString().length====" + s.toString().length());
                if (qualityLength > 280) {
                    mEtQuality.setText(prevQualityText);
                    mEtQuality.setSelection(mEtQuality.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mEtConvenience.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                prevConvenienceText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Same display-width measurement, cap and revert for the convenience box.
                convenienceLength = TextTtitleUtils.getInstance().getDisplayWidth(s.toString());
                Log.d(logTag, "mEtConvenience>>>>>>>>>>>>>>>s.toString().length====" + s.toString().length());
                if (convenienceLength > 280) {
                    mEtConvenience.setText(prevConvenienceText);
                    mEtConvenience.setSelection(mEtConvenience.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * The right title button is enabled only while all five ratings are above zero, so submitting
     * always carries five ratings.
     */
    @Override
    protected void onTitleBarRightTitleClick(TextView textView) {
        //发表评论
        handleSubmit();
    }

    /**
     * Asks for camera permission and opens the picker when it is granted. After a permanent
     * denial, a dialog either hands off to SettingExecutor for this activity or closes the page.
     * After any other denial the request is made again. When a rationale is due, a dialog either
     * resumes the request or closes the page.
     */
    private void requestCameraPermission() {
        permissionRequest = new AndroidPermissionRequest(this, new AndroidPermissionRequest.PermissionCallback() {
            @Override
            public void grantedPermissionSuccess(boolean firstRequest) {
                //权限请求成功
                openImagePicker();
            }

            @Override
            public void grantedPermissionFailed(boolean alwaysDenied) {
                if (alwaysDenied) {
                    PermissionDialog.getInstance().showDialog(ServiceCommentActivity.this,
                            getString(R.string.A5_4_Title_01_24),
                            getString(R.string.A5_10_Text_01),
                            getString(R.string.A5_5_Text_02),
                            getString(R.string.BT_30),
                            false,
                            new PermissionDialog.OnDialogClickListener() {
                                @Override
                                public void onConfirm() {
                                    new SettingExecutor(new AppActivityTarget(ServiceCommentActivity.this), 500).execute();
                                }

                                @Override
                                public void onCancel() {
                                    finish();
                                }
                            });
                } else {
                    if (permissionRequest != null) {
                        // A non-permanent denial immediately asks again, so the user is asked
                        // until they grant or permanently deny.
                        permissionRequest.requestPermissions(new String[][]{Permission.CAMERA});
                    }
                }
            }

            @Override
            public void showRequestPermissionRationale(final Rationale rationale) {
                PermissionDialog.getInstance().showDialog(ServiceCommentActivity.this,
                        getString(R.string.A5_4_Title_01_24),
                        getString(R.string.A5_10_Text_01),
                        "",
                        getString(R.string.BT_29),
                        true,
                        new PermissionDialog.OnDialogClickListener() {
                            @Override
                            public void onConfirm() {
                                // Continues the pending permission request after the user confirms
                                // the rationale dialog.
                                rationale.resume(); //使用rationale执行
                            }

                            @Override
                            public void onCancel() {
                                finish();
                            }
                        });
            }
        });
        // First request; the callbacks above handle every outcome.
        permissionRequest.requestPermissions(new String[][]{Permission.CAMERA});
    }

    @Override
    public void finish() {
        customizeHandler.removeCallbacksAndMessages(null);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (layoutListener != null) {
            getRootView().removeOnLayoutChangeListener(layoutListener);
        }
    }

    //评分变化监听
    class MyRatingListener implements RatingBar.OnRatingBarChangeListener {

        /**
         * Recomputes everything from all five bars, not only the bar that changed. The submit
         * button is enabled only when every rating is above zero. Each text box row is shown only
         * for a rating strictly between 0 and 5. Example: 3 stars shows the row; 0 or 5 stars
         * hides it and shows its divider line instead.
         */
        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            Log.d(logTag, "onRatingChanged");
            // Snapshots the box texts and attaches the length-capping watchers each time a rating
            // changes.
            bindTextWatchers();
            boolean r1 = mRbAttitude.getRating() > 0;
            boolean r2 = mRbTimely.getRating() > 0;
            boolean r3 = mRbConvenience.getRating() > 0;
            boolean r4 = mRbQuality.getRating() > 0;
            boolean r5 = mRbPay.getRating() > 0;
            if (r1 && r2 && r3 && r4 && r5) {
                setTitleBarRightEnabled(true);//可发表评价
            } else {
                setTitleBarRightEnabled(false);
            }
            //动态调整布局
            if (mRbAttitude.getRating() > 0 && mRbAttitude.getRating() < 5) {
                setAttitudeVisible(true);
            } else {
                setAttitudeVisible(false);
            }
            if (mRbConvenience.getRating() > 0 && mRbConvenience.getRating() < 5) {
                setConvenienceVisible(true);
            } else {
                setConvenienceVisible(false);
            }
            if (mRbQuality.getRating() > 0 && mRbQuality.getRating() < 5) {
                setQualityVisible(true);
            } else {
                setQualityVisible(false);
            }
            if (mRbTimely.getRating() > 0 && mRbTimely.getRating() < 5) {
                setTimelyVisible(true);
            } else {
                setTimelyVisible(false);
            }
            if (mRbPay.getRating() > 0 && mRbPay.getRating() < 5) {
                setPayVisible(true);
            } else {
                setPayVisible(false);
            }
        }
    }
}
