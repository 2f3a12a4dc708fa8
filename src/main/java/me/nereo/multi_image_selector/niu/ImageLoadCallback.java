package me.nereo.multi_image_selector.niu;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallaren.image.listener.BitmapListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import log.Logger2;
import me.nereo.multi_image_selector.bean.Image;

/**
 * Writes a video's first frame, once loaded, to the video's cover file (Image.getCoverPath) as a JPEG, so the
 * picker can show and upload the cover.
 */
public class ImageLoadCallback implements BitmapListener {
    private static final String TAG = "ImageLoadCallback";
    private final Image image;

    public ImageLoadCallback(Image image) {
        this.image = image;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource) {
        String coverPath = image.getCoverPath();
        if (coverPath == null) return;
        try (FileOutputStream out = new FileOutputStream(new File(coverPath))) {
            resource.compress(Bitmap.CompressFormat.JPEG, 85, out);
        } catch (IOException e) {
            Logger2.e(TAG, "cover not written: " + e.getMessage());
        }
    }

    @Override
    public void onLoadFailed(@Nullable Exception e) {
        Logger2.e(TAG, "cover not loaded: " + image.getPath());
    }
}
