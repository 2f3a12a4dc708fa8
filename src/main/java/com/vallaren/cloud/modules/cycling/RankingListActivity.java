/*
 * Shows a cycling mileage ranking for the vehicle whose serial number comes in the launching
 * intent. initValue reads the intent extras and, for the owner (is_master), fills a header with
 * avatar, mileage, medal, rank change and best-rank tip; other viewers get a plain list with that
 * header hidden and the list's top margin removed. request depends on the adapter and footer that
 * setupListView creates, and its callback fills the adapter. The list first shows the top ten rows
 * plus the user's own entries, and each footer tap pages in ten more ranked rows.
 */
package com.vallaren.cloud.modules.cycling;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.vallaren.image.ImageLoader;
import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.RankingItemBean;
import com.vallaren.cloud.bean.UserRank;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.niustatus.adapter.RankingListAdapter;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.DateUtils;
import com.vallaren.utils.DensityUtil;
import font.FontUtils;
import com.vallaren.cloud.utils.NetUtil;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class RankingListActivity extends BaseActivityNew implements View.OnClickListener {

    public static final String TAG = RankingListActivity.class.getSimpleName();

    @BindView(R.id.lv_ranking)
    ListView lvRanking;
    @BindView(R.id.mGoBack)
    View mGoBack;
    @BindView(R.id.mTitleBarContent)
    TextView mTitleBarContent;
    @BindView(R.id.sub_titlebar_content)
    TextView sub_titlebar_content;

    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_mileage)
    TextView tvMileage;
    @BindView(R.id.tv_km)
    TextView tvKm;
    @BindView(R.id.tv_ranking_label)
    TextView tvRankingLabel;
    @BindView(R.id.ll_header)
    LinearLayout llListHeader;
    @BindView(R.id.root)
    RelativeLayout root;

    @BindView(R.id.tv_rise_ranking)
    TextView tvRiseRanking;
    @BindView(R.id.iv_rank_medal)
    ImageView ivRankMedal;
    @BindView(R.id.tv_ranking_tips)
    TextView tvRankingTips;
    @BindView(R.id.iv_ranking_tips_shadow)
    ImageView ivRankingTipsShadow;
    @BindView(R.id.tv_ranking_rank)
    TextView tvRankingRank;
    @BindView(R.id.img_ranking_updown)
    ImageView imgRankingUpDown;

    RankingListAdapter adapter;
    /**
     * Matches a run of ASCII digits, including the empty string, so rank strings like "12" pass
     * and "+2" or "1.5" do not.
     */
    Pattern numberPattern = Pattern.compile("[0-9]*");
    View footerView;

    /**
     * Set from the intent in initValue; isMaster picks the owner layout and also decides whether
     * setupListView adds a header spacer.
     */
    private boolean isMaster;
    private String carSn;
    private String carName;
    private UserRank userRank;

    /**
     * rankingList is the full server list in rank order, displayList the rows given to the
     * adapter, and myMotorList the user's own entries appended below the paged rows until paging
     * reaches them.
     */
    List<RankingItemBean> rankingList;
    List<RankingItemBean> displayList;
    List<RankingItemBean> myMotorList;

    @Override
    protected int getContentView() {
        // requestWindowFeature only works before content is added to the window, so it runs here,
        // before the layout id is handed back.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The translucent status and navigation flags exist from API 19, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        return R.layout.cycling_ranking_list_activity;
    }

    @Override
    protected View getStateViewRoot() {
        return root;
    }

    private void initFonts() {
        Typeface dinTypeface = FontUtils.getTypeface(this);
        Typeface dinMediumTypeface = FontUtils.getDinMediumTypeface(this);
        tvRankingLabel.setTypeface(dinMediumTypeface);
        tvMileage.setTypeface(dinMediumTypeface);
        tvKm.setTypeface(dinTypeface);
    }

    @Override
    protected void initViews() {
        // Inflated once and reused: request either removes it when there is nothing left to page
        // or gives it the paging click listener.
        footerView = View.inflate(this, R.layout.cycling_ranking_list_footer, null);
        initFonts();
    }

    @Override
    protected void setEventListener() {
        sub_titlebar_content.setOnClickListener(this);
        mGoBack.setOnClickListener(this);
        lvRanking.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int i1, int i2) {
                // The shadow under the tips bar is hidden only when the list rests at its very top
                // (first row at position 0 with a top offset of 0); any scroll away from that
                // shows it.
                if (firstVisibleItem == 0) {
                    View firstChild = lvRanking.getChildAt(0);
                    if (firstChild != null && firstChild.getTop() == 0) {
                        ivRankingTipsShadow.setVisibility(View.GONE);
                    } else {
                        ivRankingTipsShadow.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (ivRankingTipsShadow.getVisibility() == View.GONE) {
                        ivRankingTipsShadow.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
    }

    @Override
    protected void clearEventListener() {
        sub_titlebar_content.setOnClickListener(null);
        mGoBack.setOnClickListener(null);
        // Mirrors setEventListener so no listener is left on these views.
        lvRanking.setOnScrollListener(null);
    }

    @Override
    protected void refresh() {
        request();
    }

    @Override
    protected void initValue(Bundle savedInstanceState) {
        // Read up front so the non-owner paths can zero the top margin once the header is hidden.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lvRanking.getLayoutParams();
        if (getIntent() != null) {
            carName = getIntent().getStringExtra("car_name");
            carSn = getIntent().getStringExtra("car_sn");
            isMaster = getIntent().getBooleanExtra("is_master", false);
            userRank = (UserRank) getIntent().getSerializableExtra("user_rank");
            // Owner path: themed background, avatar, vehicle name and, when a UserRank was passed,
            // the full rank header.
            if (isMaster) {
                root.setBackgroundResource(R.drawable.bg_ranking_list_activity);
                LoginShare loginShare = LoginShare.getInstance();
                String headImg = loginShare.getHeadImg();
                // With no stored avatar URL the placeholder is set as background instead of
                // loading an image.
                if (TextUtils.isEmpty(headImg)) {
                    ivHeader.setBackgroundResource(R.mipmap.user_photos_placehoder);
                } else {
                    ImageLoader.getInstance().loadImage(ivHeader, headImg, R.mipmap.user_photos_placehoder);
                }
                tvRankingLabel.setText(carName);
                if (userRank != null) {
                    mTitleBarContent.setText(getString(R.string.PN_72));
                    // Subtitle reads "date · city", with "-" replacing whichever part is empty,
                    // e.g. an empty city gives "<date> · -".
                    sub_titlebar_content.setText((TextUtils.isEmpty(userRank.getRankDate()) ? "-" : DateUtils.convertDateFormat(userRank.getRankDate(), "MM-dd", "MM-dd")) + " · " + (TextUtils.isEmpty(userRank.getCity()) ? "-" : userRank.getCity()));
                    // Medals are chosen by string comparison for ranks "1", "2" and "3"; any other
                    // value, including null, hides the medal.
                    if ("1".equals(userRank.getTodayRank())) {
                        ivRankMedal.setVisibility(View.VISIBLE);
                        ivRankMedal.setImageResource(R.mipmap.pic_medal_gold);
                    } else if ("2".equals(userRank.getTodayRank())) {
                        ivRankMedal.setVisibility(View.VISIBLE);
                        ivRankMedal.setImageResource(R.mipmap.pic_medal_silver);
                    } else if ("3".equals(userRank.getTodayRank())) {
                        ivRankMedal.setVisibility(View.VISIBLE);
                        ivRankMedal.setImageResource(R.mipmap.pic_medal_copper);
                    } else {
                        ivRankMedal.setVisibility(View.GONE);
                    }
                    // "-", empty or "0" mean no rank change, so the rank shows "-" and the arrow
                    // and change count become INVISIBLE, keeping their space in the layout.
                    if ("-".equals(userRank.getRelativeRank()) || TextUtils.isEmpty(userRank.getRelativeRank()) || "0".equals(userRank.getRelativeRank())) {
                        tvRankingRank.setText("-");
                        imgRankingUpDown.setVisibility(View.INVISIBLE);
                        tvRiseRanking.setVisibility(View.INVISIBLE);
                    } else if (userRank.getRelativeRank().contains("-")) {
                        String rankString = userRank.getRelativeRank().replace("-", "");
                        if (numberPattern.matcher(rankString).matches()) {//负数排名
                            tvRiseRanking.setText(rankString);
                            // Today's rank is the single argument filled into the format string.
                            tvRankingRank.setText(MessageFormat.format(getString(R.string.B26_Title_01_12), userRank.getTodayRank()));
                            imgRankingUpDown.setBackgroundResource(R.mipmap.pic_rise_down);
                            tvRiseRanking.setVisibility(View.VISIBLE);
                            imgRankingUpDown.setVisibility(View.VISIBLE);
                        } else {
                            tvRankingRank.setText("-");
                            imgRankingUpDown.setVisibility(View.INVISIBLE);
                            tvRiseRanking.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        // Any other all-digit value, e.g. "5", is a rise shown with the up arrow;
                        // anything else, such as "+5", falls back to "-".
                        if (numberPattern.matcher(userRank.getRelativeRank()).matches()) {//正数排名
                            tvRiseRanking.setText(userRank.getRelativeRank());
                            imgRankingUpDown.setBackgroundResource(R.mipmap.pic_rise_up);
                            tvRankingRank.setText(MessageFormat.format(getString(R.string.B26_Title_01_12), userRank.getTodayRank()));
                            imgRankingUpDown.setVisibility(View.VISIBLE);
                            tvRiseRanking.setVisibility(View.VISIBLE);
                        } else {
                            tvRankingRank.setText("-");
                            imgRankingUpDown.setVisibility(View.INVISIBLE);
                            tvRiseRanking.setVisibility(View.INVISIBLE);
                        }
                    }
                    // String concatenation turns the mileage into text whatever its type.
                    tvMileage.setText(userRank.getMileage() + "");
                    // With no best rank, or a best rank of "-", a fixed tip is shown; otherwise
                    // date, city and rank fill format arguments 0, 1 and 2.
                    if (userRank.getBestRank() == null || "-".equals(userRank.getBestRank().getRank())) {
                        tvRankingTips.setText(getString(R.string.B26_Title_04_48));
                    } else {
                        tvRankingTips.setText(MessageFormat.format(getString(R.string.B26_Text_01_48), DateUtils.convertDateFormat(userRank.getBestRank().getCreatAt(), "yyyy-MM-dd", "yyyy-MM-dd"), userRank.getBestRank().getCity(), userRank.getBestRank().getRank()));
                    }
                }
            } else {
                // Non-owner path: plain background, title and subtitle only, no rank header.
                root.setBackgroundColor(getResources().getColor(R.color.xiaoniu_buttom_black));
                if (userRank != null) {
                    mTitleBarContent.setText(getString(R.string.PN_72));
                    sub_titlebar_content.setText((TextUtils.isEmpty(userRank.getRankDate()) ? "-" : DateUtils.convertDateFormat(userRank.getRankDate(), "MM-dd", "MM-dd")) + " · " + (TextUtils.isEmpty(userRank.getCity()) ? "-" : userRank.getCity()));
                }
                // Hiding the header and zeroing the top margin lets the list start at the top of
                // the screen.
                llListHeader.setVisibility(View.GONE);
                if (params != null) {
                    params.topMargin = 0;
                }
            }
        } else {
            // Without an intent nothing is known about the viewer, so the same plain layout as a
            // non-owner is used, with no titles set.
            root.setBackgroundColor(getResources().getColor(R.color.xiaoniu_buttom_black));
            llListHeader.setVisibility(View.GONE);
            if (params != null) {
                params.topMargin = 0;
            }
        }
        setupListView();
    }


    /**
     * Headers and footers are added before setAdapter, which older platform versions require; the
     * owner gets a blank 35.5dp header row, converted to pixels.
     */
    void setupListView() {
        adapter = new RankingListAdapter(this);
        if (isMaster) {
            View view = new View(this);
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 35.5f)));
            lvRanking.addHeaderView(view);
        }
        lvRanking.addFooterView(footerView);
        lvRanking.setAdapter(adapter);
    }

    public void request() {
        // Offline, no request is made; the network error and the empty state are both shown.
        if (!NetUtil.isNetworkConnected(this)) {
            showNetWorkError();
            showEmptyState(R.mipmap.ranking_no_message_icon, "");
        } else {
            showLoadingDialog();
            CarManager.getRankingList(carSn, new RequestDataCallback<List<RankingItemBean>>() {
                @Override
                public void onSuccess(ResultSupport<List<RankingItemBean>> result) {
                    // The response can arrive after the screen is closing, so the views are only
                    // touched while it is not finishing.
                    if (!RankingListActivity.this.isFinishing()) {
                        dismissLoading();
                        rankingList = result.getData();
                        // A null or empty list shows the empty state and leaves the adapter empty.
                        if (rankingList == null || rankingList.size() == 0) {
                            showEmptyState(R.mipmap.ranking_no_message_icon, "");
                        } else {
                            displayList = new ArrayList<>();
                            myMotorList = new ArrayList<>();
                            // Ten rows or fewer are shown in full, so the footer has nothing to
                            // page and is removed.
                            if (rankingList.size() <= 10) {
                                adapter.setData(rankingList);
                                lvRanking.removeFooterView(footerView);
                            } else {
                                int size = rankingList.size();
                                for (int i = 0; i < size; i++) {
                                    if (rankingList.get(i).isMyMotor()) {
                                        myMotorList.add(rankingList.get(i));
                                    }
                                }
                                // Example with 25 rows and the user's entries at ranks 4 and 18:
                                // displayList starts as rows 1 to 10, the loop drops rank 4
                                // because it is already shown, and rank 18 is appended, giving 11
                                // rows.
                                displayList.addAll(rankingList.subList(0, 10));
                                int motorListSize = myMotorList.size();
                                // Entries are dropped from the front of myMotorList while
                                // displayList already contains them (compared with equals); the
                                // loop stops at the first one not yet shown.
                                while (motorListSize > 0 && displayList.contains(myMotorList.get(0))) {
                                    myMotorList.remove(0);
                                    motorListSize--;
                                }
                                displayList.addAll(myMotorList);
                                adapter.setData(displayList);
                                // Each tap pages in up to ten more ranked rows and re-appends the
                                // user's entries that are still below them.
                                footerView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        int dataSize = rankingList.size();
                                        int myMotorSize = myMotorList.size();
                                        // Taking the appended own entries out first leaves only
                                        // ranked rows in order, so displayList's size is also the
                                        // next index into rankingList.
                                        displayList.removeAll(myMotorList);
                                        int displayListSize = displayList.size();
                                        // Continuing the 25-row example: after removing rank 18,
                                        // 10 rows remain and 15 are left, so rows 11 to 20 are
                                        // added and rank 18 is dropped from myMotorList; on the
                                        // next tap only 5 are left, so rows 21 to 25 are added and
                                        // the footer goes away.
                                        if ((dataSize - displayListSize) <= 10) {
                                            displayList.addAll(rankingList.subList(displayListSize, dataSize));
                                            lvRanking.removeFooterView(footerView);
                                        } else {
                                            displayList.addAll(rankingList.subList(displayListSize, displayListSize + 10));
                                            while (myMotorSize > 0 && displayList.contains(myMotorList.get(0))) {
                                                myMotorList.remove(0);
                                                myMotorSize--;
                                            }
                                            displayList.addAll(myMotorList);
                                        }
                                        // displayList is edited in place, and the change is only
                                        // announced to the list here.
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        }
                    }
                }

                @Override
                public void onError(String errorMsg, int errorCode) {
                    // On failure the same finishing guard applies; the empty state is shown and
                    // the server's message is toasted.
                    if (!RankingListActivity.this.isFinishing()) {
                        dismissLoading();
                        showEmptyState(R.mipmap.ranking_no_message_icon, "");
                        ToastView.showToast(getApplicationContext(), errorMsg);
                    }

                }
            });
        }
    }

    private void showTipsDialog() {
        View view = View.inflate(this, R.layout.dialog_rankding_tips, null);
        final Dialog dialog = new Dialog(this, R.style.my_dialog);
        dialog.setContentView(view);
        // The dialog is the screen width minus 105dp, converted to pixels.
        final int margin = DensityUtil.dip2px(this, 105.0f);
        dialog.getWindow().getAttributes().width = DensityUtil.getScreenWidth(this) - margin;
        TextView content = (TextView) view.findViewById(R.id.tv_content);
        TextView confirm = (TextView) view.findViewById(R.id.tv_confirm);
        // The tips text is passed through toSBC before display.
        content.setText(toSBC(getString(R.string.B28_Text_01_128)));
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * 全角转半角
     *
     * @param input String.
     * @return 半角字符串.
     */
    public static String toSBC(String input) {
        // A null input throws from toCharArray; an empty string comes back empty.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // Code point 12288 becomes 32 and skips the range check below.
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            // Code points strictly between 65280 and 65375 are shifted down by 65248, e.g. 65281
            // becomes 33 and 65374 becomes 126; all other characters stay as they are.
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    @Override
    public void onClick(View v) {
        // The back view closes the screen and the subtitle opens the tips dialog; other ids are
        // ignored.
        switch (v.getId()) {
            case R.id.mGoBack:
                finish();
                break;
            case R.id.sub_titlebar_content:
                showTipsDialog();
                break;
        }
    }
}
