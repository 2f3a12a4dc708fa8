/*
 * Serializable model of an image or video picked in the selector, carrying its file path, content
 * Uri, timing, size, dimensions and selection and upload flags. The Uri is held both as a
 * transient Uri and as its string, so after deserialization getmUri rebuilds it from pathUri.
 * Equality and hashing follow the path ignoring case, with url standing in when path is empty, and
 * sorting is by time. Width and height are read lazily from the file header, swapped when Exif
 * reports a 90 or 270 degree rotation.
 */
package me.nereo.multi_image_selector.bean;

import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import media.ExifReader;

import java.io.Serializable;

/**
 * 图片实体
 */
@Keep
public class Image implements Serializable, Comparable {
    /*** 图片的路径和创建时间 */
    private String path;
    private String name;
    private long time;
    /**
     * The Uri's string form; unlike mUri it survives serialization.
     */
    private String pathUri;//路径URI
    /**
     * Transient, so it is null after deserialization; read it through getmUri, which falls back to
     * pathUri.
     */
    private transient Uri mUri;
    private String compressPath;//压缩文件地址
    private String tempPath;// 用户临时缓存文件
    private boolean isVideo;
    private long duration;
    private long size;
    private long id;
    private int height;
    private int width;
    private float orientation;  //角度
    private String mimeType;
    private boolean photoSelect;
    private String url;
    private String coverPath;
    private boolean isUpload;

    public Image() {
        isVideo = false;
        duration = 0;
        orientation = 0;
    }

    private boolean selected = false;

    /**
     * Starts true, whereas the other boolean flags start false.
     */
    private boolean photoPagerIn = true;


    /**
     * Keeps pathUri in step with the Uri; a null argument throws when toString is called on it.
     */
    public void setmUri(Uri mUri) {
        this.mUri = mUri;
        this.pathUri = mUri.toString();
    }

    /**
     * The uri must be non-null, because its string form is stored at once.
     */
    public Image(String path, String name, long time, Uri uri) {
        isVideo = false;
        duration = 0;
        orientation = 0;
        this.path = path;
        this.name = name;
        this.time = time;
        this.mUri = uri;
        this.pathUri = uri.toString();
    }

    /**
     * Leaves the Uri unset, so getmUri returns null unless a Uri or pathUri is set later.
     */
    public Image(String path, String name, long time, boolean isVideo, long duration) {
        orientation = 0;
        this.path = path;
        this.name = name;
        this.time = time;
        this.isVideo = isVideo;
        this.duration = duration;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public long getDuration() {
        return duration;
    }

    public long getId() {
        return id;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getName() {
        return name;
    }

    public float getOrientation() {
        return orientation;
    }

    public String getPathUri() {
        return pathUri;
    }

    public long getSize() {
        return size;
    }

    public String getTempPath() {
        return tempPath;
    }

    public long getTime() {
        return time;
    }

    public String getUrl() {
        return url;
    }

    public Uri getmUri() {
        // Parses a new Uri on each call without caching it in mUri.
        if (mUri == null && !TextUtils.isEmpty(pathUri)) {
            return Uri.parse(pathUri);
        }
        return mUri;
    }

    /**
     * Counts as compressed as soon as any non-empty compressPath has been set.
     */
    public boolean isCompressed() {
        return !TextUtils.isEmpty(compressPath);
    }

    public boolean isPhotoPagerIn() {
        return photoPagerIn;
    }

    public boolean isPhotoSelect() {
        return photoSelect;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isUpload() {
        return isUpload;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrientation(float orientation) {
        this.orientation = orientation;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPathUri(String pathUri) {
        this.pathUri = pathUri;
    }

    public void setPhotoPagerIn(boolean photoPagerIn) {
        this.photoPagerIn = photoPagerIn;
    }

    public void setPhotoSelect(boolean photoSelect) {
        this.photoSelect = photoSelect;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setTempPath(String tempPath) {
        this.tempPath = tempPath;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUpload(boolean upload) {
        isUpload = upload;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Decodes with inJustDecodeBounds, so only the stored width and height are read and no pixels
     * are loaded.
     */
    private void getImageSize() {
        if (path != null && !path.isEmpty()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int orientation = ExifReader.readOrientation(path);
            // A 90 or 270 degree Exif rotation means the picture is shown sideways, so the sizes
            // are swapped, e.g. a 4000x3000 file tagged ROTATE_90 reports width 3000 and height
            // 4000.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90
                    || orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                setWidth(options.outHeight);
                setHeight(options.outWidth);
            } else {
                setWidth(options.outWidth);
                setHeight(options.outHeight);
            }
        }
    }

    @Override
    public int compareTo(@NonNull Object o) {
        if (o instanceof Image) {
            // Orders by time ascending; compared with anything that is not an Image, the result is
            // 0.
            return Long.compare(time, ((Image) o).time);
        }
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Image) {
            Image image = (Image) o;
            // Compares getPath values ignoring case; since getPath returns url when path is empty,
            // two url-only images match on their urls.
            return getPath() != null && getPath().equalsIgnoreCase(image.getPath());
        }
        return false;
    }

    @Override
    public int hashCode() {
        String p = getPath();
        int h = 0;
        for (int i = 0; i < p.length(); i++) {
            // Folds each character through upper and then lower case so paths that
            // equalsIgnoreCase treats as equal hash alike, using the same multiply-by-31 scheme as
            // String.hashCode over getPath.
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(p.charAt(i)));
        }
        return h;
    }

    public int getHeight() {
        // The file is read only while height is still 0 and a local path field exists; a url-only
        // image never loads dimensions.
        if (path != null && !path.isEmpty() && height == 0) {
            getImageSize();
        }
        return height;
    }

    public String getPath() {
        // Falls back to url when there is no local path, and returns an empty string rather than
        // null when neither is set.
        if (TextUtils.isEmpty(path) && !TextUtils.isEmpty(url)) {
            return url;
        }
        return path == null ? "" : path;
    }

    public int getWidth() {
        // Same lazy read as getHeight; one call to getImageSize fills both width and height.
        if (path != null && !path.isEmpty() && width == 0) {
            getImageSize();
        }
        return width;
    }
}
