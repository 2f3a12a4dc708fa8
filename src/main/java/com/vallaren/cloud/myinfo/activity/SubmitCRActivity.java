/*
 * Collects a feedback report: the user picks one sub-problem from the category passed in the
 * launching intent, types a description and may attach up to nine images chosen in a multi-image
 * picker after a storage and camera permission request. The `pictures` list backs the grid and
 * ends with the marker entry "add_picture_constans" while fewer than nine images are chosen.
 * `newPictures`, `uploadStatus` and `uploadedImages` track which local paths still need uploading.
 * On submit, pending images go through FileUploadManager first, and only when every tracked status
 * is true does sendFeedback post the text, image URLs and account and car details through
 * UserManager. A layout listener hides the submit button while the soft keyboard is up.
 */
package com.vallaren.cloud.myinfo.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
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

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.android.permissionmanage.Permission;
import com.android.permissionmanage.Rationale;
import com.android.permissionmanage.SettingExecutor;
import com.android.permissionmanage.target.AppActivityTarget;
import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.AppProblemFeedbackBean;
import com.vallaren.cloud.bean.UploadImageBean;
import com.vallaren.cloud.constant.Configure;
import com.vallaren.cloud.dialog.PermissionDialog;
import com.vallaren.cloud.manager.FileUploadManager;
import com.vallaren.cloud.manager.UserManager;
import com.vallaren.cloud.myinfo.adapter.SubmitCRAdapter;
import com.vallaren.cloud.store.CarShare;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.AndroidPermissionRequest;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.PhoneUtil;
import com.vallaren.cloud.utils.SystemUtil;
import com.vallaren.cloud.utils.UIUtils;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;
import com.vallaren.cloud.view.GridViewForScrollView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * 提交CR
 */
public class SubmitCRActivity extends BaseActivityNew implements View.OnClickListener,SubmitCRAdapter.DeleteRefresh {
    /**
     * Intent extra key for the serializable AppProblemFeedbackBean that initValue reads.
     */
    public static final String APP_CONCRETE_PROBLEM = "app_concrete_problem_list";
    public static final String TAG = "SubmitCRActivity";
    @BindView(R.id.submit_cr_picture_list)
    GridViewForScrollView mGridViewForScrollView;
    @BindView(R.id.submit_cr_count_picture)
    TextView countPicture;
    @BindView(R.id.submit_cr_edit_text)
    EditText editText;
    @BindView(R.id.ll_submic_cr_concrete_problem)
    LinearLayout llSubmicCrConcreteProblem;
    @BindView(R.id.text_submit_cr_label)
    TextView textConcreteProblem;
    @BindView(R.id.text_submit_cr_words)
    TextView textSubmitWords;
    @BindView(R.id.submit_cr_uploading_normal)
    Button mBtnNormal;
    /**
     * The adapter and the field start out sharing one list object. While fewer than nine images
     * are chosen, the marker entry is its last element.
     */
    SubmitCRAdapter adapter;
    ArrayList<String> pictures;

    /** 已经存在的图片 key ：本地图片地址 value :上传后的图片信息*/
    Map<String,UploadImageBean> uploadedImages;
    /** 图片是否已经上传 key ：本地图片地址 value :是否上传成功*/
    Map<String,Boolean> uploadStatus = new HashMap<>(  );
    private AndroidPermissionRequest permissionRequest;
    /**
     * Local paths from the latest picker result that submit still hands to FileUploadManager. The
     * list is rebuilt on each successful pick and trimmed when an image is deleted.
     */
    List<String> newPictures = new ArrayList<>();
	/** 存储选中反馈问题对象  -1 表示未选中问题*/
    private int selectedProblem = -1;
	/** 存储传过来的问题集对象 */
    private AppProblemFeedbackBean problemFeedback;

    @Override
    protected int getContentView() {
        return R.layout.my_info_submit_cr;
    }

    @Override
    protected void initViews() {
        editText.addTextChangedListener(new TextWatcher() {
            // End offset of the latest edit. It only equals the full length when the edit happens
            // at the end of the text.
            private int changeEnd = 0;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // start is the edit start and count the number of characters inserted. Typing "abc" at
                // offset 0 gives 0 + 3 = 3.
                changeEnd = start + count;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current length over 140, so 23 characters give "23/140".
                textSubmitWords.setText(editable.length() + "/140");
            }
        });
    }

    @Override
    protected void setEventListener() {
        bindButtonClick();
        setupGridListener();
        // The threshold is a third of the screen height. A screen height of 1920 gives 640, so the
        // root's bottom edge must move by more than 640 to count as the keyboard opening or
        // closing.
        keyboardThreshold = Configure.Dimens.screenHeight /3 ;
        keyMonitor();
    }

    @Override
    protected void refresh() {

    }

    @Override
    protected void initValue(Bundle savedInstanceState) {
        // The bean may be absent. Then no category label or rows are built, selectedProblem stays
        // -1, and submit always stops at its selection check.
        problemFeedback = (AppProblemFeedbackBean) getIntent().getSerializableExtra(APP_CONCRETE_PROBLEM);
        if(null != problemFeedback){
            String problemName = problemFeedback.getName();
            // Formats the string resource with the category name as its first argument.
            String text = MessageFormat.format(getString(R.string.E4_2_Title_01_40),problemName);
            textConcreteProblem.setText(text);
            addProblemViews(problemFeedback);
        }
        // Runs whether or not a bean arrived, so pictures exists before any grid click or submit
        // reads it.
        initPictureGrid();
    }

    @Override
    @NonNull
    protected String getTitleBarText() {
        return getString(R.string.PN_105);
    }

    /** Whether the soft keyboard is shown*/
    boolean keyboardShown;
    /**
     * Smallest change in the root view's bottom edge that counts as a keyboard change. It stays 0
     * until setEventListener sets it.
     */
    private int keyboardThreshold = 0;
    /**
     * Kept so that keyMonitor can remove the previous listener before adding a new one.
     */
    private View.OnLayoutChangeListener layoutListener;

    /**
     * Listening to keyboard activity to decide whether to hide the submit button
     */
    public void keyMonitor() {
        // Each call replaces the previous layout listener on the root view, so the callers
        // (setEventListener, onResume, onRestart) keep only one listener registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) { // make sure API supported
            getRootView().removeOnLayoutChangeListener(layoutListener);
            getRootView().addOnLayoutChangeListener(layoutListener = new View.OnLayoutChangeListener() {

                @Override
                public void onLayoutChange(View v, int left, int top,
                                           int right, int bottom, int oldLeft, int oldTop,
                                           int oldRight, int oldBottom) {
                    // Both bottoms must be non-zero, which skips a first layout whose old values
                    // are 0. A shrink beyond the threshold means the keyboard opened: oldBottom
                    // 1920 and bottom 1100 differ by 820, which exceeds 640, so the button is
                    // hidden (INVISIBLE keeps its space).
                    if (oldBottom != 0 && bottom != 0
                            && (oldBottom - bottom) > keyboardThreshold) {
                        mBtnNormal.setVisibility(View.INVISIBLE);
                        keyboardShown = true;
                    } else if (oldBottom != 0 && bottom != 0
                            && (bottom - oldBottom) > keyboardThreshold) {
                        // A growth beyond the threshold means the keyboard closed. Smaller changes
                        // in either direction leave the button and the flag as they were.
                        keyboardShown = false;
                        mBtnNormal.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        keyMonitor();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        keyMonitor();
    }

    void bindButtonClick(){
        mBtnNormal.setOnClickListener(this);
    }

    /**
     * Adds one row per child and gives each row its list index as view id. That id is both the
     * index into getChild() that sendFeedback reads and the child position that updateSelection
     * looks up, which only lines up while the container holds no other views.
     */
    private void addProblemViews(AppProblemFeedbackBean problemFeedback) {
      List<AppProblemFeedbackBean.Child> children =  problemFeedback.getChild();
        int childCount = children.size();
      for(int i = 0; i < childCount; i++){
          View view = LayoutInflater.from(this).inflate(R.layout.adapter_app_feedback_item,null);
          view.setId(i);
          TextView txtProblem = (TextView) view.findViewById(R.id.text_adapter_appfeedback);
          txtProblem.setText(""+children.get(i).getName());
          txtProblem.setTextSize(16.f);
          view.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  // The old index is passed before selectedProblem is overwritten, so
                  // updateSelection can clear the previous row's mark.
                  updateSelection(selectedProblem,v.getId());
                  selectedProblem = v.getId();
              }
          });
          llSubmicCrConcreteProblem.addView(view);
      }
    }

    /** 更新选中的条目
    *@param oldPosition 原来选中的条目索引
    *@param newPosition 新选中的条目索引
    */
    private void updateSelection(int oldPosition,int newPosition) {
        // Tapping the selected row again changes nothing.
        if(oldPosition == newPosition){
            return;
        }
        if(oldPosition == -1){
            RelativeLayout relativeLayout = ((RelativeLayout) llSubmicCrConcreteProblem.getChildAt(newPosition));
            Log.d(TAG,"count: "+relativeLayout.getChildCount());
            // The mark is the background of the row's second child, so the row layout must keep
            // its ImageView at child index 1.
            ImageView currentImageView = (ImageView) relativeLayout.getChildAt(1);
            currentImageView.setBackgroundResource(R.mipmap.app_feedback_problem_selected);
            return;
        }
        if(oldPosition != newPosition){
            // Moves the mark by clearing the old row's background and setting the new row's. Child
            // position equals index because addProblemViews added the rows in order.
            RelativeLayout oldLayout = ((RelativeLayout) llSubmicCrConcreteProblem.getChildAt(oldPosition));
            RelativeLayout newLayout = ((RelativeLayout) llSubmicCrConcreteProblem.getChildAt(newPosition));
            Log.d(TAG,"oldViewCount: "+oldLayout.getChildCount()+",newViewCount: "+newLayout.getChildCount());
            ImageView imgOld = (ImageView) oldLayout.getChildAt(1);
            ImageView imgNew = (ImageView) newLayout.getChildAt(1);
            imgOld.setBackground(null);
            imgNew.setBackgroundResource(R.mipmap.app_feedback_problem_selected);
        }
    }
	
    /**
     * Starts the grid with only the marker entry, so the one tile opens the picker.
     */
    void initPictureGrid(){
        adapter = new SubmitCRAdapter();
        pictures = new ArrayList<>();
        pictures.add("add_picture_constans");
        adapter.setData(pictures);
        // The adapter reports removals back through deleteRefresh.
        adapter.setDeleteRefreshListener(this);
        mGridViewForScrollView.setAdapter(adapter);
    }

    /**
     * The count label reads this.pictures, not the argument, so callers copy the new list into the
     * field first, as deleteRefresh and onActivityResult do. A trailing marker is left out of the
     * count: five images plus the marker give "5/9", and nine images give "9/9". A null or empty
     * argument changes nothing.
     */
    void updatePictures(List<String> pictures) {
        if (null != pictures && pictures.size() > 0){
            adapter.setData(pictures);

            if(this.pictures.get(this.pictures.size() - 1 ).equals("add_picture_constans")){
                countPicture.setText((this.pictures.size() - 1) + "/9");
            }else{
                countPicture.setText(this.pictures.size()  +  "/9");
            }
        }
    }

    @Override
    public void deleteRefresh(List<String> mImages,String delImagePath) {
        PhoneUtil.hideKeyboard(editText);
        //删除上传列表和上传成功图片列表中的图片
        if(null != uploadStatus && uploadStatus.containsKey(delImagePath) ){
            uploadStatus.remove(delImagePath);
        }
        if(null != uploadedImages && uploadedImages.containsKey(delImagePath)){
            uploadedImages.remove(delImagePath);
        }
        //删除新添加的图片
        if(null != newPictures && newPictures.contains(delImagePath)){
            newPictures.remove(delImagePath);
        }
        if(null == this.pictures){
            this.pictures = new ArrayList<>();
        }
        if(this.pictures != null){
            // Copies the adapter's list rather than sharing it, because updatePictures counts from
            // this field.
            this.pictures.clear();
            this.pictures.addAll(mImages);
        }
        updatePictures(mImages);
    }

    void setupGridListener(){
        mGridViewForScrollView.setSelector(new ColorDrawable(0)); //去掉GridView的选择器
        mGridViewForScrollView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Log.i("Niu","onItemClick="+pictures.size()+"=index="+position+ pictures.get(pictures.size()-1));
                // Only the last tile reacts, and only when it is the marker. At nine images no
                // marker is present, so no tile opens the picker.
                if(position == pictures.size()-1 && pictures.size() <= 9 && pictures.get(pictures.size()-1).equals("add_picture_constans")){
                    //选择图片
                    requestStoragePermission();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Taps that UIUtils.isFastClick flags are dropped, so one burst of taps does not start two
        // submissions.
        if( UIUtils.isFastClick() ){
            return;
        }
        switch (v.getId()){
            case R.id.submit_cr_uploading_normal://提交
                submit();
                break;
        }
    }

    /**
     * Returns true unless some tracked path is false, and an empty map also gives true.
     */
    boolean allUploaded(){
        Log.v(TAG,JSON.toJSONString(uploadStatus));
        boolean allUploaded = true;
        for (Boolean uploaded:uploadStatus.values()){
            // Values are only ever put as true or false, so each one here is non-null.
            if(uploaded.equals(false) ){
                allUploaded = false;
                break;
            }
        }
        return allUploaded;
    }

    /** 重置上传状态 用来重复上传 */
    void resetUploadStatus(){
        if(null != uploadStatus || uploadStatus.size() > 0){
            Iterator<String> iterator = uploadStatus.keySet().iterator();
            String key = "";
            while (iterator.hasNext()) {
                key = iterator.next();
                // Putting a value under an existing key is not a structural change to a HashMap,
                // so iterating keySet while doing this does not throw
                // ConcurrentModificationException.
                uploadStatus.put(key, false);//重置图片重新上传
            }
        }

    }

    /**
     * Uploads all given paths in one request and matches results to paths by index, relying on the
     * same order. If the counts differ, nothing is recorded, allUploaded stays false, and the user
     * gets the failure toast with the dialog closed.
     */
    void uploadImages(final List<String> paths){
        FileUploadManager.uploadImages(paths, new RequestDataCallback<List<UploadImageBean>>() {
            @Override
            public void onSuccess(ResultSupport<List<UploadImageBean>> resultSupport) {
                // Drops the reply once the activity is finishing, so a closed screen gets no
                // toast, dialog change or follow-up request.
                if (isFinishing()) {
                    return;
                }
                List<UploadImageBean> results = resultSupport.getData();
                if(null != results && paths.size() == results.size()){
                    for (int i = 0; i < results.size(); i++){
                        UploadImageBean bean = results.get(i);
                        bean.getOriginName();
                        if(null == uploadedImages){
                            uploadedImages = new HashMap<>();
                        }
                        String path;
                        path = paths.get(i);

                        // Marks the path done and keeps the returned bean, because sendFeedback
                        // reads the URLs from uploadedImages.
                        uploadStatus.put(path,true);
                        uploadedImages.put(path,bean);
                    }
                }
                // A fully recorded batch goes straight on to posting the report, keeping the
                // loading dialog open.
                if(allUploaded()){
                    sendFeedback();
                }else{
                    ToastView.showToast(getApplicationContext(),getString(R.string.E4_5_Title_01_20));
                    dismissLoading();
                }
            }

            @Override
            public void onError(String errMsg, int statusCode) {
                if(isFinishing()){
                    return;
                }
                dismissLoading();
                ToastView.showToast(getApplicationContext(),errMsg);
            }
        });
    }
	
    /**
     * Both checks run before the loading dialog appears.
     */
    void submit(){
        String summary = editText.getText()+"";
        if( selectedProblem  == -1 ){//未选中问题id
            ToastView.showToast(this,getString(R.string.E4_2_Text_02));
            return;
        }
        // The description needs at least five characters: "abcd" is refused and "abcde" passes.
        if(TextUtils.isEmpty(summary) || summary.length() <= 4){
            ToastView.showToast(this,getString(R.string.C3_1_Text_03));
            return;
        }
        showLoadingDialog(getString(R.string.E4_3_Text_01),false);
        // Any attached image gives two or more entries, because fewer than nine images are
        // followed by the marker. If everything is already uploaded, as on a retry after a failed
        // post, the report is sent at once. Otherwise only newPictures are uploaded, and
        // uploadImages continues to sendFeedback.
        if(pictures.size() > 1 ){
            if(allUploaded()){//已经全部上传成功
                sendFeedback();
            }else{
                if(null != newPictures && newPictures.size()>0){
                    Log.e(TAG,"newPictureList: "+newPictures.toString());
                    uploadImages(newPictures);
                }
            }
        }else{//没有图片
            // With only the marker in the grid, the report is posted without images.
            sendFeedback();
        }

    }

    /**
     * Builds the form fields and posts them through UserManager.commitFeedback. Account or car
     * values that are empty are sent as "-".
     */
    void sendFeedback(){
        String summary = editText.getText()+"";
        String photos = "";
        // && binds tighter than ||, so this reads as (one entry that is not the marker) or (more
        // than one entry).
        if(pictures.size()== 1 && !pictures.get(0).equals("add_picture_constans") || pictures.size() > 1 ) {
            StringBuilder builder = new StringBuilder();
            int mapSize = uploadedImages.size();
            int i = 0;
            // URLs are comma-joined in HashMap iteration order, not grid order; two beans give
            // "url1,url2" with no trailing comma.
            for (UploadImageBean bean : uploadedImages.values()) {
                if (i != (mapSize - 1)) {
                    builder.append(bean.getUrl() + ",");
                } else {
                    builder.append(bean.getUrl());
                }
                i++;
            }
            photos = builder.substring(0, builder.length());
        }
        Map<String,String> paramsMap = new HashMap<>();
        paramsMap.put("desc",summary);
        paramsMap.put("photos",photos);
        String uid ;
        String phone ;
        String username ;
        String nickname ;
        String cartype ;
        String sn ;
        uid = LoginShare.getInstance().getUid();
        phone = LoginShare.getInstance().getMobile();
        // username is also filled from the mobile number, so phone and username carry the same
        // value.
        username = LoginShare.getInstance().getMobile();
        nickname = LoginShare.getInstance().getNickname();
        cartype = CarShare.getInstance().getProductType();
        sn = CarShare.getInstance().getSn();
        paramsMap.put("uid",TextUtils.isEmpty(uid)?"-":uid);
        paramsMap.put("phone",TextUtils.isEmpty(phone)?"-":phone);
        paramsMap.put("username",TextUtils.isEmpty(username)?"-":username);
        paramsMap.put("nickname",TextUtils.isEmpty(nickname)?"-":nickname);
        paramsMap.put("cartype",TextUtils.isEmpty(cartype)?"-":cartype);
        paramsMap.put("sn",TextUtils.isEmpty(sn)?"-":sn);
        paramsMap.put("os", SystemUtil.getModel() + " android " + SystemUtil.getReleaseVersion());
        paramsMap.put("app", "3.3.0");
        paramsMap.put("classA",problemFeedback.getName());
        // classB is the child at selectedProblem. submit has already refused -1 before this runs.
        paramsMap.put("classB",((AppProblemFeedbackBean.Child) problemFeedback.getChild().get(selectedProblem)).getName());

        Log.d(TAG,"params: "+paramsMap.toString());
        UserManager.commitFeedback(paramsMap, new RequestDataCallback() {
            @Override
            public void onSuccess(ResultSupport result) {
                if(isFinishing()){
                    return;
                }
                dismissLoading();
                // Sets every tracked path back to not uploaded after a successful post.
                resetUploadStatus();
                ToastView.showDescToast(getApplicationContext(),getString(R.string.E4_4_Title_01_20),getString(R.string.E4_4_Text_01_24));
                // Returns result code 1001 to the caller before closing.
                setResult(1001);
                finish();

            }

            @Override
            public void onError(String errMsg, int statusCode) {
                if(isFinishing()){
                    return;
                }
                dismissLoading();
                ToastView.showToast(getApplicationContext(),errMsg);

            }
        });

    }

    /**
     * Only the marker tile reaches this method, so the removed last entry is the marker, and
     * default_list carries just the chosen paths.
     */
    void openImageSelector(){
        Intent intent = new Intent(this,MultiImageSelectorActivity.class);
        //是否显示相机
        intent.putExtra("show_camera", true);
        intent.putExtra("max_select_count", 9);
        intent.putExtra("select_count_mode", 1);
        if(pictures != null && pictures.size() >=1 ){
            pictures.remove(pictures.size()-1);
            intent.putExtra("default_list", pictures);
        }
        // The marker is missing from pictures until onActivityResult adds it back, which it does
        // for any result code, including a cancelled pick.
        startActivityForResult(intent, requestCodePickImage);
    }


    private static final int requestCodePickImage = 3;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK the picker's list replaces every tracked collection. Each image in the new
        // selection, including any uploaded earlier, is queued again with status false.
        if(requestCode == requestCodePickImage){
            //返回图片地址集合
            if(resultCode == RESULT_OK){
                newPictures.clear();
                uploadStatus.clear();
                if(null != uploadedImages){
                    uploadedImages.clear();
                }
                pictures.clear();
                pictures = data.getStringArrayListExtra("select_result");
                Log.e(TAG,"selectedImages: "+pictures.toString()+",size: "+ pictures.size());
                for (int i= 0 ; i < pictures.size(); i++) {
                    String path = pictures.get(i);
                    String[] nameURLArray = path.split("/");
                    String imageName = nameURLArray[nameURLArray.length - 1];
                    Log.e(TAG, "name: " + imageName + ",pos: " + i);
                    Log.e(TAG, "new: " + newPictures.toString());
                    Log.e(TAG, "isImag: " + uploadStatus.toString());
                    newPictures.add(path);
                    uploadStatus.put(path,false);

                }
            }
            // Guards against the picker returning no list.
            if(null == pictures){
                pictures = new ArrayList<>();
            }
            // Restores the marker tile while fewer than nine images remain. At nine the grid shows
            // no add tile.
            if(pictures.size()<9){
                pictures.add("add_picture_constans");
            }
            updatePictures(pictures);
        }
    }

    /**
     * Creates a new request on each tap and asks for the storage and camera groups. A grant opens
     * the picker. A denial flagged never-ask shows a dialog that starts SettingExecutor on
     * confirm. A rationale dialog resumes the request on confirm.
     */
    private void requestStoragePermission() {
        permissionRequest = new AndroidPermissionRequest(this, new AndroidPermissionRequest.PermissionCallback() {
            @Override
            public void grantedPermissionSuccess(boolean isFirstRequest) {
                openImageSelector();
            }

            @Override
            public void grantedPermissionFailed(boolean neverAsk) {
                if (neverAsk) {
                    //Go to appInfo setting
                    PermissionDialog.getInstance().showDialog(SubmitCRActivity.this,
                            getString(R.string.A5_4_Title_01_24),
                            getString(R.string.A5_10_Text_01),
                            getString(R.string.A5_5_Text_02),
                            getString(R.string.BT_30),
                            false, new PermissionDialog.OnDialogClickListener() {
                                @Override
                                public void onConfirm() {
                                    Log.i(TAG, "onConfirm");
                                    new SettingExecutor(new AppActivityTarget(SubmitCRActivity.this), 500).execute();
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                } else if(neverAsk) {
                    permissionRequest.requestPermissions(new String[][]{Permission.STORAGE,Permission.CAMERA});
                }
            }

            @Override
            public void showRequestPermissionRationale(final Rationale rationale) {
                PermissionDialog.getInstance().showDialog(SubmitCRActivity.this,
                        getString(R.string.A5_4_Title_01_24),
                        getString(R.string.A5_10_Text_01),
                        "",
                        getString(R.string.BT_29),
                        true,
                        new PermissionDialog.OnDialogClickListener() {
                            @Override
                            public void onConfirm() {
                                // Continues the pending permission request after the user confirms
                                // the rationale.
                                rationale.resume();
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            }
        });
        permissionRequest.requestPermissions(new String[][]{Permission.STORAGE,Permission.CAMERA});
    }
}
