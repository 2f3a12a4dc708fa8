/*
 * Shows the details of one loss report. The report item arrives as a serialized OtherItemBean
 * intent extra, and a subclass fetches a LoseDetailBean for it and hands it to showDetail.
 * showDetail fills the text views, switches rows by report type and status, and centres and marks
 * the map. Map work goes through a BaseMapViewContract.Presenter that subclasses create in
 * initPresenter; the resume, pause, save-state and destroy callbacks are forwarded to it. Title
 * text is converted from full-width to half-width characters, and some CJK punctuation is replaced
 * or stripped.
 */
package com.vallaren.cloud.modules.losereport;

import android.content.Context;
import android.content.Intent;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public abstract class BaseLoseDetailActivity extends BaseActivityNew implements BaseMapViewContract.View<BaseMapViewContract.Presenter> {

    public static final String TAG = "LoseDetailActivity";
    /**
     * Intent extra key for the OtherItemBean. initViews reads it, and showDetail copies the item's
     * type into the fetched bean.
     */
    public static final String REVERTIFO = "revertInfo";
    /**
     * Row holding the revert time; it is shown in place of the title only for status 2.
     */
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
    /**
     * The frame and engine number rows are visible only for type 2 reports.
     */
    @BindView(R.id.ll_lose_detail_frame)
    LinearLayout mFrameLayout;
    @BindView(R.id.ll_lose_detail_engineNo)
    LinearLayout mEngineLayout;

    /**
     * Report item from the intent. Subclasses read its number to fetch details, and its type
     * overrides the type of the fetched bean.
     */
    OtherItemBean otherItem;
    protected BaseMapViewContract.Presenter presenter;


    @Override
    protected int getContentView() {
        return R.layout.service_lose_detail;
    }

    @Override
    protected void initViews() {
        // Creates the presenter first. initValue later calls presenter.createView without a null
        // check, so a subclass must have set the presenter by then.
        initPresenter();
        Intent intent = getIntent();
        otherItem = (OtherItemBean) intent.getSerializableExtra(REVERTIFO);
        Log.d(TAG, otherItem.toString());
    }


    protected void showDetail(LoseDetailBean bean) {
        if (bean != null) {
            // The type comes from the intent item rather than the fetched detail, so the layout
            // branch below follows what the caller passed.
            bean.setType(otherItem.getType());
            Log.v(TAG, bean.toString());
            mTvServiceNo.setText(bean.getNo());
            mTvMode.setText(getStatusText(bean.getStatus(), this));
            mTvSN.setText(bean.getSn());
            mTvTel.setText(bean.getOwnerTel());
            showTimes(bean.getTime(), bean.getCancelTime());
            showTitle(bean);
            // type 2: vehicle report, shows frame and engine numbers
            if (bean.getType() == 2) {
                mFrameLayout.setVisibility(View.VISIBLE);
                mEngineLayout.setVisibility(View.VISIBLE);
                mTvFrameNo.setText(bean.getFrameNo());
                mTvEngineNo.setText(bean.getEngineNo());
                mTvVechileMode.setText(bean.getModel());
            } else {
                mFrameLayout.setVisibility(View.GONE);
                mEngineLayout.setVisibility(View.GONE);
                // A battery capacity, when present, is appended after two spaces: model "X" with
                // capacity "48V" shows "X  48V".
                if (bean.getBatteryCapacity() != null) {
                    mTvVechileMode.setText(bean.getModel() + "  " + bean.getBatteryCapacity());
                } else {
                    mTvVechileMode.setText(bean.getModel());
                }
            }

            double lat = bean.getLat();
            double lng = bean.getLng();
            int id = R.mipmap.lose;
            // With no presenter the text is still filled, but the map is neither moved nor given a
            // marker.
            if (presenter != null) {
                Log.d(TAG, "lat===" + lat + ">>>>>lng===" + lng + "==id=" + id);
                presenter.moveTo(lat, lng);
                MarkersBean bean1 = new MarkersBean(0.5f, 1, lat, lng, id);
                presenter.addMarker(bean1);
            }
        }
    }

    private void showTitle(LoseDetailBean bean) {
        // status 2: reverted
        if (bean.getStatus() == 2) {
            mRevert.setVisibility(View.VISIBLE);
            mTvTitle.setVisibility(View.GONE);
        } else {
            mRevert.setVisibility(View.GONE);
            mTvTitle.setVisibility(View.VISIBLE);
            // Passes model, type, sn and phone; buildTitle strips spaces from the model before
            // formatting.
            String title = buildTitle(bean.getModel(), bean.getType(), bean.getSn(), bean.getOwnerTel());
            SpannableString ss = new SpannableString(title);
            mTvTitle.setMText(ss);
            mTvTitle.setTextColor(getResources().getColor(R.color.lose_detail_title_color));
            mTvTitle.setGravity(Gravity.CENTER_HORIZONTAL);
            mTvTitle.invalidate();
        }
    }

    @Override
    protected void initValue(Bundle bundle) {
        presenter.createView(getRootView(), bundle);
    }

    @Override
    @NonNull
    protected String getTitleBarText() {
        return getString(R.string.C8_10_Header_01_24);
    }

    @Override
    protected boolean isUseLoadingDialog() {
        return true;
    }

    /**
     * Status 1 and 2 map to string resources; any other status yields an empty string.
     */
    private String getStatusText(int status, Context context) {
        String statusText = "";
        switch (status) {
            case 1:
                statusText = getResources().getString(R.string.PN_99);
                break;
            case 2:
                statusText = getResources().getString(R.string.C8_8_Title_04_20);
                break;
        }
        return statusText;
    }

    private void showTimes(long post, long revert) {
        String postTime = DateUtils.formatDate(post, "yyyy-MM-dd, HH:mm");
        String revertTime = DateUtils.formatDate(revert, "yyyy-MM-dd, HH:mm");
        mTvPostTime.setText(postTime);
        mTvRevertTime.setText(revertTime);
    }

    /**
     * Removes every run of spaces from name, so "M1  Lite" becomes "M1Lite". It then picks the
     * template by type: 3 uses buildTitleText, 2 uses getTitleContent, and any other type gives an
     * empty title. head stays empty, so the result is just the formatted body.
     */
    private String buildTitle(final String name, final int orderType, String modelInfo, String phoneInfo) {
        String head = "";
        StringBuilder sb = new StringBuilder();
        String[] split = name.split(" +");
        for (int i = 0; i < split.length; i++) {
            sb.append(split[i]);
        }
        Log.d(TAG, "sb==" + sb);
        String bodyName = sb.toString();
        String body = "";
        if (orderType == 3) {
            body = buildTitleText(bodyName, modelInfo, phoneInfo);
        } else if (orderType == 2) {
            body = getTitleContent(bodyName, modelInfo, phoneInfo);
        }
        return head + body;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a presenter that also implements ShowMapContract.ShowMapView gets to save map
        // state.
        if (presenter instanceof ShowMapContract.ShowMapView) {
            ((ShowMapContract.ShowMapView) presenter).onSaveInstanceState(outState);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    /**
     * Fills the resource template's three placeholders through MessageFormat, converts full-width
     * characters with ToDBC, then applies stringFilter. If the filter throws
     * PatternSyntaxException, the half-width text is returned unfiltered.
     */
    public String getTitleContent(String modelInfo, String snInfo, String phoneInfo) {
        String ctx = MessageFormat.format(getString(R.string.C8_10_Text_01_256), modelInfo, snInfo, phoneInfo);
        Log.i(TAG, "ctx: " + ctx);
        String result;
        try {
            result = stringFilter(ToDBC(ctx));
        } catch (PatternSyntaxException e) {
            e.printStackTrace();
            result = ToDBC(ctx);
        }
        return result;
    }

    /**
     * Same steps as getTitleContent but with a different template resource; buildTitle uses it for
     * type 3.
     */
    private String buildTitleText(String modelInfo, String snInfo, String phoneInfo) {
        String ctx = MessageFormat.format(getString(R.string.C8_11_Text_01_256), modelInfo, snInfo, phoneInfo);
        Log.i(TAG, "ctx: " + ctx);
        String result;
        try {
            result = stringFilter(ToDBC(ctx));
        } catch (PatternSyntaxException e) {
            e.printStackTrace();
            result = ToDBC(ctx);
        }
        return result;
    }

    /**
     * 全角转半角
     *
     * @param input String.
     * @return 半角字符串
     */
    public static String ToDBC(String input) {
        // Works on a char array, so the input string is left unchanged, and characters outside the
        // handled ranges pass through as they are.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {  //全角空格为12288，半角空格为32
                c[i] = (char) 32;
                continue;
            }
            // For example, full-width '１' is 65297; subtracting 65248 gives 49, the ASCII digit
            // '1'.
            if (c[i] > 65280 && c[i] < 65375) { //其他字符半角(33-126)与全角(65281-65374)的对应关系是：均相差65248
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }


    /**
     * Runs after ToDBC in both title builders. 【 and 】 become [ and ], ！ becomes !, 『 and 』 are
     * removed, and leading and trailing whitespace is trimmed.
     */
    public static String stringFilter(String str) throws PatternSyntaxException {
        str = str.replaceAll("【", "[").replaceAll("】", "]").replaceAll("！", "!");//替换中文标号
        String regEx = "[『』]"; // 清除掉特殊字符
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    @Override
    public void setPresenter(BaseMapViewContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Subclasses build their presenter here; it is called at the start of initViews.
     */
    protected abstract void initPresenter();
}
