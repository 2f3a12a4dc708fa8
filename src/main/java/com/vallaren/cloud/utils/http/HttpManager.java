/*
 * Runs the app's HTTP traffic through one HttpManager instance and one shared OkHttp client: GET,
 * form, JSON, binary, file, multipart and download requests. Most request methods first check the
 * URL scheme and connectivity and report a rejection to the caller, then hand the request to
 * OkHttpUtils builders. Their callbacks turn the body into a ResultSupport through a ResultParser;
 * status 0 goes to onResult, any other status becomes a NiuException and is sent to
 * StatisticReporter. ClientHolder builds the instance and client together on first access and
 * stores the persistent cookie store back on the instance. Headers carry a User-Agent cached per
 * language and the session token, read again for every request.
 */
package com.vallaren.cloud.utils.http;

import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallaren.cloud.statistic.StatisticReporter;
import com.vallaren.cloud.store.UserSessionStore;
import com.vallaren.cloud.utils.http.exception.NiuException;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.DisplayViewUtils;
import com.vallaren.net.http.okhttp.OkHttpUtils;
import com.vallaren.net.http.okhttp.builder.PostBinaryBuilder;
import com.vallaren.net.http.okhttp.callback.FileCallBack;
import com.vallaren.net.http.okhttp.callback.StringCallback;
import com.vallaren.net.http.okhttp.cookie.CookieJarImpl;
import com.vallaren.net.http.okhttp.cookie.store.PersistentCookieStore;
import com.vallaren.net.http.okhttp.log.LoggerInterceptor;
import com.vallaren.utils.ActivityStack;
import com.vallaren.utils.NameFormatUtils;
import com.vallaren.utils.ThreadUtils;

import app.common.LanguageManager;
import common.NetworkMonitor;

import log.Logger2;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.Cookie;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * The constructor is private, so getInstance hands out ClientHolder's single instance. Every
 * request therefore shares one client, one cookie store and one cached User-Agent.
 */
public class HttpManager {
    final static String TAG = "i";
    /**
     * Stays null until getClient copies ClientHolder.sharedClient into it. The holder's static
     * block calls getClient, so the field is already set by the time getInstance returns.
     */
    private OkHttpClient client;
    /**
     * Assigned from inside ClientHolder.createClient, not here. clearCookies and getFirstCookie
     * check for null, so both still work if the client was never built.
     */
    private PersistentCookieStore cookieStore;

    /**
     * Returns true when the request must not be sent, and the caller must then return at once. A
     * URL that URLUtil.isNetworkUrl rejects fails with status -4. A failed NetworkMonitor check,
     * made with the argument 2000L, fails with status -2.
     */
    private boolean rejectIfOffline(final String url,
                                    @Nullable final StringResultListener listener) {
        if (!URLUtil.isNetworkUrl(url)) {
            Logger2.warn(TAG, "url fail");
            if (listener != null) {
                final NiuException e = NiuException.handle(-4, url, new IllegalArgumentException("Expected URL scheme 'http' or 'https' but no colon was found"));
                // On the main looper the listener is called before this method returns. On any
                // other thread the failure goes through OkHttpUtils' delivery executor, so the
                // listener may fire after the caller has already returned.
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    listener.onFailure(e, e.getMessage());
                } else {
                    OkHttpUtils.getInstance().getDelivery().execute(() -> deliverError(listener, e));
                }
            }
            return true;
        }
        // Connectivity is checked only after the URL is accepted, so a bad URL while offline
        // reports -4, not -2.
        if (!NetworkMonitor.getInstance().isNetworkAvailable(2000L)) {
            Logger2.warn(TAG, "Network unavailable");
            if (listener != null) {
                final NiuException e = NiuException.handle(-2, url, new ConnectException("Network unavailable!"));
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    listener.onFailure(e, e.getMessage());
                } else {
                    OkHttpUtils.getInstance().getDelivery().execute(() -> deliverErrorDirect(listener, e));
                }
            }
            return true;
        }
        return false;
    }

    /**
     * The same two checks as rejectIfOffline, for the parsed-result API. Failures go to
     * RequestCallback.onException, directly on the main looper and through the delivery executor
     * elsewhere.
     */
    private boolean rejectIfOfflineResult(final String url,
                                          @Nullable final RequestCallback requestCallback) {
        if (!URLUtil.isNetworkUrl(url)) {
            Logger2.warn(TAG, "url fail");
            if (requestCallback != null) {
                final NiuException e = NiuException.handle(-4, url, new IllegalArgumentException("Expected URL scheme 'http' or 'https' but no colon was found"));
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    requestCallback.onException(e);
                } else {
                    OkHttpUtils.getInstance().getDelivery().execute(() -> deliverFailure(requestCallback, e));
                }
            }
            return true;
        }
        if (!NetworkMonitor.getInstance().isNetworkAvailable(2000L)) {
            Logger2.warn(TAG, "Network unavailable");
            if (requestCallback != null) {
                final NiuException e = NiuException.handle(-2, url, new ConnectException("Network unavailable!"));
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    requestCallback.onException(e);
                } else {
                    OkHttpUtils.getInstance().getDelivery().execute(() -> deliverFailureDirect(requestCallback, e));
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Appends each entry as key=value in the map's iteration order. toString supplies the value, a
     * null value becomes an empty value, and nothing is URL-encoded. For example, "api/x" with
     * {a=1, b=null} gives "api/x?a=1&b=", and "api/x?k=v" with {a=1} gives "api/x?k=v&a=1".
     * Neither url nor params may be null.
     */
    public static StringBuilder buildUrl(String url, Map<String, Object> params) {
        // The capacity is only a sizing hint that allows about 15 characters per pair. A longer
        // result simply grows the builder.
        StringBuilder sb = new StringBuilder(url.length() + params.size() * 15);
        sb.append(url);
        // When the URL already has a '?', a '&' separates its query from the first pair unless it
        // already ends with '?' or '&'. An empty URL gets no '?' at all.
        if (url.length() > 0 && url.contains("?") == false) {
            sb.append("?");
        } else if (url.contains("?") && !params.isEmpty() && !url.endsWith("?") && !url.endsWith("&")) {
            sb.append('&');
        }
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            sb.append(entry.getKey());
            sb.append('=');
            sb.append(entry.getValue() != null ? entry.getValue().toString() : "");
            sb.append('&');
        }
        // Drops the last character, which is the '&' after the final pair. With no params and a
        // URL like "api/x", that character is the '?' added above, so the result is "api/x" again.
        if (sb.length() > 1) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb;
    }

    /**
     * Sends buffer as the request body through PostBinaryBuilder, with params attached and the
     * plain headers (User-Agent and token, no Content-Type). Upload progress, transport errors and
     * parsed results all reach requestCallback, which may be null.
     */
    public void postBinary(@NonNull final String url,
                           @NonNull final byte[] buffer,
                           @Nullable final Map<String, String> params,
                           @NonNull final ResultParser resultParser,
                           @Nullable final RequestCallback requestCallback) {
        if (rejectIfOfflineResult(url, requestCallback)) {
            return;
        }
        new PostBinaryBuilder()
                .url(url)
                .headers(buildHeaders())
                .addBufferData(buffer)
                .params(params)
                .build()
                .execute(new StringCallback() {
            // Forwards upload progress unchanged; the request id is dropped.
            @Override
            public void inProgress(final float progress, final long total, final int id) {
                if (requestCallback != null) {
                    requestCallback.onProgress(progress, total);
                }
            }

            // Transport failures are wrapped by NiuException.handle using the HTTP status. They
            // are reported to statistics with the exception message as content and an empty
            // result.
            @Override
            public void onError(@NonNull final Call call, @NonNull final Exception e, final int id, final int statusCode) {
                Logger2.logException(e);
                if (requestCallback != null) {
                    requestCallback.onException(NiuException.handle(statusCode, url, e));
                }
                logRequestError(url, statusCode, e.getMessage(), "");
            }

            @Override
            public void onResponse(final String response, final int id, final int statusCode) {
                // A response that arrived over HTTP can still fail: a nonzero parsed status goes
                // to onException with the parser's message. The raw body is logged as the result
                // whether or not a callback was given.
                ResultSupport result = resultParser.parseResponse(response, url);
                if (requestCallback != null) {
                    if (result.getStatus() == 0) {
                        requestCallback.onResult(result);
                    } else {
                        requestCallback.onException(new NiuException(result.getStatus(), result.getMessage(), null));
                    }
                }
                if (result.getStatus() != 0) {
                    logRequestError(url, statusCode, "", response);
                }
            }
        });
    }

    /**
     * Uploads a single file as the request body through OkHttpUtils.postFile. Progress, errors and
     * parsed results are handled the same way as in postBinary.
     */
    public void postFile(@NonNull final String url,
                         @NonNull final File file,
                         @NonNull final ResultParser resultParser,
                         @Nullable final RequestCallback requestCallback) {
        if (rejectIfOfflineResult(url, requestCallback)) {
            return;
        }
        OkHttpUtils.postFile()
                .url(url).headers(buildHeaders())
                .file(file)
                .build()
                .execute(new StringCallback() {
            @Override
            public void inProgress(final float progress, final long total, final int id) {
                if (requestCallback != null) {
                    requestCallback.onProgress(progress, total);
                }
            }

            @Override
            public void onError(@NonNull final Call call, @NonNull final Exception e, final int id, final int statusCode) {
                Logger2.logException(e);
                if (requestCallback != null) {
                    requestCallback.onException(NiuException.handle(statusCode, url, e));
                }
                logRequestError(url, statusCode, e.getMessage(), "");
            }

            @Override
            public void onResponse(final String response, final int id, final int statusCode) {
                ResultSupport result = resultParser.parseResponse(response, url);
                if (requestCallback != null) {
                    if (result.getStatus() == 0) {
                        requestCallback.onResult(result);
                    } else {
                        requestCallback.onException(new NiuException(result.getStatus(), result.getMessage(), null));
                    }
                }
                if (result.getStatus() != 0) {
                    logRequestError(url, statusCode, "", response);
                }
            }
        });
    }

    public void postMultipart(@NonNull final String url,
                              @NonNull final Map<String, Object> mapFiles, final boolean isVideo,
                              @NonNull final ResultParser resultParser,
                              @Nullable final RequestCallback requestCallback) {
        if (rejectIfOfflineResult(url, requestCallback)) {
            return;
        }
        // FORM sets the multipart type to multipart/form-data, the encoding that form-field parts
        // such as those added by addFormDataPart are meant for.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        for (String key : mapFiles.keySet()) {
            Object fileOrValue = mapFiles.get(key);
            if (fileOrValue instanceof File) {
                File file = (File) fileOrValue;
                MediaType mediaType = isVideo ? MediaType.parse("video/*") : OkHttpUtils.createMediaStream();
                Logger2.info("NiuHttpOk", "postFile  isVideo = " + isVideo);
                Logger2.info("NiuHttpOk", "postFile  file = " + file);
                builder.addFormDataPart(key, file.getName(), RequestBody.Companion.create(file, mediaType));
            } else {
                builder.addFormDataPart(key, (fileOrValue != null ? fileOrValue.toString() : ""));
            }
        }

        // The prepared builder is passed through OkHttpUtils.postImage for every multipart upload,
        // video included. The headers carry no Content-Type, so the multipart body supplies its
        // own.
        OkHttpUtils.postImage()
                .url(url).headers(buildHeaders())
                .dataBuilder(builder)
                .build()
                .execute(new StringCallback() {
            @Override
            public void inProgress(final float progress, final long total, final int id) {
                if (requestCallback != null) {
                    requestCallback.onProgress(progress, total);
                }
            }

            @Override
            public void onError(@NonNull final Call call, @NonNull final Exception e, final int id, final int statusCode) {
                Logger2.logException(e);
                if (requestCallback != null) {
                    requestCallback.onException(NiuException.handle(statusCode, url, e));
                }
                logRequestError(url, statusCode, e.getMessage(), "");
            }

            @Override
            public void onResponse(final String response, final int id, final int statusCode) {
                ResultSupport result = resultParser.parseResponse(response, url);
                if (requestCallback != null) {
                    if (result.getStatus() == 0) {
                        requestCallback.onResult(result);
                    } else {
                        requestCallback.onException(new NiuException(result.getStatus(), result.getMessage(), null));
                    }
                }
                if (result.getStatus() != 0) {
                    logRequestError(url, statusCode, "", response);
                }
            }
        });
    }

    /**
     * Posts form params and hands the raw response string to listener.onSuccess without parsing
     * it. Errors reach the listener but are not reported to statistics.
     */
    public void postForm(@NonNull final String url,
                         @Nullable Map<String, String> params,
                         @Nullable final StringResultListener listener) {
        if (rejectIfOffline(url, listener)) {
            return;
        }
        OkHttpUtils.post()
                .url(url)
                .headers(buildJsonHeaders())
                .params(params)
                .build()
                .execute(new StringCallback() {
            @Override
            public void onResponse(final String response, final int id, final int statusCode) {
                if (listener != null) {
                    listener.onSuccess(response);
                }
            }

            @Override
            public void onError(@NonNull final Call call, @NonNull final Exception e, final int id, final int statusCode) {
                Logger2.logException(e);
                if (listener != null) {
                    NiuException ex = NiuException.handle(statusCode, url, e);
                    listener.onFailure(ex, ex.getMessage());
                }
            }
        });
    }

    /**
     * Form-post variant that parses the body through resultParser and applies the status-0 rule.
     * Both transport errors and nonzero parsed statuses are reported to statistics.
     */
    public void postFormWithResult(@NonNull final String url,
                                   @Nullable Map<String, String> params,
                                   @NonNull final ResultParser resultParser,
                                   @Nullable final RequestCallback requestCallback) {
        if (rejectIfOfflineResult(url, requestCallback)) {
            return;
        }
        OkHttpUtils.post()
                .url(url)
                .headers(buildJsonHeaders())
                .params(params)
                .build()
                .execute(new StringCallback() {
            @Override
            public void onError(@NonNull final Call call, @NonNull final Exception e, final int id, final int statusCode) {
                Logger2.logException(e);
                if (requestCallback != null) {
                    requestCallback.onException(NiuException.handle(statusCode, url, e));
                }
                logRequestError(url, statusCode, e.getMessage(), "");
            }

            @Override
            public void onResponse(final String response, final int id, final int statusCode) {
                ResultSupport result = resultParser.parseResponse(response, url);
                if (requestCallback != null) {
                    if (result.getStatus() == 0) {
                        requestCallback.onResult(result);
                    } else {
                        requestCallback.onException(new NiuException(result.getStatus(), result.getMessage(), null));
                    }
                }
                if (result.getStatus() != 0) {
                    logRequestError(url, statusCode, "", response);
                }
            }
        });
    }

    /**
     * Same as postMultipart with isVideo false, so file parts use OkHttpUtils.createMediaStream().
     */
    public void postImage(@NonNull final String url,
                          @NonNull final Map<String, Object> mapFiles,
                          @NonNull final ResultParser resultParser,
                          @Nullable final RequestCallback requestCallback) {
        postMultipart(url, mapFiles, false, resultParser, requestCallback);
    }

    /**
     * After the usual checks, hands the list of local paths, url, params, parser and callback to
     * an ImageListUploader run by ThreadUtils.execute. The uploader then decides how and when
     * requestCallBack is called.
     */
    public void postMoreFile(@NonNull final String url,
                             @Nullable final Map<String, String> params,
                             @NonNull final List<String> picture,
                             @NonNull final ResultParser resultBuilder,
                             @Nullable final RequestCallback requestCallBack) {
        Logger2.info(TAG, "postMoreFile, picture is size =" + picture.size());
        if (rejectIfOfflineResult(url, requestCallBack)) {
            return;
        }
        // The full path list is logged only when debug logging is on; the size above is logged
        // every time.
        if (Logger2.isDebugEnabled()) {
            Logger2.debug(TAG, "path=" + picture);
        }
        ThreadUtils.execute(new ImageListUploader(this, picture, requestCallBack, url, params, resultBuilder));
    }

    /**
     * Forwards picture straight to postFilesCompressed with compress set to true. The map built in
     * the loop is not passed on.
     */
    public void postFiles(@NonNull final String url,
                          @Nullable Map<String, String> params,
                          @NonNull Map<String, String> picture,
                          @NonNull ResultParser resultBuilder,
                          @Nullable final RequestCallback requestCallBack) {
        Map<String, List<String>> files = new HashMap<>();
        List<String> items;
        for (Map.Entry<String, String> entry : picture.entrySet()) {
            items = new ArrayList<>();
            items.add(entry.getValue());
            files.put(entry.getKey(), items);
        }
        postFilesCompressed(url, params, picture, resultBuilder, requestCallBack, true);
    }

    /**
     * Clearing language forces the next getUserAgent call to rebuild the string, because its cache
     * check needs a non-empty language. The method is synchronized with getUserAgent, so a rebuild
     * never sees only one of the two fields cleared.
     */
    public synchronized void resetUserAgent() {
        language = "";
        userAgent = "";
    }

    /**
     * After the usual checks, runs an ImageMapUploader through ThreadUtils.execute with the
     * field-to-path map and the compress flag. Results reach requestCallBack from that uploader.
     */
    public void postFilesCompressed(@NonNull final String url,
                                    @Nullable final Map<String, String> params,
                                    @NonNull final Map<String, String> picture,
                                    @NonNull final ResultParser resultBuilder,
                                    @Nullable final RequestCallback requestCallBack,
                                    final boolean compress) {
        if (rejectIfOfflineResult(url, requestCallBack)) {
            return;
        }
        ThreadUtils.execute(new ImageMapUploader(this, picture, compress, requestCallBack, url, params, resultBuilder));
    }

    /**
     * JSONObject serialises the map, so {a=1, b="x"} becomes {"a":1,"b":"x"} before it is posted
     * through postJson.
     */
    public void postJsonMap(@NonNull String url,
                            @NonNull Map<String, Object> params,
                            @NonNull final ResultParser resultBuilder,
                            @Nullable RequestCallback requestCallBack) {
        String json = new JSONObject(params).toString();
        postJson(url, json, resultBuilder, requestCallBack);
    }

    /**
     * Sends appendArg as a JSON body straight through getClient() and Call.enqueue, bypassing the
     * OkHttpUtils builders. OkHttp runs the callbacks on its own threads, so every result and
     * failure is passed to requestCallBack through the delivery executor.
     */
    public void postJson(@NonNull String url,
                         @NonNull String appendArg,
                         @NonNull final ResultParser resultParser,
                         @Nullable RequestCallback requestCallBack) {
        if (rejectIfOfflineResult(url, requestCallBack)) {
            return;
        }
        // The media type carries no charset, so OkHttp encodes the string as UTF-8.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), appendArg);
        final Headers.Builder headerBuilder = new Headers.Builder();
        Map<String, String> headers = buildJsonHeaders();
        if (!headers.containsKey("Content-Type")) {
            headers.put("Content-Type", "application/json");
        }
        // A null header value, such as a missing token, is replaced with "" because
        // Headers.Builder.add does not accept null.
        for (String key : headers.keySet()) {
            String val = headers.get(key);
            if (val == null) {
                val = "";
            }
            headerBuilder.add(key, val);
        }
        headerBuilder.add("Content-Type", "application/json");//支持json格式
        final Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .headers(headerBuilder.build())
                .build();
        // getClient guarantees the shared client exists and is registered with OkHttpUtils before
        // the call is created.
        OkHttpClient client = getClient();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull final Call call, @NonNull final IOException e) {
                notifyFailure(url, -1, e);
            }

            // Runs on the delivery executor and applies the same rule as the builder-based
            // methods: status 0 goes to onResult, anything else becomes a NiuException carrying
            // the parsed status and message.
            private void notifySuccess(final ResultSupport result, final RequestCallback requestCallback) {
                if (result.getStatus() == 0) {
                    requestCallback.onResult(result);
                } else {
                    requestCallback.onException(new NiuException(result.getStatus(), result.getMessage(), null));
                }
            }

            @Override
            public void onResponse(@NonNull final Call call, @NonNull final Response response) throws IOException {
                // A call cancelled after its response arrived is still reported, with status -1
                // and a "Canceled!" exception.
                if (call.isCanceled()) {
                    notifyFailure(url, -1, new IOException("Canceled!"));
                    return;
                }
                try {
                    // A non-2xx response is reported with its HTTP code and never reaches the
                    // parser.
                    if (!response.isSuccessful()) {
                        notifyFailure(url, response.code(), new IOException("request failed"));
                        return;
                    }
                    final ResponseBody rp = response.body();
                    if (rp == null) {
                        notifyFailure(url, response.code(), new IOException("ResponseBody is null!"));
                        return;
                    }
                    // string() reads the whole body into memory, so the parser always gets the
                    // complete text.
                    final String body = rp.string();
                    ResultSupport result = resultParser.parseResponse(body, url);
                    // Only the callback is deferred to the delivery executor. The statistics
                    // report below runs right away on the OkHttp thread.
                    if (requestCallBack != null) {
                        OkHttpUtils.getInstance().getDelivery().execute(() -> notifySuccess(result, requestCallBack));
                    }
                    if (result.getStatus() != 0) {
                        logRequestError(url, response.code(), "", body);
                    }
                } catch (Exception e) {
                    // Read failures and any exception the parser throws end here and are reported
                    // with status -1.
                    notifyFailure(url, -1, e);
                } finally {
                    // Runs on every path, including the early returns above, so the response body
                    // is closed even when it was never read. An exception from close is ignored.
                    if (response.body() != null) {
                        try {
                            response.body().close();
                        } catch (Exception ignore) {

                        }
                    }
                }
            }

            // Sends the failure to the callback through the delivery executor and reports it to
            // statistics at once, with the exception message as content.
            private void notifyFailure(final String url,
                                       final int statusCode,
                                       final Exception e) {
                if (requestCallBack != null) {
                    OkHttpUtils.getInstance().getDelivery().execute(() -> deliverException(requestCallBack, statusCode, url, e));
                }
                logRequestError(url, statusCode, e.getMessage(), "");
            }

            // NiuException.handle is called here, on the delivery executor, rather than when the
            // failure is detected.
            private void deliverException(final RequestCallback requestCallback,
                                          final int statusCode,
                                          final String url,
                                          final Exception e) {
                requestCallback.onException(NiuException.handle(statusCode, url, e));
            }
        });
    }

    public void cancelRequest(String url) {
        CachingDns.INSTANCE.evictForUrl(url);
    }


    public void cancelAll() {
        CachingDns.INSTANCE.clearCache();
    }

    /**
     * Does nothing until ClientHolder.createClient has created the store.
     */
    public void clearCookies() {
        if (cookieStore != null) {
            cookieStore.removeAll();
        }
    }

    /**
     * LinkedHashMap keeps User-Agent ahead of token. The token is read from UserSessionStore on
     * every call, so a token replaced between requests is picked up by the next one.
     */
    Map<String, String> buildHeaders() {
        Map<String, String> urlHeaders = new LinkedHashMap<>();
        urlHeaders.put("User-Agent", getUserAgent());
        urlHeaders.put("token", UserSessionStore.getInstance().getToken());
        return urlHeaders;
    }

    /**
     * Same as buildHeaders plus Content-Type application/json, which getString, getWithResult and
     * the form posts also send.
     */
    private Map<String, String> buildJsonHeaders() {
        Map<String, String> urlHeaders = new LinkedHashMap<>();
        urlHeaders.put("User-Agent", getUserAgent());
        urlHeaders.put("Content-Type", "application/json");
        urlHeaders.put("token", UserSessionStore.getInstance().getToken());
        return urlHeaders;
    }

    /**
     * Download with no extra headers and no tag.
     */
    public void downloadFileSimple(@NonNull String url,
                                   @NonNull FileCallBack fileCallBack) {
        downloadFile(url, null, null, fileCallBack);
    }

    public void downloadFileWithHeaders(@NonNull String url,
                                        @Nullable Map<String, String> headers,
                                        @NonNull FileCallBack fileCallBack) {
        downloadFile(url, headers, null, fileCallBack);
    }

    /**
     * Downloads with only the URL-scheme check; connectivity is not checked first. The library
     * receives a new FileCallBack built from the caller's destination directory, file name and
     * progress flag, so the file goes where the caller asked. Every event is forwarded to the
     * caller's callback, and errors are also reported to statistics. tag is attached to the
     * OkHttpUtils request as given.
     */
    public void downloadFile(@NonNull final String url,
                             @Nullable Map<String, String> headers,
                             @Nullable Object tag,
                             @NonNull final FileCallBack fileCallBack) {
        if (!URLUtil.isNetworkUrl(url)) {
            Logger2.warn(TAG, "url fail");
            final NiuException ex = NiuException.handle(-4, url, new IllegalArgumentException("Expected URL scheme 'http' or 'https' but no colon was found"));
            // A rejected URL goes to the two-argument onError(exception, status) overload, not the
            // four-argument one the library calls.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                fileCallBack.onError(ex, ex.status);
            } else {
                OkHttpUtils.getInstance().getDelivery().execute(() -> deliverDownloadError(fileCallBack, ex));
            }
            return;
        }
        OkHttpUtils.get()
                .url(url)
                .headers(headers)
                .tag(tag)
                .build()
                .execute(new FileCallBack(fileCallBack.destFileDir, fileCallBack.destFileName, fileCallBack.useProgress) {

            @Override
            public void onError(@NonNull final Call call, @NonNull final Exception e, final int id, final int code) {
                fileCallBack.onError(call, e, id, code);
                logRequestError(url, code, e.getMessage(), "");
            }

            @Override
            public void onResponse(@Nullable final File response, final int id, final int code) {
                fileCallBack.onResponse(response, id, code);
            }

            @Override
            public void inProgress(final float progress, final long total, final int id) {
                fileCallBack.inProgress(progress, total, id);
            }

            @Override
            public void onAfter(final int id) {
                fileCallBack.onAfter(id);
            }

            @Override
            public void onBefore(final Request request, final int id) {
                fileCallBack.onBefore(request, id);
            }

        });
    }


    /**
     * GET that returns the raw body string to listener. Failures are not reported to statistics.
     */
    public void getString(@NonNull final String url,
                          @Nullable final StringResultListener listener) {
        if (rejectIfOffline(url, listener)) {
            return;
        }
        OkHttpUtils.get()
                .url(url)
                .headers(buildJsonHeaders())
                .build()
                .execute(new StringCallback() {
            @Override
            public void onResponse(final String response, final int id, final int statusCode) {
                if (listener != null) {
                    listener.onSuccess(response);
                }
            }

            @Override
            public void onError(@NonNull final Call call, @NonNull final Exception e, final int id, final int statusCode) {
                Logger2.logException(e);
                if (listener != null) {
                    NiuException ex = NiuException.handle(statusCode, url, e);
                    listener.onFailure(ex, ex.getMessage());
                }
            }
        });
    }

    /**
     * Adds a "_" parameter holding a random int from a time-seeded Random, so repeated calls
     * produce different URLs: "api/list" with null params becomes something like
     * "api/list?_=-815". A non-null params map is changed in place. An empty url returns without
     * calling the listener.
     */
    public void getNoCache(@NonNull String url,
                           @Nullable Map<String, Object> params,
                           @Nullable StringResultListener listener) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Random random = new Random(System.currentTimeMillis());
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("_", "" + random.nextInt());
        StringBuilder sb = buildUrl(url, params);
        getString(sb.toString(), listener);
    }

    /**
     * GET with parsing and the status-0 rule. Only nonzero parsed statuses are reported to
     * statistics; transport errors go to the callback only.
     */
    public void getWithResult(@NonNull final String url,
                              @NonNull final ResultParser resultParser,
                              @Nullable final RequestCallback requestCallback) {
        if (rejectIfOfflineResult(url, requestCallback)) {
            return;
        }
        OkHttpUtils.get()
                .url(url)
                .headers(buildJsonHeaders())
                .build()
                .execute(new StringCallback() {
            @Override
            public void onError(@NonNull final Call call, @NonNull final Exception e, final int id, final int statusCode) {
                Logger2.logException(e);
                if (requestCallback != null) {
                    requestCallback.onException(NiuException.handle(statusCode, url, e));
                }
            }

            @Override
            public void onResponse(final String response, final int id, final int statusCode) {
                ResultSupport result = resultParser.parseResponse(response, url);
                if (requestCallback != null) {
                    if (result.getStatus() == 0) {
                        requestCallback.onResult(result);
                    } else {
                        requestCallback.onException(new NiuException(result.getStatus(), result.getMessage(), null));
                    }
                }
                if (result.getStatus() != 0) {
                    logRequestError(url, statusCode, "", response);
                }
            }
        });
    }

    /**
     * Same random "_" parameter as getNoCache, then getWithResult. An empty url returns without
     * calling the callback.
     */
    public void getNoCacheResult(@NonNull String url,
                                 @Nullable Map<String, Object> params,
                                 @NonNull ResultParser resultParser,
                                 @Nullable RequestCallback requestCallback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Random random = new Random(System.currentTimeMillis());
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("_", "" + random.nextInt());
        StringBuilder sb = buildUrl(url, params);
        getWithResult(sb.toString(), resultParser, requestCallback);
    }

    /**
     * Returns OkHttp's string form of the first stored cookie. It returns "" when the store is
     * missing or holds no cookies.
     */
    public String getFirstCookie() {
        if (cookieStore == null) {
            return "";
        }
        List<Cookie> cookies = cookieStore.getCookies();
        if (cookies == null || cookies.size() <= 0) {
            return "";
        }
        return cookies.get(0).toString();
    }

    /**
     * Not synchronized, but every caller assigns the same ClientHolder.sharedClient. initClient
     * registers it with OkHttpUtils, so the builder-based requests share the client that postJson
     * uses.
     */
    public OkHttpClient getClient() {
        if (client == null) {
            client = ClientHolder.sharedClient;
            OkHttpUtils.initClient(client);
        }
        return client;
    }

    /**
     * Sends the caller's headers exactly as given; no User-Agent or token is added here.
     */
    public void getWithHeaders(@NonNull final String url,
                               @NonNull Map<String, String> headers,
                               @Nullable final StringResultListener listener) {
        if (rejectIfOffline(url, listener)) {
            return;
        }
        OkHttpUtils.get()
                .url(url)
                .headers(headers)
                .build()
                .execute(new StringCallback() {
            @Override
            public void onResponse(final String response, final int id, final int statusCode) {
                if (listener != null) {
                    listener.onSuccess(response);
                }
            }

            @Override
            public void onError(@NonNull final Call call, @NonNull final Exception e, final int id, final int statusCode) {
                Logger2.logException(e);
                if (listener != null) {
                    NiuException ex = NiuException.handle(statusCode, url, e);
                    listener.onFailure(ex, ex.getMessage());
                }
            }
        });
    }

    /**
     * The JVM runs this holder's static initializer once, on the first getInstance call, and class
     * initialization makes that step thread-safe.
     */
    private static class ClientHolder {

        private static final HttpManager instance;

        private static final OkHttpClient sharedClient;

        static {
            // The order matters. The instance must exist before createClient, which writes
            // instance.cookieStore. getClient must run after sharedClient is assigned, or it would
            // store null.
            instance = new HttpManager();
            sharedClient = createClient();
            instance.getClient();
        }

        /**
         * If the TLS socket factory cannot be built, the error is logged and reported, and the
         * builder keeps OkHttp's default socket factory. The pool keeps at most 5 idle connections
         * for 60 seconds. Connect, read and write timeouts are 10 seconds each. Redirects,
         * including HTTP-to-HTTPS ones, are followed.
         */
        private static OkHttpClient createClient() {
            final OkHttpClient.Builder builder = new OkHttpClient.Builder();
            //自定义SSL信任管理器
            final TlsSocketFactory.ValidityCheckTrustManager trustManager = new TlsSocketFactory.ValidityCheckTrustManager();
            try {
                final TlsSocketFactory socketFactory = new TlsSocketFactory(trustManager);
                builder.sslSocketFactory(
                        socketFactory,
                        trustManager);
            } catch (Throwable t) {
                Logger2.logException(t);
                StatisticReporter.INSTANCE.recordException2(t);
            }
            final int MAX_IDLE_CONNECTIONS = 5;
            final long keepAliveDuration = 60;
            ConnectionPool connectionPool = new ConnectionPool(MAX_IDLE_CONNECTIONS,
                    keepAliveDuration, TimeUnit.SECONDS);
            builder.connectionPool(connectionPool);
            // In debug builds, requests pass through a logging interceptor, and OkHttpClient's
            // java.util.logging logger is raised to FINE.
            if (Logger2.isDebugEnabled()) {
                final LoggerInterceptor logging = new LoggerInterceptor("NiuHttpLog", true);
                builder.addInterceptor(logging);
                final Logger logger = Logger.getLogger(OkHttpClient.class.getName());
                logger.setLevel(Level.FINE);
            }
            // The DNS resolver comes from CachingDns.reset(); cancelRequest and cancelAll act on that
            // resolver's cache and do not cancel calls already in flight.
            builder.dns(CachingDns.INSTANCE.reset());
            // A token close to expiry is refreshed before a request goes out.
            builder.addInterceptor(new TokenRefreshInterceptor());
            // The cookie store needs ActivityStack's context, so that context must be available
            // when getInstance is first called.
            instance.cookieStore = new PersistentCookieStore(ActivityStack.INSTANCE.getContext());
            final CookieJarImpl cookieJar = new CookieJarImpl(instance.cookieStore);
            return builder.followRedirects(true)
                    .followSslRedirects(true)
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .cookieJar(cookieJar)
                    .build();
        }
    }

    /**
     * The download error is reported with its own status through the two-argument onError.
     */
    private static void deliverDownloadError(final FileCallBack fileCallBack, final NiuException e) {
        fileCallBack.onError(e, e.status);
    }

    /**
     * deliverFailure and deliverFailureDirect both just call onException. They are the bodies run
     * by the delivery-executor lambdas in rejectIfOfflineResult.
     */
    private static void deliverFailure(final RequestCallback requestCallback, final NiuException e) {
        requestCallback.onException(e);
    }

    private static void deliverFailureDirect(final RequestCallback requestCallback, final NiuException e) {
        requestCallback.onException(e);
    }

    /**
     * Listener counterparts used by rejectIfOffline; each passes the exception's message as the
     * second argument.
     */
    private static void deliverError(final StringResultListener listener, final NiuException e) {
        listener.onFailure(e, e.getMessage());
    }

    private static void deliverErrorDirect(final StringResultListener listener, final NiuException e) {
        listener.onFailure(e, e.getMessage());
    }

    //上报http请求错误
    static void logRequestError(String apiURL, int code, String content, String result) {
        // Two shapes are reported: transport failures carry the exception message as content with
        // an empty result, and parsed failures carry an empty content with the raw body as result.
        StatisticReporter.INSTANCE.reportWebApiFail(apiURL, code, content, result);
    }

    /**
     * The only instance is created in ClientHolder.
     */
    private HttpManager() {
    }

    /**
     * A cache keyed by the raw language string; getUserAgent and resetUserAgent read and write
     * both fields only while holding the instance lock.
     */
    private String language = "";
    private String userAgent = "";

    /**
     * run hands the value fixed at construction to deliver, which each subclass implements.
     */
    abstract static class ValueRunnable<T> implements Runnable {
        private final T value;

        public ValueRunnable(T value) {
            this.value = value;
        }

        abstract void deliver(T value);

        @Override
        public void run() {
            deliver(value);
        }
    }

    /**
     * Rebuilds the string only when the current language differs, ignoring case, from the cached
     * one, or after resetUserAgent. For example, with version "3.2.0", model "ABC1", release "14",
     * language "zh_CN" and time zone "Asia/Shanghai", it yields "manager/3.2.0 (android; ABC1
     * 14);lang=zh-CN;clientIdentifier=Domestic;timezone=Asia/Shanghai;model=ABC1;deviceName=ABC1;ostype=android".
     */
    public synchronized String getUserAgent() {
        String lang = LanguageManager.getCurrentLanguage();
        if (!TextUtils.isEmpty(this.language) && this.language.equalsIgnoreCase(lang)) {
            return userAgent;
        }
        // The language is cached before the underscore is replaced, so the next comparison is made
        // against the raw value.
        this.language = lang;
        lang = lang.replace("_", "-");
        StringBuilder sb = new StringBuilder(200);
        String deviceName = Build.MODEL;
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = "-";
        }
        // A model name with characters that NameFormatUtils flags is URL-encoded. UTF-8 is always
        // supported, so the "unknown" fallback is only there to satisfy the checked exception.
        if (NameFormatUtils.hasSpecialChars(deviceName)) {
            try {
                deviceName = URLEncoder.encode(deviceName, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                deviceName = "unknown";
            }
        }
        StringBuilder agent = new StringBuilder(180);
        agent.append("manager/");
        agent.append(DisplayViewUtils.getVersionName());
        agent.append(" (");
        agent.append("android");
        agent.append("; ");
        agent.append(deviceName);
        agent.append(" ");
        agent.append(Build.VERSION.RELEASE);
        agent.append(");lang=");
        agent.append(lang);
        agent.append(";clientIdentifier=");
        agent.append("Domestic");
        agent.append(";timezone=");
        agent.append(TimeZone.getDefault().getID());
        agent.append(";model=");
        agent.append(deviceName);
        agent.append(";deviceName=");
        agent.append(deviceName);
        agent.append(";ostype=");
        agent.append("android");
        final int len = agent.length();
        // 控制字符和非ASCII字符转义为\\uXXXX
        for (int i = 0; i < len; i++) {
            char v = agent.charAt(i);
            if ((v <= '\u001f' && v != '\t') || v >= 127) {
                sb.append(String.format("\\u%04x", (int) v));
            } else {
                sb.append(v);
            }
        }
        userAgent = sb.toString();
        Logger2.debug(TAG, "USERAGENT = " + userAgent);
        return userAgent;
    }

    /**
     * Encodes value as UTF-8 bytes and sends them through postBinary, with the same headers,
     * params and result handling.
     */
    public void postStringBody(@NonNull final String url,
                               @NonNull final String value,
                               @Nullable final Map<String, String> params,
                               @NonNull final ResultParser resultBuilder,
                               @Nullable final RequestCallback requestCallBack) {
        final byte[] buffer = value.getBytes(Charset.forName("UTF-8"));
        postBinary(url, buffer, params, resultBuilder, requestCallBack);
    }

    /** What every statistics report carries: the app, the device and the language. */
    public Map<String, String> getCommonParams() {
        // LinkedHashMap keeps the parameters in this order. lang is the raw language string with
        // its underscore, unlike the hyphenated form in the User-Agent.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("app_version", DisplayViewUtils.getVersionName());
        params.put("os", "android");
        params.put("os_version", Build.VERSION.RELEASE);
        params.put("model", Build.MODEL);
        params.put("lang", LanguageManager.getCurrentLanguage());
        params.put("timezone", TimeZone.getDefault().getID());
        return params;
    }

    /**
     * The first call triggers ClientHolder's initialization, which builds the client and the
     * cookie store.
     */
    public static HttpManager getInstance() {
        return ClientHolder.instance;
    }

}
