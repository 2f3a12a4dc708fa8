package com.vallaren.net.http.okhttp.request;

import androidx.annotation.NonNull;

import com.vallaren.net.http.okhttp.OkHttpUtils;
import com.vallaren.net.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One built request: sent now (execute()) or queued with a callback whose answers come on the main
 * thread. A failed call reports its HTTP status, or -1 when no answer came.
 */
public class RequestCall {
    private final Request request;
    private final int id;
    private Call call;

    public RequestCall(Request request, int id) {
        this.request = request;
        this.id = id;
    }

    public Call getCall() {
        if (call == null) {
            call = OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
        }
        return call;
    }

    public Response execute() throws IOException {
        return getCall().execute();
    }

    public void cancel() {
        getCall().cancel();
    }

    public void execute(final Callback callback) {
        final Executor delivery = OkHttpUtils.getInstance().getDelivery();
        final Callback target = callback != null ? callback : Callback.CALLBACK_DEFAULT;
        delivery.execute(() -> target.onBefore(request, id));
        getCall().enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                deliverError(call, e, -1);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try {
                    if (call.isCanceled()) {
                        deliverError(call, new IOException("Canceled!"), -1);
                        return;
                    }
                    if (!target.validateResponse(response, id)) {
                        deliverError(call, new IOException("request failed , reponse's code is : " + response.code()), response.code());
                        return;
                    }
                    final Object result = target.parseNetworkResponse(response, id);
                    final int code = response.code();
                    delivery.execute(() -> {
                        target.onResponse(result, id, code);
                        target.onAfter(id);
                    });
                } catch (Exception e) {
                    deliverError(call, e, response.code());
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }

            private void deliverError(Call call, Exception e, int code) {
                delivery.execute(() -> {
                    target.onError(call, e, id, code);
                    target.onAfter(id);
                });
            }
        });
    }
}
