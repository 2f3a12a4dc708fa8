/*
 * Shows one binding request passed in the intent and lets the user agree to it, refuse it or
 * blacklist the requester. initViews reads the BindRequestBean and shows the formatted phone
 * number, and refresh fills the description list. A button click calls updateBindRequest with a
 * type code. On a successful response the local bean's status is set to that code, handled is
 * marked and the activity finishes; finish then posts a BindRequestChangedEvent so the list screen
 * can update the matching row. On error the screen stays open and shows a toast.
 */
package com.vallaren.cloud.myinfo.activity.bind;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.BindRequestBean;
import com.vallaren.cloud.event.BindRequestChangedEvent;
import com.vallaren.cloud.manager.CarBindingRelateManager;
import com.vallaren.cloud.myinfo.adapter.BindRequestDescListAdapter;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.PhoneNoUtils;
import com.vallaren.cloud.utils.StringUtils;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;
import com.vallaren.cloud.view.ListViewForScrollView;

import org.greenrobot.eventbus.EventBus;

public class BindRequestHandleActivity extends BaseActivityNew {
    private static final String TAG = "BindRequestHandleActivity";

    @BindView(R.id.my_garage)
    ListViewForScrollView listview;
    @BindView(R.id.phoneNumber)
    TextView phoneNumber;//手机号码
    @BindView(R.id.scrollview_bind_request_info)
    ScrollView mScrollView;

    /**
     * Set in initViews from the "data" extra. Later methods use it without a null check, so the
     * caller must supply that extra.
     */
    private BindRequestBean bindRequest;//申请绑定车辆信息
    /**
     * Turns true only after the server accepts an update. finish reads it to decide whether to
     * broadcast the change.
     */
    private boolean handled = false;


    @Override
    protected int getContentView() {
        return R.layout.car_bind_request_handle_activity;
    }

    @Override
    protected void initViews() {
        super.initViews();
        handled = false;
        // The cast assumes the caller put a BindRequestBean under "data", as
        // BindRequestListActivity.handleRequest does.
        bindRequest = (BindRequestBean) getIntent().getSerializableExtra("data");
        String text = PhoneNoUtils.formatPhone(bindRequest.getCountryCode(), bindRequest.getPhone());
        phoneNumber.setText(text);

        // Posting defers the scroll until after the pending layout pass, so the screen opens at
        // the top once its content has been measured.
        mScrollView.post(new Runnable() {

            @Override
            public void run() {
                mScrollView.scrollTo(0,0);
            }
        });
    }

    @Override
    @NonNull
    protected String getTitleBarText() {
        return getString(R.string.A4_8_Header_32);
    }

    @Override
    protected void refresh() {
        // A new adapter is installed on each refresh. It gets data and the line-colour background
        // only when desc is non-null and non-empty; otherwise the list stays empty.
        BindRequestDescListAdapter adapter = new BindRequestDescListAdapter();
        listview.setAdapter(adapter);

        if(bindRequest.getDesc() != null && bindRequest.getDesc().size() >0){
            listview.setBackgroundColor(getResources().getColor(R.color.line_color));
            adapter.setData(bindRequest.getDesc());
        }
    }


    @OnClick({R.id.agreeBtn, R.id.refuseBtn, R.id.blackLiBtn})
    public void onViewClicked(View view) {
        // Agree sends "1", refuse "2" and blacklist "3". On success the same string becomes the
        // bean's status.
        switch (view.getId()) {
            case R.id.agreeBtn://同意
                updateBindRequest("1");
                break;
            case R.id.blackLiBtn://加入黑名单
                updateBindRequest("3");
                break;
            case R.id.refuseBtn://拒绝
                updateBindRequest("2");
                break;
            default:
                break;
        }
    }

    @OnLongClick(R.id.phoneNumber)
    public boolean onViewLongClicked(View v) {
        Log.d(TAG, "onViewLongClicked: " + v);
        switch (v.getId()) {
            case R.id.phoneNumber://手机号码
                // This reads the text shown on screen, so the copy is the number as formatted by
                // PhoneNoUtils, not the raw phone field.
                String copyPhone = phoneNumber.getText().toString();//复制的手机号
                if (!TextUtils.isEmpty(copyPhone)) {//如果复制的手机号不为空，则将手机号复制到系统剪切板中
                    StringUtils.copyToClipboard(copyPhone,getApplicationContext());
                    showNotifyMessage(R.color.color_7dc346, getString(R.string.E2_1_Text_01),R.mipmap.pic_notibar_success);
                }
                break;
        }
        // Returning true consumes the long press even when the view's id matches no case.
        return true;
    }



    @Override
    protected boolean isUseLoadingDialog() {
        return true;
    }

    /******************
     * 有关车辆业务的网络请求
     *******************/
    /** 同意、拒绝绑定请求或加入黑名单 */
    private void updateBindRequest(final String handleType) {
        Log.d(TAG, "handleRequest, handleType = " + handleType);
        // Both callbacks dismiss this dialog, but only while the activity is not finishing.
        showLoadingDialog();
        CarBindingRelateManager.updateBindRequest(bindRequest.getId(), handleType, "", new RequestDataCallback() {
            @Override
            public void onSuccess(ResultSupport result) {
                // Skips all UI work if the response arrives after the screen has started to close.
                if (!isFinishing()) {
                    dismissLoading();
                    Log.d(TAG, "updateBindRequest, success");
                    handled = true;
                    // Example: handleType "2" sets status "2". A code outside 1 to 3 would leave
                    // the status unchanged while handled still becomes true.
                    if ("1".equals(handleType)) {
                        bindRequest.setStatus("1");
                    } else if ("2".equals(handleType)) {
                        bindRequest.setStatus("2");
                    } else if ("3".equals(handleType)) {
                        bindRequest.setStatus("3");
                    }

                    // The status is updated before finishing, so the event built in finish carries
                    // the new value.
                    finish();
                }
            }

            @Override
            public void onError(String errorMsg, int error_code) {
                if (!isFinishing()) {
                    dismissLoading();
                    Log.e(TAG, "updateBindRequest, fail:" + errorMsg);
                    ToastView.showToast(getApplicationContext(), errorMsg);
                }
            }
        });
    }

    @Override
    public void finish() {
        // finish runs on every exit, including back navigation. While handled is false no event is
        // posted, so leaving without acting reports nothing.
        Log.d(TAG, "finish, bindRequestHandled=" + handled);
        if (handled) {
            BindRequestChangedEvent event = new BindRequestChangedEvent();
            event.id = bindRequest.getId();
            event.status = bindRequest.getStatus();
            // BindRequestListActivity receives this on the main thread and updates the row with
            // the same id.
            EventBus.getDefault().post(event);
        }
        super.finish();
    }
}
