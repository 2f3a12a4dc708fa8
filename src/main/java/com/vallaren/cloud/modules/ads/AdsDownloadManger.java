/*
 * Downloads a start-up ad image sized to the screen and stores it in the ads directory. The file
 * is named by the decimal hashCode of the ad's source URL, which is the name AdsManager looks for
 * when it checks whether an ad is already on disk. The request is enqueued on the shared OkHttp
 * client. Only a 200 response is decoded and re-encoded as PNG. Failures are logged or ignored,
 * and since the method returns nothing, the caller never learns the outcome.
 */
package com.vallaren.cloud.modules.ads;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.vallaren.cloud.constant.Configure;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.http.OkhttpUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class AdsDownloadManger {
    private static final String TAG = "AdsDownloadManger";


    private AdsDownloadManger() {
    }

    /**
     * @Title: downloadAdvertis
     * @Description: 下载广告
     */
    public static void downloadAdvertis(@NonNull final StartAdvertis adsInfo) {
        Log.d(TAG, "path>>>>>>" +  adsInfo.toString());
        // An ad without a source URL is skipped and nothing is requested.
        if (!TextUtils.isEmpty(adsInfo.adSrc)) {

            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(adsInfo.adSrc);
            // The resize suffix is appended to adSrc as it stands; for a 1080x1920 screen the URL
            // ends in ?imageView2/1/w/1080/h/1920. The saved file is still named from the bare
            // adSrc, not from this URL.
            stringBuilder.append("?imageView2/1")
                    .append("/w/" + Configure.Dimens.screenWidth)
                    .append("/h/" + Configure.Dimens.screenHeight);


            Log.i(TAG, stringBuilder.toString());

            Request request = new Request.Builder()
                    .url(stringBuilder.toString())
                    .build();
            // enqueue returns at once, and the file is written later in onResponse.
            OkhttpUtil.getInstance().getClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200) {
                        InputStream is = response.body().byteStream();
                        // Any file already saved for this source is removed before the new image
                        // is written.
                        File file = new File(Configure.adsDir, "" + adsInfo.adSrc.hashCode());
                        if (file.exists()) {
                            file.delete();
                        }
                        try {
                            // The body is decoded to a Bitmap and written back as PNG, so the
                            // stored file is PNG whatever format the server sent.
                            Bitmap bmp = BitmapFactory.decodeStream(is);
                            FileOutputStream fileOutputStream = new FileOutputStream(file);
                            if (bmp == null) {
                                return;
                            } else {
                                bmp.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                            }
                            fileOutputStream.flush();
                            fileOutputStream.close();
                            Log.d(TAG, "");
                            Log.d(TAG, "");
                        } catch (FileNotFoundException e) {
                            // On a write error the partly written file is deleted, so a broken
                            // image is not later treated as cached by AdsManager's file.exists
                            // check.
                            if (file.exists()) {
                                file.delete();
                            }
                            Log.d(TAG, "已经保存>>>>1失败");
                        } catch (IOException e) {
                            if (file.exists()) {
                                file.delete();
                            }
                            Log.d(TAG, "已经保存>>>>>2失败");
                        } finally {
                            // The body stream is closed on every path through the try, including
                            // the early return.
                            if (is != null) {
                                is.close();
                            }
                        }
                    } else {
                        Log.d(TAG, "加载就是失败的》》》》");
                    }
                }
            });


        }
    }
}
