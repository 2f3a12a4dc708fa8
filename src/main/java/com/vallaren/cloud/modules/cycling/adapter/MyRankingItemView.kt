/*
 * Shows the signed-in user's own ranking row: after inflation it looks up its child views, then
 * bindData fills the avatar, vehicle name, rank, medal, rank change, mileage and best-rank line
 * from either the mileage or the stamina fields of UserRankNew, chosen by type. Ranks arrive as
 * strings and go through StringUtils.parseInt, and any value of 200 or more shows as "199+". reset
 * puts every child back into its empty state, while findCachedViewById keeps a per-id lookup map
 * that clearViewCache empties.
 */
package com.vallaren.cloud.modules.cycling.adapter

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.vallaren.cloud.R
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.modules.cycling.bean.UserRankNew
import com.vallaren.cloud.store.AppSettingsStore
import com.vallaren.cloud.store.LoginManager
import com.vallaren.cloud.utils.UnitUtils
import com.vallaren.image.ImageLoader
import com.vallaren.utils.StringUtils
import font.FontUtils
import java.text.MessageFormat

/**
 * 我的骑行排行Item View
 * 
 * 显示用户的骑行排名信息，包括头像、名字、排名、进步排名、骑行里程和奖牌图标
 */
class MyRankingItemView : RelativeLayout {

    /**
     * These fields are assigned only in initViews, so calling reset or bindData before
     * onFinishInflate throws UninitializedPropertyAccessException.
     */
    private lateinit var headerImage: ImageView     // 用户头像
    private lateinit var milesText: TextView        // 骑行里程
    private lateinit var rankDescText: TextView     // 排名描述文本
    private lateinit var nameText: TextView         // 车辆名称
    private lateinit var rankText: TextView         // 排名文本
    private lateinit var riseRankText: TextView     // 上升/下降排名文本
    private lateinit var awardImage: ImageView      // 奖牌图标

    /**
     * 视图缓存，用于提高findViewById的性能优化
     */
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Children exist only once inflation has finished, so the lookups are done here rather than in
     * the constructors.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        initViews()
    }

    /**
     * 初始化视图组件
     */
    private fun initViews() {
        headerImage = findViewById(R.id.userHeaderImg)
        milesText = findViewById(R.id.milesTv)
        rankDescText = findViewById(R.id.rankDescTv)
        nameText = findViewById(R.id.nameTv)
        rankText = findViewById(R.id.rankTv)
        riseRankText = findViewById(R.id.riseRankTv)
        awardImage = findViewById(R.id.awardIv)

        milesText.typeface = FontUtils.getTypeface(context)
        // A TextView's marquee scrolls only while it is selected or focused, so these flags keep a
        // long description moving if the layout turns marquee on.
        rankDescText.isSelected = true
        rankDescText.isFocusable = true
        rankDescText.isFocusableInTouchMode = true
    }

    /**
     * 设置排名描述文本
     */
    private fun setRankDesc(date: String, rank: String, rankCity: String) {
        // If any of the three parts is missing, a fixed fallback string is shown instead of a
        // partly filled message.
        if (TextUtils.isEmpty(date) || TextUtils.isEmpty(rank) || TextUtils.isEmpty(rankCity)) {
            rankDescText.text = resources.getString(R.string.B26_Title_04_48)
        } else {
            var finalRank = rank
            // Example: "250" becomes "199+", while "37" is shown unchanged.
            if (finalRank.isNotEmpty() && StringUtils.parseInt(finalRank) >= 200) {
                finalRank = "199+"
            }
            // Arguments go in as date, city, rank, so the resource's placeholders {0}, {1} and {2}
            // receive them in that order.
            rankDescText.text = MessageFormat.format(resources.getString(R.string.B_58_L), date, rankCity, finalRank)
        }
    }

    /**
     * 设置上升/下降排名显示
     */
    private fun setRiseRank(preRank: String, lastRank: String) {
        if (TextUtils.isEmpty(preRank) || TextUtils.isEmpty(lastRank)) {
            riseRankText.visibility = View.INVISIBLE
            return
        }

        val preRankInt = StringUtils.parseInt(preRank)
        val lastRankInt = StringUtils.parseInt(lastRank)

        // A parsed rank of 0 counts as no rank, so no change is shown.
        if (preRankInt == 0 || lastRankInt == 0) {
            riseRankText.visibility = View.INVISIBLE
            return
        }

        // Example: previous rank 15 and latest rank 9 give 6. Because 15 > 9 the rank has
        // improved, and an up arrow is shown.
        val result = Math.abs(lastRankInt - preRankInt)
        when {
            preRankInt == lastRankInt -> {
                riseRankText.visibility = View.INVISIBLE
            }
            preRankInt > lastRankInt -> {
                riseRankText.visibility = View.VISIBLE
                riseRankText.text = result.toString()
                val upDrawable = resources.getDrawable(R.mipmap.arrow_up_white_solid)
                // setCompoundDrawables uses the drawable's own bounds, so without this call the
                // bounds stay empty and the arrow is not drawn.
                upDrawable.setBounds(0, 0, upDrawable.minimumWidth, upDrawable.minimumHeight)
                riseRankText.setCompoundDrawables(upDrawable, null, null, null)
            }
            else -> {
                riseRankText.visibility = View.VISIBLE
                riseRankText.text = result.toString()
                val downDrawable = resources.getDrawable(R.mipmap.arrow_down_white_solid)
                downDrawable.setBounds(0, 0, downDrawable.minimumWidth, downDrawable.minimumHeight)
                riseRankText.setCompoundDrawables(downDrawable, null, null, null)
            }
        }
    }

    /**
     * 设置排名文本
     */
    private fun setRank(rankStr: String?) {
        // This local value hides the rankText field, which is why the field is written through
        // this.rankText. A null or empty rank shows the prefix plus "-", and "200" shows the
        // prefix plus "199+".
        val rankText = if (rankStr?.isNotEmpty() == true) {
            if (StringUtils.parseInt(rankStr) >= 200) {
                resources.getString(R.string.B_57_C_12) + "199+"
            } else {
                resources.getString(R.string.B_57_C_12) + rankStr
            }
        } else {
            resources.getString(R.string.B_57_C_12) + "-"
        }
        this.rankText.text = rankText
    }

    /**
     * 设置奖牌图标
     */
    private fun setRankAward(rank: String) {
        // Only the exact strings "1", "2" and "3" get a medal. "01" or " 1" hide the medal.
        when (rank) {
            "1" -> {
                awardImage.visibility = View.VISIBLE
                awardImage.setImageResource(R.mipmap.rank_award1)
            }
            "2" -> {
                awardImage.visibility = View.VISIBLE
                awardImage.setImageResource(R.mipmap.rank_award2)
            }
            "3" -> {
                awardImage.visibility = View.VISIBLE
                awardImage.setImageResource(R.mipmap.rank_award3)
            }
            else -> awardImage.visibility = View.INVISIBLE
        }
    }

    /**
     * 重置视图状态
     */
    fun reset() {
        headerImage.setBackgroundResource(R.mipmap.user_photos_placehoder)
        nameText.text = ""
        rankText.text = ""
        awardImage.visibility = View.INVISIBLE
        riseRankText.visibility = View.INVISIBLE
        milesText.text = ""
        // This is the same fallback text that setRankDesc shows when any of its parts is missing.
        rankDescText.text = resources.getString(R.string.B26_Title_04_48)
    }

    /**
     * 绑定数据
     */
    fun bindData(userRank: UserRankNew, carBean: CarManageBean, type: Int) {
        // 设置头像
        LoginManager.getInstance().getHeadImg().let { url ->
            if (!TextUtils.isEmpty(url)) {
                // The height is read from layoutParams, so the layout must give the avatar a fixed
                // size. MATCH_PARENT or WRAP_CONTENT would pass -1 or -2 here.
                val height = headerImage.layoutParams.height
                ImageLoader.getInstance().load(context, ImageUtils.buildResizedImageUrl(url, 100, height, height), headerImage, R.mipmap.user_photos_placehoder)
            } else {
                headerImage.setBackgroundResource(R.mipmap.user_photos_placehoder)
            }
        }

        // 设置车辆名称
        var name = carBean.getName()
        // The name falls back to the vehicle type, then to "-".
        if (TextUtils.isEmpty(name)) {
            name = carBean.getType()
        }
        nameText.text = if (TextUtils.isEmpty(name)) "-" else name

        // 根据类型设置不同的数据
        if (type == 1) {
            // Type 1 uses the mileage fields, and every other type value uses the stamina fields.
            // Null ranks become "" so that setRiseRank hides the change.
            setRank(userRank.mileageLastRank)
            setRankAward(userRank.mileageLastRank ?: "")
            setRiseRank(userRank.mileagePreRank ?: "", userRank.mileageLastRank ?: "")
            
            if (TextUtils.isEmpty(userRank.mileageRankMileage)) {
                milesText.text = ""
            } else {
                val isKmUnit = AppSettingsStore.getIsMileageUnitKilometers()
                var mileage = userRank.mileageRankMileage
                val strUnit = UnitUtils.getUnitSymbol("mileage", isKmUnit)
                // When kilometres are not selected, the string is parsed as a float, passed
                // through UnitUtils.roundValue and formatted to one decimal place. In kilometres
                // the received string is shown as it is. A non-numeric value makes toFloat throw.
                if (!isKmUnit) {
                    mileage = StringUtils.formatFloatOneDecimal(UnitUtils.roundValue(mileage!!.toFloat()))
                }
                milesText.text = "$mileage $strUnit"
            }
            // The description uses the best rank and its date, which are separate from the latest
            // rank shown above.
            setRankDesc(userRank.mileageBestDate, userRank.mileageBestRank, userRank.rankCity)
        } else {
            // This branch mirrors the mileage branch but reads the stamina fields.
            setRank(userRank.staminaLastRank)
            setRankAward(userRank.staminaLastRank ?: "")
            setRiseRank(userRank.staminaPreRank ?: "", userRank.staminaLastRank ?: "")
            
            if (TextUtils.isEmpty(userRank.staminaRankMileage)) {
                milesText.text = ""
            } else {
                val isKmUnit = AppSettingsStore.getIsMileageUnitKilometers()
                var mileage = userRank.staminaRankMileage
                val strUnit = UnitUtils.getUnitSymbol("mileage", isKmUnit)
                if (!isKmUnit) {
                    mileage = StringUtils.formatFloatOneDecimal(UnitUtils.roundValue(mileage!!.toFloat()))
                }
                milesText.text = "$mileage $strUnit"
            }
            setRankDesc(userRank.staminaBestDate, userRank.staminaBestRank, userRank.rankCity)
        }
    }

    /**
     * 清空视图缓存
     */
    fun clearViewCache() {
        // Cleared entries are simply looked up again with findViewById on the next
        // findCachedViewById call.
        viewCache.clear()
    }

    /**
     * 通过缓存获取子View，避免重复调用findViewById以提高性能
     */
    fun findCachedViewById(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            // A null result is not stored, so an id with no matching child is searched for again
            // on every call.
            view?.let { viewCache[id] = it }
        }
        return view
    }
}
