/*
 * Shows one service order in two swipeable tabs, and can lay a full-screen image over them. Both
 * tab fragments are built from the same string that the launching intent passes under "data". The
 * order details fragment is kept in a field so that finish can read its current order and post a
 * ServiceOrderChangedEvent with the order number and state on the default EventBus. Fragments call
 * back through showBigImage and setTitleBarRightEvent to drive the overlay image and the title
 * bar's right button, and tapping the image hides it again.
 */
package com.vallaren.cloud.service.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.vallaren.image.ImageLoader;
import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.base.MFFragmentPagerAdapter;
import com.vallaren.cloud.bean.ServiceOrderBean;
import com.vallaren.cloud.event.ServiceOrderChangedEvent;
import com.vallaren.cloud.service.fragment.ServiceOrdersDetailsFragment;
import com.vallaren.cloud.service.fragment.ServiceProgressFragment;
import com.vallaren.cloud.utils.http.QiNiuImManager;
import com.vallaren.cloud.utils.view.ToastView;
import com.vallaren.cloud.view.MFViewPager;
import com.vallaren.cloud.view.PagerSlidingTabStrip;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ServiceDetailActivity extends BaseActivityNew {
    @BindView(R.id.service_repair_big_picture)
    ImageView bigPicture;
    @BindView(R.id.mfviewpager_id)
    MFViewPager mfviewpager_id;
    @BindView(R.id.tab_title_id)
    PagerSlidingTabStrip tab_title_id;
    private MFFragmentPagerAdapter pagerAdapter;
    private View.OnClickListener titleBarRightListener;
    /**
     * An empty or missing value makes initViews show a toast and finish before any fragment is
     * built from it.
     */
    private String serviceData;
    /**
     * Kept so finish can ask it for the latest ServiceOrderBean; stays null if the activity
     * finishes before setupViewPager has run.
     */
    ServiceOrdersDetailsFragment orderDetailsFragment;

    @Override
    protected int getContentView() {
        return R.layout.activity_service_detail;
    }

    @Override
    protected void initViews() {
        if (getIntent() != null) {
            serviceData = getIntent().getStringExtra("data");
            // TextUtils.isEmpty treats null and "" alike, so a missing extra also ends here; the
            // return keeps setupViewPager from building fragments with no payload.
            if (TextUtils.isEmpty(serviceData)) {
                ToastView.showToast(getApplicationContext(), R.string.E1_2_Text_03);
                finish();
                return;
            }
        } else {
            finish();
        }
        setupViewPager();
    }

    @Override
    protected void setEventListener() {
        setupClickListeners();
    }

    @Override
    protected void refresh() {

    }

    @Override
    protected void initValue(Bundle localBundle) {

    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.PN_86);
    }

    /**
     * Builds the tabs in a fixed order: index 0 is the order details fragment with the first
     * title, and index 1 is the progress fragment with the second. The titles array must stay in
     * step with the fragment list.
     */
    void setupViewPager() {

        orderDetailsFragment = ServiceOrdersDetailsFragment.newInstance(serviceData);
        ServiceProgressFragment progressFragment = ServiceProgressFragment.newInstance(serviceData);

        ArrayList fragments = new ArrayList<>();
        fragments.add(orderDetailsFragment);
        fragments.add(progressFragment);
        String[] titlesArray = new String[]{getString(R.string.PN_86), getString(R.string.PN_87)};
        pagerAdapter = new MFFragmentPagerAdapter(getSupportFragmentManager(), fragments, titlesArray);
        mfviewpager_id.setAdapter(pagerAdapter);
        // The limit equals the page count (2 here), so neither page is dropped as offscreen when
        // the user swipes between them.
        mfviewpager_id.setOffscreenPageLimit(fragments.size());
        mfviewpager_id.setCurrentItem(0);
        tab_title_id.setViewPager(mfviewpager_id);
    }

    void setupClickListeners() {
        // Tapping the overlay hides it again; showBigImage is what makes it visible.
        bigPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bigPicture.getVisibility() == View.VISIBLE) {
                    bigPicture.setVisibility(View.GONE);
                }
            }
        });
    }

    /***
     * 显示高清大图
     */
    public void showBigImage(String imageUrl) {
        // Null or empty URLs are ignored and the overlay is left as it was. Otherwise the overlay
        // is made visible and the URL is rewritten by QiNiuImManager.qiniuResizeByWidth with width
        // 50000. The rewritten URL and R.drawable.black_bg are then passed to ImageLoader together
        // with the overlay view.
        if (!TextUtils.isEmpty(imageUrl)) {
            if (bigPicture.getVisibility() == View.GONE) {
                bigPicture.setVisibility(View.VISIBLE);
            }
            imageUrl = QiNiuImManager.qiniuResizeByWidth(imageUrl, 50000);
            ImageLoader.a().a(bigPicture, imageUrl, R.drawable.black_bg);
        }
    }

    /**
     * 设置右上角按钮事件
     */
    public void setTitleBarRightEvent(String btnText, View.OnClickListener onClickListener) {
        // The button text is set at once, but the listener is only stored; the click arrives later
        // through onTitleBarRightTitleClick. A later call replaces the earlier listener.
        setTitleBarRightText(btnText);
        this.titleBarRightListener = onClickListener;
    }

    @Override
    protected void onTitleBarRightTitleClick(TextView button) {
        // A click before any listener was registered, or after a null one was registered, does
        // nothing.
        if (titleBarRightListener != null) {
            titleBarRightListener.onClick(button);
        }
    }

    @Override
    public void finish() {
        // Runs on every finish, including the early finish from initViews. At that point the
        // details fragment may be null or its order not yet loaded, and in either case no event is
        // posted.
        if (orderDetailsFragment!=null){
            ServiceOrderBean data = orderDetailsFragment.getServiceOrder();
            if (data!=null&&data.getDetail()!=null){
                // The event carries only the order number and the order state, and it is posted
                // before super.finish.
                ServiceOrderChangedEvent dd = new ServiceOrderChangedEvent();
                dd.no=data.getDetail().getNo();
                dd.status=data.getDetail().getOrderState();
                EventBus.getDefault().post(dd);
            }
        }
        super.finish();
    }


}
