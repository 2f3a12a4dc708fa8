/*
 * Collects a feedback report for one problem category. The sub-problem rows come from the
 * AppProblemFeedbackBean passed in the intent, and the user picks one row, writes a description
 * and optionally attaches up to 9 pictures. On submit, the pictures are first uploaded through
 * ImageUrlUtil. The returned URLs are joined with commas and sent to FeedbackApi along with the
 * description, stored user and car identifiers, and device details. Two lists track the pictures:
 * selectedPictures backs the grid and ends with an "add_picture_constans" tile while fewer than 9
 * are chosen, and selectedPhotoPaths holds only the real paths to upload. initValue uses views
 * that initViews looks up.
 */
package com.vallaren.cloud.system.feedback;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseRequestPermissionActivity;
import com.vallaren.cloud.base.PermissionRequestConfig;
import com.android.permissionmanage.Permission;
import com.vallaren.cloud.bean.AppProblemFeedbackBean;
import com.vallaren.cloud.common.adapter.SelectedImageAdapter;
import app.config.AppConfig;
import com.vallaren.cloud.api.FeedbackApi;
import com.vallaren.cloud.manager.ImageUrlUtil;
import com.vallaren.cloud.store.CarShare;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.http.HttpCallback;
import com.vallaren.cloud.utils.http.bean.ApiResponse;
import log.Logger2;
import com.vallaren.cloud.utils.ClickUtils;
import com.vallaren.cloud.view.GridViewForScrollView;
import com.vallaren.utils.PermissionUtils;
import app.toast2.ToastUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * 新反馈处理
 */
public class SubmitCRActivity extends BaseRequestPermissionActivity implements View.OnClickListener , SelectedImageAdapter.DeleteCallback {
    /**
     * Intent extra key for the AppProblemFeedbackBean read in initValue. Without it no sub-problem
     * rows exist, selectedProblemIndex stays -1, and submitFeedback stops at its first check.
     */
    public static final String APP_CONCRETE_PROBLEM = "app_concrete_problem_list";
    private static final String TAG = "SubmitCRActivity";


    private GridViewForScrollView pictureGrid;// 显示反馈图片
    SelectedImageAdapter pictureAdapter;//  显示反馈图片

    private EditText contentEdit;// 反馈内容
    private TextView pictureCountText;// 反馈图片计数
    private Button submitButton;// 提交反馈

    private AppProblemFeedbackBean problemBean;
    private LinearLayout problemContainer;// 具体问题

    private TextView titleText;// 页面标题title
    private TextView wordCountText;// 字数统计

    /**
     * Set by the layout listener in keyMonitor when the root view shrinks or grows by more than
     * keyboardThreshold.
     */
    boolean keyboardVisible;
    /**
     * Lets keyMonitor add its listener once, even though setEventListener, onResume and onRestart
     * all call it.
     */
    private boolean keyMonitorRegistered;

    /**
     * Grid items: real picture paths, plus a trailing placeholder while fewer than 9 are chosen.
     * This list is handed to the adapter in setupPictureAdapter.
     */
    private final ArrayList<String> selectedPictures = new ArrayList<>();
    /**
     * Real paths only, never the placeholder. submitFeedback uploads exactly these and expects one
     * URL back per entry.
     */
    private final List<String> selectedPhotoPaths = new ArrayList<>(); // 选中的图片

    private static final int REQUEST_SELECT_PICTURES = 3; // 请求选择图片
    /**
     * -1 means no row chosen yet; otherwise it is both an index into problemBean.getChild() and
     * the view id of that row.
     */
    private int selectedProblemIndex = -1;
    /**
     * Set to a third of the screen height in setEventListener, for example 1920 gives 640. While
     * it is 0, any height change counts as keyboard movement.
     */
    private int keyboardThreshold = 0;

    /**
     * Opens the picker at once when storage and camera permissions are both held. Otherwise it
     * shows the default storage request with CAMERA added, and onPermissionGranted opens the
     * picker afterwards.
     */
    private void requestPicturePermission() {
        if (PermissionUtils.INSTANCE.hasStoragePermissions(getApplicationContext()) && PermissionUtils.INSTANCE.hasCameraPermission(getApplicationContext())) {
            pickPictures();
        } else {
            initPermissionHelper();
            PermissionRequestConfig params = createDefaultStorageParams();
            params.getPermissionGroups().add(Permission.CAMERA());
            showPermissionDialog(params);
        }
    }

    /**
     * 提交
     */
    private void submitFeedback() {
        // Appending "" turns the Editable into a String.
        String contentStr = contentEdit.getText() + "";// 反馈信息字符串
        // A sub-problem must be chosen first, because uploadFeedback indexes the child list with
        // selectedProblemIndex.
        if (selectedProblemIndex == -1) {
            ToastUtils.showToast(getApplicationContext(), getString(R.string.E4_2_Text_02));
            return;
        }
        // At least 5 characters are required: "abcd" is rejected and "abcde" passes.
        if (TextUtils.isEmpty(contentStr) || contentStr.length() <= 4) {// 文字描述
            ToastUtils.showToast(getApplicationContext(), getString(R.string.C3_1_Text_03));
            return;
        }
        // With no pictures, the image upload is skipped and an empty photos value is sent.
        if (selectedPhotoPaths.isEmpty()) {// 没有图片
            uploadFeedback(null);
            return;
        }
        // This dialog is dismissed only on the error paths below or by the submit callbacks in
        // uploadFeedback.
        showLoadingDialog(getString(R.string.C_9_L), false); // 图片上传中
        HttpCallback<List<String>> callback = new HttpCallback<List<String>>() {
            @Override
            public void onSuccess(ApiResponse<List<String>> response) {
                // Once the activity is finishing, the result is dropped without touching the UI.
                if (isFinishing()) return;
                List<String> imageUrls = response.getData();
                // Every selected path needs a URL; for example, 3 paths with 2 URLs back rejects
                // the whole submission.
                if (imageUrls == null || selectedPhotoPaths.size() != imageUrls.size()) {// 个数不对
                    ToastUtils.showToast(getApplicationContext(), getString(R.string.E1_2_Text_03)); // 图片上传失败
                    dismissLoading();
                    return;
                }
                uploadFeedback(imageUrls);
            }

            @Override
            public void onError(String responseString, int errorCode) {
                if (isFinishing()) return;
                dismissLoading();
                ToastUtils.showToast(getApplicationContext(), responseString);
            }
        };
        ImageUrlUtil.uploadImages(selectedPhotoPaths, callback);
    }

    @Override
    public void deleteRefresh(List<String> newData, String mDeletePath) { // 返回删除的图片
        ClickUtils.hideKeyboard(contentEdit);// 隐藏键盘
        selectedPhotoPaths.remove(mDeletePath);
        selectedPictures.clear();
        selectedPictures.addAll(newData);
        refreshPictureList(newData);
    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.PN_105);
    }

    @Override
    protected void initValue(Bundle mSavedInstanceState) {
        problemBean = (AppProblemFeedbackBean) getIntent().getSerializableExtra(APP_CONCRETE_PROBLEM);
        if (problemBean != null) {
            String problemTitle = problemBean.getName();
            // MessageFormat fills the resource string's placeholder with the category name.
            titleText.setText(MessageFormat.format(getString(R.string.E4_2_Title_01_40), problemTitle));// {title}详细问题
            addProblemItems(problemBean);
        }
        // The adapter is set up even without a bean, so the grid always starts with the add tile.
        setupPictureAdapter();
    }

    @Override
    protected void initViews() {
        pictureGrid = findViewById(R.id.submit_cr_picture_list);// 显示反馈图片
        contentEdit = findViewById(R.id.submit_cr_edit_text);// 反馈内容
        pictureCountText = findViewById(R.id.submit_cr_count_picture);// 反馈图片计数
        submitButton = findViewById(R.id.submit_cr_uploading_normal);// 提交反馈

        problemContainer = findViewById(R.id.ll_submic_cr_concrete_problem);// 具体问题
        titleText = findViewById(R.id.text_submit_cr_label);// 页面标题title
        wordCountText = findViewById(R.id.text_submit_cr_words);
        // onTextChanged records the full text length and afterTextChanged displays it, so 23
        // characters shows "23/140". The 140 limit is only displayed here, not enforced.
        contentEdit.addTextChangedListener(new TextWatcher() {
            private int editEnd = 0;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                //  当前文本长度
                editEnd = charSequence.length();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                wordCountText.setText(editEnd + "/140");
            }
        });

    }

    /**
     * Detects the soft keyboard by watching the root view's bottom edge and hides the submit
     * button while the keyboard is open.
     */
    public void keyMonitor() {
        if (keyMonitorRegistered) return;
        keyMonitorRegistered = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getRootView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

                @Override
                public void onLayoutChange(View view, int left, int top, int right,
                                           int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

                    // bottom 或 oldBottom 为 0 时不处理
                    if (bottom == 0 || oldBottom == 0) {
                        return;
                    }
                    // With a threshold of 640, a bottom that moves from 1920 to 1100 shrinks by
                    // 820, which counts as the keyboard opening. Changes smaller than the
                    // threshold in either direction are ignored.
                    if ((oldBottom - bottom) > keyboardThreshold) {// 键盘弹出
                        submitButton.setVisibility(View.INVISIBLE);
                        keyboardVisible = true;
                    } else if ((bottom - oldBottom) > keyboardThreshold) {// 键盘收起
                        keyboardVisible = false;
                        submitButton.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    void setupPictureAdapter() {
        pictureAdapter = new SelectedImageAdapter();
        // The placeholder entry is drawn by the adapter as the add tile; the item click listener
        // checks for it by this exact string.
        selectedPictures.add("add_picture_constans");
        pictureAdapter.setItems(selectedPictures);
        pictureAdapter.setCallback(this);
        pictureGrid.setAdapter(pictureAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result replaces both lists instead of appending to them, since the picker was seeded
        // with the current selection through default_list.
        if (requestCode == REQUEST_SELECT_PICTURES && resultCode == RESULT_OK) {// 选择图片
            selectedPhotoPaths.clear();
            selectedPictures.clear();
            final ArrayList<String> newImagePaths = data.getStringArrayListExtra("select_result");// 多选图片
            if (newImagePaths != null) {
                selectedPictures.addAll(newImagePaths);
                selectedPhotoPaths.addAll(newImagePaths);
            }

            // The add tile is appended only below 9 pictures; with 9 chosen the grid has no add
            // tile and the picker cannot be reopened from it.
            if (selectedPictures.size() < 9) {
                selectedPictures.add("add_picture_constans");
            }
            refreshPictureList(selectedPictures);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickUtils reports as too fast are ignored, which avoids a double submit.
        if (ClickUtils.isFastClick()) return;
        if (v.getId() == R.id.submit_cr_uploading_normal) {// 提交反馈信息
            submitFeedback();
        }
    }

    @Override
    protected void onPermissionGranted(int requestCode) {
        //  权限申请成功回调 后续处理
        pickPictures();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        keyMonitor();
    }

    @Override
    protected void onResume() {
        super.onResume();
        keyMonitor();
    }

    void setupPictureClickListener() {
        // A transparent selector removes the grid's press highlight.
        pictureGrid.setSelector(new ColorDrawable(0));
        pictureGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int index, long id) {
                Logger2.info("Niu", "onItemClick=" + selectedPictures.size() + "=index=" + index + selectedPictures.get(selectedPictures.size() - 1));
                // Only a tap on the last tile, and only when that tile is the placeholder, opens
                // the picker. Taps on pictures do nothing here.
                if (index == selectedPictures.size() - 1 && selectedPictures.size() <= 9 && selectedPictures.get(selectedPictures.size() - 1).equals("add_picture_constans")) {
                    requestPicturePermission();
                }
            }
        });

    }

    @Override
    protected int getContentView() {
        return R.layout.cr_submit_activity;
    }

    @Override
    protected void refresh() {

    }

    void setupSubmitClickListener() {
        submitButton.setOnClickListener(this);
    }

    //调出图片选择器
    void pickPictures() {
        // Picker extras: camera shortcut on, at most 9 pictures, multi-select mode.
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
        // 最大图片选择数量
        intent.putExtra("max_select_count", 9);
        // 设置模式为多选
        intent.putExtra("select_count_mode", 1);
        // 默认选择集合
        if (selectedPictures.size() >= 1) {
            // The picker is reached from the placeholder tile, so dropping the copy's last element
            // leaves only the real paths to preselect.
            ArrayList<String> selectedUrls = new ArrayList<>(selectedPictures);
            selectedUrls.remove(selectedUrls.size() - 1);
            intent.putExtra("default_list", selectedUrls);
        }
        startActivityForResult(intent, REQUEST_SELECT_PICTURES);
    }

    @Override
    protected void setEventListener() {
        setupSubmitClickListener();
        setupPictureClickListener();
        // The threshold must be set before keyMonitor's listener runs, or every small layout
        // change would be treated as the keyboard.
        keyboardThreshold = AppConfig.screenHeight / 3;
        keyMonitor();
    }

    /**
     * Sends the feedback form. URLs are joined with commas, so ["a","b","c"] becomes "a,b,c", and
     * null or empty input gives "".
     */
    void uploadFeedback(List<String> imageUrls) {
        String photoString = "";
        // Shows or keeps the loading dialog even when no images were uploaded.
        showLoadingDialog("", false);
        String contentStr = contentEdit.getText() + "";// 反馈信息字符串
        if (imageUrls == null || imageUrls.size() == 0) {
            photoString = "";
        } else {
            StringBuilder photoBuilder = new StringBuilder();
            for (String photoUrl : imageUrls) {
                photoBuilder.append(photoUrl).append(",");
            }
            if (photoBuilder.length() > 0) {
                // Removes the trailing comma left by the loop.
                photoBuilder.deleteCharAt(photoBuilder.length() - 1);
            }
            photoString = photoBuilder.toString();
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("desc", contentStr);
        params.put("photos", photoString);

        String uid = LoginShare.getInstance().getUid();
        String phone = LoginShare.getInstance().getMobile();
        String email = LoginShare.getInstance().getMobile();
        String username = LoginShare.getInstance().getNickname();
        String model = CarShare.getInstance().getProductType();
        String sn = CarShare.getInstance().getSn();

        // Empty stored values are sent as "-" rather than blank.
        params.put("uid", TextUtils.isEmpty(uid) ? "-" : uid);
        params.put("phone", TextUtils.isEmpty(phone) ? "-" : phone);
        params.put("username", TextUtils.isEmpty(email) ? "-" : email);
        params.put("nickname", TextUtils.isEmpty(username) ? "-" : username);
        params.put("cartype", TextUtils.isEmpty(model) ? "-" : model);
        params.put("sn", TextUtils.isEmpty(sn) ? "-" : sn);
        // The device model followed by " android " and the OS release string.
        params.put("os", Build.MODEL + " android " + Build.VERSION.RELEASE);
        params.put("app", "4.5.6");

        // classA is the category name and classB the chosen child's name; submitFeedback has
        // already ensured that selectedProblemIndex is not -1.
        params.put("classA", problemBean.getName());
        params.put("classB", problemBean.getChild().get(selectedProblemIndex).getName());

        Logger2.debug(TAG, "params: " + params.toString());
        // 提交反馈
        FeedbackApi.submitFeedback(params, new HttpCallback() {
            @Override
            public void onSuccess(ApiResponse response) {
                if (isFinishing()) return;
                dismissLoading();
                ToastUtils.showToastWithTitle(getApplicationContext(), getString(R.string.E4_4_Title_01_20), getString(R.string.E4_4_Text_01_24));
                // Result code 1001 tells the calling screen that the submission succeeded.
                setResult(1001);
                finish();
            }

            @Override
            public void onError(String responseString, int errorCode) {
                if (isFinishing()) return;
                dismissLoading();
                ToastUtils.showToast(getApplicationContext(), responseString);
            }
        });
    }

    /**
     * Adds one row per child, in order, and gives each row the id i. The click handler reads the
     * index back from the view id, and the container position matches that index.
     */
    private void addProblemItems(AppProblemFeedbackBean problemBean) {
        List<AppProblemFeedbackBean.Child> childrenList = problemBean.getChild();
        int len = childrenList.size();
        for (int i = 0; i < len; i++) {
            View itemView = LayoutInflater.from(this).inflate(R.layout.adapter_app_feedback_item, null);
            itemView.setId(i);
            TextView problemText = itemView.findViewById(R.id.text_adapter_appfeedback);
            problemText.setText(childrenList.get(i).getName() + "");
            problemText.setTextSize(16);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The previous index is passed before it is overwritten, so the old row's icon
                    // can be cleared.
                    updateProblemSelection(selectedProblemIndex, view.getId());
                    selectedProblemIndex = view.getId();
                }
            });
            problemContainer.addView(itemView);
        }
    }

    /**
     * Assumes each row's root is a RelativeLayout whose second child is the choice icon. The old
     * row's icon background is cleared and the new row's is set to the check mark.
     */
    private void updateProblemSelection(int oldIndex, int newIndex) {
        if (oldIndex == newIndex) return;

        // For the first selection there is no previous row to clear.
        if (oldIndex == -1) { // 添加选择 没有被选择

            RelativeLayout layout = (RelativeLayout) problemContainer.getChildAt(newIndex);
            Logger2.debug(TAG, "count: " + layout.getChildCount());
            ImageView iconImag = (ImageView) layout.getChildAt(1);
            iconImag.setBackgroundResource(R.mipmap.icon_choose_small);

            return;
        }

        if (oldIndex == newIndex) return;    //选中相同id，什么都不做


        // 修改选中
        RelativeLayout oldlayout = (RelativeLayout) problemContainer.getChildAt(oldIndex);
        RelativeLayout newlayout = (RelativeLayout) problemContainer.getChildAt(newIndex);
        Logger2.debug(TAG, "oldViewCount: " + oldlayout.getChildCount() + ",newViewCount: " + newlayout.getChildCount());
        ImageView oldIconImag = (ImageView) oldlayout.getChildAt(1);
        ImageView newconImag = (ImageView) newlayout.getChildAt(1);
        oldIconImag.setBackground(null);
        newconImag.setBackgroundResource(R.mipmap.icon_choose_small);
    }


    /**
     * Null or empty input leaves the grid unchanged. The counter reads selectedPictures and
     * excludes a trailing placeholder, so three pictures plus the add tile shows "3/9" and nine
     * pictures shows "9/9".
     */
    void refreshPictureList(List<String> newData) {
        if (newData != null && newData.size() > 0) {
            pictureAdapter.setItems(newData);
            if (selectedPictures.get(selectedPictures.size() - 1).equals("add_picture_constans")) {
                pictureCountText.setText((selectedPictures.size() - 1) + "/" + 9);
            } else {
                pictureCountText.setText(selectedPictures.size() + "/" + 9);
            }
        }
    }

}
