/*
 * Binds selectable alert sounds into rows with a name, a picture, a check mark and a play button.
 * Selection comes from currentSoundType, which is set from outside with setCurrentSoundType.
 * Playback state lives in each item's isPlay flag. Tapping a row's button clears isPlay on items
 * of other sound types, toggles the tapped item and redraws the whole list. It then starts or
 * stops playback through the MediaPlayerUtil supplied by setMediaPlayer.
 */
package com.vallaren.cloud.modules.carmanager.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.carmanager.bean.SoundBean
import com.vallaren.cloud.utils.MediaPlayerUtil
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.image.ImageLoader
import java.io.IOException

/**
 * 车联提示音设置界面
 */
class CarLinkSettingSoundAdapter(val darkMode: Boolean) : BaseQuickAdapter<SoundBean, BaseViewHolder>(R.layout.car_link_setting_sound_view) {
    /**
     * This is null until setMediaPlayer is called. playSound and stopSound use safe calls, so
     * before that they do nothing.
     */
    private var mediaPlayer: MediaPlayerUtil? = null
    private var currentSoundType = ""

    @SuppressLint("NotifyDataSetChanged")
    override fun convert(holder: BaseViewHolder, item: SoundBean) {
        val cl = holder.getView<ConstraintLayout>(R.id.itemSoundCl)
        val nameTv = holder.getView<TextView>(R.id.itemSoundNameTv)
        val checkIv = holder.getView<ImageView>(R.id.itemSoundCheckIv)
        val status = holder.getView<ImageView>(R.id.itemSoundOptIv)
        val bgIv = holder.getView<ImageView>(R.id.itemSoundBgIv)

        nameTv.text = item.soundName
        if (!TextUtils.isEmpty(item.soundPic)) {
            ImageLoader.getInstance().displayImage(context, item.soundPic, bgIv)
        } else {
            // Clearing the image stops a recycled row from keeping the previous item's picture.
            bgIv.setImageDrawable(null)
        }

        // The selected highlight depends only on soundType matching currentSoundType, not on
        // whether the item is playing.
        val isCurrentSelected = (currentSoundType == item.soundType)
        val isOpen = item.isPlay

        // 设置选中状态标志的显示
        val isChoice = currentSoundType == item.soundType
        checkIv.visibility = if (isChoice) View.VISIBLE else View.GONE
        updateItemStyle(isOpen, status, isCurrentSelected, cl, nameTv)
        // A new listener is set on every bind and captures this bind's item, so a recycled button
        // acts on the item it currently shows.
        status.setOnClickListener {
            for (data in data) {
                if (data.soundType != item.soundType) {
                    data.isPlay = false
                }
            }
            item.isPlay = !item.isPlay
            // The full redraw is needed because the loop above may have changed the play icons of
            // other rows.
            notifyDataSetChanged()
            if (item.isPlay) {
                playSound(item.soundResourceUrl)
            } else {
                stopSound()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearPlayState() {
        for (data in data) {
            data.isPlay = false
        }
        notifyDataSetChanged()
    }

    /**
     * 根据主题设置背景色
     */
    private fun updateItemStyle(isPlay: Boolean, opt: ImageView, isCheck: Boolean, itemBg: ConstraintLayout, name: TextView) {
        if (darkMode) {
            opt.setImageResource(if (isPlay) R.mipmap.car_link_setting_sound_start_dark else R.mipmap.car_link_setting_sound_pause_dark)
            name.setTextColor(DisplayViewUtils.getColorCompat(context, R.color.i_white))
            //深色背景
            if (isCheck) {
                itemBg.setBackgroundResource(R.drawable.rect_1a1b1c_r10)
            } else {
                itemBg.setBackgroundResource(R.drawable.rect_303133_r10)
            }
        } else {
            opt.setImageResource(if (isPlay) R.mipmap.car_link_setting_sound_start_light else R.mipmap.car_link_setting_sound_pause_light)
            name.setTextColor(DisplayViewUtils.getColorCompat(context, R.color.l_black))
            //浅色背景
            if (isCheck) {
                itemBg.setBackgroundResource(R.drawable.rect_bg_light2_r10)
            } else {
                itemBg.setBackgroundResource(R.drawable.rect_fff_r10)
            }
        }
    }

    fun setMediaPlayer(mediaPlayerUtil: MediaPlayerUtil) {
        mediaPlayer = mediaPlayerUtil
    }

    fun setCurrentSoundType(currentSoundType: String) {
        this.currentSoundType = currentSoundType
    }

    private fun playSound(url: String) {
        // Only IOException is caught and printed; other exceptions from play propagate to the
        // click handler.
        try {
            mediaPlayer?.play(url)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun stopSound() {
        mediaPlayer?.stop()
    }
}
