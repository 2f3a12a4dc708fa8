/*
 * Provides the app's Application and controls when the third-party SDKs start, on top of
 * BaseApplication. onCreate runs firstInit and Fresco. On a later launch it starts the SDKs at
 * once; on the first launch it registers on EventBus and waits for AgreePrivacyEvent, then calls
 * initSDK and unregisters. initSDK starts Firebase, the base SDKs, routing, the Bluetooth key,
 * payment, image loading, IM, customer service and push. The delayInit override, posted by the
 * base class, adds the map privacy flags, the IM init and lifecycle statistics.
 */
package com.vallaren.cloud.application;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.navi.NaviSetting;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.react.ReactNativeHost;
import com.google.firebase.FirebaseApp;
import com.vallaren.biz.customer.CustomerClient;
import com.vallaren.cloud.AppConfig;
import com.vallaren.cloud.base.BaseApplication;
import com.vallaren.cloud.im.NiuImManager;
import com.vallaren.cloud.statistic.AppLifecycleStatistic;
import com.vallaren.cloud.store.AppSettingsStore;
import com.vallaren.image.ImageLoader;
import com.pingplusplus.android.Pingpp;

import app.event.AgreePrivacyEvent;
import ble.key.BleKeyManager;
import log.Logger2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：App入口
 */
public class MyApplication extends BaseApplication {
    /** The running application, for code that has no context of its own. */
    public static MyApplication mContext;

    /**
     * Created during construction with this as its application, so it already exists when
     * attachBaseContext runs.
     */
    private final ReactNativeHost reactNativeHost = new ReactNativeHost(this);

    /** The React Native host whose instance the older main screen and its friends tab share. */
    public ReactNativeHost getReactNativeHost() {
        return reactNativeHost;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Assigned before super, so this field is already set while
        // BaseApplication.attachBaseContext runs.
        mContext = this;
        super.attachBaseContext(base);
    }

    @Override
    protected void delayInit() {
        super.delayInit();
        // Sets the map and navigation SDK privacy show and agree flags to true. This runs only in
        // the delayed step that initSDK posts, so it never runs before initSDK.
        MapsInitializer.updatePrivacyShow(this, true, true);
        MapsInitializer.updatePrivacyAgree(this, true);
        //导航
        NaviSetting.updatePrivacyShow(this, true, true);
        NaviSetting.updatePrivacyAgree(this, true);

        NiuImManager.INSTANCE.init(this);
        AppLifecycleStatistic.INSTANCE.register(this);
    }

    @Override
    protected void initSDK() {
        // initializeApp returns null when no Firebase options can be loaded. Startup continues
        // either way; the result is only logged.
        if (FirebaseApp.initializeApp(this) == null) {
            Logger2.i(MyApplication.class.getSimpleName(), "FirebaseApp initialization unsuccessful");
        } else {
            Logger2.i(MyApplication.class.getSimpleName(), "FirebaseApp initialization successful");
        }

        // super.initSDK posts delayInit about 500 ms later, so the delayInit overrides run after
        // the rest of this method has finished.
        super.initSDK();
        ARouter.init(this);
        //设备蓝牙初始化
        BleKeyManager.INSTANCE.initClient(this);
        //Ping++ 初始化
        Pingpp.DEBUG=Logger2.isDebug();
        //图片加载
        ImageLoader.getInstance().init(AppConfig.IS_DEBUG, "ImageLoaderTag");
        //im
        NiuImManager imManager = NiuImManager.INSTANCE;
        // The same IM instance is set up with this context here and later opens the push channels,
        // after customer service.
        imManager.initContext(this);

        //客服
        CustomerClient.instance.init(this,AppConfig.IS_DEBUG);
        //推送通道
        imManager.initPushChannels();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAgreePrivacy(AgreePrivacyEvent bean) {
        // On the first launch this starts the SDKs that onCreate held back. Unregistering
        // afterwards stops a second event from running initSDK again; a failure to unregister is
        // only logged.
        initSDK();
        try{
            EventBus.getDefault().unregister(this);
        }catch (Exception e){
            Logger2.e(e);
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger2.d(MyApplication.class.getSimpleName(), "onCreate");
        // Read once, so that firstInit and the branch below see the same value.
        boolean first = AppSettingsStore.isFirstLaunch();
        // A false result means a later launch in a secondary process, so nothing else starts in
        // that process.
        if(!firstInit(first)){
            return;
        }
        // Fresco only loads pictures, so its views work before the privacy agreement too
        Fresco.initialize(this);
        if(first){
            // On the first launch, SDK start waits for AgreePrivacyEvent, which onAgreePrivacy
            // handles.
            EventBus.getDefault().register(this);
        }else {
            initSDK();
        }
    }


}
