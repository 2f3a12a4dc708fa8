/*
 * Shows the recorder's album as two tabs, a normal list and a warning list, each backed by one
 * fragment instance made with the activity. The view model's LiveData streams push file lists into
 * those fragments and surface errors as toasts; a value on cardErrorMessage also closes the
 * screen. Results returned with request code 10 can select a file by its time, remove a batch of
 * files, or both, in whichever fragment matches the file's isNormal flag. Leaving is gated by
 * pipEnabled: back only finishes the screen when it is true, and a true value arriving later
 * triggers back again. An EventBus subscription closes the screen when the network or recorder
 * link is lost.
 */
package com.vallaren.cloud.modules.recorder

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.config.ThemeManager
import app.event.AvailabilityFlag
import app.toast2.ToastUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.databinding.DrivingRecorderAlbumActivityBinding
import com.vallaren.cloud.modules.recorder.fragment.DrivingRecorderAlbumNormalFragment
import com.vallaren.cloud.modules.recorder.fragment.DrivingRecorderAlbumWarnFragment
import com.vallaren.cloud.modules.recorder.model.DrivingRecorderViewModel
import com.vallaren.cloud.modules.recorder.util.DrivingRecorderManager
import com.vallaren.cloud.modules.recorder.util.bean.DrivingRecorderCommandResultBean
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import log.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DrivingRecorderAlbumActivity :
    BaseMVVMActivity<DrivingRecorderAlbumActivityBinding, DrivingRecorderViewModel>() {
    companion object{
        const val TAG = "DrivingRecorderAlbumAct"
    }

    /**
     * Held as fields so the observers and onActivityResult can call them directly; createFragment
     * hands back these same instances instead of building new ones.
     */
    private val normalFragment = DrivingRecorderAlbumNormalFragment() //普通
    private val warnFragment = DrivingRecorderAlbumWarnFragment() //紧急

    override fun createViewBinding() = DrivingRecorderAlbumActivityBinding.inflate(layoutInflater)


    override fun getTitleBarText(): String {
        return getString(R.string.Text_1605_L)
    }

    override fun onTitleBarBackIconClick(view: View) {
        onBackPressed()
    }

    override fun onTitleBarRightIconClick(view: View?) {
        NavigationUtils.openDrivingRecorderDesc(this)
    }

    /**
     * Only re-requests the list; the results come back through the normalFiles and emrFiles
     * observers set up in initValue.
     */
    override fun refresh() {
        viewModel.getFileList()
    }

    override fun initValue(savedInstanceState: Bundle?) {
        // The isFinishing guards in these observers stop toasts and refreshes once the screen is
        // already closing, for example after this observer has called finish.
        viewModel.cardErrorMessage.observe(this) {
            if (isFinishing) {
                return@observe
            }
            ToastUtils.showToast(it)
            finish()
        }

        viewModel.normalFiles.observe(this) {
            if (isFinishing) {
                return@observe
            }
            normalFragment.refreshData(it)
        }

        viewModel.emrFiles.observe(this) {
            if (isFinishing) {
                return@observe
            }
            warnFragment.refreshData(it)
        }

        // onBackPressed checks this same value, so calling it while the value is true always takes
        // the super branch and leaves the screen.
        viewModel.pipEnabled.observe(this) {
            if(it){
                onBackPressed()
            }
        }

        viewModel.errorMessage.observe(this){
            if (isFinishing) {
                return@observe
            }
            ToastUtils.showToast(it)
        }
    }

    override fun initViews() {
        setTitleBarRightIcon(R.mipmap.icon_tips_white)
        if (ThemeManager.getInstance().isDarkMode()) {
            binding.root.setBackgroundColor(DisplayViewUtils.getColorCompat(this,R.color.app_bg_dark))
        }
        // TabLayoutMediator.attach below rebuilds the tabs from the adapter's two pages with the
        // same labels, so these manual tabs are replaced.
        val tabLayout = binding.drivingRecorderAlbumTabs
        tabLayout.addTab(tabLayout.newTab().setText(R.string.Text_1620_L))//普通
        tabLayout.addTab(tabLayout.newTab().setText(R.string.Text_1621_L))//紧急
        // Swiping is off, so pages change only through the tabs.
        binding.drivingRecorderAlbumVp.isUserInputEnabled = false
        // With only two pages, a limit of 1 keeps the page that is not shown alive too.
        binding.drivingRecorderAlbumVp.offscreenPageLimit = 1
        binding.drivingRecorderAlbumVp.adapter =
            object : FragmentStateAdapter(this) {
                override fun getItemCount(): Int {
                    return 2
                }

                // Position 0 maps to the normal list and every other position to the warning list.
                override fun createFragment(position: Int): Fragment {
                    Logger2.debug(TAG,"createFragment $position")
                    return if(position == 0){
                        normalFragment
                    }else{
                        warnFragment
                    }
                }
            }
        TabLayoutMediator(
            tabLayout,
            binding.drivingRecorderAlbumVp
        ) { tab, position ->
            tab.text = getString(if (position == 0) R.string.Text_1620_L else R.string.Text_1621_L)
        }.attach()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkConnectStateEvent(networkConnectStateEvent: AvailabilityFlag) {
        // Exits if the event reports no network, or if the recorder check fails even while the
        // network is reported available.
        if (!networkConnectStateEvent.available || !DrivingRecorderManager.isConnectedToRecorder(this)) {
            //断网情况下，直接退出行车记录仪相关界面
            NavigationUtils.registerDrivingRecorderActivities()
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The "date" and "extra_list" extras are read independently, so one result can both select
        // a file and remove files.
        if(requestCode == 10 && data != null){
            val delData = data.getSerializableExtra("date") as DrivingRecorderCommandResultBean.RecorderFile?
            if(delData != null){
                val time = delData.time
                if(time != null){
                    Logger2.debug(TAG,"onActivityResult delData.time ${delData.time}")
                    if(delData.isNormal){
                        Logger2.debug(TAG,"onActivityResult delData normal")
                        normalFragment.selectByDate(time)
                    } else {
                        Logger2.debug(TAG,"onActivityResult delData warn")
                        warnFragment.selectByDate(time)
                    }
                }
            }

            // The whole list goes to one fragment, chosen by the first item's isNormal flag; a
            // missing or empty list changes nothing.
            val list = data.getSerializableExtra("extra_list") as ArrayList<DrivingRecorderCommandResultBean.RecorderFile>?
            if(list != null && list.size > 0){
                if(list[0].isNormal){
                    normalFragment.removeRecorderFiles(list)
                } else {
                    warnFragment.removeRecorderFiles(list)
                }
            }
        }
    }

    override fun setEventListener() {
        // Registering here lets onNetworkConnectStateEvent receive AvailabilityFlag events on the
        // main thread.
        EventBus.getDefault().register(this)
    }

    override fun getViewModelClass(): Class<DrivingRecorderViewModel> {
        return DrivingRecorderViewModel::class.java
    }

    override fun onBackPressed() {
        // A null or false pipEnabled keeps the screen open and instead calls changeMode(1) and
        // startMovieRecord; only a true value lets the normal back handling run.
        if(viewModel.pipEnabled.getValue() != null && viewModel.pipEnabled.getValue() == true){
            super.onBackPressed()
        } else {
            viewModel.changeMode(1)
            viewModel.startMovieRecord()
        }
    }

}
