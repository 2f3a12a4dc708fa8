/*
 * Shows the account page, with the user's name, phone or email, avatar, a feedback badge and the
 * garage list of bound cars. initViews() registers on the EventBus and creates the adapter, and
 * initData() does nothing until that adapter exists. After that, car list, car property, unbind
 * and car data events rebuild the list, and feedback events update the badge, all on the main
 * thread. onDestroy() unregisters from the bus. onResume() reloads the user details and avatar.
 * onClick() starts each target activity from the application context.
 */
package com.vallaren.cloud.myinfo.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseFragmentNew;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.constant.Configure;
import com.vallaren.cloud.constant.Constants;
import com.vallaren.cloud.dialog.ExperienceModeDialog;
import com.vallaren.cloud.event.CarListEvent;
import com.vallaren.cloud.event.FeedbackPayloadEvent;
import com.vallaren.cloud.event.TyCarDataEvent;
import com.vallaren.cloud.event.UnBindEvent;
import com.vallaren.cloud.event.UpdateCarPropEvent;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.manager.ImageMgr;
import com.vallaren.cloud.modules.bind.CaptureSNActivity;
import com.vallaren.cloud.modules.carmanager.CarManageActivity;
import com.vallaren.cloud.modules.user.UserInfoActivity;
import com.vallaren.cloud.myinfo.adapter.CarListAdaper;
import com.vallaren.cloud.myinfo.view.MyCarListView;
import com.vallaren.cloud.statistic.EventStatistic;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.store.PushDataShare;
import com.vallaren.cloud.system.AboutActivity;
import com.vallaren.cloud.system.SettingsActivity;
import com.vallaren.cloud.system.feedback.AppFeedBackActivity;
import com.vallaren.cloud.system.feedback.MyCRDetailActivity;
import com.vallaren.cloud.utils.BitmapUtils;
import font.FontUtils;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.UIUtils;
import com.vallaren.cloud.view.CustomScrollView;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyInfoMainFragment extends BaseFragmentNew implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener {

    public static final String TAG = "MyInfoMainFragment";

    @BindView(R.id.head_portrait)
    ImageView mHead;
    @BindView(R.id.user_name)
    TextView mName;
    @BindView(R.id.user_phone)
    TextView mPhone;
    @BindView(R.id.set_about_value)
    TextView aboveValue;
    @BindView(R.id.set_opinion_rela)
    FrameLayout mOpinion;   // 意见反馈
    @BindView(R.id.set_opinion_rela_line)
    View set_opinion_rela_line;   //意见反馈分割线
    @BindView(R.id.set_setting_rela)
    FrameLayout mSetting;   // 设置
    @BindView(R.id.set_about)
    FrameLayout mAbout; // 关于
    @BindView(R.id.titleheight)
    View titleheight;
    @BindView(R.id.pullRefreshLayout)
    PullToRefreshLayout pullToRefreshLayout;
    @BindView(R.id.my_garage)
    MyCarListView myCarListView;
    @BindView(R.id.car_add)
    View car_add;
    @BindView(R.id.scrollview_myinfo_fragment)
    CustomScrollView mScrollView;
    @BindView(R.id.my_info_item_text_value)
    TextView mTvSumbitValue;

    /**
     * Rebuilt in place by initData(). After any refresh it is never empty, because a placeholder
     * item fills an empty list.
     */
    protected volatile List<CarManageBean> carList = new ArrayList<CarManageBean>();
    /**
     * Created in initViews(); initData() checks it for null before it fills the list.
     */
    protected CarListAdaper carListAdapter;
    /**
     * The last avatar URL that was applied. refreshUserInfo() returns early when the stored URL
     * still equals it, so each resume does not reload the same picture.
     */
    private String headImageUrl;
    /**
     * Whether a feedback reply is waiting. It starts from PushDataShare, FeedbackPayloadEvent
     * replaces it, and opening the reply detail page sets it back to false.
     */
    boolean hasFeedback;
    /**
     * The reply id that is passed to MyCRDetailActivity as "cr_detail_id" when hasFeedback is
     * true.
     */
    String feedbackPayloadId;

    @Override
    protected int getLayoutId() {
        return R.layout.my_info_main_fragment;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {

        // On KitKat and later the spacer takes the status bar's height; earlier versions get a
        // 0-height spacer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            titleheight.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Configure.Dimens.statusBarHeight));
        } else {
            titleheight.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        }
        // Registered here and unregistered in onDestroy(). Each subscriber still checks isAdded(),
        // because events can arrive while the fragment is detached.
        EventBus.getDefault().register(this);
        carListAdapter = new CarListAdaper();
        myCarListView.setAdapter(carListAdapter);
        hasFeedback = PushDataShare.getInstance().isFeedBack();
        feedbackPayloadId = PushDataShare.getInstance().getFeedbackId();
        aboveValue.setText("3.4.4");
        if (hasFeedback) {
            mTvSumbitValue.setText(getString(R.string.E1_1_Title_01_20));
        } else {
            mTvSumbitValue.setText("");
        }
        mPhone.setTypeface(FontUtils.getTypeface(getApplicationContext()));
        // Overseas builds hide the feedback entry together with its divider line.
        if(Constants.IS_OVERSEAS){
            set_opinion_rela_line.setVisibility(View.GONE);
            mOpinion.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListeners() {
        car_add.setOnClickListener(this);
        mHead.setOnClickListener(this);
        mOpinion.setOnClickListener(this);
        mSetting.setOnClickListener(this);
        mAbout.setOnClickListener(this);
        pullToRefreshLayout.setOnRefreshListener(this);
        // The garage list allows pull-to-refresh but has load-more turned off, which is why
        // onLoadMore() only logs.
        myCarListView.setRefreshControl(true);
        myCarListView.setLoadmoreControl(false);
        myCarListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the adapter's data, which is the carList built by
                // initData().
                CarManageBean item = carListAdapter.getItem(position);
                openCarManager(item);
                EventStatistic.myMianToCarManager();
            }
        });
        mScrollView.setScrollListener(new CustomScrollView.ScrollListener() {
            @Override
            public void onScrolled(int scrollerX, int scrollerY) {
                myCarListView.setScrolledToTop((scrollerX==0?true:false));
            }
        });
    }

    @Override
    protected void onClearViews() {
        // Detaches every listener set in initListeners(), so the views no longer point back at
        // this fragment.
        super.onClearViews();
        car_add.setOnClickListener(null);
        mHead.setOnClickListener(null);
        mOpinion.setOnClickListener(null);
        mSetting.setOnClickListener(null);
        mAbout.setOnClickListener(null);
        pullToRefreshLayout.setOnRefreshListener(null);
        myCarListView.setOnItemClickListener(null);
        mScrollView.setScrollListener(null);
    }

    private void openCarManager(CarManageBean bean) {
        if (bean != null) {
            Intent intent = new Intent(getContext(), CarManageActivity.class);
            intent.putExtra("sn", bean.getSn());
            // An activity started from the application context, which is not an Activity, needs
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().getApplicationContext().startActivity(intent);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again it redraws the badge from hasFeedback. It posts
        // the scroll to the top so the scroll runs after pending layout.
        if (!hidden) {
            if (hasFeedback) {
                mTvSumbitValue.setText(getString(R.string.E1_1_Title_01_20));
            } else {
                mTvSumbitValue.setText("");
            }
            mScrollView.post(new Runnable() {
                @Override
                public void run() {
                    mScrollView.scrollTo(0, 0);
                }
            });

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        // Reloads name, contact and avatar on every resume, so changes made on other screens
        // appear here.
        refreshUserInfo();
    }

    @Override
    public void onClick(View view) {
        // Drops taps that come too close together, so a double tap does not open two activities.
        if (UIUtils.isFastClick()) return;
        Intent intent = new Intent();
        // The flag is set once for every branch, because each branch starts its activity from the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        switch (view.getId()) {
            case R.id.car_add:
                intent.setClass(getContext(), CaptureSNActivity.class);
                intent.putExtra("FROMTOPAGE", "from_car_list");
                getContext().getApplicationContext().startActivity(intent);
                EventStatistic.myMianScanCode();
                break;
            case R.id.head_portrait: // 用户信息修改
                EventStatistic.myMianPageToUpdateUser();
                // UserInfoActivity opens only when showIfLoggedIn() returns false; otherwise the
                // dialog takes over.
                if(!ExperienceModeDialog.showIfLoggedIn(getActivity())){
                    intent.setClass(getContext(), UserInfoActivity.class);
                    getContext().getApplicationContext().startActivity(intent);
                }
                break;
            case R.id.set_opinion_rela: // 意见反馈
                EventStatistic.myMianPageToCR();
                Log.d(TAG, "mIsFeedBack===" + hasFeedback);
                if(!ExperienceModeDialog.showIfLoggedIn(getActivity())){
                    // With no waiting reply the feedback form opens. Otherwise the reply detail
                    // page opens, and the badge and flag are cleared, so the next tap goes to the
                    // form until a new FeedbackPayloadEvent arrives.
                    if (!hasFeedback) {
                        intent.setClass(getContext(), AppFeedBackActivity.class);
                        getContext().getApplicationContext().startActivity(intent);
                    } else {
                        mTvSumbitValue.setText("");
                        intent.setClass(getContext(), MyCRDetailActivity.class);
                        intent.putExtra("cr_detail_id", feedbackPayloadId);
                        Log.d(TAG, "mPayLoadId====" + feedbackPayloadId);
                        getContext().getApplicationContext().startActivity(intent);
                        hasFeedback = false;
                    }
                }
                break;
            case R.id.set_setting_rela: // 设置
                EventStatistic.myMianPageToSettings();
                intent.setClass(getContext(), SettingsActivity.class);
                getContext().getApplicationContext().startActivity(intent);
                break;
            case R.id.set_about: // 关于
                EventStatistic.myMianPageToAbout();
                intent.setClass(getContext(), AboutActivity.class);
                getContext().getApplicationContext().startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 刷新用户信息
     */
    private void refreshUserInfo() {

        String account = LoginShare.getInstance().getMobile();
        String userName = LoginShare.getInstance().getNickname();

        mName.setText(userName);
        // Shows the email when the account has no mobile number.
        if (TextUtils.isEmpty(account)) {
            mPhone.setText(LoginShare.getInstance().getEmail());
        } else {
            mPhone.setText(account);
        }

        //头像
        String url = LoginShare.getInstance().getHeadImg();
        // headImageUrl is null on the first call, so the first resume always applies the avatar.
        boolean isTheSameUrl = headImageUrl != null && headImageUrl.equals(url);
        if (isTheSameUrl) {
            return;
        }
        // The URL is stored before any download, so a failed download is not tried again on a
        // later resume while the URL stays the same.
        headImageUrl = url;
        if (TextUtils.isEmpty(url)) {
            mHead.setImageResource(R.mipmap.user_photos_placehoder);
            return;
        }

        // The same derived path is checked for a usable cached file and also used as the
        // download's target file name.
        String imagePath = ImageMgr.buildThumbnailUrl(url, 0, 0);
        if (BitmapUtils.isDecodableImage(imagePath)) {
            // A cached file that decodes is shown directly, with no network call.
            mHead.setImageURI(Uri.fromFile(new File(imagePath)));
        } else {
            //加载默认图像
            mHead.setImageResource(R.mipmap.user_photos_placehoder);

            ImageMgr.DownloadBuilder builder = new ImageMgr.DownloadBuilder()
                    .setUrl(url)
                    .setFormat(Bitmap.CompressFormat.PNG)
                    .setFileName(imagePath)
                    .setHandler(null, mHead)
                    .setCallback(new ImageMgr.DownloadCallback() {
                        @Override
                        public void onSuccess(String url, String fileName) {
                            Log.i(TAG, "download success");
                            // The download can finish after the fragment is detached or its views
                            // are unbound, so the image is set only while both are still present.
                            if (isAdded() && mHead != null) {
                                BitmapUtils.setImageFromFile(mHead, imagePath);
                            }
                        }

                        @Override
                        public void onError() {
                            Log.e(TAG, "download fail");
                            if (mHead != null) {
                                // A failed download shows a different placeholder from the one
                                // used for an empty URL.
                                mHead.setImageResource(R.mipmap.user_photos_placehoder2);
                            }
                        }
                    });

            ImageMgr.loadImage(getApplicationContext(), builder);
        }
    }

    /**
     * 刷新车辆列表
     */
    @Override
    protected void initData() {
        // The adapter is created in initViews(); before that, initData() does nothing.
        if (carListAdapter != null) {
            // Rebuilds carList in place, so the adapter and the fragment share the same list
            // object.
            if (carList.size() > 0) {
                carList.clear();
            }
            // Copies CarManager's list, so later changes to it appear only on the next initData().
            if (CarManager.getInstance().getCarList() != null) {
                carList.addAll(CarManager.getInstance().getCarList());
            }
            // An empty result gets a single placeholder item, which the adapter draws as a blank
            // row instead of an empty list.
            if (carList.size() == 0) {
                CarManageBean emptyItem = new CarManageBean();
                emptyItem._invalidate = true;
                carList.add(emptyItem);
            }
            carListAdapter.setData(carList);
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout view) {
        Log.i(TAG, "------onRefresh--------");
        // The reload is expected to come back as a CarListEvent with byRefresh set, and that event
        // ends the pull-to-refresh spinner.
        CarManager.getInstance().loadCarList(true);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout view) {
        Log.i(TAG, "------onLoadMore--------");
    }

    /**
     * 车辆列表回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCarListEvent(CarListEvent event) {
        if (!isAdded()) {
            return;
        }
        Log.i(TAG, "onEventMainThread CarListEvent");
        // Only status 0 rebuilds the list. A refresh-triggered event ends the spinner whatever its
        // status, so a failed load does not leave the spinner running.
        if (event.status == 0) {
            initData();
        }
        if (event.byRefresh) {
            finishRefresh(pullToRefreshLayout);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateCarPropEvent(UpdateCarPropEvent event) {
        if (!isAdded()) {
            return;
        }
        Log.i(TAG, "onUpdateCarPropEvent, updateType = " + event.updateType);
        // Only updateType 1 rebuilds the list; other update types are logged and ignored.
        if (event.updateType == 1) {
            initData();
        }
    }

    //解绑车辆
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnBindEvent(UnBindEvent event) {
        if (!isAdded()) {
            return;
        }
        Log.i(TAG, "UnBindEvent=" + JSON.toJSONString(event));
        CarManageBean unBind = event.getMsg();
        // Removes the unbound car from CarManager's own list, not only this fragment's copy, so
        // the rebuild below no longer contains it.
        boolean remove = CarManager.getInstance().getCarList().contains(unBind);
        if (remove) {
            CarManager.getInstance().getCarList().remove(unBind);
        }
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTyCarDataEvent(TyCarDataEvent event) {
        if (!isAdded()) {
            return;
        }
        Log.i(TAG, "onEventMainThread=" + JSON.toJSONString(event));
        initData();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedbackPayloadEvent(FeedbackPayloadEvent event) {
        if (!isAdded()) {
            return;
        }
        Log.i(TAG, "onFeedbackPayloadEvent=" + event.isFeedBack + " | " + event.feedbackInfo);
        // Stores the reply id and flag before the badge is redrawn, so a later tap on the feedback
        // entry uses the new values.
        feedbackPayloadId = event.feedbackInfo;
        hasFeedback = event.isFeedBack;
        if (hasFeedback) {
            mTvSumbitValue.setText(getString(R.string.E1_1_Title_01_20));
        } else {
            mTvSumbitValue.setText("");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register() call in initViews(), so the bus stops delivering events to this
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
