/*
 * Drives the header of the "my info" screen: it shows the user's name, gender, follow, fan and
 * article counts, riding-savings figures, medal and points entries, and turns taps on them into
 * navigation or tip dialogs. The views come from two view bindings created in onFinishInflate, and
 * every other method reads those lateinit bindings, so nothing may be called before inflation has
 * finished. Callers push data in through updateAchievement, refreshRelationCounts and the
 * name/gender refreshers. Two pieces of state persist between calls: a queue of new medals that is
 * drained through EventBus, and the raw mileage and emission values kept in view tags so the
 * labels can be redrawn when the unit setting changes. Click listeners are attached in
 * onAttachedToWindow and removed in onDetachedFromWindow.
 */
package com.vallaren.cloud.main.myinfo

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.LanguageManager
import app.config.ThemeManager
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.MyInfoMainHeaderLayoutBinding
import com.vallaren.cloud.databinding.MyInfoMainHeaderSaveResLayoutBinding
import com.vallaren.cloud.dialog.OneButtonMsgDialog
import com.vallaren.cloud.launch.LoginGuard
import com.vallaren.cloud.main.myinfo.view.SlashPatternDrawable
import com.vallaren.cloud.manager.ServiceApiManager
import com.vallaren.cloud.modules.achievement.bean.MedalBean
import com.vallaren.cloud.modules.achievement.bean.UserAchievement
import com.vallaren.cloud.modules.community.myself.UserFansActivity
import com.vallaren.cloud.modules.community.myself.UserFollowActivity
import com.vallaren.cloud.modules.zone.bean.UserRelationshipSummary
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.AppSettingsStore
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.TextFormatter
import com.vallaren.cloud.utils.UnitUtils
import com.vallaren.cloud.utils.AppRouter
import com.vallaren.utils.MathUtil as MeasureUtils
import font.FontUtils
import log.Logger2
import org.greenrobot.eventbus.EventBus
import kotlin.math.roundToInt

/**
 * 主页-我的-头部信息布局
 */
class MyInfoHeaderLayout : ConstraintLayout, View.OnClickListener {
    /**
     * Log tag passed to every Logger2 call in this class.
     */
    private val TAG = "MyInfoHeaderLayoutTAG"
    /**
     * Assigned in onFinishInflate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding : MyInfoMainHeaderLayoutBinding
    /**
     * Nested binding for the savings block, taken from viewBinding in onFinishInflate; it has the
     * same lateinit restriction.
     */
    private lateinit var saveResBinding : MyInfoMainHeaderSaveResLayoutBinding
    /**
     * Queue of medals with status 1 that have not yet been posted; the head is always the next one
     * posted, and it is removed as soon as it is sent.
     */
    private val medalList : ArrayList<MedalBean> = ArrayList() // 本地记录的勋章数据
    /**
     * Mirrors the "has new" mark on the medal entry and is written only by setHasNewMedal.
     */
    private var hasNewMedal = false
    /**
     * Built once from the application context and installed as the savings block background in
     * onFinishInflate; its colour mode changes in onFinishInflate and applyLightMode.
     */
    private val headerBackground : SlashPatternDrawable = SlashPatternDrawable(context.applicationContext)

    /**
     * All three constructors only delegate; the bindings are set only when onFinishInflate runs
     * after XML inflation, so an instance built in code has no usable bindings.
     */
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    }

    constructor(context: Context) : super(context) {
    }

    /**
     * 更新勋章数据
     */
    private fun refreshMedalLayout(medalList : List<MedalBean>) {
        Logger2.info(TAG,"refreshMedalLayout, medalList.size = ${medalList.size}")
        this.medalList.clear()
        // This local shadows the field and becomes true only if at least one incoming medal has
        // status 1.
        var hasNewMedal = false
        for (medalBean in medalList) {
            // Entries with any other status are dropped, so the queue holds only status-1 medals,
            // in input order.
            if (medalBean.getStatus() == 1) {
                this.medalList.add(medalBean)
                hasNewMedal = true
            }
        }
        // setHasNewMedal immediately posts and removes the head of the queue when the flag is
        // true.
        setHasNewMedal(hasNewMedal)
    }

    // 更新骑行成就
    private fun refreshSaveResLayout(achievement: UserAchievement.Achievement?) {
        Logger2.info(TAG,"refreshSaveResLayout")
        // A null achievement or a mileage of zero or less hides the whole savings block, even when
        // saveTime or saveMoney are non-zero.
        if (achievement == null || achievement.mileage <= 0f) {
            DisplayViewUtils.setVisibilityIfChanged(saveResBinding.root, View.GONE)
            return
        }

        DisplayViewUtils.setVisibilityIfChanged(saveResBinding.root, View.VISIBLE)
        // This call also stores the raw values in view tags for refreshSaveResValues.
        refreshRidingMileageLabel(achievement.mileage, achievement.saveEmission)
        // toInt truncates toward zero, so 12.9 shows as "12", whereas mileage and emission use
        // roundToInt and 12.9 would show as 13.
        saveResBinding.saveTimeTv.setTexts(achievement.saveTime.toInt().toString(), null)
        saveResBinding.saveMoneyTv.setTexts(achievement.saveMoney.toInt().toString(), null)
    }

    /**
     * 设置骑行里程与减排数值
     */
    private fun refreshRidingMileageLabel(mileage: Float, saveEmission: Float) {
        // The unconverted inputs are kept in the tags so that refreshSaveResValues can redraw them
        // in another unit without new data.
        saveResBinding.ridingMileageTv.tag = mileage
        saveResBinding.emissionTv.tag = saveEmission
        val isDefaultMileageUnit = AppSettingsStore.isMileageUnitKilometers()
        Logger2.debug(TAG, "setRidingMileageLabel  isDefaultMileageUnit=$isDefaultMileageUnit")
        var value = mileage
        // When the kilometre setting is off, the value is passed through UnitUtils.roundValue
        // before it is rounded for display.
        if (!isDefaultMileageUnit) {
            value = UnitUtils.roundValue(value)
        }
        // roundToInt rounds half up, so 12.5 becomes "13" and 12.4 becomes "12"; a NaN value
        // throws IllegalArgumentException.
        saveResBinding.ridingMileageTv.setTexts(value.roundToInt().toString(), UnitUtils.getUnitSymbol("mileage", isDefaultMileageUnit))
        var emission = saveEmission
        // The emission unit follows the same mileage-unit setting, so pounds are shown whenever
        // kilometres are off.
        if (!isDefaultMileageUnit) {
            emission = MeasureUtils.kgToLb(emission)
        }

        val emissionText: String = emission.roundToInt().toString()
        saveResBinding.emissionTv.setTexts(emissionText, UnitUtils.getUnitSymbol("weight", isDefaultMileageUnit))
    }

    /**
     * 显示提示框
     * @param title 标题
     * @param msg 提示消息
     */
    private fun showTipDialog(title: String, msg: String) {
        // The first access creates the lazily built dialog; a single instance is reused for all
        // four metrics, and its title and message are replaced on each call.
        mTipDialog.setTitle(title)
        mTipDialog.setTitleGravity(Gravity.CENTER_HORIZONTAL)
        mTipDialog.setMessage(msg)
        mTipDialog.show()
    }

    private fun setHasNewMedal(hasNewMedal : Boolean) {
        // The "has new" mark is updated before the queue is touched, so it shows true while the
        // head medal is being posted.
        this.hasNewMedal = hasNewMedal
        viewBinding.myMedalTv?.setHasNew(hasNewMedal)
        // Each call with true posts the current head. With three queued medals a, b and c, a is
        // posted sticky and removed, and b and c wait for consumeFirstMedal.
        if (hasNewMedal && medalList.isNotEmpty()) {
            val medalBean = medalList[0]
            // A sticky post keeps this MedalBean as the last event of its type, so a subscriber
            // that registers later still receives it.
            EventBus.getDefault().postSticky(medalBean)
            medalList.remove(medalBean)
            if (medalList.isEmpty()) {
                // Recursion goes only one level deep, because the false branch never posts. With a
                // single queued medal, the mark is set, the medal is posted, and the mark is then
                // cleared at once.
                setHasNewMedal(false)
            }
        }
    }

    /**
     * 切换 应用光明暗模式
     *
     * @param isLight
     */
    fun applyLightMode(isLight: Boolean) {
        // Only the background and the text and entry colours change here; the texts get their
        // initial colours only through this method.
        headerBackground?.setColorMode(isLight)
        if (isLight) { // 亮色模式
            val ff44 : Int = DisplayViewUtils.getColorCompat(context, R.color.light_text_color)
            val ff80 : Int = DisplayViewUtils.getColorCompat(context, R.color.light_text_color_80)
            viewBinding.userName?.setTextColor(ff44)
            viewBinding.watchCounterTv?.setTextColor(ff44)
            viewBinding.fansCounterTv?.setTextColor(ff44)
            viewBinding.articleCounterTv?.setTextColor(ff44)
            // Each metric receives the same colour pair: the light text colour first and its 80
            // variant second.
            saveResBinding.ridingMileageTv?.setColors(ff44, ff80)
            saveResBinding.saveTimeTv?.setColors(ff44, ff80)
            saveResBinding.saveMoneyTv?.setColors(ff44, ff80)
            saveResBinding.emissionTv?.setColors(ff44, ff80)
            viewBinding.myMedalTv?.setTextColor(ff80)
            viewBinding.integralTv?.setTextColor(ff80)
            viewBinding.pocketStoreLayoutTv?.setTextColor(ff80)
            val ffff : Int = DisplayViewUtils.getColorCompat(context, R.color.i_white)
            // In light mode the three entry layouts get the i_white fill; in dark mode they get
            // color_383c4c.
            viewBinding.integralLayout?.setColorMode(ffff)
            viewBinding.medalLayout?.setColorMode(ffff)
            viewBinding.pocketStoreLayout?.setColorMode(ffff)
        } else { // 暗色模式。
            val ffff : Int = DisplayViewUtils.getColorCompat(context, R.color.i_white)
            viewBinding.userName?.setTextColor(ffff)
            viewBinding.watchCounterTv?.setTextColor(ffff)
            viewBinding.fansCounterTv?.setTextColor(ffff)
            viewBinding.articleCounterTv?.setTextColor(ffff)
            val ff88 : Int = DisplayViewUtils.getColorCompat(context, R.color.dark_text_color)
            // In dark mode the metrics pair i_white with dark_text_color.
            saveResBinding.ridingMileageTv?.setColors(ffff, ff88)
            saveResBinding.saveTimeTv?.setColors(ffff, ff88)
            saveResBinding.saveMoneyTv?.setColors(ffff, ff88)
            saveResBinding.emissionTv?.setColors(ffff, ff88)
            val ffffb3 : Int = DisplayViewUtils.getColorCompat(context, R.color.i_white_alpha70)
            viewBinding.myMedalTv?.setTextColor(ffffb3)
            viewBinding.integralTv?.setTextColor(ffffb3)
            viewBinding.pocketStoreLayoutTv?.setTextColor(ffffb3)
            val ff383c : Int = DisplayViewUtils.getColorCompat(context, R.color.color_383c4c)
            viewBinding.integralLayout?.setColorMode(ff383c)
            viewBinding.medalLayout?.setColorMode(ff383c)
            viewBinding.pocketStoreLayout?.setColorMode(ff383c)
        }
    }

    /**
     * 按当前单位刷新里程与减排数值
     */
    fun refreshSaveResValues() {
        var mileage = 0f
        // Before any achievement has arrived the tags are unset, so both values fall back to 0f
        // and the labels show "0".
        if (saveResBinding.ridingMileageTv.tag is Float) {
            mileage = saveResBinding.ridingMileageTv.tag as Float
        }
        var emission = 0f
        if (saveResBinding.emissionTv.tag is Float) {
            emission = saveResBinding.emissionTv.tag as Float
        }
        // The labels are redrawn even when the savings block is hidden; the caller is expected to
        // invoke this after the mileage unit setting changes.
        refreshRidingMileageLabel(mileage, emission)
    }

    /**
     * 首个勋章消费掉
     */
    fun consumeFirstMedal() {
        // Does nothing on an empty queue, so extra calls are harmless.
        if (medalList.isEmpty()) {
            return
        }

        val medalBean = medalList[0]
        // Unlike setHasNewMedal, this is a plain post and reaches only subscribers registered at
        // that moment.
        EventBus.getDefault().post(medalBean)
        medalList.remove(medalBean)
        // Removing the last queued medal clears the medal mark. Continuing the a, b, c example,
        // the second call posts c and then clears the mark.
        if (medalList.isEmpty()) {
            setHasNewMedal(false)
        }
    }

    /**
     * 更新成就数据
     *
     * @param userAchievement 成就数据
     */
    fun updateAchievement(userAchievement: UserAchievement) {
        // The savings block is refreshed first, then the medal queue, then the points mark;
        // refreshSaveResLayout tolerates a null achievement.
        refreshSaveResLayout(userAchievement.achievement)
        // A null badge list counts as empty. That clears the queue and the medal mark, because
        // refreshMedalLayout then passes false.
        val badgelist = userAchievement.badgelist ?: ArrayList()
        refreshMedalLayout(badgelist)
        val achievement = userAchievement.achievement
        // The points mark is shown only when an achievement exists and its isRedPoint is true.
        val isRedPoint = achievement != null && achievement.isRedPoint
        viewBinding.integralTv?.setHasNew(isRedPoint)
    }

    /**
     * 刷新姓名与性别
     */
    fun refreshNameAndGender() {
        // This combines the logic of refreshNickname and refreshGender into one call.
        if (UserSessionStore.getInstance().isLoggedIn) {
            val userSession = UserSessionStore.getInstance()
            var name = userSession.nickname
            if (TextUtils.isEmpty(name)) {
                // An empty nickname is replaced with the B26_Title_02_36 string.
                name = resources.getString(R.string.B26_Title_02_36)
            }
            viewBinding.userName?.text = name
            val gender = userSession.gender
            var genderResId = 0
            if (!TextUtils.isEmpty(gender)) {
                // Only "1" and "2" map to an icon. Any other value, including empty, leaves
                // genderResId at 0.
                if ("1" == gender) {
                    genderResId = R.mipmap.icon_gender_male
                } else if ("2" == gender) {
                    genderResId = R.mipmap.icon_gender_female
                }
            }
            if (genderResId != 0) {
                viewBinding.userGenderIv?.setImageResource(genderResId)
                DisplayViewUtils.setVisibilityIfChanged(viewBinding.userGenderIv, View.VISIBLE)
            } else {
                // INVISIBLE keeps the icon's space in the layout, whereas GONE would let
                // neighbouring views shift.
                DisplayViewUtils.setVisibilityIfChanged(viewBinding.userGenderIv, View.INVISIBLE)
            }
        } else {
            // When logged out, the name shows the Text_2639_L string and the gender icon is
            // hidden.
            viewBinding.userName?.text = resources.getString(R.string.Text_2639_L)
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.userGenderIv, View.INVISIBLE)
        }
    }

    /**
     * 设置昵称
     */
    fun refreshNickname() {
        if (UserSessionStore.getInstance().isLoggedIn) {
            var name = UserSessionStore.getInstance().nickname
            if (TextUtils.isEmpty(name)) {
                name = resources.getString(R.string.B26_Title_02_36)
            }
            viewBinding.userName?.text = name
        } else {
            viewBinding.userName?.text = resources.getString(R.string.Text_2639_L)
        }
    }

    /**
     * 刷新关系数
     */
    fun refreshRelationCounts(relation: UserRelationshipSummary? = null) {
        // Called with no argument, the default null hides the whole social row.
        if (relation == null) {
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.socialLayout, View.GONE)
            return
        }
        DisplayViewUtils.setVisibilityIfChanged(viewBinding.socialLayout, View.VISIBLE)
        var followCount: String? = relation.followcount.toString()
        var currentValue = viewBinding.watchCounterTv.getText()
        // The text is reset only when it differs. TextUtils.equals compares characters, so a
        // styled CharSequence with the same digits counts as equal; it also handles null.
        if (!TextUtils.equals(followCount, currentValue)) {
            viewBinding.watchCounterTv?.text = relation.followcount.toString()
        }
        followCount = relation.fanscount.toString()
        currentValue = viewBinding.fansCounterTv?.text
        if (!TextUtils.equals(followCount, currentValue)) {
            viewBinding.fansCounterTv.setText(relation.fanscount.toString())
        }
        followCount = relation.articlecount.toString()
        currentValue = viewBinding.articleCounterTv?.text
        if (!TextUtils.equals(followCount, currentValue)) {
            viewBinding.articleCounterTv.setText(relation.articlecount.toString())
        }
    }

    /**
     * 刷新性别
     */
    fun refreshGender() {
        if (UserSessionStore.getInstance().isLoggedIn) {
            val gender = UserSessionStore.getInstance().gender
            var genderResId = 0
            if (!TextUtils.isEmpty(gender)) {
                if ("1" == gender) {
                    genderResId = R.mipmap.icon_gender_male
                } else if ("2" == gender) {
                    genderResId = R.mipmap.icon_gender_female
                }
            }
            if (genderResId != 0) {
                viewBinding.userGenderIv?.setImageResource(genderResId)
                DisplayViewUtils.setVisibilityIfChanged(viewBinding.userGenderIv, View.VISIBLE)
            } else {
                DisplayViewUtils.setVisibilityIfChanged(viewBinding.userGenderIv, View.INVISIBLE)
            }
        } else {
            DisplayViewUtils.setVisibilityIfChanged(viewBinding.userGenderIv, View.INVISIBLE)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Listeners are attached on every attach and cleared on every detach, which keeps the
        // pairing symmetric across reattachment.
        viewBinding.headPortrait.setOnClickListener(this)
        viewBinding.userName?.setOnClickListener(this)
        viewBinding.watchCounterTv?.setOnClickListener(this)
        viewBinding.watchCounterLabelTv?.setOnClickListener(this)
        viewBinding.fansCounterTv?.setOnClickListener(this)
        viewBinding.fansCounterLabelTv?.setOnClickListener(this)
        viewBinding.articleCounterTv?.setOnClickListener(this)
        viewBinding.articleCounterLabelTv?.setOnClickListener(this)
        saveResBinding.ridingMileageTv?.setOnClickListener(this)
        saveResBinding.saveTimeTv?.setOnClickListener(this)
        saveResBinding.saveMoneyTv?.setOnClickListener(this)
        saveResBinding.emissionTv?.setOnClickListener(this)
        saveResBinding.ridingMileageLabelTv?.setOnClickListener(this)
        saveResBinding.emissionLabelTv?.setOnClickListener(this)
        saveResBinding.saveTimeLabelTv?.setOnClickListener(this)
        saveResBinding.saveMoneyLabelTv?.setOnClickListener(this)
        viewBinding.medalLayout?.setOnClickListener(this)
        viewBinding.integralLayout?.setOnClickListener(this)
        viewBinding.pocketStoreLayout?.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // When this check returns true, the tap is dropped before the login check.
        if (DisplayViewUtils.checkNetworkState()) {
            return
        }
        // When needLogin returns true, the tap leads to no navigation or dialog.
        if (LoginGuard.needLogin(context)) {
            return
        }

        when(v.id) {
            // The avatar, name and both article views all open the user's zone. This branch needs
            // the view's context to be an Activity, because the cast throws otherwise.
            R.id.head_portrait, R.id.user_name, R.id.articleCounterTv, R.id.articleCounterLabelTv -> { // 头像，名称，文章数
                StatisticReporter.reportToUserZone()
                val activity = context as Activity
                val uid: String = UserSessionStore.getInstance().uid
                ActivityNavigator.openNiutronZone(
                    activity, uid,
                    viewBinding.headPortrait,
                    viewBinding.userGenderIv
                )
            }
            R.id.watchCounterTv, R.id.watchCounterLabelTv -> {
                val uid : String = UserSessionStore.getInstance().uid
                // The follow and fan lists are both opened for the current session uid.
                UserFollowActivity.start(context, uid)
            }
            R.id.fansCounterTv, R.id.fansCounterLabelTv -> {
                val uid : String = UserSessionStore.getInstance().uid
                UserFansActivity.start(context, uid)
            }
            // Each metric's value and its label open the same tip dialog, with title and message
            // taken from string resources.
            R.id.ridingMileageTv, R.id.ridingMileageLabelTv -> {
                val title = resources.getString(R.string.E_1_C_16)
                val msg = resources.getString(R.string.E_5_L)
                showTipDialog(title, msg)
            }
            R.id.saveTimeTv, R.id.saveTimeLabelTv -> {
                val title = resources.getString(R.string.E_3_C_16)
                val msg = resources.getString(R.string.E_6_L)
                showTipDialog(title, msg)
            }
            R.id.saveMoneyTv, R.id.saveMoneyLabelTv -> {
                val title = resources.getString(R.string.E_4_C_16)
                val msg = resources.getString(R.string.E_7_L)
                showTipDialog(title, msg)
            }
            R.id.emissionTv, R.id.emissionLabelTv -> {
                val title = resources.getString(R.string.E_2_C_16)
                val msg = resources.getString(R.string.E_8_L)
                showTipDialog(title, msg)
            }
            R.id.medalLayout -> {
                // The medal, points and pocket-store entries navigate with the application
                // context, not the view's own context.
                val context = context.applicationContext
                ActivityNavigator.openAchievements(context)
            }
            R.id.integralLayout -> {
                val context = context.applicationContext
                AppRouter.getInstance().openIntegralMall(context)
                // The points mark is cleared locally and ServiceApiManager.removeRedPoint is
                // called. A later updateAchievement call whose isRedPoint is true would show the
                // mark again.
                viewBinding.integralTv?.setHasNew(false)
                ServiceApiManager.removeRedPoint()
            }
            R.id.pocketStoreLayout -> {
                val context = context.applicationContext
                ActivityNavigator.openPocketMain(context)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The listeners set in onAttachedToWindow are removed in the same set, so this view is no
        // longer referenced as their listener.
        viewBinding.headPortrait.setOnClickListener(null)
        viewBinding.userName?.setOnClickListener(null)
        viewBinding.watchCounterTv?.setOnClickListener(null)
        viewBinding.watchCounterLabelTv?.setOnClickListener(null)
        viewBinding.fansCounterTv?.setOnClickListener(null)
        viewBinding.fansCounterLabelTv?.setOnClickListener(null)
        viewBinding.articleCounterTv?.setOnClickListener(null)
        viewBinding.articleCounterLabelTv?.setOnClickListener(null)
        saveResBinding.ridingMileageTv?.setOnClickListener(null)
        saveResBinding.saveTimeTv?.setOnClickListener(null)
        saveResBinding.saveMoneyTv?.setOnClickListener(null)
        saveResBinding.emissionTv?.setOnClickListener(null)
        saveResBinding.ridingMileageLabelTv?.setOnClickListener(null)
        saveResBinding.emissionLabelTv?.setOnClickListener(null)
        saveResBinding.saveTimeLabelTv?.setOnClickListener(null)
        saveResBinding.saveMoneyLabelTv?.setOnClickListener(null)
        viewBinding.medalLayout?.setOnClickListener(null)
        viewBinding.integralLayout?.setOnClickListener(null)
        viewBinding.pocketStoreLayout?.setOnClickListener(null)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // bind looks up the children by id; this must happen before onAttachedToWindow or any
        // refresh method touches the bindings.
        viewBinding = MyInfoMainHeaderLayoutBinding.bind(this);
        saveResBinding = viewBinding.saveResLayout;
        // 设置数值字体
        val numberTypeface = FontUtils.getTypeface(context)
        saveResBinding.ridingMileageTv.setTypefaces(numberTypeface, numberTypeface)
        saveResBinding.saveTimeTv.setTypefaces(numberTypeface, numberTypeface)
        saveResBinding.saveMoneyTv.setTypefaces(numberTypeface, numberTypeface)
        saveResBinding.emissionTv.setTypefaces(numberTypeface, numberTypeface)

        viewBinding.integralLayout.setIcon(R.mipmap.my_info_integral)
        viewBinding.medalLayout.setIcon(R.mipmap.my_info_achievement)
        viewBinding.pocketStoreLayout.setIcon(R.mipmap.my_info_coupon)

        // The starting mode comes from ThemeManager, but only the background follows it here; the
        // text colours wait for applyLightMode.
        headerBackground.setColorMode(ThemeManager.getInstance().isLightMode())
        saveResBinding.root?.setBackground(headerBackground)
        // 英文环境下调整减排标签文字
        val currentLanguage = LanguageManager.getSavedLanguageOrDefault()
        // Any saved language code starting with "en", such as "en" or "en_US", makes the emission
        // label auto-size between 8 and 11.
        if (currentLanguage.startsWith("en")) {
            TextFormatter.setAutoSizeText(saveResBinding.emissionLabelTv, 8, 11)
        }
    }

    /**
     * Built on first use through MyInfoHeaderTipDialogFactory, which receives this view, and
     * shared by every call to showTipDialog.
     */
    private val mTipDialog : OneButtonMsgDialog by lazy(MyInfoHeaderTipDialogFactory(this))
}
