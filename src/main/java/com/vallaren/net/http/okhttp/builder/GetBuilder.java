package com.vallaren.net.http.okhttp.builder;

import okhttp3.RequestBody;

/** A get; its params go in the query. */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
    @Override
    protected String buildUrl() {
        return appendParams(url);
    }

    @Override
    protected RequestBody buildBody() {
        return null;
    }
}
