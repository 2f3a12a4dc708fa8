package com.vallaren.cloud.modules.tirepressure

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.base.NiuFragmentPagerAdapter
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.databinding.TirePresstureMonitoringActivityBinding
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.manager.ServiceApi
import com.vallaren.cloud.modules.tirepressure.bean.BindedTirePressureBean
import com.vallaren.cloud.modules.tirepressure.data.TirePressureDataManager
import com.vallaren.cloud.modules.tirepressure.fragment.TireMonitorDayFragment
import com.vallaren.cloud.modules.tirepressure.fragment.TireMonitorOnTimeFragment
import com.vallaren.cloud.modules.tirepressure.fragment.TireMonitorWeekFragment
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport

/**
 * 胎压监测: the tire sensors of one vehicle in three pages, live readings, day and week
 * statistics. Opened from the vehicle card (NavigationUtils.openTirePressureMonitoring, the sn in
 * the "bundle" extra) and from the tire-pressure pushes (the sn in the extras).
 */
class TirePressureMonitoringActivity : BaseActivityNew(), View.OnClickListener {

    private val binding by lazy { TirePresstureMonitoringActivityBinding.inflate(layoutInflater) }

    private var carSn = ""
    private var carBean: CarManageBean? = null

    private val onTimeFragment = TireMonitorOnTimeFragment.newInstance()
    private val dayFragment = TireMonitorDayFragment.newInstance()
    private val weekFragment = TireMonitorWeekFragment.create()

    /** The newest reading time of each sensor ("front", "rear") that the live page has shown. */
    private val latestFreshDates = HashMap<String, Long>()

    override fun createContentView(): View = binding.root

    override fun isTitleBarEnabled(): Boolean = false

    override fun restoreState(bundle: Bundle) {
        super.restoreState(bundle)
        carSn = bundle.getBundle("bundle")?.getString("sn") ?: bundle.getString("sn", "")
    }

    override fun initViews() {
        super.initViews()
        binding.tvTitle.text = getString(R.string.A_6_C_24)
        val fragments = arrayListOf<Fragment>(onTimeFragment, dayFragment, weekFragment)
        val titles = arrayOf<CharSequence>(binding.tvOnTime.text, binding.tvDay.text, binding.tvWeek.text)
        binding.viewPager.adapter = NiuFragmentPagerAdapter(supportFragmentManager, fragments, titles)
        binding.viewPager.offscreenPageLimit = fragments.size
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                selectTab(position)
            }
        })
        selectTab(0)
    }

    override fun setEventListener() {
        super.setEventListener()
        binding.ibtnBack.setOnClickListener(this)
        binding.ibtnInfo.setOnClickListener(this)
        binding.ibtnSetting.setOnClickListener(this)
        binding.tvOnTime.setOnClickListener(this)
        binding.tvDay.setOnClickListener(this)
        binding.tvWeek.setOnClickListener(this)
        TirePressureNotifier.getInstance().addListener(onTimeFragment)
        TirePressureNotifier.getInstance().addListener(dayFragment)
        TirePressureNotifier.getInstance().addListener(weekFragment)
        TirePressureDataManager.instance.addListener(onTimeFragment)
        TirePressureDataManager.instance.addListener(dayFragment)
        TirePressureDataManager.instance.addListener(weekFragment)
    }

    override fun clearEventListener() {
        super.clearEventListener()
        TirePressureNotifier.getInstance().removeListener(onTimeFragment)
        TirePressureNotifier.getInstance().removeListener(dayFragment)
        TirePressureNotifier.getInstance().removeListener(weekFragment)
        TirePressureDataManager.instance.removeListener(onTimeFragment)
        TirePressureDataManager.instance.removeListener(dayFragment)
        TirePressureDataManager.instance.removeListener(weekFragment)
    }

    override fun refresh() {
        super.refresh()
        carBean = CarManager.getInstance().getCarBySn(carSn)
        if (carBean == null) {
            finish()
            return
        }
        showLoadingDialog()
        ServiceApi.getTirePressureStatus(carSn, object : RequestCallback<BindedTirePressureBean>() {
            override fun onResult(result: ResultSupport<BindedTirePressureBean>) {
                if (isFinishing) return
                dismissLoading()
                val bound = result.data ?: return
                val car = carBean ?: return
                onTimeFragment.bindData(bound, car)
                dayFragment.bindData(bound, car)
                weekFragment.updateBindings(bound, car)
            }

            override fun onFailure(msg: String, code: Int) {
                if (isFinishing) return
                dismissLoading()
            }
        })
    }

    /** Called by the live page with the time of the newest reading of the front or rear sensor. */
    fun refreshLatestFreshDate(timestamp: Long, position: String) {
        val known = latestFreshDates[position]
        if (known == null || timestamp > known) {
            latestFreshDates[position] = timestamp
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ibtnBack -> finish()
            R.id.ibtnInfo -> startActivity(Intent(this, TireMaintainTipsActivity::class.java))
            R.id.ibtnSetting -> TireUnitSettingActivity.start(this, carSn)
            R.id.tvOnTime -> binding.viewPager.currentItem = 0
            R.id.tvDay -> binding.viewPager.currentItem = 1
            R.id.tvWeek -> binding.viewPager.currentItem = 2
        }
    }

    private fun selectTab(position: Int) {
        val tabs = arrayOf<TextView>(binding.tvOnTime, binding.tvDay, binding.tvWeek)
        tabs.forEachIndexed { index, tab -> tab.isSelected = index == position }
    }
}
