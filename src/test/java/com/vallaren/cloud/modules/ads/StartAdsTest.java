package com.vallaren.cloud.modules.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.vallaren.cloud.constant.Configure;
import com.vallaren.cloud.utils.http.HttpManager;
import com.vallaren.net.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;

import stubs.cloud.CloudStandIn;

/** The start ads: a ready ad keeps the id the cloud gave it, and an ad's picture is asked for at the screen's size. */
@RunWith(RobolectricTestRunner.class)
public class StartAdsTest {

    @Test
    public void aReadyAdKeepsItsId() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Configure.initDirs(app);
        String src = "https://img.example/start.png";
        new File(Configure.adsDir, "" + src.hashCode()).createNewFile();   // its picture is already saved
        long now = System.currentTimeMillis();
        String response = "{\"status\":0,\"data\":[{\"adNo\":\"ad-7\",\"adSrc\":\"" + src + "\",\"city\":\"Berlin\","
                + "\"startTime\":" + (now - 60_000) + ",\"endTime\":" + (now + 60_000) + "}]}";
        StartAdvertis[] ready = new StartAdvertis[1];
        new AdsManager.AdsManagerCallback() {
            @Override
            public void onAdsReady(StartAdvertis adsInfo) {
                ready[0] = adsInfo;
            }

            @Override
            public void onNoAds() {
            }
        }.handleResponse(response, true, 0);
        assertNotNull(ready[0]);
        assertEquals("ad-7", ready[0].adNo);
    }

    @Test
    public void anAdsPictureIsAskedForAtTheScreenSize() throws Exception {
        Configure.initDirs(RuntimeEnvironment.getApplication());
        CloudStandIn cloud = CloudStandIn.start();
        StartAdvertis ad = new StartAdvertis();
        ad.adSrc = cloud.baseUrl() + "ads/start.png";
        AdsDownloadManger.downloadAdvertis(ad);
        for (long end = System.currentTimeMillis() + 10_000; cloud.lastRequest("ads/start.png") == null
                && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
        assertEquals(Collections.singleton("imageView2/1/w/" + Configure.Dimens.screenWidth + "/h/" + Configure.Dimens.screenHeight),
                cloud.lastRequest("ads/start.png").params.keySet());
        cloud.stop();
        OkHttpUtils.initClient(HttpManager.getInstance().getClient());   // the download handed OkHttpUtils its own client; the app's goes back
    }
}
