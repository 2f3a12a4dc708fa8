/*
 * Shows a help page of eight question-and-answer cards about the driving recorder, picking Chinese
 * or English text from the current language and building every card in code rather than in the
 * layout file. The base activity takes the layout id, title text and back-icon handling from the
 * overrides, and onInitView then fills the layout's root LinearLayout with a ScrollView that holds
 * one vertical card per question. While it runs, the activity takes EventBus availability events
 * and closes itself once the network is reported unavailable or the phone is no longer connected
 * to the recorder.
 */
package com.vallaren.cloud.modules.recorder

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.common.LanguageManager
import app.event.AvailabilityFlag
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.modules.recorder.util.DrivingRecorderManager
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.DensityUtil as DensityUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.ShapeDrawableFactory

class DrivingRecorderDescActivity: BaseActivityNew() {

    /**
     * Applies the status bar style before returning the layout id, so the style is in place as the
     * base class sets up its content.
     */
    override fun getContentView(): Int {
        applyStatusBarStyle()
        return R.layout.driving_recorder_desc_activity
    }

    override fun getTitleBarText(): String {
        return resources.getString(R.string.Text_1652_L)
    }

    /**
     * Sends the title bar's back icon down the same path as the system back key.
     */
    override fun onTitleBarBackIconClick(imageView: View) {
        onBackPressed()
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        // Both arrays are declared without initializers and assigned exactly once in each branch.
        // Titles and answers are paired by position, since contentArr[index] is read for each
        // title, so the two arrays must keep the same length and order in both languages.
        val titleArr: Array<String>
        val contentArr: Array<String>
        // Only two languages are covered: any locale for which isChinese returns false gets the
        // English arrays.
        if(LanguageManager.isChinese()){
            titleArr = arrayOf("一、行车记录仪有什么功能？","二、如何连接行车记录仪？","三、记录仪SD卡配置和使用","四、视频列表日期显示错误","五、手机无法连接行车记录仪","六、SD卡视频不能下载","七、使用行车记录仪时手机需要一直开机吗？","八、使用手机操作行车记录仪时，是否会消耗手机流量？")
            contentArr = arrayOf("车辆开机即可录制视频，且通过沃途APP可查看实时画面，回放视频，下载视频等","车辆开机后，手机搜索并连接行车记录仪Wi-Fi","1.本机标配64GB（最大支持128GB）的Class10高速卡。新SD卡初次使用：请使用记录仪本机进行格式化\n2.插入SD卡前，请确保SD卡处于可写入状态，并且行车记录仪处于关机状态\n3.拔出SD卡前请确保设备处于关机状态，否则容易导致录影文件损坏\n4.定期备份并删除SD卡中不需要的文档，以确保SD卡有必要的存储空间","首次使用或使用过程中断电后重启，需立即通过APP连接记录仪，自动更新系统时间，否则会因系统时间异常导致SD卡中存储视频时间与实际时间存在差异","1.请检查记录仪是否开机，同时在记录仪WIFI的有效范围内\n2.手机是否已经连接至对应的WIFI热点","请检查手机存储卡的容量是否充足","行车记录仪在车辆开机后自动开始录制，视频全部储存在记录仪的SD卡内，与手机开/关机无关。","不会。手机与行车记录仪采用点对点私密网络连接，创新使用WIFI-Direct技术，不会消耗流量。且视频无需上传服务器，保护隐私安全。")
        }else{
            titleArr = arrayOf("I. What is the function of the driving recorder?",
                "II. How to connect the driving recorder?",
                "III. Configuration and use of the driving recorder SD card",
                "IV.Display error of video list date",
                "V.The driving recorder cannot be connected with the mobile phone.",
                "VI. SD card video can't be downloaded?",
                "VII. Are you required to turn on your mobile phone all the time when using the driving recorder?",
                "VIII.When the driving recorder is operated via a mobile phone, will it use mobile phone data?")
            contentArr = arrayOf("Videos can be recorded as soon as the vehicle has started. You can watch real-time videos, play back the videos, download the videos, etc. using the Voltara APP.",
                "After the vehicle has started, you can search and connect to the same Wi-Fi as the driving recorder via mobile phone.",
                "1. Class10 SDHC with 64GB (up to128GB) is local standard configuration. New SD card being used for the first time: Please use local driving recorder to format it.\n" +
                        "2. Before inserting the SD card, please make sure that the SD card is in a writable state and the driving recorder is turned off.\n" +
                        "3. Please make sure that the driving recorder is turned off before the SD card is pulled out, otherwise the video files can be easily damaged.\n" +
                        "4. Regularly back up and delete unnecessary files on the SD card to ensure that there is enough storage space on SD card as required.",
                "If you use the driving recorder for the first time or restart it after a power failure, when it works, you should immediately connect to the driving recorder using the APP to automatically update the system time, otherwise the time of video stored in SD card will be different from the actual time due to a system time error.",
                "1. Please check whether the driving recorder is turned on and within the effective cover of the same WIFI as the driving recorder.\n" +
                        "2. Whether the mobile phone is connected with the corresponding WIFI hotspot",
                "Please check whether the capacity of mobile phone memory card is sufficient.",
                "The driving recorder starts to record a video automatically after the vehicle is started. All videos are stored on the SD card of driving recorder, regardless of whether the mobile phone is turned on or off.",
                "No. The mobile phone is connected to the driving recorder by a point-to-point private network. And the innovative WIFI-Direct technology will not use data. And the video is not required to be uploaded to server, thus protecting privacy and security.")
        }

        // The root view gets a single ScrollView. A ScrollView accepts only one direct child,
        // which is why all cards first go into one vertical LinearLayout.
        val rootView = findViewById<LinearLayout>(R.id.driving_recorder_desc_root)
        rootView.setBackgroundColor(DisplayViewUtils.getColorCompat(this,R.color.app_bg_light2))
        val scrollView = ScrollView(this)
        val scrollLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
        val linearLayout = LinearLayout(this)
        linearLayout.orientation = LinearLayout.VERTICAL
        val linearLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
        linearLayout.layoutParams = linearLayoutParams
        scrollView.layoutParams = scrollLayoutParams
        // Builds one card per title: a rounded white panel that holds the title, a thin divider
        // and the answer text.
        titleArr.forEachIndexed { index, title ->
            val textLayout = LinearLayout(this)
            textLayout.orientation = LinearLayout.VERTICAL
            val textLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
            // Each card sits 18dp from both sides and 10dp below the one above. Only the last
            // card, at index 7 of the eight titles, gets a 52.5dp bottom margin, so extra space
            // follows the final card inside the scroll area.
            textLayoutParams.setMargins(
                DensityUtils.dp2px(this, 18F),
                DensityUtils.dp2px(this, 10F),
                DensityUtils.dp2px(this, 18F),
                if (index == titleArr.size - 1) {
                    DensityUtils.dp2px(this, 52.5F)
                } else {
                    0
                }
            )
            textLayout.layoutParams = textLayoutParams
            // The inner padding is 12dp on the left and right, 10dp on top and a larger 20dp at
            // the bottom, under the answer text.
            textLayout.setPadding(
                DensityUtils.dp2px(this, 12F),
                DensityUtils.dp2px(this, 10F),
                DensityUtils.dp2px(this, 12F),
                DensityUtils.dp2px(this, 20F)
            )
            // The corner radius is passed as a float pixel value, so 4dp goes through dp2pxFloat
            // instead of the integer dp2px used for the margins.
            textLayout.background =
                ShapeDrawableFactory.createCornerDrawable(
                    DensityUtils.dp2pxFloat(this,4F),
                    DisplayViewUtils.getColorCompat(this,R.color.white)
                )
            val titleText = TextView(this)
            titleText.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
            // TextView.textSize takes its value in sp, so titles are 16sp and answers 14sp and
            // both follow the user's font scale.
            titleText.textSize = 16f
            titleText.setTextColor(DisplayViewUtils.getColorCompat(this,R.color.l_black))
            titleText.text = title
            titleText.gravity = Gravity.CENTER_VERTICAL
            val contentText = TextView(this)
            contentText.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
            contentText.textSize = 14F
            contentText.setTextColor(DisplayViewUtils.getColorCompat(this,R.color.main_grey_txt_color))
            contentText.setLineSpacing(0F,1.1F)
            contentText.text = contentArr[index]
            // The divider is 1dp high and has the same color as the page background, with 6dp
            // above it and 8dp below, so it reads as a gap between title and answer.
            val line = View(this)
            val lineLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,DensityUtils.dp2px(this,1F))
            lineLayoutParams.setMargins(0,DensityUtils.dp2px(this,6F),0,DensityUtils.dp2px(this,8F))
            line.layoutParams = lineLayoutParams
            line.setBackgroundColor(DisplayViewUtils.getColorCompat(this,R.color.app_bg_light2))
            // The order of the addView calls sets the vertical order inside a card: title, then
            // divider, then answer.
            textLayout.addView(titleText)
            textLayout.addView(line)
            textLayout.addView(contentText)
            linearLayout.addView(textLayout)
        }
        // The column is attached to the ScrollView only after the loop has added all cards to it.
        scrollView.addView(linearLayout)
        rootView.addView(scrollView)
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so finish() and the navigation call
     * run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkConnectStateEvent(event: AvailabilityFlag) {
        // Either condition is enough to close the page: an event that reports the network as
        // available still closes it when the recorder connection check fails.
        // NavigationUtils.registerDrivingRecorderActivities is called before finish().
        if (!event.available || !DrivingRecorderManager.isConnectedToRecorder(this@DrivingRecorderDescActivity)) {
            NavigationUtils.registerDrivingRecorderActivities()
            finish()
        }
    }

}
