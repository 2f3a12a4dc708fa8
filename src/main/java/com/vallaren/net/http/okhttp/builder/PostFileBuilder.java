package com.vallaren.net.http.okhttp.builder;

import com.vallaren.net.http.okhttp.OkHttpUtils;

import java.io.File;

import okhttp3.RequestBody;

/** A post whose body is one file. */
public class PostFileBuilder extends OkHttpRequestBuilder<PostFileBuilder> {
    private File file;

    public PostFileBuilder file(File file) {
        this.file = file;
        return this;
    }

    @Override
    protected String buildUrl() {
        return appendParams(url);
    }

    @Override
    protected RequestBody buildBody() {
        return RequestBody.create(file, OkHttpUtils.createMediaStream());
    }
}
