package com.vallaren.net.http.okhttp.builder;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** A multipart post of the parts the caller put in its builder. */
public class PostFormPictureBuilder extends OkHttpRequestBuilder<PostFormPictureBuilder> {
    private MultipartBody.Builder dataBuilder;

    public PostFormPictureBuilder dataBuilder(MultipartBody.Builder dataBuilder) {
        this.dataBuilder = dataBuilder;
        return this;
    }

    @Override
    protected String buildUrl() {
        return appendParams(url);
    }

    @Override
    protected RequestBody buildBody() {
        return dataBuilder.build();
    }
}
