/*
 * Sends form POSTs, GETs and multipart JPEG uploads through OkHttpUtils, then reports each outcome
 * to one of two callback kinds. RequestDataCallback users pass a ResultBuilder, and the parsed
 * status decides the path: 0 goes to onSuccess, anything else goes to onError with the description
 * and status. RequestCallback users get the raw reply text. Every request carries a User-Agent and
 * the login token from LoginShare; the User-Agent string is cached until the app language changes
 * or clearCache runs. Uploads compress their images on the shared executor before sending, and a
 * compression failure is posted to the main looper instead of sending anything.
 */
package com.vallaren.cloud.utils.http;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.facebook.common.logging.FLog;
import com.vallaren.net.http.okhttp.OkHttpUtils;
import com.vallaren.net.http.okhttp.builder.GetBuilder;
import com.vallaren.net.http.okhttp.builder.PostFormBuilder;
import com.vallaren.net.http.okhttp.builder.PostFormPictureBuilder;
import com.vallaren.net.http.okhttp.callback.StringCallback;
import com.vallaren.net.http.okhttp.log.LoggerInterceptor;
import com.vallaren.cloud.constant.LanguageConfig;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.BitmapUtils;
import com.vallaren.cloud.utils.CharUtil;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.http.exception.NiuException;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.webapi.URLApiConstant;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Call;
import okhttp3.ConnectionSpec;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.TlsVersion;

/**
 * 基于 okhttp 的网络请求工具
 */
public class OkhttpUtil {
    public static final String TAG = "OkhttpUtil";
    /**
     * Stays null until the first getClient call, which copies the holder's client here and passes
     * it to OkHttpUtils.initClient.
     */
    private OkHttpClient client;

    //创建一个本地语言缓存的记录
    private String languageCache = "";
    /**
     * Cached header value paired with languageCache. buildUserAgent rebuilds both when the
     * language changes, and clearCache empties both to force a rebuild on the next request.
     */
    private String userAgent = "";


    /**
     * 单例内部类加载静态单例
     */
    private static class OkhttpUtilHolder{
        /**
         * The JVM initializes this holder once, on its first use from getInstance or getClient, so
         * the single instance and the client are created lazily without explicit locking.
         */
        private static OkhttpUtil instance = new OkhttpUtil();
        private static OkHttpClient client;
        static {
            // Timeouts are 20 s to connect, 30 s to read and 20 s to write. applyTls runs first so
            // its socket factory, verifier and connection specs are on the builder before build().
            client = applyTls(new OkHttpClient.Builder())
                    .connectTimeout(20, TimeUnit.SECONDS)//连接超时
                    .readTimeout(30, TimeUnit.SECONDS)//读取超时
                    .writeTimeout(20, TimeUnit.SECONDS)//写入超时；
                    .retryOnConnectionFailure(true) //连接失败时重连
                    .addInterceptor(new LoggerInterceptor("AppHttpLog", false))
                    .build();
        }
    }
    private OkhttpUtil(){
    }

    public static OkhttpUtil getInstance(){
        return OkhttpUtilHolder.instance;
    }

    /**
     * On the first call the holder's client is stored and handed to OkHttpUtils.initClient; later
     * calls return the stored client without calling initClient again.
     */
    public OkHttpClient getClient() {
        if(client == null){
            client = OkhttpUtilHolder.client;
            OkHttpUtils.initClient(client);
        }

        return client;
    }

    //region --------------------请求数据封装--

    /**
     * 接口执行post形式表单提交
     * @param url                       请求接口
     * @param params                    请求数据
     */
    public void postForm(final String url, Map<String, String> params, final ResultBuilder resultBuilder, final RequestDataCallback callback){
        // An empty or null url sends nothing and never calls the callback, so the caller gets no
        // reply at all in that case.
        if(!TextUtils.isEmpty(url)){
            Log.d(TAG, "url=" + url);

            // Headers come from buildJsonHeaders: User-Agent, Content-Type and the login token, in
            // that order.
            PostFormBuilder formBuilder = OkHttpUtils.post()
                    .url(url)
                    .headers(buildJsonHeaders());
            formBuilder.params(params)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            handleResponse(response, id);
                        }

                        @Override
                        public void onError(Call arg0, Exception ex, int arg1) {
                            // Transport failures are wrapped with the url into a NiuException.
                            // RequestDataCallback.onError(NiuException) by default forwards its
                            // message and status to onError(desc, code).
                            if(callback != null){
                                callback.onError(NiuException.create(url, ex));
                            }
                        }

                        public void handleResponse(String response, int id){
                            // resultBuilder must not be null, and parse runs even when callback is
                            // null. parse catches its own parsing errors and turns them into a
                            // result carrying the NiuException's status and message, so a
                            // malformed reply still reaches this check.
                            ResultSupport resultSupport = resultBuilder.parse(response, url);
                            //返回解析的结果
                            if(callback != null){
                                // parse stores both 0 and 200 from the server as 0, so this single
                                // check covers both success codes.
                                if(resultSupport.getStatus() == 0){
                                    callback.onSuccess(resultSupport);
                                }else{
                                    callback.onError(resultSupport.getDesc(), resultSupport.getStatus());
                                }
                            }
                        }
                    });
        }
    }

    /** A form post, as the managers call it. */
    public void post(String url, Map<String, String> params, ResultBuilder resultBuilder, RequestDataCallback callback) {
        postForm(url, params, resultBuilder, callback);
    }

    /** A plain form post whose reply is handed on as text. */
    public void request(String url, Map<String, String> params, RequestCallback callback) {
        postForm(url, params, callback);
    }

    /** A get with the params in its query, without the nonce getWithNonce adds. */
    public void get(String url, Map<String, Object> params, ResultBuilder resultBuilder, RequestDataCallback callback) {
        // params must not be null, since buildUrl calls isEmpty on it. Unlike getWithNonce, no
        // extra key is added.
        get2(OkhttpUtil.buildUrl(url, params).toString(), resultBuilder, callback);
    }

    public void get(String url, ResultBuilder resultBuilder, RequestDataCallback callback) {
        get2(url, resultBuilder, callback);
    }

    public void getWithNonce(String url, Map<String, Object> params, ResultBuilder resultBuilder, final RequestDataCallback callback){
        if(!TextUtils.isEmpty(url)) {
            // Writes the "_" key into the caller's own map, so the map still holds it after this
            // returns, and a second call with the same map replaces it. Each call draws a fresh
            // value from a Random seeded with the current time.
            params.put("_", "" + new Random(System.currentTimeMillis()).nextInt());
            //2.1.url
            StringBuilder uitlUrlBuild = OkhttpUtil.buildUrl(url, params);
            String urlfinal = uitlUrlBuild.toString();

            Log.d(TAG, uitlUrlBuild.toString());
            get2(urlfinal, resultBuilder, callback);
        }
    }

    /**
     * @param url                       以组装好的url
     * @param callback                  回调器
     */
    public void get2(final String url, final ResultBuilder resultBuilder, final RequestDataCallback callback){
        // Expects a url already joined with its query. As with postForm, an empty url sends
        // nothing and calls no callback.
        if(!TextUtils.isEmpty(url)){
            Log.d(TAG,"get, url=" + url);
            GetBuilder getBuilder = OkHttpUtils.get()
                    .url(url);
            getBuilder.headers(buildJsonHeaders()).build().execute(new StringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    handleResponse(response, id);
                }

                @Override
                public void onError(Call arg0, Exception ex, int arg1) {
                    if(callback != null){
                        //封装链接，网络错误，接口错误和数据错误
                        callback.onError(NiuException.create(url, ex));
                    }
                }

                //返回成功结果
                public void handleResponse(String response, int id){
                    //3.1.解析数据
                    ResultSupport resultSupport = resultBuilder.parse(response, url);
                    //3.2.返回解析的结果
                    if(callback != null){
                        if(resultSupport.getStatus() == 0){
                            callback.onSuccess(resultSupport);
                        }else{
                            callback.onError(resultSupport.getDesc(), resultSupport.getStatus());
                        }
                    }

                }
            });
        }
    }

    /**
     * Keys and values are appended as their text, with no encoding; a null value gives an empty
     * value, so {x=null} yields "x=". params must not be null. With an empty url no separator is
     * added, so "" with {x=1} gives "x=1". "a?b=2" with {x=1} gives "a?b=2&x=1", and "a?" gives
     * "a?x=1". Entry order follows the map's iteration order.
     */
    public static StringBuilder buildUrl(String url, Map<String, Object> params){
        StringBuilder sbUrl = new StringBuilder(url);
        // A '?' is added only when there are params and the url does not already have one. If it
        // has one, a '&' is added unless the url already ends with '?' or '&'.
        if(!params.isEmpty() && url.length() > 0 && url.indexOf("?") < 0) {
            sbUrl.append("?");
        } else if(!params.isEmpty() && url.indexOf("?") >= 0 && !url.endsWith("?") && !url.endsWith("&")) {
            sbUrl.append('&');
        }
        for (Map.Entry<String, Object> param : params.entrySet()) {
            sbUrl.append(param.getKey()).append('=').append(param.getValue() != null ? param.getValue().toString() : "").append('&');
        }

        // This removes the trailing '&' when params were added.
        // For example, "a" with {x=1} gives "a?x=1".
        if (!params.isEmpty()) {
            sbUrl.deleteCharAt(sbUrl.length() - 1);
        }

        return sbUrl;
    }

    /**
     * @param url                       以组装好的url
     * @param callback                  回调器
     */
    public void get3(final String url, final RequestCallback callback){
        // Raw-text counterpart of get2: the reply string goes straight to onSuccess with no
        // parsing or status check.
        if(!TextUtils.isEmpty(url)){
            Log.d(TAG,"get, url=" + url);
            GetBuilder getBuilder = OkHttpUtils.get()
                    .url(url);

            getBuilder.headers(buildJsonHeaders()).build().execute(new StringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    handleResponse(response, id);
                }

                @Override
                public void onError(Call arg0, Exception ex, int arg1) {
                    if(callback != null){
                        //封装链接，网络错误，接口错误和数据错误
                        NiuException niuException = NiuException.create(url, ex);
                        // RequestCallback takes the exception and its message as separate
                        // arguments.
                        callback.onError(niuException, niuException.getMessage());
                    }
                }

                //返回成功结果
                public void handleResponse(String response, int id){
                    if(callback != null){
                        callback.onSuccess(response);
                    }
                }
            });
        }
    }

    /**
     * Same nonce step as the ResultBuilder overload, then a raw-text GET through get3.
     */
    public void getWithNonce(String url, Map<String, Object> params, final RequestCallback callback){
        if(!TextUtils.isEmpty(url)) {
            params.put("_", "" + new Random(System.currentTimeMillis()).nextInt());
            //2.1.url
            StringBuilder uitlUrlBuild = OkhttpUtil.buildUrl(url, params);
            String urlfinal = uitlUrlBuild.toString();

            Log.d(TAG, uitlUrlBuild.toString());
            get3(urlfinal, callback);
        }
    }

    /**
     * 接口执行post形式表单提交
     * @param url                       请求接口
     * @param params                    请求数据
     */
    public void postForm(final String url, Map<String, String> params, final RequestCallback callback){
        // Raw-text form post: the reply goes to onSuccess unparsed, and only transport errors
        // reach onError.
        if(!TextUtils.isEmpty(url)){
            Log.d(TAG, "postForm, url=" + url);

            PostFormBuilder formBuilder = OkHttpUtils.post()
                    .url(url)
                    .headers(buildJsonHeaders());
            formBuilder.params(params)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            handleResponse(response, id);
                        }

                        @Override
                        public void onError(Call arg0, Exception ex, int arg1) {
                            if(callback != null){
                                NiuException niuException = NiuException.create(url, ex);
                                callback.onError(niuException, niuException.getMessage());
                            }
                        }

                        public void handleResponse(String response, int id){
                            if(callback != null){
                                callback.onSuccess(response);
                            }
                        }
                    });
        }
    }
//endregion

    //region---------------图片接口单张或多张--

    public void uploadPictureMap(final String url, Map<String, String> params, Map<String, List<String>> bitmapMap, final RequestCallback callback,boolean isTest){
        // All the work, both compression and sending, runs on an executor thread, so this returns
        // at once. Each key becomes one multipart file part built from the first path in its list;
        // an empty list throws inside the try and is reported as an error.
        executor.submit(new CompressionRunnable<Map<String, List<String>>>(bitmapMap) {
            @Override
            void process(Map<String, List<String>> mapList) {
                //1.封装字符串键值对，字符串和文件的属性混合提交
                MediaType type = MediaType.parse("image/jpeg");
                MultipartBody.Builder builderTemp = new MultipartBody.Builder();

                    //此处追加 的是表单参数
                    builderTemp.setType(MultipartBody.FORM);

                try {
                // This try also catches failures from compressToJpegBytes, so one bad file aborts
                // the whole upload.
                for (Map.Entry<String, List<String>> list : mapList.entrySet()) {
                    String value = list.getValue().get(0);

                    String[] splitKey = value.split("/");

                    // The part's file name is the text after the last '/': "/sdcard/DCIM/b.jpg"
                    // gives "b.jpg", and a path with no '/' is used whole.
                    String encodeKeyName = splitKey[splitKey.length-1];
                    try {
                        //设置utf-8编码的文件名字
                        encodeKeyName = new String(encodeKeyName.getBytes(), "utf-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The bytes come from BitmapUtils.compressToJpegBytes for that path and are
                    // sent as image/jpeg, with the map key as the field name.
                    builderTemp.addFormDataPart(list.getKey(), encodeKeyName,RequestBody.create(type, BitmapUtils.compressToJpegBytes(value)));
                }
                } catch (Exception e) {
                    final NiuException niuException = NiuException.create(url, e);
                    // process runs on a worker thread, so the error is posted to the main looper
                    // and the callback runs on the main thread for this path.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onError(niuException, niuException.getMessage());
                            }
                        }
                    });
                    // Returning here means no request is sent after a failed compression.
                    return;
                }
                // The token is added as a form field after the file parts, on top of the token
                // header from buildHeaders.
                builderTemp.addFormDataPart("token", LoginShare.getInstance().getToken());

                // buildHeaders leaves out Content-Type, so the multipart body's own form type is
                // the one sent.
                PostFormPictureBuilder formBuilder = OkHttpUtils.postPicture()
                        .url(url)
                        .headers(buildHeaders());
                // The send starts from this worker thread, only after every part has been built.
                formBuilder.dataBuilder(builderTemp).build().execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call arg0, Exception ex, int arg1) {
                        if (callback != null) {
                            //封装链接，网络错误，接口错误和数据错误
                            NiuException niuException = NiuException.create(url, ex);
                            callback.onError(niuException, niuException.getMessage());
                        }
                    }

                    //返回成功结果
                    public void handleResponse(String response, int id) {
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }
                });
            }
        });
    }

    public void uploadPictureMapWithBuilder(final String url, Map<String, String> params,
                                            Map<String, List<String>> bitmapMap,
                                            final ResultBuilder resultBuilder,
                                            final RequestDataCallback callback,boolean isTest){
        // Builds the same multipart body as uploadPictureMap, but the reply goes through
        // resultBuilder.parse, and onSuccess only sees status 0.
        executor.submit(new CompressionRunnable<Map<String, List<String>>>(bitmapMap) {
            @Override
            void process(Map<String, List<String>> mapList) {
                //1.封装字符串键值对，字符串和文件的属性混合提交
                MediaType type = MediaType.parse("image/jpeg");
                MultipartBody.Builder builderTemp = new MultipartBody.Builder();

                //此处追加 的是表单参数
                builderTemp.setType(MultipartBody.FORM);

                try {
                for (Map.Entry<String, List<String>> list : mapList.entrySet()) {
                    String value = list.getValue().get(0);

                    String[] splitKey = value.split("/");

                    String encodeKeyName = splitKey[splitKey.length-1];
                    try {
                        //设置utf-8编码的文件名字
                        encodeKeyName = new String(encodeKeyName.getBytes(), "utf-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    builderTemp.addFormDataPart(list.getKey(), encodeKeyName,RequestBody.create(type, BitmapUtils.compressToJpegBytes(value)));
                }
                } catch (Exception e) {
                    final NiuException niuException = NiuException.create(url, e);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                // The one-argument onError lets RequestDataCallback split the
                                // exception into message and status.
                                callback.onError(niuException);
                            }
                        }
                    });
                    return;
                }
                builderTemp.addFormDataPart("token", LoginShare.getInstance().getToken());

                PostFormPictureBuilder formBuilder = OkHttpUtils.postPicture()
                        .url(url)
                        .headers(buildHeaders());
                formBuilder.dataBuilder(builderTemp).build().execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call arg0, Exception ex, int arg1) {
                        if (callback != null) {
                            //封装链接，网络错误，接口错误和数据错误
                            callback.onError(NiuException.create(url, ex));
                        }
                    }

                    //返回成功结果
                    public void handleResponse(String response, int id) {
                        //3.1.解析数据
                        ResultSupport resultSupport = resultBuilder.parse(response, url);
                        //3.2.返回解析的结果
                        if (callback != null) {
                            if (resultSupport.getStatus() == 0) {
                                callback.onSuccess(resultSupport);
                            } else {
                                callback.onError(resultSupport.getDesc(), resultSupport.getStatus());
                            }
                        }
                    }
                });
            }
         });
        }

    /**
     * 图片文件上传，每个key对应单张图片
     */
    public void postPictureMap(final String url, Map<String, String> params, final Map<String, String> picture, final RequestCallback callback){
        // Wraps each path in a one-element list, so uploadPictureMap, which reads only the first
        // element, sends one file per key. A HashMap is used, so part order follows its iteration
        // order rather than the caller's.
        Map<String, List<String>> listMap = new HashMap();
        List<String> list = null;
        for (Map.Entry<String, String> pair : picture.entrySet()) {
            list = new ArrayList<>();
            list.add(pair.getValue());
            listMap.put(pair.getKey(), list);
        }

        uploadPictureMap(url, params, listMap, callback, false);
    }

    public void postPictureMapWithBuilder(final String url, Map<String, String> params, final Map<String, String> picture,
                                          final ResultBuilder resultBuilder, final RequestDataCallback callback){
        Map<String, List<String>> listMap = new HashMap();
        List<String> list = null;
        for (Map.Entry<String, String> pair : picture.entrySet()) {
            list = new ArrayList<>();
            list.add(pair.getValue());
            listMap.put(pair.getKey(), list);
        }

        // Same wrapping as postPictureMap, followed by the parsed upload.
        uploadPictureMapWithBuilder(url, params, listMap, resultBuilder, callback, false);
    }

    /**
     * 多张图片上传
     * @param bitmaps
     * @param callback
     */
    public void uploadImages(final List<String> bitmaps, final RequestCallback callback){
        // bitmaps must not be null, since its size is logged first. The paths are logged here on
        // the caller's thread, before any compression starts.
        Log.d(TAG,"postMoreFile, picture is size =" + bitmaps.size());

        for(final String list : bitmaps){
            Log.i(TAG, "path=" + list);
        }

        executor.submit(new CompressionRunnable<List<String>>(bitmaps) {
            @Override
            void process(List<String> mapList) {
                //1.提取字符串
                String url = URLApiConstant.concat("https://app.example/index.php?", "c=niu&m=uploadimg");
                MediaType type = MediaType.parse("image/jpeg");
                //此处追加 的是表单参数
                MultipartBody.Builder builderTemp = new MultipartBody.Builder();
                    builderTemp.setType(MultipartBody.FORM);
                try {
                for (final String files : mapList) {
                    String[] splitKey = files.split("/");
                    String encodeKeyName = splitKey[splitKey.length-1];
                    try {
                        //设置utf-8编码的文件名字
                        encodeKeyName = new String(encodeKeyName.getBytes(), "utf-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.i(TAG, files);
                    // Every image is its own part under the same name "imgs[]", added in list
                    // order.
                    builderTemp.addFormDataPart("imgs[]", encodeKeyName, RequestBody.create(type, BitmapUtils.compressToJpegBytes(files)));
                }
                } catch (Exception e) {
                    final NiuException niuException = NiuException.create(url, e);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onError(niuException, niuException.getMessage());
                            }
                        }
                    });
                    return;
                }
                builderTemp.addFormDataPart("token", LoginShare.getInstance().getToken());
                PostFormPictureBuilder formBuilder = OkHttpUtils.postPicture()
                        .url(url)
                        .headers(buildHeaders());
                formBuilder.dataBuilder(builderTemp).build().execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call arg0, Exception ex, int arg1) {
                        if (callback != null) {
                            //封装链接，网络错误，接口错误和数据错误
                            NiuException niuException = NiuException.create(url, ex);
                            callback.onError(niuException, niuException.getMessage());
                        }
                    }

                    //返回成功结果
                    public void handleResponse(String response, int id) {
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }
                });

            }
        });

    }

    public void uploadImagesWithBuilder(final List<String> bitmaps,
                                        final ResultBuilder resultBuilder,
                                        final RequestDataCallback callback){
            Log.d(TAG,"postMoreFile, picture is size =" + bitmaps.size());
            // Uses the same fixed endpoint and parts as uploadImages, with the reply parsed by
            // resultBuilder.
            executor.submit(new CompressionRunnable<List<String>>(bitmaps) {
                @Override
                void process(List<String> mapList) {
                    //1.提取字符串
                    String url = URLApiConstant.concat("https://app.example/index.php?", "c=niu&m=uploadimg");
                    MediaType type = MediaType.parse("image/jpeg");
                    //此处追加 的是表单参数
                    MultipartBody.Builder builderTemp = new MultipartBody.Builder();
                    builderTemp.setType(MultipartBody.FORM);
                    try {
                    for (final String files : mapList) {
                        String[] splitKey = files.split("/");
                        String encodeKeyName = splitKey[splitKey.length-1];
                        try {
                            //设置utf-8编码的文件名字
                            encodeKeyName = new String(encodeKeyName.getBytes(), "utf-8");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Log.i(TAG, files);
                        builderTemp.addFormDataPart("imgs[]", encodeKeyName, RequestBody.create(type, BitmapUtils.compressToJpegBytes(files)));
                    }
                    } catch (Exception e) {
                        final NiuException niuException = NiuException.create(url, e);
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onError(niuException);
                                }
                            }
                        });
                        return;
                    }
                    builderTemp.addFormDataPart("token", LoginShare.getInstance().getToken());
                    PostFormPictureBuilder formBuilder = OkHttpUtils.postPicture()
                            .url(url)
                            .headers(buildHeaders());
                    formBuilder.dataBuilder(builderTemp).build().execute(new StringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            handleResponse(response, id);
                        }

                        @Override
                        public void onError(Call arg0, Exception ex, int arg1) {
                            if (callback != null) {
                                //封装链接，网络错误，接口错误和数据错误
                                callback.onError(NiuException.create(url, ex));
                            }
                        }

                        //返回成功结果
                        public void handleResponse(String response, int id) {
                            //3.1.解析数据
                            ResultSupport resultSupport = resultBuilder.parse(response, url);
                            //3.2.返回解析的结果
                            if (callback != null) {
                                if (resultSupport.getStatus() == 0) {
                                    callback.onSuccess(resultSupport);
                                } else {
                                    callback.onError(resultSupport.getDesc(), resultSupport.getStatus());
                                }
                            }
                        }
                    });
                }
            });
    }
//endregion

    private Map<String, String> buildJsonHeaders() {
        // LinkedHashMap keeps the headers in insertion order. These headers go with the form posts
        // and every GET.
        Map<String, String> headMap = new LinkedHashMap()       ;
        headMap.put("User-Agent", buildUserAgent());
        headMap.put("Content-Type","application/json");
        headMap.put("token", LoginShare.getInstance().getToken());

        return headMap;
    }

    /**
     * The same headers without Content-Type; only the multipart uploads use them.
     */
    private Map<String, String> buildHeaders() {
        Map<String, String> headMap = new LinkedHashMap()       ;
        headMap.put("User-Agent", buildUserAgent());
        headMap.put("token", LoginShare.getInstance().getToken());

        return headMap;
    }

    /**
     * Synchronized because languageCache and userAgent are read and written from callers' threads
     * and from upload executor threads. The string is rebuilt only when the cache is empty or the
     * app language differs ignoring case; otherwise the stored value is returned.
     */
    private synchronized String buildUserAgent(){
        String language = LanguageConfig.getAppLang();
        //语言发生变化时重新生成 User-Agent
        if(TextUtils.isEmpty(languageCache) || !languageCache.equalsIgnoreCase(language)) {
            languageCache = language;
            // Underscores become hyphens, so "zh_CN" is sent as "lang=zh-CN".
            String configLanguage = language.replace("_", "-");
            StringBuilder buffer = new StringBuilder(128);
            String model = TextUtils.isEmpty(Build.MODEL) ? "-" : Build.MODEL;
            // A model name that CharUtil flags is percent-encoded as UTF-8, falling back to
            // "unknown" if that encoding is unavailable.
            if (CharUtil.needsEncoding(model)) {
                try {
                    model = URLEncoder.encode(model, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    model = "unknown";
                }
            }
            StringBuilder originBuffer = new StringBuilder(128);
            // The result has the form "manager/... (android; model
            // release);lang=...;clientIdentifier=...;timezone=zone", where zone is the device's
            // default time zone ID, such as "Asia/Shanghai".
            originBuffer.append("manager/").append("3.4.4")
                    .append(" (").append("android").append("; ").append(model).append(" ").append(Build.VERSION.RELEASE).append(")")
                    .append(";lang=").append(configLanguage).append(";clientIdentifier=").append("Domestic").append(";timezone=").append(TimeZone.getDefault().getID());

            // 控制字符和非 ASCII 字符转义输出
            for (int org_index = 0, count = originBuffer.length(); org_index < count; org_index++) {
                char ch = originBuffer.charAt(org_index);
                if ((ch <= '\u001F' && ch != '\t') || ch >= '\u007F') {
                    buffer.append(String.format("\\u%04x", (int) ch));
                } else {
                    buffer.append(ch);
                }
            }

            // Stored so that later calls with the same language return it without rebuilding.
            userAgent = buffer.toString();
        }

        return userAgent;
    }

    //多线程发送任务
    protected ExecutorService executor;
    /**
     * Carries one value from the submitting thread into the pool task and hands it to process when
     * the task runs.
     */
    private abstract static class CompressionRunnable<T> implements Runnable{
        private T data;
        public CompressionRunnable(T data){
            this.data = data;
        }

        @Override
        public void run() {
            process(data);
        }

        abstract void process(T data);

    }

    /**
     * 清空 User-Agent 缓存
     */
    public void  clearCache(){
        // Emptying languageCache makes the next buildUserAgent call rebuild the string.
        languageCache = "";
        userAgent = "";
    }

    /**
     * Installs the TlsSocketFactory with its ValidityCheckTrustManager, plus a verifier that
     * defers to the platform default. On API 16 to 19 it also sets a spec list of a TLS 1.2-only
     * spec based on the modern one, the compatible TLS spec and cleartext. Any exception is logged
     * and the builder is returned with whatever was set before the failure, so client creation
     * continues.
     */
    public static OkHttpClient.Builder applyTls(OkHttpClient.Builder clientBuilder) {
        try {
            javax.net.ssl.X509TrustManager trustManager = new com.vallaren.cloud.utils.http.TlsSocketFactory.ValidityCheckTrustManager();
            clientBuilder.sslSocketFactory(new com.vallaren.cloud.utils.http.TlsSocketFactory(trustManager), trustManager);
            clientBuilder.hostnameVerifier(new com.vallaren.cloud.utils.http.OkhttpUtil.DefaultHostnameVerifier());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN &&
                    Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                ConnectionSpec.Builder builder = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                        .tlsVersions(TlsVersion.TLS_1_2);
                clientBuilder.hostnameVerifier(new DefaultHostnameVerifier());

                List<ConnectionSpec> specs = new ArrayList<>();
                specs.add(builder.build());
                specs.add(ConnectionSpec.COMPATIBLE_TLS);
                specs.add(ConnectionSpec.CLEARTEXT);

                // connectionSpecs replaces OkHttp's default list, so only these three specs apply
                // on those API levels.
                clientBuilder.connectionSpecs(specs);
            }
        } catch (Exception exc) {
            FLog.e("OkHttpClientProvider", "Error while enabling TLS 1.2", exc);
        }

        return clientBuilder;
    }

    /**
     * Hands every check to HttpsURLConnection's default verifier, fetched again on each call.
     */
    private static class DefaultHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }
    /**
     * Called from the instance initializer below when the singleton is built, so executor exists
     * before any upload. The cached pool starts threads on demand and reuses idle ones.
     */
    protected ExecutorService createExecutor() {
        return Executors.newCachedThreadPool();
    }
     {
        executor = createExecutor();
    }
}
