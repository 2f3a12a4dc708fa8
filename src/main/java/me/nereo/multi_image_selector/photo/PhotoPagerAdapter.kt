/*
 * Pager adapter that shows each Image either as a zoomable photo or as a video thumbnail with a
 * play button that opens a video player. Pages removed by destroyItem are queued and reused by
 * instantiateItem before any new layout is inflated, so each page setup must reset every child's
 * visibility. A remote url is loaded in preference to a local path, which is first turned into a
 * file Uri.
 */
package me.nereo.multi_image_selector.photo

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.vallaren.utils.MediaFileUtils
import com.vallaren.utils.StringUtils
import com.vallaren.view.photoview.PhotoView
import com.vallaren.widget.util.loadImage
import com.vallaren.widget.util.loadUriWithPlaceholder
import java.io.File
import java.util.concurrent.ConcurrentLinkedQueue
import me.nereo.multi_image_selector.R
import me.nereo.multi_image_selector.bean.Image
import me.nereo.multi_image_selector.niu.ImagePickHelper

class PhotoPagerAdapter(
        private val context: Context,
        private val images: List<Image>
) : PagerAdapter() {
    /**
     * Holds detached pages for reuse; only FrameLayouts are queued.
     */
    private val recycledViews: ConcurrentLinkedQueue<FrameLayout> = ConcurrentLinkedQueue<FrameLayout>()

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
        if (`object` is FrameLayout) {
            recycledViews.add(`object`)
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflated without a parent because the container adds it below with match-parent size.
        val item: FrameLayout = recycledViews.poll()
                ?: LayoutInflater.from(context).inflate(R.layout.item_photo_view, null) as FrameLayout

        val image: Image = images[position]

        val photoView: PhotoView = item.findViewById(R.id.pv_photo)
        val videoView: ImageView = item.findViewById(R.id.iv_video)
        val playView: View = item.findViewById(R.id.iv_play)
        // Both branches set all three visibilities because a reused page may still be showing the
        // other kind of media.
        if (image.isVideo) {
            photoView.visibility = View.GONE
            videoView.visibility = View.VISIBLE
            playView.visibility = View.VISIBLE
            // When both url and path are empty, no image is requested for this page.
            if (!StringUtils.isEmptyText(image.url)) {
                videoView.loadImage(image.url)
            } else if (!StringUtils.isEmptyText(image.path)) {
                val uri: Uri = MediaFileUtils.getFileUri(context, File(image.path))
                videoView.loadUriWithPlaceholder(uri)
            }
            playView.setOnClickListener { view ->
                ImagePickHelper.openVideoPlayer(context, image)
            }
        } else {
            photoView.visibility = View.VISIBLE
            videoView.visibility = View.GONE
            playView.visibility = View.GONE
            photoView.setScaleEnable(true)
            photoView.setAdjustViewBounds(true)
            if (!StringUtils.isEmptyText(image.url)) {
                photoView.loadImage(image.url)
            } else if (!StringUtils.isEmptyText(image.path)) {
                val uri: Uri = MediaFileUtils.getFileUri(context, File(image.path))
                photoView.loadUriWithPlaceholder(uri)
            }
        }

        container.addView(item, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)

        return item
    }

    override fun getCount(): Int {
        return images.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // The identity check works because instantiateItem returns the page view itself as the
        // key.
        return view === `object`
    }
}
