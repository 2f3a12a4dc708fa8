/*
 * Shows the cars from CarManager in a swipeable gallery, with an overlay GarageItemView for the
 * chosen car, and lets the user hand a different car to NiuStatusManager.onDeviceSwitched.
 * initViews finds the car whose sn matches CarShareStore, then sizes the gallery and the overlay,
 * starts the enter animation and creates the adapter. initData binds the overlay at once and fills
 * the gallery 500 ms later, and setEventListener attaches the click, scroll, scale and EventBus
 * listeners after 600 ms. selectedIndex and selectedCar drive detail requests and confirmation.
 * Most exits go through onBackPressed, which plays the exit animation and finishes 150 ms later.
 */
package com.vallaren.cloud.main.niustatus.garage

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Message
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.common.Consumer
import com.vallaren.cloud.databinding.NiuStateGarageActivityBinding
import com.vallaren.cloud.main.niustatus.garage.view.GarageItemView
import com.vallaren.cloud.main.niustatus.NiuStatusManager
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.AppRouter
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.launch.LoginGuard
import com.vallaren.utils.DensityUtil

import app.anim.interpolator.PivotCurveInterpolator as EaseInterpolator
import app.config.ThemeManager
import app.event.CarManageEvent
import app.event.UserActionEvent
import app.toast2.ToastUtils

import log.Logger2

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Fills the BaseActivityNew hooks; the base class decides when each hook runs, and the delays
 * posted here are measured from those calls.
 */
class NiuStateGarageActivity : BaseActivityNew() {

    private val tag: String = "NiuStateGarageActivity"
    /**
     * Inflated on first access, which happens in createContentView; every later view lookup goes
     * through this binding.
     */
    internal val binding: NiuStateGarageActivityBinding by lazy { NiuStateGarageActivityBinding.inflate(layoutInflater) }
    /**
     * Shared timing base: the length of the gallery layout animation, the delay before initData
     * fills the gallery, and, minus 350, the 150 ms delay before onBackPressed finishes.
     */
    internal val defaultDuration = 500L
    /**
     * Null until initViews creates it after its checks; if initViews returns early it stays null,
     * so callers check it before use.
     */
    internal var garageAdapter: NiuStateGarageAdapter? = null
    /**
     * handleMessage treats a message with this what as a request to load details for the car at
     * index arg1.
     */
    internal val detailsMessageWhat = 0x01


    /**
     * Index into CarManager's list of the car whose sn matches the stored sn, set in initViews.
     */
    internal var selectedIndex = 0
    internal var selectedCar: CarManageBean? = null
    /**
     * Read once when the activity is constructed; applyThemeColors uses this value and does not
     * follow theme changes made while the screen is open.
     */
    private val isDarkTheme = ThemeManager.getInstance().isDarkMode()
    /**
     * The sn held by CarShareStore when the screen opened; confirmSelection compares against it to
     * tell a real switch from picking the car that was already current.
     */
    private var currentSn = ""
    /**
     * Locks portrait and makes the status bar translucent, then returns the root of the lazy
     * binding, which inflates it.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun createContentView(): View {
        setPortraitOrientation()

        translucentStatusBar()

        return binding.getRoot()
    }

    override fun getTitleBarText(): String {
        return getString(R.string.B_142_C_20)
    }

    override fun onTitleBarBackIconClick(view: View?) {
        onBackPressed()
    }

    /**
     * Messages with any other what are ignored, and one whose arg1 is not selectedIndex at
     * delivery is dropped, so a detail request goes out only for the car selected when the message
     * arrives.
     */
    override fun handleMessage(msg: Message) {
        if (msg.what == detailsMessageWhat) {
            if (msg.arg1 == selectedIndex) {
                requestCarDetails()
            }
        }
    }

    /**
     * Shared exit path: makes the overlay visible, calls notifyResume and starts the exit
     * animators, then posts finish for 150 ms (500 − 350) later, so finish runs before the 300 ms
     * and 500 ms animators have ended.
     */
    override fun onBackPressed() {
        // 退出时显示 GarageItemView
        binding.garageItem.visibility = View.VISIBLE

        // 通知 NiuStatusManager 应用生命周期恢复
        NiuStatusManager.getInstance().notifyResume()

        // 执行退出动画
        playExitAnimation()

        // 动画结束后调用 finish()
        binding.garageList.postDelayed({
            finish()
            overridePendingTransition(0, 0)  // 移除 Activity 的默认转场动画
        }, defaultDuration - 350L)
    }

    override fun initViews() {
        super.initViews()

        initTitleBar()

        currentSn = CarShareStore.getInstance().getSn()
        val carList: MutableList<CarManageBean> = CarManager.getInstance().getCarList()
        // With no cars, onBackPressed starts the exit, and the return skips sizing, the enter
        // animation and adapter creation, leaving garageAdapter null.
        if (carList.isEmpty()) {
            onBackPressed()
            return
        }

        // 查找当前选中的车辆
        for (i in carList.indices) {
            // The loop does not stop at the first match, so if two entries share the sn, the later
            // index wins.
            val carManageBean: CarManageBean = carList.get(i)
            if (currentSn == carManageBean.getSn()) {
                selectedIndex = i
                selectedCar = carManageBean
            }
        }
        // The stored sn matched no car in the list, so the screen closes the same way as for an
        // empty list.
        if (selectedCar == null) {
            onBackPressed()
            return
        }

        // 状态栏隐藏
        if (!isStatusTranslucent()) {
            binding.statusBar.visibility = View.GONE
        }

        // 滑动列表开场动画设置
        val animation = AnimationUtils.loadAnimation(
            this,
            R.anim.alpha_out_1000
        )
        // The animation from R.anim.alpha_out_1000 is retimed to defaultDuration (500 ms), and
        // with a delay of 0 every gallery child runs it at the same moment.
        animation.setDuration(defaultDuration)
        val lac = LayoutAnimationController(animation)
        lac.setDelay(0f)
        binding.garageList.setLayoutAnimation(lac)

        // 重设车库布局高度
        val funcViewHeight = DensityUtil.dp2px(
            applicationContext,
            70f
        )
        // Space for the gallery is screen height minus status bar and a 70 dp band. For example,
        // at density 3 with a 2000 px screen and a 72 px status bar this is 2000 − 72 − 210 = 1718
        // px, below 620.5 dp (about 1861 px), so galleryLayout shrinks to 1718; otherwise its
        // height is left as is.
        val galleryLayoutHeight = DensityUtil.getScreenHeight(this) - getStatusBarHeight() - funcViewHeight
        val carItemHeight: Int = DensityUtil.dp2px(applicationContext, 620.5f)
        if (galleryLayoutHeight < carItemHeight) {
            binding.galleryLayout.getLayoutParams().height = galleryLayoutHeight
        }

        // 屏幕适配：根据屏幕缩放因子调整布局
        val screenScale = DisplayViewUtils.getScreenScaleFactor(applicationContext)
        // When the scale factor is below 1, the gallery's top margin shrinks by it; for example,
        // 100 px at 0.9 becomes 90 px, and toInt truncates any fraction.
        if (screenScale < 1) {
            val layoutParams: MarginLayoutParams =
                binding.garageList.getLayoutParams() as MarginLayoutParams
            layoutParams.topMargin = (layoutParams.topMargin * screenScale).toInt()
        }

        // Must run after the margin scaling above: the overlay's top margin is taken from the
        // gallery's possibly scaled top margin plus 8 dp, and its width equals one gallery item.
        val layoutParams = binding.garageItem.getLayoutParams() as FrameLayout.LayoutParams
        val listParams: MarginLayoutParams =
            binding.garageList.getLayoutParams() as MarginLayoutParams
        layoutParams.topMargin = listParams.topMargin + DensityUtil.dp2px(
            this,
            8f
        )
        layoutParams.width = binding.garageList.getItemWidth()
        layoutParams.height = binding.garageItem.getUIHeight(false)

        // The enter animation starts before the adapter exists; the gallery only receives items
        // when initData's 500 ms post runs refreshCarList.
        playEnterAnimation()

        // Built with the same item width given to the overlay, so cards and overlay share one
        // width.
        garageAdapter = NiuStateGarageAdapter(binding.garageList.getItemWidth())
        binding.garageList.setAdapter(garageAdapter)

        // 根据主题设置颜色
        applyThemeColors()
    }

    /**
     * 根据主题应用颜色
     */
    private fun applyThemeColors() {
        // Both branches set the same elements (navigation bar, title text colour, transparent
        // action bar, back and add icons, root gradient, indicator colour); an element added to
        // one branch needs a matching line in the other.
        setDarkMode(isDarkTheme)
        if (isDarkTheme) {
            getWindow().setNavigationBarColor(-0xe7e6e2)
            // Dark theme: 标题文字为白色
            setTitleBarTextColor(resources.getColor(R.color.i_white))
            findViewById<View>(R.id.actionBarView).setBackgroundColor(
                resources.getColor(R.color.transparent))
            setTitleBarTextColor(resources.getColor(R.color.i_white))
            // 加号和返回按钮
            setTitleBarLeftIcon(R.mipmap.icon_back_white)
            setTitleBarRightIcon(R.mipmap.garage_add_car_dark)
            binding.rootLayout.setBackgroundResource(R.drawable.niu_state_garage_gradient_bg_dark)
            binding.indicator.setIndicatorColor(true)
        } else {
            // Light theme: 标题文字为黑色
            setTitleBarTextColor(resources.getColor(R.color.light_text_color))
            findViewById<View>(R.id.actionBarView).setBackgroundColor(
                resources.getColor(R.color.transparent))
            setTitleBarTextColor(resources.getColor(R.color.black))
            // 加号和返回按钮
            setTitleBarLeftIcon(R.mipmap.icon_back_gray)
            setTitleBarRightIcon(R.mipmap.garage_add_car)
            binding.rootLayout.setBackgroundResource(R.drawable.niu_state_garage_gradient_bg_light)
            binding.indicator.setIndicatorColor(false)
            getWindow().setNavigationBarColor(
                DisplayViewUtils.getColorCompat(this, R.color.i_white))
        }
    }

    override fun setEventListener() {
        super.setEventListener()

        // Once finish() has been called, no listeners and no EventBus registration are scheduled.
        if (this.isFinishing()) {
            return
        }

        // Listeners are attached 600 ms late, after the enter translation animation ends. This
        // keeps taps and scrolls from acting on a card that is still moving. EventBus registration
        // also happens here, unless the screen was destroyed first (clearEventListener has run).
        binding.garageList.postDelayed(Runnable {
            if (!isDestroyed) setupListeners(this)

        }, 600L)
    }


    /**
     * Undoes setupListeners for the adapter click, gallery scroll and scale listeners and the
     * EventBus registration; garageAdapter may be null if initViews returned early.
     */
    override fun clearEventListener() {
        super.clearEventListener()
        if (garageAdapter != null) {
            garageAdapter!!.setOnItemClickListener(null)
        }

        binding.garageList.setMOnScrollListener(null)

        EventBus.getDefault().unregister(this)

        // 清除车辆缩放监听器
        binding.garageList.setScaleChangeListener(null)
    }


    override fun initData() {
        super.initData()
        // Returns once finish() has been called, leaving the overlay unbound and the gallery
        // empty.
        if (this.isFinishing()) {
            return
        }

        val carList: MutableList<CarManageBean> = CarManager.getInstance().getCarList()
        val carCount: Int = carList.size
        // An empty list finishes the activity directly, without the exit animation that
        // onBackPressed plays.
        if (carCount == 0) {
            finish()
            return
        }

        // A selectedIndex past the end of the list falls back to the first car; for example, index
        // 3 with 2 cars becomes 0. This clamped value, not the field, is what refreshCarList
        // receives.
        var selIndex: Int = selectedIndex
        if (selIndex >= carCount) {
            selIndex = 0
        }

        val car: CarManageBean = carList.get(selIndex)
        // The overlay shows the chosen car at once, while the gallery is filled only after
        // defaultDuration, the same 500 ms the enter scale animation takes.
        binding.garageItem.bindData(car)

        binding.garageList.postDelayed(Runnable {
            refreshCarList(
                this,
                carList,
                selIndex
            )
        }, defaultDuration)
    }

    /**
     * 将缩放比例应用到车辆条目
     */
    private fun applyScaleToItem(scale: Float, itemView: View?) {
        // Views that are not a GarageItemView, including null, are ignored.
        if (itemView is GarageItemView) {
            itemView.setCarScale(scale)
        }
    }

    private fun requestCarDetails() {
        // Fetches by selectedCar's sn, or an empty sn when none is set. The callbacks do nothing
        // once finish() has been called, and a reply is used only if its sn equals selectedCar's
        // sn at the time it arrives.
        val sn: String = selectedCar?.getSn() ?: ""
        CarManager.getCarDetail(sn, object : RequestCallback<CarManageBean>() {
            override fun onFailure(msg: String, status: Int) {
                if (this@NiuStateGarageActivity.isFinishing()) return
                ToastUtils.show(msg)
            }


            override fun onResult(result: ResultSupport<CarManageBean>) {
                if (this@NiuStateGarageActivity.isFinishing()) return

                if (result.getData() != null) {
                    val details = result.getData()!!
                    if (details.getSn() == (if (selectedCar != null) selectedCar!!.getSn() else null)
                    ) {
                        // 更新 adapter 中的数据
                        val index: Int = garageAdapter?.indexOf(details) ?: 0
                        if (index == selectedIndex) {
                            binding.garageItem.bindData(details)
                        }
                        // 通知 adapter 更新
                        if (garageAdapter != null) {
                            garageAdapter!!.updateItem(details)
                        }
                    }
                }
            }
        })
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLoginEvent(event: UserActionEvent) {
        if (this.isFinishing()) {
            return
        }

        // Every event is logged, and only the UserLoginSuccess action closes the garage through
        // the animated exit.
        Logger2.info(tag, "onUserLoginEvent")
        if ("UserLoginSuccess" == event.action) {
            onBackPressed()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceOwnerChangedEvent(event: CarManageEvent) {
        Logger2.debug(tag, "onDeviceOwnerChangedEvent, event.getEventType = " + event.eventType)
        if (this.isFinishing()) {
            return
        }

        // These six event types close the screen; every other CarManageEvent is only logged.
        if (event.eventType == 11 || event.eventType == 21
            || event.eventType == 30 || event.eventType == 31 || event.eventType == 105 || event.eventType == 106
        ) {
            onBackPressed()
        }
    }

    /**
     * 右上角的绑车图标
     */
    override fun onTitleBarRightIconClick(view: View?) {
        // Order matters: a needed login stops here; otherwise AppRouter may handle the tap with
        // the scan page, and only when openScanPage returns false does the bind-select page open.
        super.onTitleBarRightIconClick(view)

        // 先检查登录状态
        if (LoginGuard.needLogin(applicationContext)) {
            return
        }

        // 尝试打开绑车扫码页面
        if (AppRouter.getInstance().openScanPage(this, false)) {
            return
        }

        // 打开车辆选择页面
        ActivityNavigator.openBindSelect(applicationContext)
    }

    /**
     * 刷新车辆列表和显示
     * 包括：1.setItems设置列表 2.按需请求车辆详情 3.setCurrentItem定位车辆 4.indicator更新指示器
     *
     * @param activity      Activity
     * @param carList       车辆列表
     * @param selectedIndex 当前选中的车辆索引
     */
    private fun refreshCarList(
        activity: NiuStateGarageActivity,
        carList: MutableList<CarManageBean>,
        selectedIndex: Int
    ) {
        // Items are set even for an out-of-range index, but positioning, the detail request and
        // the indicator setup happen only for a valid one. requestCarDetails fetches by
        // selectedCar, not by carList[selectedIndex].
        if (garageAdapter != null) {
            garageAdapter!!.setItems(carList)
        }

        if (selectedIndex >= 0 && selectedIndex < carList.size) {
            val currentSelectedCar = carList.get(selectedIndex)
            // 请求车辆详细信息
            if (!currentSelectedCar.hasDetailsData()) {
                requestCarDetails()
            }

            // The indicator is attached after setCurrentItem, so the item count and page offset it
            // reads reflect the positioned gallery.
            binding.garageList.setCurrentItem(selectedIndex)
            binding.indicator.attachToGallery(binding.garageList)
            binding.indicator.setItemCount(carList.size)
            binding.indicator.setPageOffset(binding.garageList.getOffset())
        }
    }

    /**
     * 设置各种监听器
     * 包括：1.adapter点击 2.事件总线 3.车辆滑动监听 4.指示器滑动监听 5.缩放监听
     *
     * @param activity Activity
     */
    private fun setupListeners(activity: NiuStateGarageActivity) {
        // 设置 Adapter 点击事件
        if (garageAdapter != null) {
            // Runs from the 600 ms post in setEventListener. A tap confirms only when it lands on
            // the card at selectedIndex, and EventBus events posted before this runs are not
            // delivered to the activity.
            garageAdapter!!.setOnItemClickListener { position, _ ->
                if (position == selectedIndex) {
                    confirmSelection()
                }
            }
        }

        // 注册事件总线
        EventBus.getDefault().register(activity)

        // 设置车辆滑动监听器
        binding.garageList
            .setMOnScrollListener(GalleryPageListener(activity))
        // 设置指示器滑动监听器
        binding.indicator.setMScrollListener(
            IndicatorScrollListener(activity)
        )
        // 设置车辆缩放监听器
        binding.garageList.setScaleChangeListener { scale, itemView ->
            applyScaleToItem(scale, itemView)
        }
    }


    /**
     * 确认选择
     */
    private fun confirmSelection() {
        val currentSelectedCar: CarManageBean? = selectedCar

        // With nothing selected, or with the car that was already current, the screen closes
        // without a switch.
        if (currentSelectedCar == null || currentSn.equals(currentSelectedCar.getSn())) {
            binding.garageItem.visibility = View.VISIBLE
            onBackPressed()
            return
        }

        val confirm: Consumer<Boolean> = object : Consumer<Boolean> {
            override fun accept(success: Boolean) {
                if (success) {
                    selectCarAndClose(currentSelectedCar)
                }
            }
        }


        // A true result switches at once; otherwise confirm is handed to checkRidingBeforeLaunch,
        // and the switch happens only if it is later called with true.
        if (NiuStatusManager.getInstance().checkRidingBeforeLaunch(this, confirm)) {
            selectCarAndClose(currentSelectedCar)
        }
    }


    /**
     * 选中车辆并关闭
     */
    private fun selectCarAndClose(carManageBean: CarManageBean) {
        // onBackPressed repeats this visibility change and calls notifyResume after
        // onDeviceSwitched has run.
        binding.garageItem.visibility = View.VISIBLE
        NiuStatusManager.getInstance().onDeviceSwitched(carManageBean)
        onBackPressed()
    }

    /**
     * 开场动画：300ms内alpha 0-1，500ms内缩放，600ms内平移至居中
     */
    private fun playEnterAnimation() {
        // 开场动画 alpha 渐变 ，duration = 300ms，0-1
        val alphaAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)
        alphaAnimator.setInterpolator(LinearInterpolator())
        alphaAnimator.setDuration(300)
        alphaAnimator.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
            val alpha = animation.getAnimatedValue() as Float
            binding.rootLayout.alpha = alpha
        })
        alphaAnimator.start()

        // 图片放缩：由horizontalScrollValue缩小到1
        val horizontalScrollValue =
            DensityUtil.getDisplayWidth(applicationContext) * 1f / binding.garageList
                .getItemWidth() * 1f
        // horizontalScrollValue is display width over item width, for example 1080 / 900 = 1.2.
        // The 0..500 range is not read here; only the interpolated fraction drives the scales. At
        // fraction 0.5 the car is at 0.9 and the background and trapezoid at 1.2 − 0.2 × 0.5 =
        // 1.1, so the background starts screen-wide and shrinks to item size.
        val scaleAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 500f)
        scaleAnimator.setInterpolator(EaseInterpolator())
        scaleAnimator.setDuration(500)
        scaleAnimator.addUpdateListener(ValueAnimator.AnimatorUpdateListener {
            val fraction = it.getAnimatedFraction()
            // 车图0.8 -> 1，背景horizontalScrollValue -> 1
            val carScale = 0.2f * fraction + 0.8f
            binding.garageItem.getCarImg().setScaleX(carScale)
            binding.garageItem.getCarImg().setScaleY(carScale)
            val scale = horizontalScrollValue - (horizontalScrollValue - 1) * fraction
            binding.garageItem.getGarageBg().setScaleX(scale)
            binding.garageItem.getBottomTrapezoid().setScaleX(scale)
            binding.garageItem.getGarageBg().setScaleY(scale)
            binding.garageItem.getBottomTrapezoid().setScaleY(scale)
        })
        scaleAnimator.start()

        // 车图和底部元素平移回原位
        val careTranslationX =
            DensityUtil.dp2pxFloat(applicationContext, 96f)
        val careTranslationY =
            DensityUtil.dp2pxFloat(
                applicationContext,
                188f
            )
        // Here the animated value itself is a 0..600 timeline over 600 ms, with staggered layers:
        // car X and trapezoid Y return over 0..500, the mileage and battery rows over 50..550, and
        // the device row over 80..600 (a span of 520). For example, at 300 the car is 38.4 dp
        // right, the rows 94 dp down and the device row about 108.5 dp down.
        val translationAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 600f)
        translationAnimator.setInterpolator(EaseInterpolator())
        translationAnimator.setDuration(600L)
        translationAnimator.addUpdateListener(ValueAnimator.AnimatorUpdateListener {
            val animatedValue = translationAnimator.getAnimatedValue() as Float
            // Past each segment's end the offset is set to exactly 0, and before a segment starts
            // the layer is held at the full 188 dp, so rows wait below until their turn.
            if (animatedValue <= 500) {
                binding.garageItem.getCarImg().setTranslationX(careTranslationX - careTranslationX * animatedValue / 500)
                binding.garageItem.getBottomTrapezoid()
                    .setTranslationY(careTranslationY - careTranslationY * animatedValue / 500)
            } else {
                binding.garageItem.getCarImg().setTranslationX(0f)
                binding.garageItem.getBottomTrapezoid()
                    .setTranslationY(0f)
            }
            if (animatedValue < 50) {
                binding.garageItem.getMileageAndBatteryValueLayout()
                    .setTranslationY(careTranslationY)
                binding.garageItem.getMileageAndBatteryLabelLayout()
                    .setTranslationY(careTranslationY)
            } else if (animatedValue >= 50 && animatedValue <= 550) {
                // 里程、电池动画
                binding.garageItem.getMileageAndBatteryValueLayout()
                    .setTranslationY(careTranslationY - (animatedValue - 50) * careTranslationY / 500)
                binding.garageItem.getMileageAndBatteryLabelLayout()
                    .setTranslationY(careTranslationY - (animatedValue - 50) * careTranslationY / 500)
            } else {
                binding.garageItem.getMileageAndBatteryValueLayout()
                    .setTranslationY(0f)
                binding.garageItem.getMileageAndBatteryLabelLayout()
                    .setTranslationY(0f)
            }
            if (animatedValue < 80) {
                // 设备信息保持在起始位置
                binding.garageItem.getDeviceLayout()
                    .setTranslationY(careTranslationY)
            } else if (animatedValue >= 80 && animatedValue <= 600) {
                // 底部升起
                binding.garageItem.getDeviceLayout().setTranslationY(
                    careTranslationY - (animatedValue - 80) * careTranslationY / 520
                )
            } else {
                binding.garageItem.getDeviceLayout()
                    .setTranslationY(0f)
            }
        })
        translationAnimator.start()
    }

    /**
     * 退出时播放动画
     */
    private fun playExitAnimation() {
        // Alpha 动画：1→0，时长 300ms
        val alphaAnimator: ValueAnimator = ValueAnimator.ofFloat(1f, 0f)
        alphaAnimator.setInterpolator(LinearInterpolator())
        alphaAnimator.setDuration(300)
        // The trapezoid gets its own alpha as well as fading with rootLayout.
        alphaAnimator.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
            val alpha = animation.getAnimatedValue() as Float
            binding.garageItem.getBottomTrapezoid().setAlpha(alpha)
            binding.rootLayout.setAlpha(alpha)
        })
        alphaAnimator.start()

        // 图片放缩：由 1 放大到 horizontalScaleValue
        val horizontalScaleValue =
            DensityUtil.getDisplayWidth(applicationContext) * 1f / binding.garageList
                .getItemWidth() * 1f
        // This mirrors the enter scale over HOME_TRANSITION_TIME: the car goes 1 → 0.8 and the
        // background and trapezoid go 1 → horizontalScaleValue; with a 1.2 ratio they are at 1.1
        // at fraction 0.5.
        val scaleAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 500f)
        scaleAnimator.setInterpolator(EaseInterpolator())
        scaleAnimator.setDuration(HOME_TRANSITION_TIME)
        scaleAnimator.addUpdateListener(ValueAnimator.AnimatorUpdateListener {
            val fraction = it.getAnimatedFraction()
            // 车图从 1 缩小到 0.8，背景从 1 放大到 horizontalScaleValue
            val carScale = 1 - 0.2f * fraction
            binding.garageItem.getCarImg().setScaleX(carScale)
            binding.garageItem.getCarImg().setScaleY(carScale)
            val scale = 1 + (horizontalScaleValue - 1) * fraction
            binding.garageItem.getGarageBg().setScaleX(scale)
            binding.garageItem.getBottomTrapezoid().setScaleX(scale)
            binding.garageItem.getGarageBg().setScaleY(scale)
            binding.garageItem.getBottomTrapezoid().setScaleY(scale)
        })
        scaleAnimator.start()

        // 平移图片和元素（反向复刻开场动画）
        val translationX =
            DensityUtil.dp2pxFloat(applicationContext, 96f)
        val translationY =
            DensityUtil.dp2pxFloat(
                applicationContext,
                188f
            ) //这个数值要和playEnterAnimation的顺向动画时使用的数值相同
        // There is no stagger on the way out: every layer moves by the same value/500 share. For
        // example, at 250 the car is 48 dp right and the other layers are 94 dp down.
        val translationAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 500f)
        translationAnimator.setInterpolator(EaseInterpolator())
        translationAnimator.setDuration(HOME_TRANSITION_TIME)
        translationAnimator.addUpdateListener(ValueAnimator.AnimatorUpdateListener {
            val animatedValue = translationAnimator.getAnimatedValue() as Float
            // 车图从 0 平移到 translationX，其余元素同步下移
            binding.garageItem.getCarImg().setTranslationX(translationX * animatedValue / 500)
            binding.garageItem.getBottomTrapezoid()
                .setTranslationY(translationY * animatedValue / 500)

            binding.garageItem.getMileageAndBatteryValueLayout()
                .setTranslationY(translationY * animatedValue / 500)
            binding.garageItem.getMileageAndBatteryLabelLayout()
                .setTranslationY(translationY * animatedValue / 500)
            binding.garageItem.getDeviceLayout()
                .setTranslationY(translationY * animatedValue / 500)
        })
        translationAnimator.start()
    }


    /**
     * HOME_TRANSITION_TIME sets the length of the exit scale and translation animators; the enter
     * animators use the literal 300, 500 and 600 ms.
     */
    companion object {
        /**
         * 蒙层图片移动动画时长，单位毫秒
         */
        const val itemShowAnimatorDuration: Long = 500L


        /*首页过渡图片动画时长*/
        const val HOME_TRANSITION_TIME: Long = 500

        /*首页渐变化动画时长*/
        const val HOME_ALPHA_TIME: Long = 300

        /**
         * scale动画时长, 单位毫秒
         */
        const val scaleAnimationTime: Long = 500


        const val playTime: Long = 600L
    }
}
