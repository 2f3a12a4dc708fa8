/*
 * Shows the logged-in user's business card with avatar, name, signature and a QR code, then turns
 * the card into a shareable image. After layout, the content area is drawn into a bitmap and
 * placed in an off-screen template. That template goes to PicGenerator. When generation finishes,
 * the result is written as a JPEG to a cache path and the share dialog opens. Choosing
 * save-to-album in that dialog decodes the same file and stores it in the gallery. If storage
 * permission is missing, the save waits for a grant with request code 102.
 */
package com.vallaren.cloud.modules.community.myself.businesscard

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.common.share.ShareContent
import com.vallaren.cloud.common.share.ShareController
import com.vallaren.cloud.common.share.SharePlatform
import com.vallaren.cloud.databinding.ActivityPersonalCardBinding
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.modules.community.myself.bean.Identity
import com.vallaren.cloud.modules.community.myself.businesscard.pic.PicGenerator
import com.vallaren.cloud.modules.community.myself.businesscard.pic.ViewPicModel
import com.vallaren.cloud.statistic.PageStatistic
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.QRCodeUtils as QrCodeUtils
import com.vallaren.utils.PermissionUtils
import com.vallaren.widget.util.loadImage as displayImage
import com.vallaren.widget.util.loadImage
import com.vallaren.widget.util.setMultiClick
import app.config.AppConfig
import app.toast2.ToastUtils
import java.io.File
import java.io.FileOutputStream
import java.util.ArrayList

class PersonalCardActivity : BaseMVVMActivity<ActivityPersonalCardBinding, PersonalInfoViewModel>(), PicGenerator.OnGenerateListener,
    PageStatistic {

    /**
     * The path is fixed per uid. The share dialog and saveQrToAlbum read this file, which
     * onGenerateFinished writes.
     */
    private val qrCodePath = AppConfig.APP_LOCAL_CACHE_DIR + "/" + UserSessionStore.getInstance().uid + "qr.jpg"
    /**
     * This is the QR content used when the launching intent carries no QRCODE extra.
     */
    private var qrContent = "https://www.scooterbrand.example"
    /**
     * The ShareController is created on the first call to getShareUtil, so it is not built until a
     * share dialog opens.
     */
    private val shareUtilLazy = lazy {
        ShareController()
    }

    /**
     * Set only in buildShareImage and recycled in onGenerateFinished, so generation must start
     * from buildShareImage before the callback can run.
     */
    private lateinit var picBitmap: Bitmap

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        initPageView()
        initValue()
        // Posting defers the snapshot until after layout, so layoutContent has a measured size.
        // Bitmap.createBitmap throws on a zero width or height.
        binding.root.post {
            renderShareImage()
        }
        // Tapping the QR opens the dialog directly, even before the generated image has been
        // written to qrCodePath.
        binding.ivQr.setMultiClick {
            showCardShareDialog()
        }
    }

    override fun refresh() {
        setTitleBarVisible(false)
        super.refresh()
        applyStatusBarStyle()
        applyStatusBarStyle(true)
    }

    fun initPageView() {
        // A missing extra keeps the default URL as the QR content.
        intent.extras?.getString("QRCODE")?.let { qrContent = it }
        binding.titleBar.apply {
            leftView.setImageResource(R.mipmap.ic_back_gary)
            titleTextView?.setTextColor(resources.getColor(R.color.black))
            // The right icon is optional. If it is absent, no click handler is set.
            rightImageView?.let {
                it.setMultiClick {
                    showCardShareDialog()
                }
            }
        }
        binding.imagePhoto.loadImage(UserSessionStore.getInstance().headImg, R.mipmap.ic_default_avatar)
        // An empty nickname falls back to a string resource. Any name longer than 10 characters
        // drops to 16sp; for example, a 12-character name is shrunk.
        UserSessionStore.getInstance().nickname.ifEmpty {
            resources.getString(R.string.B26_Title_02_36)
        }.apply {
            binding.tvName.text = this
           if (this.length > 10)  binding.tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }
        UserSessionStore.getInstance().personalSignature.apply {
            // With no signature, the tag row is re-anchored to the head layout's top and bottom
            // and to the right of the name, so it sits beside the name. Otherwise the signature is
            // shown, and text over 20 characters drops to 10sp.
            if(TextUtils.isEmpty(this)){
                var tags = ConstraintSet()
                tags.clone(binding.layoutHead)
                tags.connect(binding.userTagLayout.id,ConstraintSet.TOP,binding.layoutHead.id,ConstraintSet.TOP)
                tags.connect(binding.userTagLayout.id,ConstraintSet.LEFT,binding.tvName.id,ConstraintSet.RIGHT)
                tags.connect(binding.userTagLayout.id,ConstraintSet.BOTTOM,binding.layoutHead.id,ConstraintSet.BOTTOM)
                tags.applyTo(binding.layoutHead)
            }else{
                binding.tvTag.visibility = View.VISIBLE
                binding.tvTag.text = this
                if (this.length > 20) binding.tvTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            }
        }

        //生成二维码
        binding.ivQr.setImageBitmap(createQrCode())
    }

    /**
     * This runs only on success; a non-null throwable leaves the file and bitmaps untouched and
     * opens no dialog.
     */
    override fun onGenerateFinished(throwable: Throwable?, bitmap: Bitmap?) {
        if (throwable == null) {
            // The file is written before the dialog opens because the dialog shares qrCodePath. A
            // null bitmap skips the write, and the dialog uses whatever file is already there.
            bitmap?.let { writeQrFile(it) }
            showCardShareDialog()
            bitmap?.recycle()
            // picBitmap was needed only as the template's image during generation, so it is freed
            // once the result exists.
            picBitmap.recycle()
        }
    }

    private fun renderShareImage() {
        buildShareImage()
    }

    private fun writeQrFile(bitmap: Bitmap) {
        // mkdirs creates the cache directory on first use. The JPEG is written at quality 100 and
        // overwrites any earlier file, and use closes the stream.
        File(qrCodePath).parentFile?.mkdirs()
        FileOutputStream(qrCodePath).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
    }

    /**
     * dp 转 px
     */
    private fun dpToPx(dpValue: Float): Int {
        val scale: Float = resources.displayMetrics.density
        // Adding 0.5 rounds to the nearest pixel. For example, 277dp at density 2.75 gives 761.75
        // + 0.5 = 762.25, which becomes 762.
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * 二维码初始化
     */
    private fun createQrCode(): Bitmap? {
        // The QR is drawn from qrContent with a side of 277dp converted to pixels.
        return QrCodeUtils.createQrCodeWithPadding(qrContent, dpToPx(277f), 0)
    }

    private fun getShareUtil(): ShareController {
        return shareUtilLazy.value
    }

    override fun onPermissionGranted(reqCode: Int) {
        super.onPermissionGranted(reqCode)
        // 102 matches the code passed to createStorageParamsForCode from the share dialog, so a
        // grant resumes the pending save.
        if (reqCode == 102) {
            saveQrToAlbum()
        }
    }

    /**
     * 保存到相册
     */
    private fun saveQrToAlbum() {
        // Nothing is saved when the cached file is missing or cannot be decoded.
        val bitmap = loadSavedQrBitmap() ?: return
        // The gallery entry is named from the uid plus "QR". The decoded copy is recycled right
        // after saving.
        ImageUtils.saveImage(this, bitmap, UserSessionStore.getInstance().uid + "QR")
        bitmap.recycle()
        ToastUtils.show(R.string.E_362_L)
    }

    /**
     * 显示分享的弹窗
     */
    private fun showCardShareDialog() {
        // The same text fills three ShareContent fields, and the image is the generated file at
        // qrCodePath.
        var text = getString(R.string.Text_1941_L)
        val shareContent = ShareContent(text, text, text, qrCodePath)
        // Reported on every dialog open, including the automatic one after generation.
        StatisticReporter.reportUserShare()
        getShareUtil().showShareDialog(
            this,
            "PersonalShare",
            shareContent
        ) { platform, success, message ->
            if (platform == SharePlatform.SAVE_ALBUM) {
                // Only the save-to-album choice is handled; the success flag and message are
                // ignored.
                if (PermissionUtils.hasStoragePermissions(this)) {
                    saveQrToAlbum()
                } else {
                    // The helper is initialised before the dialog asks for permission. A grant
                    // returns through onPermissionGranted with code 102.
                    initPermissionHelper()
                    showPermissionDialog(createStorageParamsForCode(102))
                }
            }
        }
    }

    /**
     * 加载保存的二维码
     */
    private fun loadSavedQrBitmap(): Bitmap? {
        var bitmap: Bitmap? = null
        // Returns null when the file is missing or BitmapFactory cannot decode it.
        if (File(qrCodePath).exists()) {
            val options = BitmapFactory.Options().apply {
                inPreferredConfig = Bitmap.Config.ARGB_8888
            }
            bitmap = BitmapFactory.decodeFile(qrCodePath, options)
        }
        return bitmap
    }

    private fun buildShareImage(){
        val parent = LinearLayout(this@PersonalCardActivity)
        // The throwaway LinearLayout only supplies layout params during inflation; the view is not
        // attached to it.
        val rootView = LayoutInflater.from(this).inflate(R.layout.personal_qr_layout, parent, false)
        val ivContent = rootView.findViewById<ImageView>(R.id.iv_content)
        val tvName = rootView.findViewById<TextView>(R.id.tv_name)

        // An unspecified measure lets the template take its own preferred size, and layout then
        // fixes its bounds to that size.
        rootView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        rootView.layout(0, 0, rootView.measuredWidth, rootView.measuredHeight)

        // The card area is drawn at its measured size into an ARGB_8888 bitmap, which becomes the
        // template's content image.
        picBitmap = Bitmap.createBitmap(
            binding.layoutContent.measuredWidth, binding.layoutContent.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(picBitmap)
        binding.layoutContent.draw(canvas)

        ivContent.setImageBitmap(picBitmap)

        // The window's decor view is handed to the generator with the template. The result arrives
        // through onGenerateFinished on this activity.
        val container = window.decorView as ViewGroup?
        val viewPicModel = ViewPicModel(container, rootView)
        PicGenerator.getInstance().generate(viewPicModel, this)
    }

    /**
     * 初始化其他数据
     */
    private fun initValue() {

    }

    //获取身份标签小图标
    private fun addIdentityTags(userIdentityList: ArrayList<Identity>) {
        val dSize = userIdentityList.size
        for (i in 0 until dSize) {
            var item = userIdentityList[i]
            // Only icons whose URL passes isNetworkUrl produce a tag view; other entries are
            // skipped.
            if (ImageUtils.isNetworkUrl(item.icon_image)) {

                val rootView =
                    LayoutInflater.from(this).inflate(R.layout.zone_main_tag_item, null, false)
                val iv: ImageView =
                    rootView.findViewById<View>(R.id.tagIv) as ImageView
                val tagNameTv: TextView =
                    rootView.findViewById<View>(R.id.tagNameTv) as TextView
                // Tags show the icon only. The URL is sized to the icon's layout height, and each
                // tag is appended to userTagLayout.
                tagNameTv.visibility = View.GONE
                iv.displayImage(
                    ImageUtils.buildImageUrlBySize(
                        item.icon_image,
                        iv.layoutParams.height
                    )
                )
                binding.userTagLayout.addView(rootView)
            }
        }
    }

    override fun createViewBinding(): ActivityPersonalCardBinding {
        return ActivityPersonalCardBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<PersonalInfoViewModel> = PersonalInfoViewModel::class.java
}
