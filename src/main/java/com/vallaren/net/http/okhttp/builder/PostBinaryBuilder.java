package com.vallaren.net.http.okhttp.builder;

import com.vallaren.net.http.okhttp.OkHttpUtils;

import okhttp3.RequestBody;

/** A post whose body is the bytes given; its params go in the query. */
public class PostBinaryBuilder extends OkHttpRequestBuilder<PostBinaryBuilder> {
    private byte[] buffer = new byte[0];

    public PostBinaryBuilder addBufferData(byte[] buffer) {
        this.buffer = buffer;
        return this;
    }

    @Override
    protected String buildUrl() {
        return appendParams(url);
    }

    @Override
    protected RequestBody buildBody() {
        return RequestBody.create(buffer, OkHttpUtils.createMediaStream());
    }
}
