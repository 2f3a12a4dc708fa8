/*
 * Shows a smart-exam card in one of two states: a single large start button when there is no
 * result, or a result panel with score, date and a problems line. showExamResult picks the state
 * and fills the panel from a SmartExamineBean. Taps on the two start buttons and on the result
 * info area are routed through onClick to one GoSmartExamineListener. Click handlers exist only
 * while the view is attached to a window.
 */
package com.vallaren.cloud.service.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.SmartExamineBean;
import com.vallaren.cloud.constant.LanguageConfig;
import com.vallaren.cloud.utils.DateUtils;
import com.vallaren.utils.DensityUtil;
import font.FontUtils;
import com.vallaren.cloud.utils.UIUtils;
import com.vallaren.cloud.view.SubTextView;

import java.text.MessageFormat;

public class ServiceSmartExamLayout extends FrameLayout implements View.OnClickListener{

    /**
     * Shown on its own when showExamResult gets null, and hidden whenever a result is shown.
     */
    TextView goExamineBtnBig;
    View examineResultLayout;
    View examineResultInfoLayout;
    SubTextView examineScoreTv;
    TextView examineTimeTv;
    TextView problemCountTv;
    TextView goExamineBtn;
    /**
     * Optional; onClick checks for null, so taps before setGoSmartExamineListener is called do
     * nothing.
     */
    private GoSmartExamineListener goSmartExamineListener;


    public ServiceSmartExamLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public ServiceSmartExamLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ServiceSmartExamLayout(Context context) {
        super(context);
        initViews();
    }

    @SuppressLint("NewApi")
    private void initViews(){
        // Inflating with this as the root adds the layout's views straight under this FrameLayout,
        // so every later findViewById resolves inside it.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.service_smart_exam_layout, this);
        goExamineBtnBig = contentView.findViewById(R.id.goExamineBtnBig);
        examineResultLayout = contentView.findViewById(R.id.examineResultLayout);
        // These views are looked up under examineResultLayout, so they must be children of that
        // panel in the layout file.
        examineResultInfoLayout = examineResultLayout.findViewById(R.id.examineResultInfoLayout);
        examineScoreTv = examineResultLayout.findViewById(R.id.examineScoreTv);
        examineTimeTv = examineResultLayout.findViewById(R.id.examineTimeTv);
        problemCountTv = examineResultLayout.findViewById(R.id.problemCountTv);
        goExamineBtn = examineResultLayout.findViewById(R.id.goExamineBtn);

        examineScoreTv.setTypeface(FontUtils.getDinCondMediumTypeface(getContext()));
    }

    /**
     * Listeners are attached here and cleared in onDetachedFromWindow, so the view only handles
     * clicks between these two calls.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        examineResultInfoLayout.setOnClickListener(this);
        goExamineBtnBig.setOnClickListener(this);
        goExamineBtn.setOnClickListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        examineResultInfoLayout.setOnClickListener(null);
        goExamineBtnBig.setOnClickListener(null);
        goExamineBtn.setOnClickListener(null);
    }



    /**
     * A null bean means no exam result: only the big start button is visible. Otherwise the score,
     * date and problems line are filled in and the result panel replaces the big button.
     */
    public void showExamResult(SmartExamineBean bean){
        if (bean == null) {
            UIUtils.setVisibilityIfChanged(goExamineBtnBig, View.VISIBLE);
            UIUtils.setVisibilityIfChanged(examineResultLayout, View.GONE);
        } else {
            // Chinese is true only when the app language code starts with "zh". Together with a
            // score of at least 100 it picks the wider score margin and the larger problems-line
            // text.
            boolean chinese = LanguageConfig.getAppLang().startsWith("zh");

            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) examineScoreTv.getLayoutParams();
            // The existing LayoutParams object is edited in place. For example, a Chinese UI with
            // score 100 gets a 10dp left margin, and any other case gets 4dp.
            params.leftMargin = DensityUtil.dp2px(getContext(),(chinese && bean.getScore()>=100)?10f:4f);
            examineScoreTv.setText(String.valueOf(bean.getScore()));
            examineTimeTv.setText(DateUtils.formatDate(bean.getTime(),"yyyy-MM-dd"));


            float ratio;
            params = (ViewGroup.MarginLayoutParams) problemCountTv.getLayoutParams();
            if (chinese && bean.getScore() >= 100){
                params.leftMargin = 0 ;
                ratio = 1.6666666f;
                problemCountTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
            } else {
                // Subtracts the score view's sub-text width from 3dp, which can make the margin
                // negative and pull the problems line left over that width.
                params.leftMargin = DensityUtil.dp2px(getContext(),3f) - examineScoreTv.getSubTextWidth();
                ratio = 1.5384616f;
                problemCountTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
            }

            // At 100 or more the grade title replaces the faults count, and no span is applied.
            if (bean.getScore() >= 100){
                problemCountTv.setText(bean.getGradeTitle());
            } else {
                // Padding with spaces makes the count a separate token. For 3 faults, count is " 3
                // ", so the span covers three characters.
                String count = " " + String.valueOf(bean.getFaultsCount()) + " ";
                String text = MessageFormat.format(getResources().getString(R.string.C4_5_Title_06_40),count);
                // Relies on the formatted string containing count. indexOf returns the first
                // match, so the styling starts there.
                int index = text.indexOf(count);
                SpannableString spannableString = new SpannableString(text);
                // Enlarges and colours only the count. The size ratio depends on the language and
                // score branch chosen above.
                spannableString.setSpan(new RelativeSizeSpan(ratio),index,index+count.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ffd523)),index,index+count.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                problemCountTv.setText(spannableString);
            }
            UIUtils.setVisibilityIfChanged(goExamineBtnBig, View.GONE);
            UIUtils.setVisibilityIfChanged(examineResultLayout, View.VISIBLE);


        }
    }

    /**
     * Both start buttons lead to onGoExamine, and the result info area leads to onResultInfoClick.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.goExamineBtnBig:
                if(goSmartExamineListener!=null){
                    goSmartExamineListener.onGoExamine();
                }
                break;
            case R.id.examineResultInfoLayout:
                if(goSmartExamineListener!=null){
                    goSmartExamineListener.onResultInfoClick();
                }
                break;
            case R.id.goExamineBtn:
                if(goSmartExamineListener!=null){
                    goSmartExamineListener.onGoExamine();
                }
                break;
        }
    }

    public void setGoSmartExamineListener(GoSmartExamineListener goSmartExamineListener) {
        this.goSmartExamineListener = goSmartExamineListener;
    }

    /**
     * Callbacks fired from onClick on the UI thread.
     */
    public interface GoSmartExamineListener {
        void onResultInfoClick();
        void onGoExamine();
    }
}
