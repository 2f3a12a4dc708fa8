/*
 * Loads the device's images and videos from MediaStore into shared lists, groups them into folders
 * by parent directory and, on request, into place folders by geocoding each item's embedded GPS
 * location, then reports results to the registered NiuImageDataCallBack listeners. One shared
 * instance holds the picker settings, the loaded data and the user's selection. start launches the
 * picker screen, and onConfirmClick hands a copy of the selection to the NiuImagePickCallBack and
 * then clears the loaded data. getPositionList reads only allImageList and allVideoList, so it
 * finds places only after getAllImage or getAllVideo has filled them. Busy flags make a call that
 * arrives while the same load is running return at once.
 */
package me.nereo.multi_image_selector.niu;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;

import log.Logger2;
import com.vallaren.cloud.utils.BitmapUtils;
import com.vallaren.utils.MediaFileUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import me.nereo.multi_image_selector.bean.Folder;
import me.nereo.multi_image_selector.bean.Image;
import com.vallaren.image.ImageLoader;

public class NiuImagePickHelper {

    private static final String TAG = "NiuImagePickHelper";

    /**
     * Values for mediaType; getPositionList geocodes images when it is 1 or 3 and videos when it
     * is 2 or 3.
     */
    public static final int SHOW_IMAGE_ONLY = 1;
    public static final int SHOW_VIDEO_ONLY = 2;
    public static final int SHOW_IMAGE_AND_VIDEO = 3;

    /**
     * The constructor is private and getInstance returns the static helper, so every screen shares
     * the same lists, selection and settings.
     */
    private NiuImagePickHelper() {
    }

    private static final NiuImagePickHelper helper = new NiuImagePickHelper();
    /**
     * 异步数据回调
     */
    private static List<NiuImageDataCallBack> callBacks = new ArrayList<>();

    private NiuImagePickCallBack resultCallBack;

    public void register(NiuImageDataCallBack callback) {
        // The list is static and accepts duplicates, so a callback registered twice is notified
        // twice; results go to callbacks in order of registration.
        callBacks.add(callback);
    }

    public void unregister(NiuImageDataCallBack callback) {
        // Removes only the first equal entry; anything still registered keeps receiving later load
        // results.
        callBacks.remove(callback);
    }

    /**
     * Each method is called directly at the end of the matching load method, on the thread that
     * called that method.
     */
    public interface NiuImageDataCallBack {
        void onAllImageGetSuccess(List<Image> images, List<Folder> images_folder);

        void onAllVideoGetSuccess(List<Image> videos);

        void onPoiImageGetSuccess(List<Folder> poiImage, List<Folder> poiVideo);
    }

    /**
     * Receives the confirmed selection from onConfirmClick.
     */
    public interface NiuImagePickCallBack {
        void onResult(List<Image> data);
    }

    /**
     * Result channel for NetImageRequest, typed with Folder for the folder list and with Image for
     * a page of images.
     */
    public interface NiuNetImageRequestCallBack<T> {
        void onFail(String message);

        void onSuccess(List<T> data);
    }

    /**
     * getAllImage and getAllVideo clear their flag before notifying callbacks, while
     * getPositionList clears it afterwards.
     */
    private boolean isGettingImg = false;
    private boolean isGettingVideo = false;
    private boolean isGettingPoiFolder = false;
    /**
     * Loaded data kept until onDestroy; folderList receives both image and video folders, matched
     * through Folder.equals.
     */
    ArrayList<Image> allImageList = new ArrayList<>();
    ArrayList<Image> allVideoList = new ArrayList<>();
    /**
     * Place folders built from address labels, one list for images and one for videos.
     */
    private ArrayList<Folder> poiImageFolder = new ArrayList<>();
    private ArrayList<Folder> poiVideoFolder = new ArrayList<>();
    ArrayList<Folder> folderList = new ArrayList<>();
    /**
     * getSelectedList returns this list itself, so callers that change it change the selection
     * held here.
     */
    private ArrayList<Image> selectedList = new ArrayList<>();
    /**
     * Picker settings; onDestroy does not reset them, so they carry over to the next start until
     * they are set again.
     */
    private int maxCount = 9;
    private int mediaType = SHOW_IMAGE_AND_VIDEO;
    private boolean showPlace = true;
    private boolean showNetPic = false;
    private NetImageRequest netImageRequest;

    public static NiuImagePickHelper getInstance() {
        return helper;
    }

    /**
     * 保存视频封面
     */
    static void saveVideoCover(Image image, Bitmap bitmap) {
        BitmapUtils.saveBitmap(bitmap, image.getCoverPath());
    }

    /**
     * 获取手机中所有图片
     */
    public void getAllImage(final Context context) {
        // A call made while this load is running returns without notifying anyone; the running
        // load notifies when it ends.
        if (isGettingImg) {
            return;
        }
        isGettingImg = true;
        // Cached result: both lists must be non-empty, so if only getAllVideo has filled
        // folderList the images are still queried.
        if (allImageList.size() != 0 && folderList.size() != 0) {
            isGettingImg = false;
            for (NiuImageDataCallBack callBack : callBacks) {
                callBack.onAllImageGetSuccess(allImageList, folderList);
            }
            return;
        }
        String[] projections = new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media._ID};
        // Newest modification first, so the first image seen in each directory becomes that
        // folder's cover.
        String sort = projections[2] + " DESC";
        Uri queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = context.getContentResolver().query(queryUri, projections, null, null, sort);
        // A null cursor or an empty result still notifies callbacks with whatever the lists hold,
        // normally empty, so listeners always get a reply.
        if (cursor == null) {
            isGettingImg = false;
            for (NiuImageDataCallBack callBack : callBacks) {
                callBack.onAllImageGetSuccess(allImageList, folderList);
            }
            return;
        }
        if (cursor.getCount() <= 0) {
            cursor.close();
            isGettingImg = false;
            for (NiuImageDataCallBack callBack : callBacks) {
                callBack.onAllImageGetSuccess(allImageList, folderList);
            }
            return;
        }
        // The count was checked above, so the cursor has a first row to move to.
        cursor.moveToFirst();
        do {
            String path = cursor.getString(cursor.getColumnIndexOrThrow(projections[0]));
            String name = cursor.getString(cursor.getColumnIndexOrThrow(projections[1]));
            long dateTime = cursor.getLong(cursor.getColumnIndexOrThrow(projections[2]));
            final int id = cursor.getInt(cursor.getColumnIndexOrThrow(projections[3]));
            final Uri uri = MediaFileUtils.getImageUriById(id);
            /*不显示空文件*/
            if (TextUtils.isEmpty(path)) {
                // continue inside a do-while jumps to the moveToNext condition, so only this row
                // is skipped and the loop goes on.
                continue;
            }

            final Image image = new Image(path, name, dateTime, uri);
            image.setTempPath(MediaFileUtils.getImageTempPath(context, image.getName()));
            // The image joins allImageList before the parent check, so a file with no parent
            // directory is still listed but belongs to no folder.
            allImageList.add(image);
            // 获取父文件夹
            File folderFile = new File(path).getParentFile();
            if (folderFile == null) {
                continue;
            }

            // A new Folder is built for every row; when contains finds an equal one, this object
            // and its cover are dropped, so the first and newest image keeps the cover. Example:
            // a.jpg modified later than b.jpg in one directory gives a folder with cover a.jpg and
            // images a.jpg then b.jpg.
            Folder folder = new Folder();
            folder.setName(folderFile.getName());
            folder.setPath(folderFile.getAbsolutePath());
            folder.setCover(image);

            if (folderList.contains(folder)) {
                Folder f = folderList.get(folderList.indexOf(folder));
                f.getImages().add(image);
            } else {
                folder.getImages().add(image);
                folderList.add(folder);
            }
        } while (cursor.moveToNext());


        if (!cursor.isClosed()) {
            cursor.close();
        }
        // The flag is cleared before the callbacks run, so isAllDataGetFinish no longer sees an
        // image load inside them.
        isGettingImg = false;
        for (NiuImageDataCallBack callBack : callBacks) {
            callBack.onAllImageGetSuccess(allImageList, folderList);
        }
    }

    /**
     * 获取手机中所有视频
     */
    public void getAllVideo(final Context context) {
        if (isGettingVideo) {
            return;
        }
        isGettingVideo = true;
        // Cached when allVideoList holds any item; folderList is not checked here because it may
        // hold only image folders.
        if (allVideoList.size() != 0) {
            isGettingVideo = false;
            for (NiuImageDataCallBack callBack : callBacks) {
                callBack.onAllVideoGetSuccess(allVideoList);
            }
            return;
        }
        // LANGUAGE and LONGITUDE are read only for the debug log below; videos are sorted by
        // DATE_ADDED, unlike images, which use DATE_MODIFIED.
        String[] projections = new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.DURATION, MediaStore.Video.Media._ID, MediaStore.Video.Media.LANGUAGE, MediaStore.Video.Media.LONGITUDE};
        String[] videoThumbs = new String[]{MediaStore.Video.Thumbnails._ID, MediaStore.Video.Thumbnails.DATA};
        String sort = projections[2] + " DESC";
        Uri queryUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = context.getContentResolver().query(queryUri, projections, null, null, sort);
        if (cursor == null) {
            isGettingVideo = false;
            for (NiuImageDataCallBack callBack : callBacks) {
                callBack.onAllVideoGetSuccess(allVideoList);
            }
            return;
        }
        if (cursor.getCount() <= 0) {
            cursor.close();
            isGettingVideo = false;
            for (NiuImageDataCallBack callBack : callBacks) {
                callBack.onAllVideoGetSuccess(allVideoList);
            }
            return;
        }
        cursor.moveToFirst();
        do {
            String path = cursor.getString(cursor.getColumnIndexOrThrow(projections[0]));
            String name = cursor.getString(cursor.getColumnIndexOrThrow(projections[1]));
            long dateTime = cursor.getLong(cursor.getColumnIndexOrThrow(projections[2]));
            long duration = cursor.getLong(cursor.getColumnIndexOrThrow(projections[3]));
            final int id = cursor.getInt(cursor.getColumnIndexOrThrow(projections[4]));

            Logger2.debug(TAG, "getAllVideo: " + cursor.getString(cursor.getColumnIndexOrThrow(projections[5])) + "         " + cursor.getString(cursor.getColumnIndexOrThrow(projections[6])));
            /*不显示空文件*/
            if (TextUtils.isEmpty(path)) {
                continue;
            }
            final Image image = new Image(path, name, dateTime, true, duration);
            final Uri uri = MediaFileUtils.getVideoUriById(id);
            image.setmUri(uri);
            image.setTempPath(MediaFileUtils.getVideoTempPath(context, image.getName()));
            // The cover file name is the video's display name plus .jpg under the image temp
            // location; saveVideoCover writes bitmaps to this path.
            image.setCoverPath(MediaFileUtils.getImageTempPath(context, image.getName() + ".jpg"));
            allVideoList.add(image);

            // The cover path is set before the load starts, so ImageLoadCallback can already read
            // it from the Image it is given.
            ImageLoader.getInstance().loadBitmap(context, image.getmUri().toString(), new ImageLoadCallback(image));

            // 获取父文件夹
            File folderFile = new File(path).getParentFile();
            if (folderFile == null) {
                continue;
            }

            Folder folder = new Folder();
            folder.setName(folderFile.getName());
            folder.setPath(folderFile.getAbsolutePath());
            folder.setCover(image);
            // Videos share folderList with images: a video whose directory already has an image
            // folder joins that folder and leaves the image cover in place.
            if (folderList.contains(folder)) {
                Folder f = folderList.get(folderList.indexOf(folder));
                f.getImages().add(image);
            } else {
                folder.getImages().add(image);
                folderList.add(folder);
            }
        } while (cursor.moveToNext());


        if (!cursor.isClosed()) {
            cursor.close();
        }
        isGettingVideo = false;
        for (NiuImageDataCallBack callBack : callBacks) {
            callBack.onAllVideoGetSuccess(allVideoList);
        }
    }

    /**
     * Path-to-address cache held only softly, so the system may free it under memory pressure and
     * later calls then geocode again; being static, it survives onDestroy.
     */
    private static SoftReference<HashMap<String, String>> poiMapReference;

    /**
     * 获取所有图片的拍摄地点
     */
    public void getPositionList(final Context context) {
        try {
            if (isGettingPoiFolder) {
                return;
            }
            isGettingPoiFolder = true;
            HashMap<String, String> poiMap;
            // Both a missing reference and a reference already cleared by the collector lead to a
            // fresh empty map.
            if (poiMapReference == null) {
                poiMap = null;
            } else {
                poiMap = poiMapReference.get();
            }
            if (poiMap == null) {
                poiMap = new HashMap<>();
            }
            // 获取所有图片的地点
            if (mediaType == SHOW_IMAGE_ONLY || mediaType == SHOW_IMAGE_AND_VIDEO) {
                if (poiImageFolder.size() == 0) {
                    for (Image image : allImageList) {
                        final String path = image.getPath();
                        if (TextUtils.isEmpty(path)) {
                            continue;
                        }
                        String imageAddress;
                        // Only non-empty addresses are cached, so an item with no location is read
                        // and geocoded again each time the place list is rebuilt.
                        if (poiMap.get(path) == null) {
                            imageAddress = getImageAddress(context, path);
                            if (!TextUtils.isEmpty(imageAddress)) {
                                poiMap.put(path, imageAddress);
                            }
                        } else {
                            imageAddress = poiMap.get(path);
                        }
                        if (TextUtils.isEmpty(imageAddress)) {
                            continue;
                        }
                        // Name and path are both the address label, and folders are merged through
                        // Folder.equals in the same way as the directory folders.
                        Folder folder = new Folder();
                        folder.setName(imageAddress);
                        folder.setCover(image);
                        folder.setPath(imageAddress);
                        if (poiImageFolder.contains(folder)) {
                            Folder f = poiImageFolder.get(poiImageFolder.indexOf(folder));
                            f.getImages().add(image);
                        } else {
                            folder.getImages().add(image);
                            poiImageFolder.add(folder);
                        }
                    }
                }
            }
            // 获取所有视频的地点
            if (mediaType == SHOW_VIDEO_ONLY || mediaType == SHOW_IMAGE_AND_VIDEO) {
                if (poiVideoFolder.size() == 0) {
                    for (Image video : allVideoList) {
                        final String path = video.getPath();
                        if (TextUtils.isEmpty(path)) {
                            continue;
                        }
                        String videoAddress;
                        if (poiMap.get(path) == null) {
                            videoAddress = getVideoAddress(context, path);
                            if (!TextUtils.isEmpty(videoAddress)) {
                                poiMap.put(path, videoAddress);
                            }
                        } else {
                            videoAddress = poiMap.get(path);
                        }
                        if (TextUtils.isEmpty(videoAddress)) {
                            continue;
                        }
                        Folder folder = new Folder();
                        folder.setName(videoAddress);
                        folder.setCover(video);
                        folder.setPath(videoAddress);
                        if (poiVideoFolder.contains(folder)) {
                            Folder f = poiVideoFolder.get(poiVideoFolder.indexOf(folder));
                            f.getImages().add(video);
                        } else {
                            folder.getImages().add(video);
                            poiVideoFolder.add(folder);
                        }
                    }
                }
            }
            // A new SoftReference is stored on every run, holding the map with any entries added
            // during it.
            poiMapReference = new SoftReference<>(poiMap);
            // Callbacks fire even when both place lists are empty, and run while the busy flag is
            // still set.
            for (NiuImageDataCallBack callBack : callBacks) {
                callBack.onPoiImageGetSuccess(poiImageFolder, poiVideoFolder);
            }
            isGettingPoiFolder = false;
        } catch (Exception e) {
            // Any exception, including one thrown by a callback, ends the run without a callback;
            // clearing the flag lets a later call run again.
            isGettingPoiFolder = false;
        }
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getMediaType() {
        return mediaType;
    }

    public boolean isShowPlace() {
        return showPlace;
    }

    public ArrayList<Image> getSelectedList() {
        return selectedList;
    }

    public void onConfirmClick() {
        // A copy is passed because onDestroy below clears selectedList, which would otherwise
        // empty the list the receiver holds.
        ArrayList<Image> resultData = new ArrayList<>(selectedList.size());
        resultData.addAll(selectedList);
        if (resultCallBack != null) {
            resultCallBack.onResult(resultData);
        }
        // Loaded data is cleared even when no result callback was set.
        onDestroy();
    }

    /*选择结束，释放资源*/
    public void onDestroy() {
        // Only the selection, the loaded data and the net image options are reset; registered
        // callbacks, resultCallBack and the address cache are kept.
        selectedList.clear();
        allVideoList.clear();
        allImageList.clear();
        poiImageFolder.clear();
        poiVideoFolder.clear();
        folderList.clear();
        netImageRequest = null;
        showNetPic = false;
    }

    public NiuImagePickHelper onResult(NiuImagePickCallBack callBack) {
        resultCallBack = callBack;
        // Returns the shared instance so configuration calls can be chained.
        return helper;
    }

    public synchronized boolean isAllDataGetFinish() {
        // True once neither the image nor the video load is running; the place lookup is not
        // counted.
        return !isGettingImg && !isGettingVideo;
    }

    private double[] getImageLatLng(String path) {
        try {
            // ExifInterface reads the GPS tags and returns latitude then longitude, or null when
            // the file has none.
            double latLong[] = new ExifInterface(path).getLatLong();
            return latLong;
        } catch (IOException e) {
            Logger2.debug(TAG, "getImageLatLng: " + path + e.getMessage());
        }
        return null;
    }

    private String getVideoAddress(Context context, String path) {
        StringBuilder builder = new StringBuilder();
        try {
            double latLng[] = getVideoLatLng(path);
            // Missing coordinates, or an array that is not a pair, give an empty label, and
            // getPositionList then skips the item.
            if (latLng == null || latLng.length != 2) {
                return "";
            }
            String address = latLngToAddress(context, latLng[0], latLng[1]);
            if (!TextUtils.isEmpty(address)) {
                builder.append(address);
            }
            Logger2.debug(TAG, "getVideoAddress: " + builder.toString());
        } catch (Exception e) {
            // Errors are logged and the text built so far, empty in this case, is returned.
            Logger2.error(e);
        }
        return builder.toString();
    }

    public String getImageAddress(Context context, String path) {
        StringBuilder builder = new StringBuilder();
        try {
            double latLng[] = getImageLatLng(path);
            // Same rules as for videos: no coordinate pair gives an empty label.
            if (latLng == null || latLng.length != 2) {
                return "";
            }
            String address = latLngToAddress(context, latLng[0], latLng[1]);
            if (!TextUtils.isEmpty(address)) {
                builder.append(address);
            }
            Logger2.debug(TAG, "getImageAddress: " + builder.toString());
        } catch (Exception e) {
            Logger2.error(e);
        }
        return builder.toString();
    }

    private String latLngToAddress(Context context, double latitude, double longitude) {
        StringBuilder builder = new StringBuilder();
        // Uses the device locale, so labels come in the user's language.
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            // Asks for at most one result; an IOException from the geocoder, such as when no
            // network is available, leaves the label empty.
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                String _city = address.getAdminArea();
                String _district = address.getLocality();
                String _street = address.getSubLocality();
                // A null admin area is skipped, so the label starts with the district.
                if (_city != null) {
                    builder.append(_city);
                }
                // When the admin area equals the locality, the sub-locality is used instead.
                // Example: admin Shanghai, locality Shanghai, sub-locality Xuhui gives
                // Shanghai·Xuhui; admin Guangdong, locality Shenzhen gives Guangdong·Shenzhen.
                if (_city != null && _city.equals(_district)) {
                    if (!TextUtils.isEmpty(_street)) {
                        builder.append("·").append(_street);
                    }
                } else if (!TextUtils.isEmpty(_district)) {
                    // The separator is added only when the admin area has already been written.
                    if (builder.length() > 0) {
                        builder.append("·");
                    }
                    builder.append(_district);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    private double[] getVideoLatLng(String path) {
        try {
            MediaMetadataRetriever retr = new MediaMetadataRetriever();
            retr.setDataSource(path);
            // The location is an ISO 6709 string such as +37.5090-122.2706/.
            String localtion = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_LOCATION);
            if (!TextUtils.isEmpty(localtion)) {
                Logger2.debug(TAG, "getVideoLatLng: " + localtion);
                // replace removes every slash in the string, not only the trailing one.
                if (localtion.endsWith("/")) {
                    localtion = localtion.replace("/", "");
                }
                char[] localtionChars = localtion.toCharArray();
                String latitude = null;
                String longitude = null;
                // The search for a sign starts after index 0, so the latitude keeps its own
                // leading sign. Example: in +37.5090-122.2706 the '-' at index 8 splits it into
                // +37.5090 and -122.2706, and parseDouble accepts both signs.
                for (int i = 0; i < localtionChars.length; i++) {
                    if (localtionChars[i] == '+' || localtionChars[i] == '-') {
                        if (i > 0) {
                            latitude = localtion.substring(0, i);
                            longitude = localtion.substring(i, localtionChars.length);
                            break;
                        }
                    }
                }
                Logger2.debug(TAG, "getVideoLatLng: " + latitude);
                Logger2.debug(TAG, "getVideoLatLng: " + longitude);
                // With no second sign both parts stay null and the method returns null.
                if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                    return new double[]{Double.parseDouble(latitude), Double.parseDouble(longitude)};
                }
            }
        } catch (Exception e) {
            // Any parse or retriever failure is logged and also ends in null.
            Logger2.error(e);
        }
        return null;
    }

    public boolean isShowNetPic() {
        return showNetPic;
    }

    public NetImageRequest getNetImageRequest() {
        return netImageRequest;
    }

    public NiuImagePickHelper setMaxCount(int maxCount) {
        // Setters return the shared instance so calls can be chained before start.
        this.maxCount = maxCount;
        return helper;
    }

    public NiuImagePickHelper setMediaType(int mediaType) {
        this.mediaType = mediaType;
        return helper;
    }

    public NiuImagePickHelper setShowPlace(boolean showPlace) {
        this.showPlace = showPlace;
        return helper;
    }

    public NiuImagePickHelper setShowNetPic(boolean showNetPic) {
        this.showNetPic = showNetPic;
        // this is the same single instance as helper, so chaining behaves like the other setters.
        return this;
    }

    public NiuImagePickHelper setNetImageRequest(NetImageRequest netImageRequest) {
        this.netImageRequest = netImageRequest;
        return this;
    }

    /*选择开始*/
    public void start(Context context) {
        // On API 23 and above, permission is requested only when both write and read are denied;
        // if either one is granted, the picker opens.
        if (Build.VERSION.SDK_INT >= 23 &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED
                &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {// 是否有读写文件权限
            // A non-Activity context cannot request permissions, so the call just returns; with an
            // Activity the request code is 100 and the picker is not opened, so start has to be
            // called again after the grant.
            if (context instanceof Activity) {
                String[] permissionArrays = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                ((Activity) context).requestPermissions(permissionArrays, 100);
            }
            return;
        }
        Intent intent = new Intent(context, NiuImageSelectedNewActivity.class);
        // The context may not be an Activity, and starting an activity from another kind of
        // context needs the new-task flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
