package com.vallaren.net.http.okhttp.builder;

import com.vallaren.net.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

/** What every request form takes: url, headers, tag, id. */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    protected String url;
    protected Object tag;
    protected Map<String, String> headers;
    protected Map<String, String> params;
    protected int id;

    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    public T id(int id) {
        this.id = id;
        return (T) this;
    }

    /** A null map sends no extra headers. */
    public T headers(Map<String, String> headers) {
        this.headers = headers;
        return (T) this;
    }

    public T addHeader(String key, String val) {
        if (headers == null) {
            headers = new LinkedHashMap<>();
        }
        headers.put(key, val);
        return (T) this;
    }

    public T params(Map<String, String> params) {
        this.params = params;
        return (T) this;
    }

    /** The request body; null for a get. */
    protected abstract RequestBody buildBody();

    protected String buildUrl() {
        return url;
    }

    public RequestCall build() {
        Request.Builder builder = new Request.Builder().url(buildUrl()).tag(tag);
        Headers.Builder headerBuilder = new Headers.Builder();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                headerBuilder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        builder.headers(headerBuilder.build());
        RequestBody body = buildBody();
        if (body == null) {
            builder.get();
        } else {
            builder.post(body);
        }
        return new RequestCall(builder.build(), id);
    }

    /** The params put in the url's query. */
    protected String appendParams(String url) {
        if (url == null || params == null || params.isEmpty()) {
            return url;
        }
        okhttp3.HttpUrl.Builder builder = okhttp3.HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }
}
