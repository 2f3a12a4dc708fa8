package com.vallaren.net.http.okhttp.callback;

import com.vallaren.net.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Response;

/** Saves the answer's body as destFileDir/destFileName, reporting progress, and hands on the file. */
public abstract class FileCallBack extends Callback<File> {
    public final String destFileDir;
    public final String destFileName;
    public final boolean useProgress;

    public FileCallBack(String destFileDir, String destFileName) {
        this(destFileDir, destFileName, true);
    }

    public FileCallBack(String destFileDir, String destFileName, boolean useProgress) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
        this.useProgress = useProgress;
    }

    /** A failure, with the id or the status the caller gives. */
    public void onError(Exception e, int id) {
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        onError(e, id);
    }

    @Override
    public File parseNetworkResponse(Response response, final int id) throws IOException {
        File dir = new File(destFileDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, destFileName);
        final long total = response.body().contentLength();
        byte[] buf = new byte[4096];
        long sum = 0;
        try (InputStream is = response.body().byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
            int len;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                if (useProgress && total > 0) {
                    final float progress = sum * 1.0f / total;
                    OkHttpUtils.getInstance().getDelivery().execute(() -> inProgress(progress, total, id));
                }
            }
            fos.flush();
        }
        return file;
    }
}
