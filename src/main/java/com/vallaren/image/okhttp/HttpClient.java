/*
 * Builds the OkHttpClient used for image requests, adding a network interceptor that optionally
 * logs each URL and wraps every response body in ProgressResponseBody, tied to
 * ProgressListenerManager's forwarding listener, so that reading the body reports download
 * progress.
 */
package com.vallaren.image.okhttp;

import android.util.Log;

import androidx.annotation.NonNull;

import com.vallaren.image.listener.ProgressListenerManager;
import com.vallaren.image.strategy.BaseImageStrategy;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 设置glide监听okhttp请求进度
 */

class HttpClient {

    private static OkHttpClient mClient;

    // 多次调用不会重复创建
    static OkHttpClient getOkHttpClient() {
        if (null == mClient) {
            OkHttpClient.Builder builder = new OkHttpClient()
                    .newBuilder()
                    .addNetworkInterceptor(new Interceptor() {

                        @NonNull
                        @Override
                        public Response intercept(@NonNull Chain chain) throws IOException {
                            //拦截
                            Request request = chain.request();
                            // Logging happens after proceed returns, so a request that throws an
                            // IOException is not logged; as a network interceptor it does not run
                            // for responses OkHttp serves from its cache.
                            Response r = chain.proceed(request);
                            if (BaseImageStrategy.debugEnabled) {
                                String url = request.url().toString();
                                Log.d(BaseImageStrategy.logTag,"图片url："+url);
                            }

                            // The URL string is passed along so progress listeners can tell which
                            // image each update belongs to.
                            return r.newBuilder()
                                    .body(new ProgressResponseBody(request.url().toString(), r.body(), ProgressListenerManager.getInstance().getProgressListener()))
                                    .build();
                        }
                    });
            mClient = builder.build();
        }
        return mClient;
    }
}
