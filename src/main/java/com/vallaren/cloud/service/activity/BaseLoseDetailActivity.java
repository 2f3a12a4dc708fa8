/*
 * Abstract screen that renders one LoseDetailBean: service number, status text, SN, owner phone,
 * post and revert times, model line, a title and a map marker at the record's latitude and
 * longitude. A subclass implements initContent and hands in the presenter through setPresenter,
 * and lifecycle events are then forwarded to that presenter. initViews reads the OtherItemBean
 * extra into revertItem, and showDetail copies its type onto the bean. That type decides whether
 * frame and engine numbers are shown and which title template is used. Titles are formatted from
 * string resources, then normalized by ToDBC and stringFilter.
 */
package com.vallaren.cloud.service.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.LoseDetailBean;
import com.vallaren.cloud.bean.OtherItemBean;
import com.vallaren.cloud.map.BaseMapViewContract;
import com.vallaren.cloud.map.ShowMapContract;
import com.vallaren.cloud.map.bean.MarkersBean;
import com.vallaren.cloud.utils.DateUtils;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.view.MTextView;

import java.text.MessageFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public abstract class BaseLoseDetailActivity extends BaseActivityNew implements BaseMapViewContract.View<BaseMapViewContract.Presenter> {

    /**
     * Set only through setPresenter; lifecycle hooks and showDetail skip it when null, but
     * initValue calls it unchecked, so it must be assigned before initValue runs.
     */
    protected BaseMapViewContract.Presenter presenter;

    @BindView(R.id.ll_revert_time)
    LinearLayout mRevert;
    @BindView(R.id.tv_lose_detail_title)
    MTextView mTvTitle;
    @BindView(R.id.tv_lose_detail_time)
    TextView mTvPostTime;
    @BindView(R.id.tv_lose_revert_time)
    TextView mTvRevertTime;
    @BindView(R.id.tv_lose_detail_service_no)
    TextView mTvServiceNo;
    @BindView(R.id.tv_lose_detail_service_mode)
    TextView mTvMode;
    @BindView(R.id.tv_lose_detail_vechile_mode)
    TextView mTvVechileMode;
    @BindView(R.id.tv_lose_detail_sn)
    TextView mTvSN;
    @BindView(R.id.tv_lose_detail_frameNo)
    TextView mTvFrameNo;
    @BindView(R.id.tv_lose_detail_engineNo)
    TextView mTvEngineNo;
    @BindView(R.id.tv_lose_detail_ownerTel)
    TextView mTvTel;
    @BindView(R.id.ll_lose_detail_frame)
    LinearLayout mFrameLayout;
    @BindView(R.id.ll_lose_detail_engineNo)
    LinearLayout mEngineLayout;

    /**
     * Intent key for the OtherItemBean extra; initViews reads the same key as a literal.
     */
    public static final String REVERTIFO = "revertInfo";
    public static final String TAG = "LoseDetailActivity";
    OtherItemBean revertItem;

    @Override
    protected int getContentView() {
        return R.layout.service_lose_detail;
    }

    @Override
    protected void initViews() {
        // initContent runs before revertItem is read, so subclass setup in it cannot use
        // revertItem.
        initContent();
        // The extra must be present: revertItem is dereferenced right away and again in
        // showDetail.
        revertItem = (OtherItemBean) getIntent().getSerializableExtra("revertInfo");
        Log.v("LoseDetailActivity", revertItem.toString());
    }

    protected abstract void initContent();

    protected void showDetail(LoseDetailBean detailBean) {
        if (detailBean == null) return;

        // The type from the intent item overrides the bean's own type; both the layout branch
        // below and buildTitle read this value.
        detailBean.setType(revertItem.getType());

        Log.e(TAG, detailBean.toString());
        mTvServiceNo.setText(detailBean.getNo());
        mTvMode.setText(getStatusText(detailBean.getStatus(), this));
        mTvSN.setText(detailBean.getSn());
        mTvTel.setText(detailBean.getOwnerTel());
        showTimes(detailBean.getTime(), detailBean.getCancelTime());
        updateTitle(detailBean);
        //类型为2时显示车架号和发动机号，否则隐藏
        if (detailBean.getType() == 2) {
            mFrameLayout.setVisibility(View.VISIBLE);
            mEngineLayout.setVisibility(View.VISIBLE);
            mTvFrameNo.setText(detailBean.getFrameNo());
            mTvEngineNo.setText(detailBean.getEngineNo());
            mTvVechileMode.setText(detailBean.getModel());
        } else {
            mFrameLayout.setVisibility(View.GONE);
            mEngineLayout.setVisibility(View.GONE);
            //如果电池容量为空，不显示，否则显示+空格+电池容量
            if (detailBean.getBatteryCapacity() != null) {
                mTvVechileMode.setText(detailBean.getModel() + "  " + detailBean.getBatteryCapacity());
            } else {
                mTvVechileMode.setText(detailBean.getModel());
            }


        }
        double lat = detailBean.getLat();
        double lng = detailBean.getLng();
        // Without a presenter the text fields are still filled, but the map is neither moved nor
        // marked.
        if (presenter == null) return;
        Log.v(TAG, "lat===" + lat + ">>>>>lng===" + lng + "==id=2131493051");
        presenter.moveTo(lat, lng);
        MarkersBean markersBean = new MarkersBean(0.5F, 1.0F, lat, lng, R.mipmap.lose);
        presenter.addMarker(markersBean);
    }

    private void updateTitle(LoseDetailBean detailBean) {
        // Status 2 shows the revert-time row instead of the title; any other status hides that row
        // and shows a title built from the record.
        if (detailBean.getStatus() == 2) { //已经找回
            mRevert.setVisibility(View.VISIBLE);
            mTvTitle.setVisibility(View.GONE);
        } else {
            mRevert.setVisibility(View.GONE);
            mTvTitle.setVisibility(View.VISIBLE);
            String title = buildTitle(detailBean.getModel(), detailBean.getType(), detailBean.getSn(), detailBean.getOwnerTel());
            SpannableString mspanSP = new SpannableString(title);
            mTvTitle.setMText(mspanSP);
            mTvTitle.setTextColor(getResources().getColor(R.color.lose_detail_title_color));
            mTvTitle.setGravity(Gravity.CENTER_HORIZONTAL);
            mTvTitle.invalidate();
        }
    }


    @Override
    protected void initValue(Bundle savedInstanceState) {
        presenter.createView(getRootView(), savedInstanceState);
    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.C8_10_Header_01_24);
    }

    @Override
    protected boolean isUseLoadingDialog() {
        return true;
    }

    private String getStatusText(int status, Context context) {
        String statusText = "";
        // Only statuses 1 and 2 have a label; any other value leaves the mode text empty.
        switch (status) {
            case 1:
                statusText = this.getResources().getString(R.string.PN_99);
                break;
            case 2:
                statusText = this.getResources().getString(R.string.C8_8_Title_04_20);
                break;
        }
        return statusText;
    }

    /**
     * Each timestamp goes from long to a formatted string, is parsed back to a Date, and is then
     * shown as its date string and hour string joined by a space. The revert time is formatted
     * even when its row is hidden.
     */
    private void showTimes(long post_time, long cancel_time) {
        Log.v(TAG, "cancelTime===" + post_time);
        String post_time_s = DateUtils.getInstance().formatTime(post_time);//long型时间转string日期型
        Date post_time_d = DateUtils.getInstance().parseDate(post_time_s);
        String postTimeYear = DateUtils.getInstance().getDateString(post_time_d) + "";
        String postTimeHour = DateUtils.getInstance().getHourString(post_time_d) + "";
        Log.v(TAG, "postTimeYear===" + postTimeYear);
        Log.v(TAG, "postTimeHour===" + postTimeHour);
        mTvPostTime.setText(postTimeYear + " " + postTimeHour);
        Log.v(TAG, "cancelTime===" + cancel_time);
        String cancel_time_s = DateUtils.getInstance().formatTime(cancel_time);//long型时间转string日期型
        Date cancel_time_d = DateUtils.getInstance().parseDate(cancel_time_s);
        String cancelTimeYear = DateUtils.getInstance().getDateString(cancel_time_d) + "";
        String cancelTiemHour = DateUtils.getInstance().getHourString(cancel_time_d) + "";
        Log.v(TAG, "cancelTimeYear====" + cancelTimeYear + ">>>>>>>>cancelTiemHour===" + cancelTiemHour);
        mTvRevertTime.setText(cancelTimeYear + " " + cancelTiemHour);
    }


    private String buildTitle(String model, int type, String sn, String tel) {
        String title = "";
        // Splitting on runs of spaces and rejoining removes every space, so a model of "A1  Pro X"
        // becomes "A1ProX". Only types 2 and 3 get a template; any other type returns an empty
        // title.
        String[] strings = model.split(" +");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < strings.length; i++) {
            sb.append(strings[i]);
        }
        Log.v(TAG, "sb==" + sb);
        model = sb.toString();
        if (type == 2) {
            title = getTitleContent(model, sn, tel);
        } else if (type == 3) {
            title = getSecondTitleContent(model, sn, tel);
        }
        return title;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null)
            presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null)
            presenter.onPause();

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // State is saved only when the presenter also implements ShowMapContract.ShowMapView.
        if (presenter instanceof ShowMapContract.ShowMapView)
            ((ShowMapContract.ShowMapView) presenter).onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity, and the key event is still passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.onDestroy();

    }

    public String getTitleContent(String model, String sn, String tel) {
        String title = getString(R.string.C8_10_Text_01_256);
        Object[] obj = {model, sn, tel};
        // The template's {0}, {1} and {2} placeholders receive model, SN and phone in that order.
        title = MessageFormat.format(title, obj);
        Log.i(TAG, "ctx: " + title);
        // If the filter throws PatternSyntaxException, the width-converted title is returned
        // without filtering.
        try {
            return stringFilter(ToDBC(title));
        } catch (java.util.regex.PatternSyntaxException e) {
            e.printStackTrace();
        }
        return ToDBC(title);
    }


    private String getSecondTitleContent(String model, String sn, String tel) {
        String title = getString(R.string.C8_11_Text_01_256);

        Object[] obj = {model, sn, tel};
        title = MessageFormat.format(title, obj);
        Log.i(TAG, "ctx: " + title);
        try {
            // Same steps as getTitleContent but with the second template; on a pattern error the
            // unfiltered width-converted title is kept.
            title = stringFilter(ToDBC(title));
        } catch (PatternSyntaxException e) {
            e.printStackTrace();
            title = ToDBC(title);
        }
        return title;
    }


    /**
     * 全角转半角
     *
     * @param input String.
     * @return 半角字符串.
     */
    public static String ToDBC(String input) {
        // The ideographic space U+3000 (12288) becomes an ASCII space, and full-width forms U+FF01
        // to U+FF5E (65281 to 65374) are shifted down by 65248 to ASCII 33 to 126, so full-width
        // 'Ａ' (65313) becomes 'A' (65); all other characters are kept.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    /**
     * Replaces the brackets 【 and 】 with [ and ] and the full-width ！ with !, deletes 『 and 』, and
     * trims leading and trailing whitespace.
     */
    public static String stringFilter(String str) throws PatternSyntaxException {
        String regEx = "【";
        String regEx1 = "】";
        String regEx2 = "！";
        Pattern p = Pattern.compile("[『』]");


        str = str.replaceAll(regEx, "[");
        str = str.replaceAll(regEx1, "]");
        str = str.replaceAll(regEx2, "!");
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }


    @Override
    public void setPresenter(BaseMapViewContract.Presenter presenter) {
        this.presenter = presenter;
    }


}
