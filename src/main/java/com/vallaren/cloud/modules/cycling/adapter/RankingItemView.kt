/*
 * Shows one leaderboard row: onFinishInflate looks up the child views, and bind then fills them
 * from a RankingItemBean, so bind must only run after inflation. A string tag on rankContentFrame
 * records which left margin is applied, so a recycled row only rewrites its layout params when the
 * rank moves between the below-100 and 100-or-above groups. The mileage text is built from
 * AppSettingsStore's unit setting and UnitUtils.
 */
package com.vallaren.cloud.modules.cycling.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.cycling.bean.RankingItemBean
import com.vallaren.cloud.store.AppSettingsStore
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.UnitUtils
import com.vallaren.image.ImageLoader
import com.vallaren.utils.DensityUtil
import com.vallaren.utils.StringUtils
import font.FontUtils

/**
 *
 * @Description : 排行榜Item布局
 *
 */
class RankingItemView : FrameLayout {

    /**
     * These lateinit views are assigned only in onFinishInflate, so calling bind on a view built
     * without inflation throws UninitializedPropertyAccessException.
     */
    private lateinit var rankingTv: TextView
    private lateinit var rankContentFrame: FrameLayout
    private lateinit var userHeaderImgView: ImageView
    private lateinit var userNameTv: TextView
    private lateinit var mileageTv: TextView
    private lateinit var carTypeTv: TextView

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /***
     * 排名小于100 ，排名内容Frame距离左边44dp
     * 排名大于等于100 ，排名内容Frame距离左边54dp
     */

    fun bind(rankingItemBean: RankingItemBean, originalSn: String) {
        // The tag holds "0" or "100" for the margin group in use, so the margin is only rewritten
        // on a group change; for example, rank 99 and then rank 100 moves the tag from "0" to
        // "100" and sets 54dp.
        if (rankingItemBean.rank < 100) {
            if (rankContentFrame.tag != "0") {
                rankContentFrame.tag = "0"
                val itemLayoutParams = rankContentFrame.layoutParams as MarginLayoutParams
                itemLayoutParams.leftMargin = DensityUtil.dp2px(context, 44f)
            }
        } else {
            if (rankContentFrame.tag != "100") {
                rankContentFrame.tag = "100"
                val itemLayoutParams = rankContentFrame.layoutParams as MarginLayoutParams
                itemLayoutParams.leftMargin = DensityUtil.dp2px(context, 54f)
            }
        }

        // Only ranks 1 to 3 get fixed colors. Every other value, including 0 or a negative rank,
        // falls through to the theme color.
        when (rankingItemBean.rank) {
            1 -> {
                rankingTv.setTextColor(Color.parseColor("#fffc2a30"))
            }
            2 -> {
                rankingTv.setTextColor(Color.parseColor("#fffb8a6a"))
            }
            3 -> {
                rankingTv.setTextColor(Color.parseColor("#fffbda6a"))
            }
            else -> {
                rankingTv.setTextColor(DisplayViewUtils.getColorCompat(context, R.color.light_text_color_80))
            }
        }

        rankingTv.text = rankingItemBean.rank.toString()
        // A null or empty userPic sets the placeholder directly. Otherwise the loader is given the
        // same placeholder to use.
        if (TextUtils.isEmpty(rankingItemBean.userPic)) {
            userHeaderImgView.setImageResource(R.mipmap.user_photos_placehoder)
        } else {
            ImageLoader.getInstance().displayImage(userHeaderImgView, rankingItemBean.userPic, R.mipmap.user_photos_placehoder)
        }

        // For the user's own entry, userName is ignored and a fixed string is shown. Each branch
        // sets a background, so a recycled row never keeps a highlight from an earlier bind.
        if (rankingItemBean.isItMe()) {
            userNameTv.text = context.getString(R.string.B26_Title_03_36)
            setBackgroundColor(Color.parseColor("#fff1f7ff"))
        } else {
            // Rows whose sn equals originalSn get the same highlight color as the user's own row.
            if (originalSn == rankingItemBean.sn) {
                setBackgroundColor(Color.parseColor("#fff1f7ff"))
            } else {
                setBackgroundColor(Color.WHITE)
            }
            if (TextUtils.isEmpty(rankingItemBean.userName)) {
                userNameTv.text = context.getString(R.string.B26_Title_02_36)
            } else {
                userNameTv.text = rankingItemBean.userName
            }
        }

        //单位转换
        val inKm = AppSettingsStore.isMileageUnitKilometers()
        // In kilometer mode the raw value is shown as-is. Otherwise the value is passed through
        // UnitUtils.roundValue and formatted with one decimal place.
        var mileage: String = rankingItemBean.mileage.toString()
        val unitSymbol = UnitUtils.getUnitSymbol("mileage", inKm)
        if (!inKm) {
            mileage = StringUtils.formatFloatOneDecimal(UnitUtils.roundValue(rankingItemBean.mileage * 1.0f))
        }

        mileageTv.text = "${mileage} ${unitSymbol}"

        carTypeTv.text = rankingItemBean.skuName
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        carTypeTv = findViewById(R.id.carTypeTv)
        rankingTv = findViewById(R.id.rankingTv)
        rankContentFrame = findViewById(R.id.rankContentFrame)
        // The avatar and name views are looked up inside rankContentFrame, not on the whole row.
        userHeaderImgView = rankContentFrame.findViewById(R.id.userHeaderImgView)
        userNameTv = rankContentFrame.findViewById(R.id.userNameTv)
        mileageTv = findViewById(R.id.mileageTv)

        // Starting with tag "0" means a first bind with rank below 100 keeps the margin from the
        // layout file untouched.
        rankContentFrame.tag = "0"
        rankingTv.typeface = FontUtils.getTypeface(context)
    }
}
