/*
 * Shows the app feedback screen: a tip text whose phone number becomes a tappable span that opens
 * a call dialog, and a list of problem categories loaded through UserManager.getFeedbackClasses
 * into AppFeedbackAdaper. initViews builds the span and the empty adapter, refresh starts the
 * fetch, and the fetch callback fills that same adapter. Tapping a category starts
 * SubmitCRActivity with the chosen item, and this screen closes only when that activity returns
 * result code 1001. The title bar's right text opens MyCRListActivity.
 */
package com.vallaren.cloud.myinfo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.AppProblemFeedbackBean;
import com.vallaren.cloud.dialog.PhoneDialog;
import com.vallaren.cloud.manager.UserManager;
import com.vallaren.cloud.myinfo.adapter.AppFeedbackAdaper;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.DisplayViewUtils;
import com.vallaren.cloud.utils.UIUtils;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;

import java.io.Serializable;
import java.util.List;

public class AppFeedBackActivity extends BaseActivityNew {
    private static final String LOG_TAG = AppFeedBackActivity.class.getSimpleName();

    @BindView(R.id.textView_appfeedback_tip)
    TextView textAppfeedbackPhoneNumber;  //反馈电话

    @BindView(R.id.listview_appfeedback_question_type)
    ListView listviewAppfeedbackQuestionType;   //问题列表

    /**
     * Holds this activity so the anonymous click and request callbacks can use it for dialogs,
     * resources and toasts.
     */
    private Context context;
    /**
     * Created in initQuestionList and filled by loadProblemList; it stays null until initViews has
     * run.
     */
    private AppFeedbackAdaper adapter;

    @Override
    protected int getContentView() { return R.layout.activity_app_feedback; }

    @Override
    protected void initViews() {
        // Must be set before the span and list callbacks below can fire, since they read context.
        this.context = this;

        highlightPhoneNumber();

        initQuestionList();

    }

    @Override
    protected void onTitleBarRightTitleClick(TextView txtRight) {
        Intent intent1 = new Intent(this, MyCRListActivity.class);
        startActivity(intent1);
    }

    /**
     * Turns the tip text into a SpannableString with one clickable span over phoneNumber. If
     * phoneNumber is found at index 5 of the text, the span covers 5 to 17 (its 12 characters). If
     * it is absent, the span covers the whole text from 0 to its length, so a tap anywhere on the
     * tip opens the dialog.
     */
    private void highlightPhoneNumber(){
        String content = textAppfeedbackPhoneNumber.getText().toString();
        int phoneNumberStart = 0, phoneNumberEnd = content.length();
        String text = content;
        final String phoneNumber = "0000-000-000";

        int startIndex = text.indexOf(phoneNumber);
        if(startIndex != -1){
            phoneNumberStart = startIndex;
            // End is the start plus the number's length, capped at the text length so setSpan is
            // never given an end past the text.
            phoneNumberEnd = text.length() < startIndex + phoneNumber.length() ? text.length() : startIndex + phoneNumber.length();
        }

        SpannableString imgSpanStr = new SpannableString(text);
        //电话号码可点击
        PartTextViewClickable linkTxtClickableSpan = new PartTextViewClickable(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns without a dialog whenever DisplayViewUtils.isWithinTimeLimit(3000)
                // reports true, so repeated taps inside that window are dropped.
                if (DisplayViewUtils.isWithinTimeLimit(3000)) {
                    return;
                }
                PhoneDialog.getInstance().showCallDialog(context,phoneNumber,
                        context.getResources().getString(R.string.PN_94),
                        context.getResources().getString(R.string.C1_2_Text_01_64));
            }
        });
        imgSpanStr.setSpan(linkTxtClickableSpan, phoneNumberStart, phoneNumberEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textAppfeedbackPhoneNumber.setText(imgSpanStr);
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan, and
        // the number would only look like a link.
        textAppfeedbackPhoneNumber.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void setEventListener() {

    }

    @Override
    protected void refresh() {
        loadProblemList();
    }

    @Override
    protected void initValue(Bundle savedInstanceState) {

    }

    @Override
    @NonNull
    protected String getTitleBarText(){return this.getString(R.string.PN_105);}

    @Override
    @NonNull
    protected String getTitleBarRightText(){return this.getString(R.string.E4_1_Header_01_12);}

    /**
     * Span that forwards taps to the wrapped listener; its single onClick(View) satisfies both
     * ClickableSpan and View.OnClickListener.
     */
    class PartTextViewClickable extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener listener;

        public PartTextViewClickable(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            listener.onClick(v);
        }

        /**
         * super is not called, so none of the default link styling applies. Text color, the
         * removed underline and the background all come from this method. As an inner class,
         * getResources here is the activity's.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.color_4990e2));
            ds.setUnderlineText(false);
            ds.bgColor = getResources().getColor(R.color.color_f2f2f2);
        }
    }

    //反馈问题列表
    private void initQuestionList(){
        // Starts with no rows; they appear only after loadProblemList's success callback calls
        // setData.
        adapter = new AppFeedbackAdaper();

        listviewAppfeedbackQuestionType.setAdapter(adapter);

        listviewAppfeedbackQuestionType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.d(LOG_TAG, "----------onItemClick-----------position: " + position);

                Intent intent = new Intent(AppFeedBackActivity.this, SubmitCRActivity.class);
                // The item is cast to Serializable to fit the extra, so every adapter item must be
                // Serializable or this throws ClassCastException.
                intent.putExtra("app_concrete_problem_list", (Serializable)adapter.getItem(position));
                // The same request code 1001 is checked again in onActivityResult.
                startActivityForResult(intent, 1001);
            }
        });
    }

    //请求app反馈问题问题列表
    private void loadProblemList(){
        RequestDataCallback<List<AppProblemFeedbackBean>> dataCallback = new RequestDataCallback<List<AppProblemFeedbackBean>>() {
            @Override
            public void onSuccess(ResultSupport<List<AppProblemFeedbackBean>> result) {
                // Skips UI work when the reply arrives after the activity has begun finishing.
                if(!isFinishing()) {
                    List<AppProblemFeedbackBean> list = result.getData();

                    // Guards against a reply that arrives before initQuestionList has created the
                    // adapter.
                    if(adapter != null){
                        adapter.setData(list);
                    }
                }
            }

            @Override
            public void onError(String desc, int code) {
                if(!isFinishing()) {
                    ToastView.showToast(context, desc);
                }
            }
        };
        UserManager.getFeedbackClasses(dataCallback);
    }

    //收到问题已提交消息返回后自动结束此界面
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code and result code must both equal 1001. Any other reply, including a cancel,
        // leaves this screen open.
        if(requestCode == 1001 && resultCode == 1001)
            finish();
    }
}
