package com.vallaren.net.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.vallaren.net.http.okhttp.builder.GetBuilder;
import com.vallaren.net.http.okhttp.builder.PostFileBuilder;
import com.vallaren.net.http.okhttp.builder.PostFormBuilder;
import com.vallaren.net.http.okhttp.builder.PostFormPictureBuilder;

import java.util.concurrent.Executor;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

/**
 * The app's request builder over OkHttp: builders for each request form, one shared client (set by
 * initClient), and the delivery that hands callbacks to the main thread.
 */
public class OkHttpUtils {
    private static volatile OkHttpUtils instance;
    private OkHttpClient okHttpClient;
    private final Executor delivery;

    private OkHttpUtils(OkHttpClient client) {
        okHttpClient = client != null ? client : new OkHttpClient();
        final Handler handler = new Handler(Looper.getMainLooper());
        delivery = command -> {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                command.run();
            } else {
                handler.post(command);
            }
        };
    }

    public static OkHttpUtils initClient(OkHttpClient client) {
        synchronized (OkHttpUtils.class) {
            if (instance == null) {
                instance = new OkHttpUtils(client);
            } else if (client != null) {
                instance.okHttpClient = client;
            }
        }
        return instance;
    }

    public static OkHttpUtils getInstance() {
        return initClient(null);
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /** Runs each callback on the main thread. */
    public Executor getDelivery() {
        return delivery;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static PostFileBuilder postFile() {
        return new PostFileBuilder();
    }

    /** A multipart post whose parts the caller puts in the builder. */
    public static PostFormPictureBuilder postImage() {
        return new PostFormPictureBuilder();
    }

    public static PostFormPictureBuilder postPicture() {
        return new PostFormPictureBuilder();
    }

    public static MediaType createMediaImage() {
        return MediaType.parse("image/*");
    }

    public static MediaType createMediaStream() {
        return MediaType.parse("application/octet-stream");
    }

    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
