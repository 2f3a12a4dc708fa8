/*
 * Shows one image full screen and lets the user either save it to the gallery or replace it with a
 * new photo from the camera or gallery, optionally cropped, returning the new local path to the
 * caller. refresh loads a display-sized copy and toggles the save, edit and loading views. Clicks
 * arrive at onClick, which checks permissions before saving or opening the choice dialog. Granted
 * permissions reach onPermissionGranted by code (2 camera, 101 gallery, 102 save), which launches
 * the external screens. Their results come back in onActivityResult, which may start cropping and
 * then calls returnResult. saveState and restoreState carry paths and flags across recreation, so
 * a pending camera or crop result still finds its file.
 */
package com.vallaren.cloud.common.activity

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseRequestPermissionActivity
import com.vallaren.cloud.databinding.PreviewPictureActivityBinding
import com.vallaren.cloud.dialog.SelectItemDialog
import com.vallaren.cloud.manager.ImageManager
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.image.ImageLoader
import com.vallaren.image.listener.BitmapListener
import com.vallaren.utils.DensityUtil
import com.vallaren.utils.MediaFileUtils
import com.vallaren.utils.PermissionUtils
import java.io.File
import log.Logger2

/**
 * 查看大图
 *
 */
class PreviewPictureActivity : BaseRequestPermissionActivity(), View.OnClickListener {
    private var showSave = false
    private var needCrop = false
    private var waterMark = false
    /**
     * Crop output size passed to the crop screen; restoreState reads it only when needCrop is
     * true, otherwise it stays 0.
     */
    private var cropWidth = 0
    private var cropHeight = 0
    private var showEdit = false
    private val TAG = "PreviewPictureActivityTag"
    /**
     * File the camera writes to; set when permission code 2 is granted and read when
     * REQCODE_CAMERA returns.
     */
    private var savedPath = ""
    /**
     * Crop output file; set in cropAndReturn and copied into imageUrl when the crop result (code
     * 101) arrives.
     */
    private var storagePath = ""
    private var imageUrl = ""
    /**
     * Placeholder ImageLoader shows when the image cannot be loaded.
     */
    private var errorResId = R.mipmap.image_error
    private lateinit var bindView: PreviewPictureActivityBinding

    /**
     * 保存在Pictures目录下
     * 可在图库中查看
     */
    private fun saveImage() {
        Logger2.debug(TAG, "doSave waterMark=$waterMark")
        // One timestamp name serves as both the download target and the gallery entry name, so
        // both calls refer to the same file.
        val fileName = ImageUtils.getCurrentTimeString()
        val filePath = ImageUtils.getPicturePath(fileName)
        // With waterMark the watermarked variant of imageUrl is downloaded, otherwise the original
        // URL.
        val url = if (waterMark)
            ImageUtils.buildWatermarkedImageUrlDefault(imageUrl)
        else
            imageUrl
        showLoadingDialog()
        ImageManager.downloadWithoutHeaders(this, ImageManager.DownloadBuilder().setUrl(url).setSavePath(filePath)
            .bindTarget(null, bindView.photoView).setSuccessInBackground(true)
            .setCallback(object : ImageManager.DownloadCallback {
                override fun onSuccess(filePathCallback: String, urlCallback: String) {
                    Logger2.debug(TAG, "doSave onSuccess")
                    // Once the activity is finishing, no toast or dialog change is made.
                    if (isFinishing) return
                    var saveSuccess = false
                    try {
                        // Copies the downloaded file into the gallery; any exception is logged and
                        // reported as a failed save.
                        ImageUtils.saveImageFile(applicationContext, filePath, fileName)
                        saveSuccess = true
                    } catch (e: Exception) {
                        Logger2.error(e)
                    }
                    // The result is posted to photoView so the dialog and toast are handled on the
                    // UI thread.
                    bindView.photoView.post { onSaveResult(saveSuccess) }
                }

                override fun onError() {
                    if (isFinishing) return
                    // Unlike onSuccess, the error path calls onSaveResult directly.
                    onSaveResult(false)
                }
            }))
    }

    /**
     * 将file类型的图片uri转换为媒体库中的content uri
     * @param intent 返回的结果
     */
    private fun resolveImageUri(intent: Intent): Uri? {
        val uri = intent.data
        var outData: Uri? = null
        val type = intent.type
        // Only file-scheme URIs with an image type are translated; any other URI is returned
        // unchanged by the final elvis.
        if (uri!!.scheme == "file" && type!!.contains("image/")) {
            outData = uri
            val path = uri.encodedPath
            if (path != null) {
                // Decoded so it can be matched against the _data column as a plain path, e.g.
                // "/storage/a%20b.jpg" becomes "/storage/a b.jpg".
                val path1 = Uri.decode(path)
                val cursor = contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    arrayOf("_id"),
                    "(" + "_data" + "=" + "?" + ")",
                    arrayOf(path1),
                    null
                )
                // The loop keeps the _id of the last matching row; 0 means no row matched, and the
                // file URI is kept.
                var index = 0
                cursor!!.moveToFirst()
                while (!cursor.isAfterLast) {
                    index = cursor.getInt(cursor.getColumnIndex("_id"))
                    cursor.moveToNext()
                }
                if (index != 0) {
                    outData = Uri.parse("content://media/external/images/media/$index")
                }
                cursor.close()
            }
        }
        return outData?:uri
    }

    private fun onSaveResult(saveSuccess: Boolean) {
        // Closes the loading dialog opened in saveImage and shows a success or failure toast.
        dismissLoading()
        if (saveSuccess)
            ToastUtils.show(R.string.E_362_L)
        else
            ToastUtils.show(R.string.E_163_L)
    }

    private fun showChooseDialog() {
        // The ids "1" and "2" are what onItemSelected receives as extra.
        val list = ArrayList<SelectItemDialog.Item>(2)
        list.add(
            SelectItemDialog.Item(
                "1",
                resources.getString(R.string.E1_4_Title_02_38)
            )
        )
        list.add(
            SelectItemDialog.Item(
                "2",
                resources.getString(R.string.A_3_C_22)
            )
        )
        val title = resources.getString(R.string.E1_4_Title_01_40)
        SelectItemDialog(this, title, list, object : SelectItemDialog.Listener {
            override fun onItemSelected(extra: Any) {
                if ("1" == extra) {// 拍照
                    if (PermissionUtils.hasCameraPermission(applicationContext)) {
                        // Code 2 leads onPermissionGranted to the camera branch; after the
                        // permission dialog the grant is expected to come back the same way.
                        onPermissionGranted(2)
                    } else {
                        initPermissionHelper()
                        showPermissionDialog(createCameraParams())
                    }
                } else if ("2" == extra) { // 从相册选择
                    if (PermissionUtils.hasStoragePermissions(applicationContext))
                        // Code 101 here means the gallery branch of onPermissionGranted, the same
                        // code passed to the storage permission dialog.
                        onPermissionGranted(101)
                    else {
                        initPermissionHelper()
                        showPermissionDialog(
                            createStorageParamsForCode(
                                101
                            )
                        )
                    }
                }
            }
        }).show()
    }

    private fun returnResult() {
        // Hands imageUrl, by now the new local path, back under "data" with RESULT_OK and closes
        // the screen.
        val intent = Intent()
        intent.putExtra("data", imageUrl)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * 裁剪并返回
     *
     * @param srcPath 图片源路径
     */
    private fun cropAndReturn(srcPath: String) {
        // An empty path is treated as missing storage access, and cropping is not started.
        storagePath = ImageManager.createImageFilePath(this) ?: ""
        if (TextUtils.isEmpty(storagePath)) {
            ToastUtils.show(R.string.check_storage_permission)
            return
        }
        // Request code 101 routes the crop result to its branch in onActivityResult; the equal
        // gallery permission code goes to onPermissionGranted instead, so they do not meet.
        ActivityNavigator.cropImage(
            this,
            MediaFileUtils.getFileUri(applicationContext, File(srcPath)),
            storagePath,
            cropWidth,
            cropHeight,
            101
        )
    }


    override fun setEventListener() {
        super.setEventListener()
        // All three views route to onClick; clearEventListener removes exactly these listeners.
        bindView.run {
            rightMoreIv.setOnClickListener(this@PreviewPictureActivity)
            saveIv.setOnClickListener(this@PreviewPictureActivity)
            photoView.setOnClickListener(this@PreviewPictureActivity)
        }
    }

    override fun clearEventListener() {
        super.clearEventListener()
        bindView.run {
            rightMoreIv.setOnClickListener(null)
            saveIv.setOnClickListener(null)
            photoView.setOnClickListener(null)
        }
    }

    override fun createContentView(): View? {
        applyStatusBarStyle()
        // bindView is lateinit and every other method reads it, so this must run before them.
        bindView = PreviewPictureActivityBinding.inflate(layoutInflater)
        return bindView.root
    }

    override fun saveState(bundle: Bundle) {
        super.saveState(bundle)
        // Keys must match those read in restoreState.
        bundle.run {
            // 当前查看大图
            putString("imgUrl", imageUrl)
            // 是否显示编辑按钮
            putBoolean("showEdit", showEdit)
            // 是否显示保存按钮
            putBoolean("showSave", showSave)
            // 是否需要裁剪
            putBoolean("needCrop", needCrop)
            // 裁剪宽度
            putInt("cropWidth", cropWidth)
            // 裁剪高度
            putInt("cropHeight", cropHeight)
            putBoolean("waterMark", waterMark)
            putString("savedPath", savedPath)
            putString("storagePath", storagePath)
        }
    }


    override fun refresh() {
        super.refresh()
        bindView.photoView.setScaleEnable(true)
        // 加载图片并调整控件大小
        if (!showSave)
            DisplayViewUtils.setVisibilityIfChanged(bindView.saveIv, View.GONE)
        if (!showEdit)
            DisplayViewUtils.setVisibilityIfChanged(bindView.rightMoreIv, View.GONE)
        // The loading view stays visible until one of the listener callbacks below hides it.
        DisplayViewUtils.setVisibilityIfChanged(bindView.loadingView, View.VISIBLE)

        // 将图片分辨率调整为显示尺寸
        val url =
            if (ImageUtils.isImageUrl(imageUrl)){
                // On a 1080x2340 display those two sizes are passed in, so a screen-sized version
                // is loaded; a URL that fails isImageUrl is used unchanged.
                ImageUtils.buildImageUrlWithSize(
                    imageUrl,
                    DensityUtil.getDisplayWidth(applicationContext),
                    DensityUtil.getDisplayHeight(applicationContext)
                )
        }else imageUrl
        ImageLoader.getInstance().displayImage(bindView.photoView, url, 0,0, errorResId, object :
            BitmapListener {
            override fun onResourceReady(resource: Bitmap) {
                if (isFinishing) {
                    return
                }
                bindView.photoView.adjustViewBounds = true
                // The save button appears only after a successful load and only when showSave is
                // set.
                if (showSave)
                    DisplayViewUtils.setVisibilityIfChanged(bindView.saveIv, View.VISIBLE)
                DisplayViewUtils.setVisibilityIfChanged(bindView.loadingView, View.GONE)
            }

            override fun onLoadFailed(e: Exception?) {
                if (isFinishing) {
                    return
                }
                DisplayViewUtils.setVisibilityIfChanged(bindView.loadingView, View.GONE)
                // On failure the save button is hidden even when showSave is set, as there is
                // nothing to save.
                DisplayViewUtils.setVisibilityIfChanged(bindView.saveIv, View.GONE)
            }
        })
    }

    override fun onPermissionGranted(reqCode: Int) {
        when (reqCode) {
            2 -> {
                // 保存路径
                savedPath = MediaFileUtils.createTempFilePath(applicationContext)
                ActivityNavigator.openCameraForPhoto(this, savedPath, REQCODE_CAMERA)
            }
            101 -> {//从相册选择
                // 设置数据源
                val intent = Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                )
                intent.setDataAndType(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    "image/*"
                )
                // 得到图片
                startActivityForResult(intent, REQCODE_GALLARY)
            }
            102 -> {
                saveImage()
            }
            else -> {

            }
        }
    }

    public override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored, leaving imageUrl and the stored paths as they were.
        if (isFinishing || resultCode != Activity.RESULT_OK) {
            return
        }
        // 照相返回
        if (requestCode == REQCODE_CAMERA) {
            // With needCrop the camera photo goes to the crop screen, and the crop result branch
            // returns it.
            if (needCrop)
                cropAndReturn(savedPath)
            else {
                imageUrl = savedPath
                Logger2.debug(TAG, imageUrl)
                returnResult()
            }
        } else if (requestCode == 101) { // 裁剪返回
            imageUrl = storagePath
            Logger2.debug(TAG, imageUrl)
            returnResult()
        } else if (requestCode == REQCODE_GALLARY) {// 图库返回
            if (data == null) {
                return
            }

            val dataUri = data.data
            var cursor: Cursor? = null
            var path = ""
            try {
                // Both columns are requested, but only DATA is read for the path.
                val filePathColumn = arrayOf(MediaStore.MediaColumns.DATA, MediaStore.Images.ImageColumns._ID)
                // 系统选择时返回data
                cursor = contentResolver!!.query(dataUri!!, filePathColumn, null, null, null)

                // 查询结果为空时，转换uri后再查询
                if (cursor == null) {
                    // When the first query returns no cursor, the URI is converted to a media
                    // content URI and queried again.
                    val uri = resolveImageUri(data)
                    cursor = contentResolver!!.query(uri!!, filePathColumn, null, null, null)
                }
                cursor!!.moveToFirst()
                path = cursor.getString(
                    cursor
                        .getColumnIndex(filePathColumn[0])
                )
            } catch (e: Exception) {
                // Any failure leaves path empty, which ends in the toast below.
                e.printStackTrace()
            } finally {
                cursor?.close()
            }
            Logger2.debug(TAG, "choose photo, path = $path")
            if (TextUtils.isEmpty(path)) {
                ToastUtils.show(R.string.E1_2_Text_02)
                return
            }
            if (needCrop)
                cropAndReturn(path)
            else {
                imageUrl = path
                Logger2.debug(TAG, imageUrl)
                returnResult()
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            //编辑
            R.id.rightMoreIv -> showChooseDialog()
            // Tapping the image closes the screen without a result.
            R.id.photoView -> finish()
            R.id.saveIv -> {
                if (PermissionUtils.hasStoragePermissions(this)) {
                    saveImage()
                } else {
                    initPermissionHelper()
                    // Code 102 brings a granted permission back to saveImage through
                    // onPermissionGranted.
                    showPermissionDialog(createStorageParamsForCode(102))
                }
            }
        }
    }

    override fun restoreState(bundle: Bundle) {
        super.restoreState(bundle)
        // Missing keys fall back to empty strings and false, matching the field defaults.
        imageUrl = bundle.getString("imgUrl", "")
        showEdit = bundle.getBoolean("showEdit", false)
        showSave = bundle.getBoolean("showSave", false)
        needCrop = bundle.getBoolean("needCrop", false)
        // waterMark is read from the bundle and written back in saveState, so it survives
        // recreation of the activity.
        waterMark = bundle.getBoolean("waterMark", false)
        savedPath = bundle.getString("savedPath", "")
        storagePath = bundle.getString("storagePath", "")
        if (needCrop) {
            cropWidth = bundle.getInt("cropWidth", 0)
            cropHeight = bundle.getInt("cropHeight", 0)
        }
    }

    companion object {
        /**
         * Gallery and camera use these constants, while the crop request uses the literal 101.
         */
        private const val REQCODE_CAMERA = 100
        private const val REQCODE_GALLARY = 201
    }
}
