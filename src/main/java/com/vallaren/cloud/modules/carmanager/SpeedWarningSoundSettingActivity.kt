/*
 * Lets the user pick a warning sound for the car identified by carSn, play a preview of each
 * sound, and save the choice. refresh loads the options through CarManager and takes the first
 * entry flagged as selected as both the saved and the current choice. Row clicks move the current
 * choice, and row selects play that row's sound through one shared MediaPlayer. The save button is
 * enabled only while the current choice's name differs from the saved one. A successful save sets
 * the activity result, updates the cached car entry and blocks another submit for 3.5 seconds.
 */
package com.vallaren.cloud.modules.carmanager

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.databinding.SpeedWarningSoundSettingActivityBinding
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.carmanager.adapter.SpeedWarningSoundSettingAdapter
import com.vallaren.cloud.modules.carmanager.bean.SpeedWarningSoundBean
import com.vallaren.cloud.utils.NavigationUtils as IntentUtils
import com.vallaren.cloud.utils.ViewUtils
import com.vallaren.cloud.utils.http.HttpCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.StringUtils
import app.config.ThemeManager as ThemeConfig
import app.toast2.ToastUtils

/**
 * 超速提示音
 */
class SpeedWarningSoundSettingActivity : BaseActivityNew() {

    private lateinit var binding: SpeedWarningSoundSettingActivityBinding
    /**
     * Read once when the activity is created; it styles both the adapter rows and the root
     * background.
     */
    private val darkMode = ThemeConfig.getInstance().isDarkMode()
    private val adapter = SpeedWarningSoundSettingAdapter(darkMode)
    private var carSn = ""
    /**
     * Holds the last choice confirmed by the server; it is compared by name with selectedBean to
     * enable the save button.
     */
    private var savedBean: SpeedWarningSoundBean? = null
    private var selectedBean: SpeedWarningSoundBean? = null
    /**
     * True for 3500 ms after a successful save, during which submitRingSetting returns at once.
     */
    private var ringSaved = false
    private var mediaPlayer: MediaPlayer? = null

    private val itemClickListener = object : SpeedWarningSoundSettingAdapter.ItemActionListener {
        override fun onItemClick(position: Int) {
            val items = adapter.getItems()
            // Positions outside the current list, such as one from a stale click, are ignored.
            if (position < 0 || position >= items.size) return
            val targetBean = items[position]
            // 选中当前项
            if (targetBean.id != selectedBean?.id) {
                selectedBean?.isSelected = false
                targetBean.isSelected = true
                selectedBean = targetBean
                adapter.notifyDataSetChanged()
                updateRightEnabled()
            }
        }

        // Only plays the row's sound; the current choice is left unchanged.
        override fun onItemSelect(position: Int) {
            val items = adapter.getItems()
            if (position >= 0 && position < items.size) {
                val targetBean = items[position]
                playPreview(targetBean.soundSrc)
            }
        }
    }

    companion object {
        fun launch(activity: Activity, sn: String, requestCode: Int) {
            val extras = Bundle()
            extras.putString("sn", sn)
            activity.startActivityForResult(
                IntentUtils.createIntentWithBundle(
                    activity,
                    SpeedWarningSoundSettingActivity::class.java,
                    extras
                ), requestCode
            )
        }
    }

    override fun saveState(bundle: Bundle) {
        super.saveState(bundle)
        bundle.putString("sn", carSn)
    }

    override fun restoreState(bundle: Bundle) {
        super.restoreState(bundle)
        carSn = bundle.getString("sn", "")
    }

    override fun initViews() {
        super.initViews()
        setTitleBarRightVisibility(View.VISIBLE)
        setTitleBarRightText(getString(R.string.BT_25))
        // Starts disabled; updateRightEnabled turns it on once a choice differs from the saved
        // one.
        setTitleBarRightEnabled(false)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setHasFixedSize(true)
        if (darkMode) {
            binding.contentRootView.setBackgroundColor(ViewUtils.getColor(this, R.color.app_bg_dark))
        }
    }

    override fun setEventListener() {
        super.setEventListener()
        adapter.callback = itemClickListener
    }

    override fun clearEventListener() {
        super.clearEventListener()
        adapter.callback = null
    }

    override fun refresh() {
        super.refresh()
        showLoadingDialog()
        CarManager.fetchSoundList(carSn, object : HttpCallback<List<SpeedWarningSoundBean>>() {
            override fun onSuccess(result: ResultSupport<List<SpeedWarningSoundBean>>) {
                // Responses that arrive after the screen has started finishing are dropped without
                // touching its views.
                if (isFinishing) return
                dismissLoading()
                val response = result.getData()
                if (response != null && !response.isEmpty()) {
                    for (bean in response) {
                        // Only the first flagged entry is taken. If none is flagged, both fields
                        // keep their earlier values, which are null on the first load.
                        if (bean?.isSelected == true) {
                            savedBean = bean
                            selectedBean = bean
                            break
                        }
                    }
                    adapter.replaceItems(response)
                } else {
                    // A null or empty list is reported through the same failure path, with status
                    // 0.
                    onFailure(getString(R.string.N_247_L), 0)
                }
            }

            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) return
                dismissLoading()
                ToastUtils.showToast(msg)
            }
        })
    }

    override fun createContentView(): View {
        initTitleBar()
        binding = SpeedWarningSoundSettingActivityBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroy() {
        // stop throws IllegalStateException in some player states; catching it lets release still
        // run.
        try {
            mediaPlayer?.stop()
        } catch (_: IllegalStateException) {
        }
        mediaPlayer?.release()
        super.onDestroy()
    }

    override fun getTitleBarText(): String {
        return getString(R.string.Text_1246_C)
    }

    override fun onTitleBarRightTitleClick(rightTitle: TextView?) {
        super.onTitleBarRightTitleClick(rightTitle)
        submitRingSetting()
    }

    private fun submitRingSetting() {
        if (ringSaved) return
        val targetBean = selectedBean
        if (targetBean == null) {
            ToastUtils.showToast(R.string.PN_100)
            return
        }
        showLoadingDialog(getString(R.string.PN_108), false)
        // The chosen id is URL-encoded before it is sent.
        CarManager.setOverspeedRing(
            carSn,
            StringUtils.urlEncode(targetBean.id),
            object : HttpCallback<String?>() {
                override fun onSuccess(result: ResultSupport<String?>) {
                    if (isFinishing) return
                    dismissLoading()
                    showNotifyMessage(getString(R.string.PN_109))
                    // The result is recorded now but the screen stays open; the caller reads it
                    // when the screen later closes.
                    setResultData()
                    savedBean = targetBean
                    ringSaved = true
                    // The save button keeps its state until this runs. After 3500 ms the guard is
                    // lifted, and because savedBean now matches the choice, the button is disabled
                    // unless the user picked another sound in the meantime.
                    binding.recyclerView.postDelayed({
                        if (!isFinishing) {
                            ringSaved = false
                            updateRightEnabled()
                        }
                    }, 3500)
                    //更新数据
                    val manageBean = CarManager.getInstance().getCarBySn(carSn)
                    // Writes the current choice's name into the cached car entry for carSn when
                    // one exists.
                    if (manageBean != null) {
                        manageBean.overspeedRingName = selectedBean?.name ?: ""
                    }
                }

                override fun onFailure(msg: String, status: Int) {
                    if (isFinishing) return
                    dismissLoading()
                    ToastUtils.showToast(R.string.PN_110)
                }
            })
    }

    private fun setResultData() {
        val data = Intent()
        // An empty string is sent when nothing is chosen.
        data.putExtra("data", selectedBean?.name ?: "")
        setResult(RESULT_OK, data)
    }

    private fun updateRightEnabled() {
        // Names decide equality, not ids, and two nulls count as equal, so with no choice the
        // button stays off. Example: with "A" saved, picking "B" enables it and picking "A" again
        // disables it.
        if (selectedBean?.name == savedBean?.name) {
            setTitleBarRightEnabled(false)
        } else {
            setTitleBarRightEnabled(true)
        }
    }

    private fun playPreview(url: String) {
        try {
            // An empty URL returns before the stop below, so any current preview keeps playing.
            if (TextUtils.isEmpty(url)) return
            // One player is reused for every preview. A running sound is stopped and the player is
            // reset to its idle state, which setDataSource requires.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer()
            } else {
                if (mediaPlayer!!.isPlaying) {
                    mediaPlayer!!.stop()
                }
                mediaPlayer!!.reset()
            }
            mediaPlayer!!.setDataSource(url)
            // prepareAsync() readies the source in the background and playback starts once it is
            // ready. Any failure here, such as a bad URL, is ignored without a message.
            mediaPlayer!!.setOnPreparedListener(MediaPlayer.OnPreparedListener { obj: MediaPlayer -> obj.start() })
            mediaPlayer!!.prepareAsync()
        } catch (_: Exception) {
        }
    }
}
