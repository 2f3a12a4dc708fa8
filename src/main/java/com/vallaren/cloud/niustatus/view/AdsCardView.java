/*
 * Renders one ad card with an image and a description line, and opens a screen chosen by the ad's
 * type when tapped. bindData stores the bean, shows the image from a cached file or downloads it
 * to that file, and fills the text. onClick later reads the same stored bean, so a tap does
 * nothing until the card is bound. The click listener exists only while the view is attached to a
 * window, and every destination is launched from the application context.
 */
package com.vallaren.cloud.niustatus.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeViewExt;
import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.CarCardADBean;
import com.vallaren.cloud.bean.ExtensionData;
import com.vallaren.cloud.common.activity.X5WebViewActivity;
import com.vallaren.cloud.manager.ImageMgr;
import com.vallaren.cloud.modules.servicestore.WebDotDetailActivity;
import com.vallaren.cloud.service.activity.SmartServiceActivity;
import com.vallaren.cloud.statistic.EventStatistic;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.BitmapUtils;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.webapi.URLApiConstant;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AdsCardView extends FrameLayout implements View.OnClickListener {

    /**
     * Set by bindData and read by onClick; while it is null, taps are ignored.
     */
    CarCardADBean cardBean;

    SimpleDraweeViewExt adsImgView;
    TextView adsDescView;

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

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AdsCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // Inflates the card layout straight into this FrameLayout, so the views found below are
        // children of this card.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.niu_state_card_ads_card_view, this);
        setBackgroundResource(R.drawable.niu_state_card_bg_normal);
        adsImgView = root.findViewById(R.id.adsImgView);
        adsDescView = root.findViewById(R.id.adsDescTv);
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

    @Override
    public void onClick(View view) {
        Intent intent;
        // Does nothing without a bound bean and a non-empty link, and nothing for any type other
        // than the three handled below; the service branch also needs the link, even though it
        // only uses the service id.
        if (cardBean != null && !TextUtils.isEmpty(cardBean.getLink())) {
            if ("product".equals(cardBean.getType())) {
                // Product ads open the smart service screen with the link passed through
                // buildLoginUrl.
                intent = new Intent(getContext(), SmartServiceActivity.class);
                intent.putExtra("NIU_DATA_URL", buildLoginUrl(cardBean.getLink()));
                // NEW_TASK is required because the activity is started from the application
                // context rather than from an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().getApplicationContext().startActivity(intent);
                EventStatistic.vehicleAds();
            } else if ("bbs".equals(cardBean.getType())) {
                intent = new Intent(getContext(), X5WebViewActivity.class);
                // For the bbs type, the stored login token is appended as a token query parameter,
                // and the page opens in the web view screen with a fixed title.
                intent.putExtra("x5_webview_url", cardBean.getLink() + "&token=" + LoginShare.getInstance().getToken());
                intent.putExtra("x5_webview_title", "牛油");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().getApplicationContext().startActivity(intent);
                EventStatistic.vehicleAds();
            } else if ("service".equals(cardBean.getType())) {
                Log.d("ExtensionData", JSON.toJSONString(cardBean));
                ExtensionData datas = cardBean.getData();
                if (datas != null && !TextUtils.isEmpty(datas.getServiceId())) {
                    intent = new Intent(getContext(), WebDotDetailActivity.class);
                    // The service id is trimmed and parsed as an integer before it becomes the
                    // detail position; a non-numeric id makes Integer.valueOf throw.
                    intent.putExtra("webdot_detail_POSITION", Integer.valueOf(datas.getServiceId().trim()));
                    intent.putExtra("WEBDOT_FROM", "WEBDOT_FROM");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().getApplicationContext().startActivity(intent);
                    EventStatistic.vehicleShopDes();
                }
            }
        }

    }

    public void bindData(CarCardADBean bean) {
        this.cardBean = bean;
        // The thumbnail name built from the image source, with 0 and 0 as the size arguments, also
        // serves as the local cache file. If that file already decodes it is shown at once;
        // otherwise the download saves a PNG under the same name.
        final String imageFile = ImageMgr.buildThumbnailUrl(this.cardBean.getImgSrc(), 0, 0);
        if (BitmapUtils.isDecodableImage(imageFile)) {
            BitmapUtils.setImageFromFile(adsImgView, imageFile);
        } else {
            ImageMgr.loadImage(getContext(), new ImageMgr.DownloadBuilder()
                    .setUrl(this.cardBean.getImgSrc())
                    .setFormat(Bitmap.CompressFormat.PNG).setFileName(imageFile)
                    .setHandler(null, adsImgView).setCallback(new ImageMgr.DownloadCallback() {

                        @Override
                        public void onSuccess(String path, String url) {
                            Log.d("AdsDataView", "download success");
                            //对于安卓4.4以下的系统不需要做绑定state判断
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !isAttachedToWindow())
                                return;
                            // Reads the image back from the file name the download was told to
                            // save to.
                            BitmapUtils.setImageFromFile(adsImgView, imageFile);
                        }

                        @Override
                        public void onError() {
                            Log.e("AdsDataView", "download fail");
                        }
                    })
            );
        }

        // Clears the text when there is no description, so binding again never leaves the previous
        // ad's text behind.
        ExtensionData datas = this.cardBean.getData();
        if (datas != null && !TextUtils.isEmpty(datas.getAdDesc())) {
            adsDescView.setText(datas.getAdDesc());
        } else {
            adsDescView.setText("");
        }
    }

    /**
     * When a token is stored, returns a login callback address: the template with the token filled
     * in, cut just before its callback parameter, then callback= and the UTF-8 encoded target. For
     * example, target a?b=1 ends as callback=a%3Fb%3D1. Without a token the target is returned
     * unchanged.
     */
    private String buildLoginUrl(String url) {
        String token = LoginShare.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            String head = URLApiConstant.identity("https://m.vendor.example/api/account/callback?accesstoken=%TOKEN%&callback=https%3A%2F%2Fm.vendor.example%2Fstore%2F");
            head = head.replace("%TOKEN%", token);
            String callback = head.substring(0, head.indexOf("callback="));
            try {
                callback += "callback=" + URLEncoder.encode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            url = callback;
        }
        return url;
    }
}
