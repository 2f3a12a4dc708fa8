package com.vallaren.net.http.okhttp.builder;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/** A form post of its params. */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    @Override
    protected RequestBody buildBody() {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        return builder.build();
    }
}
