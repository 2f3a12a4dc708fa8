/*
 * Holds one shared picker session: the selection options, the result callback and lists of images,
 * videos and folders read from MediaStore. A caller chains setters on getInstance() and then calls
 * startImageSelector, which asks for media permissions or opens the picker activity. scanImages
 * and scanVideos fill the lists once and group items by parent directory into allFolders.
 * loadImageFolders then groups images by the address found from their EXIF location, and every
 * scan hands copies of its lists to the registered ScanListeners. finishWithResult gives a copy of
 * the selection to the callback once and then reset clears the lists and most options.
 */
package me.nereo.multi_image_selector.niu;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.exifinterface.media.ExifInterface;

import com.vallaren.utils.MediaFileUtils;
import com.vallaren.utils.PermissionUtils;

import app.toast2.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import me.nereo.multi_image_selector.R;
import me.nereo.multi_image_selector.bean.Folder;
import me.nereo.multi_image_selector.bean.Image;

/**
 * 多媒体资源工具类
 */
public class ImagePickHelper {

    /**
     * Maps an image path to its address text. It is static, so it outlives reset, and the garbage
     * collector may clear the soft reference under memory pressure. When that happens,
     * loadImageFolders starts again with an empty map.
     */
    private static SoftReference<HashMap<String, String>> folderCache;
    private static final String TAG = "NiuImagePickHelper";

    public interface ResultCallback {
        void onResult(List<Image> selectedImages);
    }

    /**
     * Of these modes, only the MODE_IMAGE and MODE_ALL values are checked in this class, by
     * loadImageFolders, to decide whether location folders are built.
     */
    public static final int MODE_IMAGE = 1;
    public static final int MODE_VIDEO = 2;
    public static final int MODE_ALL = 3;

    /**
     * Created eagerly. Setters return INSTANCE or this, which is the same object, so calls can be
     * chained.
     */
    private static final ImagePickHelper INSTANCE = new ImagePickHelper();

    /**
     * Each flag is set while a scan is running, so a second call during that scan returns at once
     * and sends no notification. isIdle reads only the two scan flags and ignores loadingFolders.
     */
    private boolean scanningImages = false;
    private boolean scanningVideos = false;
    private boolean loadingFolders = false;

    /**
     * 多媒体资源列表
     */
    final ArrayList<Image> images = new ArrayList<>();
    /**
     * Filled by the first scan. While the list is non-empty, later scans reuse it instead of
     * querying MediaStore, until reset clears it.
     */
    final ArrayList<Image> videos = new ArrayList<>();

    /**
     * 文件夹列表
     */
    private final ArrayList<Folder> imageFolders = new ArrayList<>();
    /**
     * imageFolders holds the folders grouped by address, built by loadImageFolders. allFolders
     * holds the folders grouped by directory, shared by the image scan and the video scan, so one
     * folder can mix both kinds.
     */
    private final ArrayList<Folder> videoFolders = new ArrayList<>();
    final ArrayList<Folder> allFolders = new ArrayList<>();
    /**
     * setSelectedImages stores the caller's list itself, so the clear() in reset also empties that
     * caller's list.
     */
    private ArrayList<Image> selectedImages = new ArrayList<>();
    private List<Image> resultImages = new ArrayList<>(); // 结果的图片
    private int maxCount = 9; // 选择图片最大个数
    private int mode = MODE_ALL; // 展示图片或视频模式
    /**
     * A value of zero or less means no limit; checkMaxDuration and checkMaxSize only enforce a
     * limit when it is greater than 0.
     */
    private long maxDuration = -1; // 视频最大时长，单位：毫秒
    /**
     * Stored in bytes. setMaxSize multiplies its kilobyte argument by 1024 before storing it here.
     */
    private long maxSize = -1;     // 发送文件最大尺寸，单位：b

    /**
     * 回调
     */
    private FolderImageLoader batchSelectionListener;
    private ImageClickListener imageClickListener;
    private SelectionListener selectionListener;
    private ResultCallback resultCallback;
    private boolean showCamera = false;
    private boolean showVideo = false;
    private boolean singleMode = false;
    private boolean cropEnabled = false;

    private boolean previewEnabled = false;

    private ImagePickHelper() {
    }

    public interface SelectionListener {
        void onImagesSelected(Activity activity, List<Image> images);
    }

    public interface ImageClickListener {
        void onImageClicked(Activity activity, Image image);
    }

    public interface LoadCallback<T> {
        void onLoaded(final List<T> images);

        void onError(final String message);
    }

    public interface ScanListener {
        void onImagesScanned(final List<Image> images, final List<Folder> folders);

        void onVideosScanned(final List<Image> videos);

        void onFoldersChanged(final List<Folder> imageFolders, final List<Folder> videoFolders);
    }

    /**
     * Static and never touched by reset, so a listener stays registered until removeScanListener
     * is called. Every add, remove and notify locks this list.
     */
    private static final List<ScanListener> listeners = new ArrayList<>();

    /**
     * Scan listener
     */
    private void notifyImagesScanned(final List<Image> imageList, final List<Folder> folderList) {
        // The copies are shallow: each listener gets its own list, but the Image and Folder
        // objects inside are shared with this class.
        final List<Image> imageCopy = new ArrayList<>(imageList);
        final List<Folder> folderCopy = new ArrayList<>(folderList);
        // The callbacks run on the thread that ran the scan while it holds the lock. A listener
        // must not add or remove listeners from inside a callback, because the list is being
        // iterated at that moment.
        synchronized (listeners) {
            for (ScanListener listener : listeners) {
                listener.onImagesScanned(imageCopy, folderCopy);
            }
        }
    }

    private void notifyVideosScanned(final List<Image> imageList) {
        final List<Image> imageCopy = new ArrayList<>(imageList);
        synchronized (listeners) {
            for (ScanListener listener : listeners) {
                listener.onVideosScanned(imageCopy);
            }
        }
    }

    private void notifyFoldersChanged(final List<Folder> imageFolderList, final List<Folder> videoFolderList) {
        final List<Folder> imageFolderCopy = new ArrayList<>(imageFolderList);
        final List<Folder> videoFolderCopy = new ArrayList<>(videoFolderList);
        synchronized (listeners) {
            for (ScanListener listener : listeners) {
                listener.onFoldersChanged(imageFolderCopy, videoFolderCopy);
            }
        }
    }

    /**
     * 播放视频，应用内播放器不可用时使用系统默认播放器
     */
    public static void openVideoPlayer(
            final Context context,
            Image image
    ) {
        try {
            Intent intent = new Intent(context.getApplicationInfo().packageName + ".ViewPlayer");
            Bundle bundle = new Bundle();
            bundle.putString("url", image.getmUri().toString());
            // A missing name is sent as an empty title rather than null.
            bundle.putString("title", TextUtils.isEmpty(image.getName()) ? "" : image.getName());
            intent.putExtra("bundle", bundle);
            // The context may not be an Activity, so NEW_TASK is needed to start an activity from
            // it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Intent videoIntent = new Intent(Intent.ACTION_VIEW);
            videoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            videoIntent.setDataAndType(image.getmUri(), "video/*");
            context.startActivity(videoIntent);
        }
    }

    /**
     * 1.获取图片经纬度信息
     */
    private double[] getImageLatLng(String path, InputStream is) {
        // Returns null when the image has no GPS tags or the EXIF data can't be read.
        double[] res = null;
        try {
            ExifInterface exifInterface;
            // On Android 10 (API 29) and later, EXIF is read from the stream the caller opened,
            // which loadImageFolders opens with setRequireOriginal. Older versions read the file
            // at path directly.
            if (Build.VERSION.SDK_INT >= 29) {
                exifInterface = new ExifInterface(is);
            } else {
                exifInterface = new ExifInterface(path);
            }
            res = exifInterface.getLatLong();
            log.Logger2.d(TAG, "经纬度：" + Arrays.toString(res));
        } catch (IOException e) {
            log.Logger2.d(TAG, "getImageLatLng: " + is + e.getMessage());
        } finally {
            // The stream is closed in every case, including older versions where it was never
            // read. The caller therefore must not reuse it after this call.
            try {
                is.close();
            } catch (Exception e) {
                // ignore
            }
        }
        return res;
    }

    /**
     * 2.获取视频地址
     */
    private String getVideoAddress(Context context, String path) {
        StringBuilder result = new StringBuilder();
        try {
            // Gives an empty string when the video has no location or its location text can't be
            // split. Otherwise the address follows the same province and city rules as
            // getAddressFromLatLng.
            double[] latLng = getVideoLatLng(path);
            if (latLng == null || latLng.length != 2) return "";
            // 解析经纬度，通过获取到的视频的经纬度转换成对应的地址
            String address = getAddressFromLatLng(context, latLng[0], latLng[1]);
            if (!TextUtils.isEmpty(address)) result.append(address);
            log.Logger2.d(TAG, "getVideoAddress: " + result.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result.toString();
    }

    /**
     * 3.获取视频经纬度
     */
    private double[] getVideoLatLng(String path) {
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(path);
            String location = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_LOCATION);
            if (!TextUtils.isEmpty(location)) {
                log.Logger2.d(TAG, "getVideoLatLng: " + location);
                double latitude = 0.0;
                double longitude = 0.0;
                // Example: "+37.4219-122.0840/" becomes "+37.4219-122.0840". Only a trailing slash
                // triggers this, but replace then removes every slash in the string.
                if (location.endsWith("/")) {
                    location = location.replace("/", "");
                }
                // 筛选经纬度
                String latTemp = null;
                String lonTemp = null;
                char[] tempChar = location.toCharArray();
                // Scanning starts at index 1, because the sign at index 0 belongs to the latitude.
                // In "+37.4219-122.0840" the first '-' found is at index 8, so the latitude is
                // "+37.4219" and the longitude is "-122.0840". If the string has a third signed
                // part, the longitude text can't be parsed, the exception is caught and the method
                // returns null.
                for (int i = 0; i < tempChar.length; i++) {
                    if (tempChar[i] == '+' || tempChar[i] == '-') {
                        if (i > 0) {
                            latTemp = location.substring(0, i);
                            lonTemp = location.substring(i, tempChar.length);
                            break;
                        }
                    }
                }
                log.Logger2.d(TAG, "getVideoLatLng: " + latTemp);
                log.Logger2.d(TAG, "getVideoLatLng: " + lonTemp);
                if (!TextUtils.isEmpty(latTemp) && !TextUtils.isEmpty(lonTemp)) {
                    latitude = Double.parseDouble(latTemp);
                    longitude = Double.parseDouble(lonTemp);
                    return new double[]{latitude, longitude};
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析经纬度，将经纬度转换成对应的地址
     *
     * @param context   上下文
     * @param latitude  纬度
     * @param longitude 经度
     * @return 返回对应的地址
     */
    private String getAddressFromLatLng(Context context, double latitude, double longitude) {
        StringBuilder result = new StringBuilder();
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            // 解析经纬度获取地址
            List<Address> addList = geocoder.getFromLocation(latitude, longitude, 1);
            // Only one result is requested. No match, or an IOException from the geocoder, gives
            // an empty string.
            if (addList != null && addList.size() > 0) {
                Address address = addList.get(0);
                // 获取省份，xx 省
                String adminArea = address.getAdminArea();
                String locality = address.getLocality();
                String subLocality = address.getSubLocality();
                if (adminArea != null) result.append(adminArea);
                // When province and city are the same, appending the city would repeat the
                // province, so the district is shown instead. Otherwise the result is
                // "province·city". A null adminArea is treated as different from the city.
                if (adminArea != null && adminArea.equals(locality)) {
                    // 特殊处理：当前所在的省市与直辖市相同时，例如北京的，直接设置显示的地址为区域即可（即朝阳区/海定区）
                    if (!TextUtils.isEmpty(subLocality))
                        result.append("·").append(subLocality);
                } else {
                    // With no province, result is still empty here, so no separator is added and
                    // the output is just the city. Example: province "Guangdong" and city
                    // "Shenzhen" give "Guangdong·Shenzhen".
                    if (!TextUtils.isEmpty(locality))
                        result.append(result.length() > 0 ? "·" : "").append(locality);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    public void finishWithResult() {
        // The selection is copied first, because reset below clears selectedImages and would
        // otherwise empty the list handed to the callback.
        ArrayList<Image> result = new ArrayList<>(selectedImages.size());
        result.addAll(selectedImages);
        if (resultCallback != null) {
            resultCallback.onResult(result);
            // The callback is cleared after it is called, so the result is delivered only once.
            // reset still runs even if no callback was set.
            resultCallback = null;
        }
        reset();
    }

    /**
     * Does not restore maxCount, mode or resultImages, and does not touch the scan listeners or
     * folderCache. After setSingleMode, maxCount therefore stays 1 until setMaxCount is called
     * again.
     */
    public void reset() {
        selectedImages.clear();
        videos.clear();
        images.clear();
        imageFolders.clear();
        videoFolders.clear();
        allFolders.clear();
        batchSelectionListener = null;
        imageClickListener = null;
        selectionListener = null;
        showVideo = false;
        showCamera = false;
        singleMode = false;
        cropEnabled = false;
        previewEnabled = false;
        maxDuration = -1;
        maxSize = -1;
        if (resultCallback != null) {
            resultCallback = null;
        }
    }

    public ImagePickHelper setResultCallback(ResultCallback callback) {
        this.resultCallback = callback;
        return INSTANCE;
    }

    public void addScanListener(ScanListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public ImagePickHelper setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
        return INSTANCE;
    }

    public ImagePickHelper setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return INSTANCE;
    }

    public ImagePickHelper setMode(int mode) {
        this.mode = mode;
        return INSTANCE;
    }

    public ImagePickHelper setImageClickListener(ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
        return INSTANCE;
    }

    public ImagePickHelper setSelectedImages(ArrayList<Image> selectedImages) {
        this.selectedImages = selectedImages;
        return INSTANCE;
    }

    /**
     * 单选模式
     *
     * @return this
     */
    public ImagePickHelper setSingleMode() {
        // maxCount is set to 1 along with the flag. reset turns off singleMode but leaves maxCount
        // at 1.
        singleMode = true;
        maxCount = 1;
        return this;
    }

    public void startImageSelector(Context context) {
        // On API 23 and later, if media permissions are missing, the picker is not opened. When
        // the context is an Activity, the permissions are requested with request code 100, and the
        // caller has to call this method again once they are granted. When it isn't an Activity,
        // the method just returns.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!PermissionUtils.INSTANCE.hasMediaImagesAndVideoPermissions(context)) {
                if (context instanceof Activity) {
                    // Android 13 and later use the separate image and video media permissions;
                    // older versions use the storage permissions.
                    if (PermissionUtils.INSTANCE.isAndroidTOrLater()) {
                        String[] permissions = {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
                        ((Activity) context).requestPermissions(permissions, 100);
                    } else {
                        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE};
                        ((Activity) context).requestPermissions(permissions, 100);
                    }
                }
                return;
            }
        }
        Intent intent = new Intent(context, NiuImageSelectedNewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void removeScanListener(ScanListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public boolean checkMaxDuration(@Nullable Context context, long duration) {
        // Returns false when the duration is over the limit; a null context only skips the toast.
        // Example: a maxDuration of 300000 ms shows "5", and because of integer division 90000 ms
        // shows "1".
        if (maxDuration > 0 && duration > maxDuration) {
            if (context != null)
                ToastUtils.show(String.format(context.getString(R.string.Text_2241_L), maxDuration / (60 * 1000L) + ""));
            return false;
        }
        return true;
    }

    public boolean checkMaxSize(@Nullable Context context, long fileSize) {
        if (maxSize > 0 && fileSize > maxSize) {
            if (context != null) {
                // Bytes are converted to kilobytes, then to whole megabytes once the value reaches
                // 1024. Example: setMaxSize(2048) stores 2097152, so the message says "2M".
                // setMaxSize(1536) shows "1M", and setMaxSize(500) shows "500kb".
                long max = maxSize / 1024;
                ToastUtils.show("发送的文件大小不能大于" + (max >= 1024 ? (max / 1024 + "M") : max + "kb"));
            }
            return false;
        }
        return true;
    }

    /**
     * Scan image files
     */
    public void scanImages(final Context context) {
        if (scanningImages) {
            return;
        }
        scanningImages = true;
        // The cache is used only when both images and allFolders are non-empty. If the video scan
        // has filled allFolders but images is still empty, MediaStore is queried anyway.
        if (images.size() != 0 && allFolders.size() != 0) {
            // Use cache
            scanningImages = false;
            notifyImagesScanned(images, allFolders);
            return;
        }

        String[] imagesProjection = new String[]{
                MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.ImageColumns.DISPLAY_NAME,
                MediaStore.Images.ImageColumns.DATE_MODIFIED,
                MediaStore.Images.ImageColumns._ID,
                MediaStore.Images.ImageColumns.SIZE,
                MediaStore.Images.ImageColumns.MIME_TYPE
        };

        // Rows are sorted by modification time, newest first. As a result, the image that creates
        // a folder, and so becomes its cover, is the newest one in that directory.
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                imagesProjection,
                null, null,
                imagesProjection[2] + " DESC"
        );
        // Listeners are still notified, with the current lists (possibly empty), so a waiting
        // screen is not left without a reply.
        if (cursor == null) {
            scanningImages = false;
            notifyImagesScanned(images, allFolders);
            return;
        }

        if (cursor.getCount() <= 0) {
            cursor.close();
            scanningImages = false;
            notifyImagesScanned(images, allFolders);
            return;
        }

        // This is safe because the count was checked above to be positive.
        cursor.moveToFirst();
        int dataIndex = cursor.getColumnIndexOrThrow(imagesProjection[0]);
        int dispNameIdx = cursor.getColumnIndexOrThrow(imagesProjection[1]);
        int datIndex = cursor.getColumnIndexOrThrow(imagesProjection[2]);
        int idIdx = cursor.getColumnIndexOrThrow(imagesProjection[3]);
        int sizeIdx = cursor.getColumnIndexOrThrow(imagesProjection[4]);
        int mimeIndex = cursor.getColumnIndexOrThrow(imagesProjection[5]);

        do {
            String path = cursor.getString(dataIndex);
            String name = cursor.getString(dispNameIdx);
            long time = cursor.getLong(datIndex);
            // The content URI is built from the row's _ID and is used later to open the image
            // through the ContentResolver.
            Uri mUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getString(idIdx));
            long size = cursor.getLong(sizeIdx);    // 单位b
            String mimeType = cursor.getString(mimeIndex);

            // Inside do-while, continue jumps to moveToNext(), so rows without a file path are
            // skipped.
            if (TextUtils.isEmpty(path)) continue;

            if (TextUtils.isEmpty(name)) {
                name = UUID.randomUUID() + ".jpg";
            }

            Image image;
            image = new Image(path, name, time, mUri);
            image.setSize(size);
            image.setMimeType(mimeType);
            images.add(image);

            // cache folder
            File parentFile = new File(path).getParentFile();
            // An image with no parent directory has already been added to images but joins no
            // folder.
            if (parentFile == null) continue;
            Folder folder = new Folder();
            folder.setName(parentFile.getName());
            folder.setPath(parentFile.getAbsolutePath());
            folder.setCover(image);
            boolean hasFolder = false;
            // Folders are matched by comparing their absolute paths. The first image found for a
            // directory is its cover, and later ones are only appended to it.
            for (int i = 0, count = allFolders.size(); i < count; i++) {
                Folder folderItem = allFolders.get(i);
                if (folderItem.getPath().equals(folder.getPath())) {
                    folderItem.getImages().add(image);
                    hasFolder = true;
                    break;
                }
            }
            if (!hasFolder) {
                folder.getImages().add(image);
                allFolders.add(folder);
            }
        } while (cursor.moveToNext());

        if (!cursor.isClosed()) {
            cursor.close();
        }

        scanningImages = false;
        notifyImagesScanned(images, allFolders);
    }

    /**
     * Works like scanImages, except that the cache needs only videos to be non-empty and rows are
     * sorted by date added. The videos go into the same allFolders list as the images.
     */
    public void scanVideos(final Context context) {
        if (scanningVideos) {
            return;
        }
        scanningVideos = true;
        if (videos.size() != 0) {
            // Use cache
            scanningVideos = false;
            notifyVideosScanned(videos);
            return;
        }
        String[] videoProjection = new String[]{
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DATE_ADDED,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.LANGUAGE,
                MediaStore.Video.Media.LONGITUDE,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.MIME_TYPE
        };

        Cursor cursor = context.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                videoProjection,
                null, null,
                videoProjection[2] + " DESC"
        );
        if (cursor == null) {
            scanningVideos = false;
            notifyVideosScanned(videos);
            return;
        }

        if (cursor.getCount() <= 0) {
            cursor.close();
            scanningVideos = false;
            notifyVideosScanned(videos);
            return;
        }

        cursor.moveToFirst();
        int dataIndex = cursor.getColumnIndexOrThrow(videoProjection[0]);
        int dispNameIdx = cursor.getColumnIndexOrThrow(videoProjection[1]);
        int datIndex = cursor.getColumnIndexOrThrow(videoProjection[2]);
        int durIndex = cursor.getColumnIndexOrThrow(videoProjection[3]);
        int idIdx = cursor.getColumnIndexOrThrow(videoProjection[4]);
        int languageIdx = cursor.getColumnIndexOrThrow(videoProjection[5]);
        int lonIndex = cursor.getColumnIndexOrThrow(videoProjection[6]);
        int sizeIdx = cursor.getColumnIndexOrThrow(videoProjection[7]);
        int mimeIndex = cursor.getColumnIndexOrThrow(videoProjection[8]);

        do {
            String path = cursor.getString(dataIndex);
            String dispName = cursor.getString(dispNameIdx);
            long time = cursor.getLong(datIndex);
            long duration = cursor.getLong(durIndex);
            int videoId = cursor.getInt(idIdx);
            String lang = cursor.getString(languageIdx);
            String lon = cursor.getString(lonIndex);
            long size = cursor.getLong(sizeIdx);

            String mimeType = cursor.getString(mimeIndex);
            if (TextUtils.isEmpty(path)) continue;

            if (TextUtils.isEmpty(dispName)) {
                dispName = UUID.randomUUID() + ".mp4";
            }
            // The Image constructor with duration marks the item as a video. Its URI comes from
            // MediaFileUtils by numeric ID instead of being built from EXTERNAL_CONTENT_URI.
            Image video = new Image(path, dispName, time, true, duration);
            video.setSize(size);
            video.setmUri(MediaFileUtils.getVideoUriById(videoId));
            video.setMimeType(mimeType);
            videos.add(video);

            // cache folder
            File parentFile = new File(path).getParentFile();
            if (parentFile == null) continue;
            Folder folder = new Folder();
            folder.setName(parentFile.getName());
            folder.setPath(parentFile.getAbsolutePath());
            folder.setCover(video);

            // Unlike scanImages, the folder is matched through Folder's equals and indexOf, not by
            // comparing paths directly.
            if (allFolders.contains(folder)) {
                allFolders.get(allFolders.indexOf(folder)).getImages().add(video);
            } else {
                folder.getImages().add(video);
                allFolders.add(folder);
            }

        } while (cursor.moveToNext());

        if (!cursor.isClosed()) {
            cursor.close();
        }

        scanningVideos = false;
        notifyVideosScanned(videos);
    }

    /**
     * 5.获取图片地址
     *
     * @param path 图片路径
     */
    public String getImageAddress(Context context, String path, InputStream is) {
        // Closes the stream it is given, and returns an empty string when the image has no GPS
        // data or no address is found for it.
        StringBuilder result = new StringBuilder();
        try {
            double[] latLng = getImageLatLng(path, is);
            if (latLng == null || latLng.length != 2) return "";
            // 解析经纬度，通过获取到的图片的经纬度转换成对应的地址
            String address = getAddressFromLatLng(context, latLng[0], latLng[1]);
            if (!TextUtils.isEmpty(address)) result.append(address);
            log.Logger2.d(TAG, "getImageAddress: " + result.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result.toString();
    }

    /**
     * 根据位置加载文件夹
     */
    public void loadImageFolders(final Context context) {
        try {
            if (loadingFolders) {
                return;
            }
            loadingFolders = true;
            // On Android 10 and later, location metadata may be removed from the data an app reads
            // unless the URI asks for the original file.
            boolean loadOriginal = Build.VERSION.SDK_INT >= 29;

            HashMap<String, String> cache;
            if (folderCache == null) {
                cache = null;
            } else {
                cache = folderCache.get();
            }
            if (cache == null) {
                cache = new HashMap<>();
            }

            // Runs only after scanImages has filled images, and only while imageFolders is empty.
            // A later call after a successful load does nothing except notify listeners again.
            if ((mode == MODE_IMAGE || mode == MODE_ALL) && imageFolders.size() == 0) {
                for (Image image : images) {
                    String path = image.getPath();
                    if (TextUtils.isEmpty(path)) continue;
                    String locationName = null;
                    // Only non-empty addresses are cached, so an image without a location is
                    // opened and read again each time imageFolders has to be rebuilt.
                    if (cache.get(path) == null) {
                        Uri uri = image.getmUri();
                        if (loadOriginal) {
                            uri = MediaStore.setRequireOriginal(uri);
                        }
                        InputStream is;
                        try {
                            is = context.getContentResolver().openInputStream(uri);
                        } catch (Exception e) {
                            // An image whose stream can't be opened is skipped and gets no folder.
                            continue;
                        }
                        locationName = getImageAddress(context, path, is);
                        if (!TextUtils.isEmpty(locationName)) {
                            cache.put(path, locationName);
                        }
                    } else {
                        locationName = cache.get(path);
                    }
                    // 没有地址则跳过
                    if (TextUtils.isEmpty(locationName)) continue;
                    Folder folder = new Folder();
                    folder.setName(locationName);
                    folder.setCover(image);
                    // The address is used as the path too, so images with the same address text
                    // end up in one folder.
                    folder.setPath(locationName);
                    if (imageFolders.contains(folder)) {
                        imageFolders.get(imageFolders.indexOf(folder)).getImages().add(image);
                    } else {
                        folder.getImages().add(image);
                        imageFolders.add(folder);
                    }
                }
            }
            // The map is stored again so that a new map created above becomes the shared cache.
            folderCache = new SoftReference<>(cache);
            notifyFoldersChanged(imageFolders, videoFolders);
            loadingFolders = false;
        } catch (Exception e) {
            loadingFolders = false;
        }
    }

    public static ImagePickHelper getInstance() {
        return INSTANCE;
    }

    public ImagePickHelper setPreviewEnabled(boolean enabled) {
        previewEnabled = enabled;
        return this;
    }

    /**
     * The list is stored as given and is not cleared by reset.
     */
    public void setResultImages(List<Image> resultImages) {
        this.resultImages = resultImages;
    }

    /**
     * 设置视频最大时长
     *
     * @param maxDuration 视频最大时长，单位：毫秒
     * @return this
     */
    public ImagePickHelper setMaxDuration(long maxDuration) {
        // A value of zero or less turns the duration check off.
        this.maxDuration = maxDuration;
        return this;
    }

    /**
     * 设置每次发送文件的最大尺寸
     *
     * @param maxSize 传入单位为kb，存储时转换成b为单位
     * @return this
     */
    public ImagePickHelper setMaxSize(long maxSize) {
        // Example: setMaxSize(1024) stores 1048576 bytes. The default of -1 disables the check,
        // and zero or a negative argument also disables it, since the product is not greater than
        // 0.
        this.maxSize = maxSize * 1024;
        return this;
    }

    /**
     * 是否裁剪图片
     *
     * @param enable 是否裁剪
     * @return this
     */
    public ImagePickHelper setCropEnabled(boolean enable) {
        cropEnabled = enable;
        return this;
    }

    public ImagePickHelper setBatchSelectionListener(FolderImageLoader batchSelectionListener) {
        this.batchSelectionListener = batchSelectionListener;
        return this;
    }

    public ImagePickHelper setShowVideo(boolean showVideo) {
        this.showVideo = showVideo;
        return this;
    }

    public ImagePickHelper setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public SelectionListener getSelectionListener() {
        return selectionListener;
    }

    public List<Image> getResultImages() {
        return resultImages;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public long getMaxDuration() {
        return maxDuration;
    }

    public long getMaxSize() {
        return maxSize;
    }

    public int getMode() {
        return mode;
    }

    public FolderImageLoader getBatchSelectionListener() {
        return batchSelectionListener;
    }

    public ImageClickListener getImageClickListener() {
        return imageClickListener;
    }

    /**
     * Returns the live list, so changes made by the caller change the selection that
     * finishWithResult will deliver.
     */
    public ArrayList<Image> getSelectedImages() {
        return selectedImages;
    }

    /**
     * Returns true when neither an image scan nor a video scan is in progress; loading folders is
     * not counted.
     */
    public synchronized boolean isIdle() {
        return !scanningImages && !scanningVideos;
    }

    public boolean isCropEnabled() {
        return cropEnabled;
    }

    public boolean isPreviewEnabled() {
        return previewEnabled;
    }

    public boolean isShowVideo() {
        return showVideo;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public boolean isSingleMode() {
        return singleMode;
    }
}
