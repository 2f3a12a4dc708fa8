package com.vallaren.net.http.okhttp.callback;

import java.io.IOException;

import okhttp3.Response;

/** Hands on the answer's body as text. */
public abstract class StringCallback extends Callback<String> {
    @Override
    public String parseNetworkResponse(Response response, int id) throws IOException {
        return response.body().string();
    }
}
