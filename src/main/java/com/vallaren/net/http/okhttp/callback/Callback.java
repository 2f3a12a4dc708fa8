package com.vallaren.net.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A request's answers, on the main thread. The forms with the HTTP status hand on to the forms
 * without it, so a callback overrides whichever it needs.
 */
public abstract class Callback<T> {

    public void onBefore(Request request, int id) {
    }

    public void onAfter(int id) {
    }

    public void inProgress(float progress, long total, int id) {
    }

    public boolean validateResponse(Response response, int id) {
        return response.isSuccessful();
    }

    /** Runs on OkHttp's thread. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public void onError(Call call, Exception e, int id) {
    }

    public void onError(Call call, Exception e, int id, int statusCode) {
        onError(call, e, id);
    }

    public void onResponse(T response, int id) {
    }

    public void onResponse(T response, int id, int statusCode) {
        onResponse(response, id);
    }

    public static final Callback CALLBACK_DEFAULT = new Callback() {
        @Override
        public Object parseNetworkResponse(Response response, int id) {
            return null;
        }
    };
}
