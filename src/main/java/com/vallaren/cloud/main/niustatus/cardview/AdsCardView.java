/*
 * Shows an ad card with an image and a description taken from a CardAdsBean, and opens the ad's
 * target when the card is tapped. setData stores the bean, loads a resized image and fills the
 * description. The click listener is set only while the view is attached to a window. A tap that
 * passes the network check is posted 80 ms later to handleClick, which reports the click and then
 * picks a destination from the bean's type and link.
 */
package com.vallaren.cloud.main.niustatus.cardview;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import log.Logger2;

import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.CardAdsBean;
import com.vallaren.cloud.manager.ImageUtils;
import com.vallaren.cloud.statistic.StatisticReporter;
import com.vallaren.cloud.store.UserSessionStore;
import com.vallaren.cloud.utils.NavigationUtils;
import com.vallaren.cloud.utils.AppLinkRouter;
import com.vallaren.cloud.utils.DisplayViewUtils;
import com.vallaren.cloud.webapi.UrlApiConstant;
import com.vallaren.image.ImageLoader;
import com.vallaren.utils.DensityUtil;

/**
 * 定制可以点击的 View
 *
 */

public class AdsCardView extends FrameLayout implements View.OnClickListener {
    /**
     * Set once in initView from the inflated layout; setData writes into both.
     */
    private ImageView imageView;
    private TextView descView;
    /**
     * Last bean given to setData; handleClick returns at once while it is still null.
     */
    private CardAdsBean cardBean;

    public AdsCardView(Context context) {
        super(context);
        initView();
    }

    public AdsCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AdsCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Available only on API 21 and above, as the four-argument FrameLayout constructor needs.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AdsCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Reports the click first, then routes it. An empty "product" link opens the store web page
     * for the current login state, and an empty "service" link opens the default service store. An
     * empty link of any other type does nothing, and any non-empty link goes to AppLinkRouter.
     */
    private void handleClick() {
        if (cardBean == null)
            return;
        Logger2.info("AdsCardView", "ads type = " + cardBean.getType());

        //上报卡片点击。
        StatisticReporter.INSTANCE.reportAdClickMain(cardBean.getAid());

        //跳转
        String link = cardBean.getLink();
        // Trimming first means a link made only of spaces counts as empty in the checks below.
        if(link!=null) link = link.trim();
        if ("product".equals(cardBean.getType())) {
            if (TextUtils.isEmpty(link)) {
                NavigationUtils.openWebPageUrl(getContext(),
                        UrlApiConstant.getStoreUrl(UserSessionStore.getInstance().isLoggedIn()));
                return;
            }
        } else if ("service".equals(cardBean.getType())) {
            if (TextUtils.isEmpty(link)) {
                NavigationUtils.openServiceStoreMainDefault(getContext().getApplicationContext());
                return;
            }
        }

        if (TextUtils.isEmpty(link)) {
            return;
        }

        AppLinkRouter.INSTANCE.navigate(getContext(), link, "", true);
    }

    private void handleDelayedClick() {
        handleClick();
    }

    private void initView() {
        // Inflating with this as the root attaches the layout's children to this card, so the two
        // ids must exist in that layout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.niu_state_card_ads_card_view, this);
        imageView = view.findViewById(R.id.adsImgView);
        descView = view.findViewById(R.id.adsDescTv);
    }

    /**
     * 设置数据源
     *
     * @param cardAdsBean
     */
    public void setData(CardAdsBean cardAdsBean) {
        // Compares references, so passing the same object again skips the reload even if its
        // fields changed, while an equal but distinct bean reloads.
        if (cardBean == cardAdsBean) {//避免刷新同一个
            Logger2.warn("AdsCardView", "refreshView same cardAdsBean");
            return;
        }
        cardBean = cardAdsBean;
        int width = imageView.getMeasuredWidth();
        int height = imageView.getMeasuredHeight();

        // Before the first layout the measured width is 0. Width then falls back to display width
        // minus 36 dp, for example 1080 − 108 = 972 px at density 3.
        if (width <= 0) {
            width = DensityUtil.getDisplayWidth(getContext()) - DensityUtil.dp2px(getContext(), 36);
            height = (int)getContext().getResources().getDimension(R.dimen.niu_state_card_height);
        }

        //放大120%
        width = (int) (width * 1.2);
        // The 1.2 scale turns that 972 px width into 1166 px (1166.4 truncated).
        height = (int) (height * 1.2);
        // When the bean has no image source, no resize URL is built.
        String urlSrc = TextUtils.isEmpty(cardAdsBean.getImgSrc()) ? "" : ImageUtils.buildResizedImageUrl(cardAdsBean.getImgSrc(), 100, width, height);
        ImageLoader.getInstance().loadImage(getContext(), urlSrc, imageView, 0);

        CardAdsBean.ExtensionData data = cardBean.getData();
        if(data!=null && !TextUtils.isEmpty(data.getAdDesc())) {
            descView.setText(data.getAdDesc());
        }else{
            descView.setText("");
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Returns without posting anything when DisplayViewUtils.checkNetworkState() returns true.
        if (DisplayViewUtils.checkNetworkState())
            return;

        // handleClick reads cardBean when the post runs, so a setData within those 80 ms changes
        // what gets opened.
        postDelayed(() -> handleDelayedClick(), 80);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with onAttachedToWindow, which sets the listener again if the card is re-attached.
        setOnClickListener(null);
        setOnTouchListener(null);
    }
}
