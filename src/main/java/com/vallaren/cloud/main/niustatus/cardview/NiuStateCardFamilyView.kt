/*
 * Renders the family card's password, NFC and member counts from the bean's
 * NiuStateCardFamilyData, and opens the family screen on tap. onPostAttach is the single render
 * path: bean replacement, showNormalAlpha and updateCount each change the data and then call it.
 * Counts come either with a new bean or one at a time through updateCount, which the enclosing
 * group calls from device update events.
 */
package com.vallaren.cloud.main.niustatus.cardview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.vallaren.cloud.R
import com.vallaren.cloud.launch.LoginGuard
import com.vallaren.cloud.main.card.bean.NiuStateCardBean2
import com.vallaren.cloud.main.card.bean.NiuStateCardFamilyData
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.DensityUtil
import com.vallaren.utils.ResourceUtils2
import com.vallaren.utils.style.CustomTypefaceSpan
import app.common.LanguageManager

@SuppressLint(value = ["ViewConstructor"])
class NiuStateCardFamilyView : NiuStateCardChildCardView2 {

    private val passwordValue: TextView
    private val nfcValue: TextView
    private val membersValue: TextView
    private val nfcLabel: TextView

    constructor(context: Context, cardBean: NiuStateCardBean2) : super(context, cardBean) {
        val rootView = LayoutInflater.from(context).inflate(R.layout.niu_state_card_family_card_view, this)
        bindViews(rootView)
        passwordValue = rootView.findViewById(R.id.familyPwdValue)
        nfcValue = rootView.findViewById(R.id.familyNfcValue)
        nfcLabel = rootView.findViewById(R.id.familyNfcLabel)
        membersValue = rootView.findViewById(R.id.familyMembersValue)

        // The NFC label's bottom padding is 3 dp for Chinese or Korean and 6 dp otherwise. Its top
        // and right padding are forced to 0, and its left padding is kept.
        val value = if (LanguageManager.isChineseOrKorean()) 3 else 6
        val padding = DensityUtil.dp2px(context, value.toFloat())
        nfcLabel.setPadding(nfcLabel.paddingLeft, 0, 0, padding)
    }

    /**
     * 拼接数值和标签文本，标签部分缩小并置灰
     */
    private fun buildValueLabel(valueTxt: String, labelRes: Int): CharSequence {
        // Puts the value on the first line and the label on the second, and every span starts at
        // the newline. With value "12" and a 4-character label, the spans cover indexes 2 to 7 and
        // render that part at half size in the default typeface and cool grey.
        val label = resources.getString(labelRes)
        val spannable = SpannableString("$valueTxt\n$label")
        val start = valueTxt.length
        val end = spannable.length
        val defaultTypefaceSpan = CustomTypefaceSpan(Typeface.DEFAULT)
        spannable.setSpan(defaultTypefaceSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        val sizeSpan = RelativeSizeSpan(0.5f)
        spannable.setSpan(sizeSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        val colorSpan = ResourceUtils2.getColorById(R.color.main_color_cool_grey)
        val foregroundColorSpan = ForegroundColorSpan(colorSpan)
        spannable.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    override fun onCardClick(v: View) {
        // If either login check intercepts, nothing opens and no click is reported.
        if (LoginGuard.needLogin(context)) {
            return
        }

        if (LoginGuard.interceptExperienceMode()) {
            return
        }

        ActivityNavigator.openFamilyMain(context, CarShareStore.getInstance().sn, CarShareStore.getInstance().isMaster)

        StatisticReporter.reportFamilyClick(CarShareStore.getInstance().sn)
    }

    override fun showNormalAlpha(productType: String) {
        super.showNormalAlpha(productType)
        // Drops stored family counts, so the following onPostAttach hides the password, NFC and
        // member values until new counts arrive.
        if (mCardBean.niuStateCardData is NiuStateCardFamilyData) {
            mCardBean.niuStateCardData = null
        }
        onPostAttach()
    }

    override fun updateCardBean(newCardBean2: NiuStateCardBean2): Boolean {
        val updated = super.updateCardBean(newCardBean2)
        // Redraws only when the parent accepts the new bean.
        if (!updated) {
            return updated
        }
        onPostAttach()
        return updated
    }

    override fun onPostAttach() {
        super.onPostAttach()
        // Without family data, the three values are hidden and the NFC label is left as it is.
        if (mCardBean.niuStateCardData !is NiuStateCardFamilyData) {
            DisplayViewUtils.setVisibilityIfChanged(passwordValue, GONE)
            DisplayViewUtils.setVisibilityIfChanged(nfcValue, GONE)
            DisplayViewUtils.setVisibilityIfChanged(membersValue, GONE)
            return
        }
        val familyData = mCardBean.niuStateCardData as NiuStateCardFamilyData
        // Each count shows only when it is positive, and zero or a negative value hides it.
        // Password and members use the two-line label text, while NFC shows a bare number beside
        // its separate label.
        DisplayViewUtils.setVisibilityIfChanged(passwordValue, if (familyData.passwd > 0) View.VISIBLE else View.GONE)
        if (familyData.passwd > 0) {
            passwordValue.text = buildValueLabel(familyData.passwd.toString(), R.string.Text_2290_L)
        }
        if (familyData.nfc > 0) {
            DisplayViewUtils.setVisibilityIfChanged(nfcLabel, View.VISIBLE)
            DisplayViewUtils.setVisibilityIfChanged(nfcValue, View.VISIBLE)
            nfcValue.text = familyData.nfc.toString()
        } else {
            DisplayViewUtils.setVisibilityIfChanged(nfcValue, View.GONE)
            DisplayViewUtils.setVisibilityIfChanged(nfcLabel, View.GONE)
        }
        DisplayViewUtils.setVisibilityIfChanged(membersValue, if (familyData.members > 0) View.VISIBLE else View.GONE)
        if (familyData.members > 0) {
            membersValue.text = buildValueLabel(familyData.members.toString(), R.string.Text_2291_L)
        }
    }

    override fun updateTextColor(isLightMode: Boolean) {
        super.updateTextColor(isLightMode)
        // Sets the base colour of the three values. The label part built by buildValueLabel keeps
        // its own grey span colour.
        val textColor = getTextColor(isLightMode)
        passwordValue.setTextColor(textColor)
        nfcValue.setTextColor(textColor)
        membersValue.setTextColor(textColor)
    }

    /**
     * 更新数量：11 成员、12 NFC、13 密码
     */
    fun updateCount(type: Int, members: Int) {
        // Creates empty family data when none exists, so a single count can arrive before any bean
        // carries counts.
        if (mCardBean.niuStateCardData !is NiuStateCardFamilyData) {
            mCardBean.niuStateCardData = NiuStateCardFamilyData()
        }
        val familyData = mCardBean.niuStateCardData as NiuStateCardFamilyData
        // Type 11 sets members, 12 sets NFC and 13 sets password. An unchanged value returns
        // without redrawing, while an unknown type changes nothing but still redraws. Example:
        // type 12 with value 2 while nfc is 0 stores 2, so the NFC label and the value "2" become
        // visible.
        when (type) {
            11 -> {
                if (familyData.members == members) {
                    return
                }
                familyData.members = members
            }
            12 -> {
                if (familyData.nfc == members) {
                    return
                }
                familyData.nfc = members
            }
            13 -> {
                if (familyData.passwd == members) {
                    return
                }
                familyData.passwd = members
            }
            else -> {
            }
        }
        onPostAttach()
    }

    /**
     * Caches id lookups lazily. Ids that are not found are not stored, and clearCache empties the
     * map.
     */
    var familyViewCache: MutableMap<Int, View> = LinkedHashMap()

    fun clearCache() {
        familyViewCache.clear()
    }

    fun getCachedView(i: Int): View? {
        var view = familyViewCache[i]
        if (view == null) {
            view = findViewById(i)
            if (view != null) {
                familyViewCache[i] = view
            }
        }
        return view
    }
}
