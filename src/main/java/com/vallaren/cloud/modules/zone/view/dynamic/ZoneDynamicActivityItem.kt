/*
 * Displays an activity-type entry inside the base dynamic item. setupContentView inflates the
 * activity layout into contentLinkLayout and caches its child views, and bind later fills them
 * from a ZoneDynamicBean: an optional image, the title, start and end month and day, address and
 * city. setupContentView must run before bind, because bind and applyDarkTheme read the lateinit
 * views it assigns. bind applies dark styling first when asked. Clicking the entry opens the
 * activity detail screen and passes whether the article's author is the current user.
 */
package com.vallaren.cloud.modules.zone.view.dynamic

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.vallaren.cloud.R
import com.vallaren.cloud.manager.ImageUtils as ImageUrlUtils
import com.vallaren.cloud.modules.zone.bean.ZoneDynamicBean
import com.vallaren.cloud.store.UserStore
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.NavigationUtils as IntentUtils
import com.vallaren.cloud.utils.ViewUtils
import com.vallaren.image.ImageLoader

class ZoneDynamicActivityItem : ZoneBaseDynamicItem {

    /**
     * Every lateinit view here is assigned in setupContentView; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activityIv: ImageView
    private lateinit var activityTitleTv: TextView
    private lateinit var startMonthTv: TextView
    private lateinit var startDateTv: TextView
    private lateinit var endMonthTv: TextView
    private lateinit var endDateTv: TextView
    private lateinit var addressTv: TextView
    private lateinit var cityTv: TextView

    private lateinit var startDateLayout: CardView
    private lateinit var endDateLayout: CardView

    private lateinit var startDateLine: View
    private lateinit var endDateLine: View

    /**
     * Delegates to the two-argument constructor with no attributes.
     */
    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun setupContentView() {
        // Inflating with attachToRoot false and then calling addView attaches the view exactly
        // once while still using contentLinkLayout's layout params.
        val view = LayoutInflater.from(context).inflate(R.layout.zone_dynamic_activity_item, contentLinkLayout, false)
        activityIv = view.findViewById(R.id.activityIv)
        activityTitleTv = view.findViewById(R.id.activityTitleTv)
        startMonthTv = view.findViewById(R.id.startMonth)
        startDateTv = view.findViewById(R.id.startDate)
        endMonthTv = view.findViewById(R.id.endMonth)
        endDateTv = view.findViewById(R.id.endDate)
        addressTv = view.findViewById(R.id.addressTv)
        cityTv = view.findViewById(R.id.cityTv)
        startDateLine = view.findViewById(R.id.startDateLine)
        endDateLine = view.findViewById(R.id.endDateLine)
        startDateLayout = view.findViewById(R.id.startDateLayout)
        endDateLayout = view.findViewById(R.id.endDateLayout)
        contentLinkLayout.addView(view)
    }


    /**
     * 应用深色样式
     */
    private fun applyDarkTheme(isDarkTheme: Boolean) {
        // Only dark mode changes colors; in light mode the views keep whatever colors they already
        // have.
        if (isDarkTheme) {
            val contentTextColor = ViewUtils.getColor(context, R.color.i_white_alpha80)//动态文字的颜色
            val dateTextBgColor = Color.parseColor("#0affffff")
            val dateTextColor = Color.parseColor("#ff333333")
            val dateLayoutBgColor = ViewUtils.getColor(context, R.color.line_dark)//日期分隔线颜色
            val cardLayoutBgColor = Color.parseColor("#80222222")//卡片背景色

            activityTitleTv.setTextColor(contentTextColor) //活动的标题
            addressTv.setTextColor(contentTextColor)       //活动地址

            startMonthTv.setBackgroundColor(dateTextBgColor)
            startDateTv.setBackgroundColor(dateTextColor)

            endMonthTv.setBackgroundColor(dateTextBgColor)
            endDateTv.setBackgroundColor(dateTextColor)

            startDateLayout.setCardBackgroundColor(cardLayoutBgColor)
            endDateLayout.setCardBackgroundColor(cardLayoutBgColor)


            startDateLine.setBackgroundColor(dateLayoutBgColor)
            endDateLine.setBackgroundColor(dateLayoutBgColor)

            //阴影颜色
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val shadowColor = Color.parseColor("#23000000");
                startDateLayout.outlineSpotShadowColor = shadowColor
                endDateLayout.outlineSpotShadowColor = shadowColor
            }


        }
    }

    /**
     * 将ZoneDynamicBean中的数据在view中进行展示
     * @param dynamicBean 动态数据
     * **/
    override fun bind(dynamicBean: ZoneDynamicBean, isDarkTheme: Boolean) {
        super.bind(dynamicBean, isDarkTheme)
        applyDarkTheme(isDarkTheme)

        // isEmpty treats null and an empty string alike, so either case hides the image view.
        if (TextUtils.isEmpty(dynamicBean.articleImg)) {
            activityIv.visibility = View.GONE
        } else {
            activityIv.visibility = View.VISIBLE
            val activityIvUrl = dynamicBean.articleImg
            // The image is requested at the width and height set in the view's layout params, not
            // at its measured size.
            val url = ImageUrlUtils.getResizedUrl(activityIvUrl, activityIv.layoutParams.width, activityIv.layoutParams.height)
            ImageLoader.getInstance().loadImage(context, url, activityIv, R.drawable.d_gray100_img)
        }

        activityTitleTv.text = dynamicBean.articleContent //活动的标题

        val startdate = dynamicBean.startdate
        val enddate = dynamicBean.enddate
        // Month and day are formatted separately from the same date, so each part can go into its
        // own TextView.
        val startMonth = DateUtils.formatDate(startdate, "MM")
        val startDate = DateUtils.formatDate(startdate, "dd")
        val endMonth = DateUtils.formatDate(enddate, "MM")
        val endDate = DateUtils.formatDate(enddate, "dd")

        startMonthTv.text = startMonth
        startDateTv.text = startDate
        endMonthTv.text = endMonth
        endDateTv.text = endDate
        addressTv.text = dynamicBean.address //活动地址
        cityTv.text = dynamicBean.location //活动城市
    }


    override fun onDynamicClick(dynamicBean: ZoneDynamicBean) {
        super.onDynamicClick(dynamicBean)
        // The last argument is true only when the article's author id equals the uid held by
        // UserStore.
        IntentUtils.openActivitiesDetail(context, dynamicBean.articleId, dynamicBean.articleUserId == UserStore.getInstance().getUid());
    }
}
