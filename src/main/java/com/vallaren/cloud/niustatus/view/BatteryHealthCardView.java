/*
 * Card showing battery health scores for one or two batteries plus their model ids, opening the
 * battery health screen on tap. updateBatteries picks single or double mode from the vehicle's
 * settings, shows the matching layout, fills the model labels and formats each score. The chosen
 * mode is remembered in doubleBattery and sent with the click. Views are bound in onFinishInflate,
 * so the card must be inflated from XML before any update.
 */
package com.vallaren.cloud.niustatus.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.bean.CarStatusDataBean;
import com.vallaren.cloud.bean.StatusUpdatedBatteries;
import com.vallaren.cloud.modules.battery.BatteryHealthActivity;
import com.vallaren.cloud.statistic.EventStatistic;
import com.vallaren.cloud.store.CarShare;
import font.FontUtils;

public class BatteryHealthCardView extends RelativeLayout implements View.OnClickListener{

    private TextView batteryAView;
    private TextView batteryBView;
    private RelativeLayout singleBatteryLayout;
    private TextView scoreView;
    private RelativeLayout doubleBatteryLayout;
    private TextView scoreAView;
    private TextView scoreBView;
    /**
     * True after the last update took the double path; hideBatteryViews leaves it unchanged. Sent
     * as the flag extra on click.
     */
    private boolean doubleBattery;

    public BatteryHealthCardView(Context context) {
        super(context);
    }

    public BatteryHealthCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BatteryHealthCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        batteryAView = findViewById(R.id.text_btyhealth_A);
        batteryBView = findViewById(R.id.text_btyhealth_B);

        singleBatteryLayout = findViewById(R.id.fl_btyhealth_single);
        scoreView = findViewById(R.id.text_btyhealth_score);

        doubleBatteryLayout = findViewById(R.id.rl_btyhealth_double);
        scoreAView = findViewById(R.id.text_btyhealth_scoreA);
        scoreBView = findViewById(R.id.text_btyhealth_scoreB);

        TextView aView = findViewById(R.id.text_btyhealth_a);
        TextView bView = findViewById(R.id.text_btyhealth_b);
        // All five numeric text views share the typeface from FontUtils, loaded with the
        // application context.
        Typeface dinTypeface = FontUtils.getTypeface(MyApplication.mContext);
        scoreView.setTypeface(dinTypeface);
        aView.setTypeface(dinTypeface);
        bView.setTypeface(dinTypeface);
        scoreAView.setTypeface(dinTypeface);
        scoreBView.setTypeface(dinTypeface);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setOnClickListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setOnClickListener(null);
    }

    /**
     * Single mode: shows label A with the id, or a dash when it is empty, and hides label B.
     */
    public void setBatteryModelInfo(String bmsId) {
        batteryAView.setVisibility(VISIBLE);
        if (TextUtils.isEmpty(bmsId)) {
            batteryAView.setText("-");
        } else {
            batteryAView.setText(bmsId);
        }
        batteryBView.setVisibility(GONE);
    }

    /**
     * Makes both labels visible, each showing its id or a dash.
     */
    public void setDoubleBatteryModels(String bmsA, String bmsB) {
        batteryBView.setVisibility(VISIBLE);
        batteryAView.setVisibility(VISIBLE);
        if (TextUtils.isEmpty(bmsA)) {
            batteryAView.setText("-");
        } else {
            batteryAView.setText(bmsA);
        }
        if (TextUtils.isEmpty(bmsB)) {
            batteryBView.setText("-");
        } else {
            batteryBView.setText(bmsB);
        }
    }

    /**
     * 刷新电池信息
     *
     * @param carManageBean
     * @param carStatusData
     */
    public void updateBatteries(CarManageBean carManageBean, CarStatusDataBean carStatusData) {
        // carManageBean decides the mode, while carStatusData supplies each battery's grade and
        // model id.
        if (carManageBean.isDoubleBattery()) {
            updateDoubleBattery(carStatusData);
        } else {
            updateSingleBattery(carStatusData);
        }
    }

    private void updateSingleBattery(CarStatusDataBean carStatusData) {
        this.doubleBattery = false;
        singleBatteryLayout.setVisibility(VISIBLE);
        doubleBatteryLayout.setVisibility(GONE);
        // Unlike the double path, battery A is read without a null check, so it must be present
        // here.
        StatusUpdatedBatteries.Battery batteryA = carStatusData.getBatteryA();
        String score = batteryA.gradeBattery;
        setBatteryModelInfo(batteryA.bmsId);
        // A score containing .0 is cut there, so 85.0 shows 85. Another decimal keeps its digits,
        // so 85.5 shows with .5 drawn at 30dp. A score without a dot is shown as is, and an empty
        // one as a dash.
        if (!TextUtils.isEmpty(score)) {
            if (score.contains(".0")) {
                scoreView.setText(score.substring(0, score.indexOf(".0")));
            } else if (score.contains(".")) {
                SpannableString sp1 = buildScoreSpan(score, score.indexOf("."), 30);
                scoreView.setText(sp1);
            } else {
                scoreView.setText(score);
            }
        } else {
            scoreView.setText("-");
        }
    }

    private void updateDoubleBattery(CarStatusDataBean carStatusData) {
        this.doubleBattery = true;
        singleBatteryLayout.setVisibility(GONE);
        doubleBatteryLayout.setVisibility(VISIBLE);
        StatusUpdatedBatteries.Battery batteryA = carStatusData.getBatteryA();
        StatusUpdatedBatteries.Battery batteryB = carStatusData.getBatteryB();
        String scoreA = batteryA != null ? batteryA.gradeBattery : null;
        String scoreB = batteryB != null ? batteryB.gradeBattery : null;
        // Either battery may be missing. Only when both grades are empty are the score layouts and
        // both model labels hidden; otherwise a missing side shows dashes.
        if (TextUtils.isEmpty(scoreA) && TextUtils.isEmpty(scoreB)) {
            hideBatteryViews();
        } else {
            setDoubleBatteryModels(batteryA != null ? batteryA.bmsId : null, batteryB != null ? batteryB.bmsId : null);
            if (!TextUtils.isEmpty(scoreA)) {
                if (scoreA.contains(".0")) {
                    scoreAView.setText(scoreA.substring(0, scoreA.indexOf(".0")));
                } else if (scoreA.contains(".")) {
                    // Same formatting as single mode, but the fractional part is drawn at 15dp
                    // instead of 30dp.
                    SpannableString sp2 = buildScoreSpan(scoreA, scoreA.indexOf("."), 15);
                    scoreAView.setText(sp2);
                } else {
                    scoreAView.setText(scoreA);
                }
            } else {
                scoreAView.setText("-");
            }
            if (!TextUtils.isEmpty(scoreB)) {
                if (scoreB.contains(".0")) {
                    scoreBView.setText(scoreB.substring(0, scoreB.indexOf(".0")));
                } else if (scoreB.contains(".")) {
                    SpannableString sp2 = buildScoreSpan(scoreB, scoreB.indexOf("."), 15);
                    scoreBView.setText(sp2);
                } else {
                    scoreBView.setText(scoreB);
                }
            } else {
                scoreBView.setText("-");
            }
        }
    }

    /**
     * Hides both score layouts and both model labels; a later updateBatteries call makes visible
     * again the ones its mode needs.
     */
    public void hideBatteryViews() {
        singleBatteryLayout.setVisibility(GONE);
        doubleBatteryLayout.setVisibility(GONE);
        batteryAView.setVisibility(GONE);
        batteryBView.setVisibility(GONE);
    }

    /**
     * Resizes the text from start to the end with an AbsoluteSizeSpan in dp units. The span
     * applies only when start is after index 0 and inside the string, so 5.5 with start 1 resizes
     * .5, while a leading dot leaves the text unstyled.
     */
    private SpannableString buildScoreSpan(String source, int start, int size) {
        SpannableString sp = new SpannableString(source);
        if (start > 0 && start < source.length()) {
            sp.setSpan(new AbsoluteSizeSpan(size, true), start, source.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sp;
    }

    @Override
    public void onClick(View view) {
        // Passes the current mode and the stored car serial number, starts from the application
        // context (hence NEW_TASK), then records a click event.
        Intent intent = new Intent(getContext(), BatteryHealthActivity.class);
        intent.putExtra("flag", doubleBattery);
        intent.putExtra("sn", CarShare.getInstance().getSn());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().getApplicationContext().startActivity(intent);
        EventStatistic.batteryHealthCardClick();
    }
}
