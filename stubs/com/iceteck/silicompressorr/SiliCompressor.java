/*
 * Stand-in for SiliCompressor (video compression, not served). Re-encoding a video needs the device's codecs,
 * which a JVM has not: this plain stand-in copies the video unchanged into the target folder, reports the
 * progress of the copy in percent, and hands back the copy's path.
 */
package com.iceteck.silicompressorr;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SiliCompressor {
    public interface ProgressListener {
        void onProgress(float percent);
    }

    private SiliCompressor(Context context) {
    }

    public static SiliCompressor with(Context context) {
        return new SiliCompressor(context);
    }

    public String compressVideo(String videoPath, String destinationDir, int outWidth, int outHeight, int bitrate,
                                ProgressListener listener) throws IOException {
        File source = new File(videoPath);
        File dir = new File(destinationDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        File target = new File(dir, "VIDEO_" + System.currentTimeMillis() + ".mp4");
        long total = Math.max(1, source.length());
        long done = 0;
        byte[] buf = new byte[64 * 1024];
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                done += n;
                if (listener != null) {
                    listener.onProgress(done * 100f / total);
                }
            }
        }
        if (listener != null && done == 0) {
            listener.onProgress(100f);
        }
        return target.getPath();
    }
}
