/*
 * Binds point-of-interest search results into rows showing name, address and distance, with the
 * current search keyword drawn bold and colored inside each name. setKeyword stores the trimmed
 * keyword and resets regexFailed. convert then calls highlightKeyword for each row and falls back
 * to the plain name when it returns null. Once a pattern match throws, regexFailed stays true and
 * every later row uses a plain first-occurrence search until the next setKeyword. Theme and unit
 * choice are read once, when the adapter is constructed.
 */
package com.vallaren.cloud.modules.riding.adapter

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView
import app.config.ThemeManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.bean.NiuPoi
import com.vallaren.cloud.store.AppSettingsStore
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.UnitUtils
import com.vallaren.utils.MathUtil
import log.Logger2
import java.text.DecimalFormat
import java.util.regex.Pattern

class RidingMapSearchPoiAdapter :
    BaseQuickAdapter<NiuPoi, BaseViewHolder>(R.layout.riding_map_search_poi_item) {
    private val isDarkTheme = !ThemeManager.getInstance().isLightMode()
    private val useMetric = AppSettingsStore.isMileageUnitKilometers()
    /**
     * Assigning this property directly skips the trimming and the regexFailed reset that
     * setKeyword performs.
     */
    internal var keyword = ""
    /**
     * Shared by all rows: one failure switches highlighting to the substring search for the rest
     * of this keyword.
     */
    private var regexFailed = false

    override fun convert(holder: BaseViewHolder, item: NiuPoi) {
        val riding_map_search_poi_name_tv = holder.getView<TextView>(R.id.ridingMapSearchPoiNameTv)
        val riding_map_search_poi_address_tv =
            holder.getView<TextView>(R.id.ridingMapSearchPoiAddressTv)
        val riding_map_search_poi_distance_tv =
            holder.getView<TextView>(R.id.ridingMapSearchPoiDistanceTv)

        if (isDarkTheme) {
            riding_map_search_poi_distance_tv.setTextColor(
                DisplayViewUtils.getColorCompat(
                    context,
                    R.color.i_white
                )
            )
        }

        riding_map_search_poi_name_tv.text =
            highlightKeyword(item.name) ?: item.name
        riding_map_search_poi_address_tv.text = item.address
        riding_map_search_poi_distance_tv.text = formatDistance(item.distance)

        addChildClickViewIds(R.id.parentLayout)
        bindViewClickListener(holder, 0)
    }

    /**
     * Returns plain text ending in a space. In metric, under 1000 shows whole meters, otherwise
     * kilometers with one decimal (2345 gives 2.3). In imperial, meters become whole feet: under
     * 528 shows feet, otherwise miles with one decimal. The unit symbol comes from UnitUtils,
     * keyed "distance" for the small unit and "mileage" for the large one.
     */
    private fun formatDistance(distance: Int): String {
        if (useMetric) {
            val unit = UnitUtils.getUnitSymbol(
                if (distance < 1000) "distance" else "mileage",
                true
            )
            return if (distance >= 1000) {
                "${
                    DecimalFormat("#0.0").format((distance / 1000.0f).toDouble())
                }$unit "
            } else {
                "$distance$unit "
            }
        } else {
            val feet: Int = MathUtil.mToFt(distance.toFloat()).toInt()
            val unit = UnitUtils.getUnitSymbol(
                if (feet < 528) "distance" else "mileage",
                false
            )
            return if (feet >= 528) {
                "${
                    DecimalFormat("#0.0").format((feet / 5280.0f).toDouble())
                }$unit "
            } else {
                "$feet$unit "
            }
        }
    }

    /**
     * Returns null for an empty keyword. Matching is case-sensitive in both paths, so "park" does
     * not mark "Park". The pattern path marks every occurrence, while the fallback marks only the
     * first.
     */
    private fun highlightKeyword(text: String): SpannableString? {
        if (keyword.isEmpty()) return null
        val spannableString = SpannableString(text)
        val highlightColor = DisplayViewUtils.getColorCompat(
            context,
            if (isDarkTheme) R.color.white else R.color.l_black
        )
        // The keyword is matched literally, so every occurrence is highlighted and pattern
        // characters have no special meaning.
        if (!regexFailed) {
            try {
                val pattern = Pattern.compile(Pattern.quote(keyword))
                val matcher = pattern.matcher(spannableString)
                while (matcher.find()) {
                    val start = matcher.start() //起始点 index
                    val end = matcher.end() //结束点 index
                    spannableString.setSpan(
                        ForegroundColorSpan(highlightColor),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                    spannableString.setSpan(
                        StyleSpan(Typeface.BOLD),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } catch (e: Exception) {
                // Spans set before the failure stay on this string, and the fallback below then
                // also marks the first occurrence.
                regexFailed = true
                Logger2.logException(e)
            }
        }
        if (regexFailed) {
            // Keyword is not a valid pattern: fall back to a plain substring match
            val start =
                text.indexOf(keyword)
            if (start > -1) {
                val end = start + keyword.length;
                spannableString.setSpan(
                    ForegroundColorSpan(highlightColor),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return spannableString
    }

    /**
     * Size is read before clearing so the removal notice matches the rows that were shown.
     */
    fun clearData() {
        val itemCount = data.size
        data.clear()
        notifyItemRangeRemoved(0, itemCount)
    }

    /**
     * Trimming keeps surrounding spaces in the input from preventing a match; an all-blank input
     * becomes empty and turns highlighting off.
     */
    fun setKeyword(keyword: String) {
        this.keyword = keyword.trim()
        this.regexFailed = false
    }

    fun getKeyword(): String {
        return keyword
    }

}
