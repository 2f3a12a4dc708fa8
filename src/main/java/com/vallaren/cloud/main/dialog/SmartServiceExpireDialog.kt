/*
 * Two-button dialog that tells the user a smart service is about to expire or has expired, chosen
 * by willExpired at construction. The init block only attaches the layout and the bottom label, so
 * refreshContent must run to fill the title, the descriptions and the button state from the cached
 * deadline, with separate text when AppConfig.isOverseas is set. The bottom button's visibility,
 * set there, also marks whether the top button opens the smart service page. Closing an
 * about-to-expire prompt with the bottom button stores the close time under the current sn.
 */
package com.vallaren.cloud.main.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.config.AppConfig
import com.vallaren.cloud.R
import com.vallaren.cloud.cache.LocalCacheAdapter
import com.vallaren.cloud.dialog.VerticalTwoBtnDialog2
import com.vallaren.cloud.store.AppDataStore
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.utils.ResourceColorUtils
import java.util.Locale

class SmartServiceExpireDialog(context: Context, private val willExpired: Boolean = false) :
    VerticalTwoBtnDialog2(context) {

    private val titleTv: TextView
    private val descTv: TextView
    private val descTv2: TextView
    // 是否将要到期，否则就是已经到期了


    init {
        val contentView =
            LayoutInflater.from(context).inflate(R.layout.smart_service_expire_dialog, null)
        contentLayout.addView(contentView, createContentLayoutParams())
        titleTv = contentView.findViewById(R.id.vipTipTitleTv)
        descTv = contentView.findViewById(R.id.vipTipDescTv)
        descTv2 = contentView.findViewById(R.id.vipTipDescTv2)
        setBottomText(R.string.A_154_C_20)
    }

    /**
     * Nothing in init fills the texts, so callers run this before the dialog is seen.
     */
    fun refreshContent() {
        // In the about-to-expire branch the bottom button is always visible, so the top button
        // always opens the service page.
        if (willExpired) {
            // 将要到期
            descTv2.visibility = View.GONE
            optBottomTv.visibility = View.VISIBLE
            optTopTv.setText(R.string.C_167_C_16)
            titleTv.text =
                String.format(
                    Locale.ENGLISH,
                    context.getString(R.string.Text_1441_L),
                    context.getString(R.string.PN_202)
                )

            // Overseas builds show a fixed message; otherwise the cached deadline is parsed and
            // formatted into the text.
            if (AppConfig.isOverseas) {
                descTv.setText(R.string.Text_2093_L)
            } else {
                val deadline = DisplayViewUtils.parseDeadLineMillis(LocalCacheAdapter.getSmartServiceDeadline())
                descTv.text = String.format(
                    Locale.ENGLISH,
                    context.getString(R.string.Text_2490_L),
                    DisplayViewUtils.formatDate(deadline)
                )
            }
            return
        }

        // 已经到期
        val deadline =
            DisplayViewUtils.parseDeadLineMillis(LocalCacheAdapter.getSmartServiceDeadline())
        titleTv.text = String.format(
            Locale.ENGLISH,
            context.getString(R.string.Text_1442_L),
            context.getString(R.string.PN_202)
        )

        // The overseas expired case always keeps the renewal layout and hides the second
        // description.
        if (AppConfig.isOverseas) {
            descTv2.visibility = View.GONE
            optBottomTv.visibility = View.VISIBLE
            optTopTv.setText(R.string.C_167_C_16)
            descTv.text = String.format(
                Locale.ENGLISH,
                context.getString(R.string.Text_2096_L),
                DisplayViewUtils.formatDate(deadline)
            )
        } else {
            // Only the non-overseas expired case shows the second description.
            descTv2.visibility = View.VISIBLE
            descTv.text = String.format(
                Locale.ENGLISH,
                context.getString(R.string.Text_2302_L),
                DisplayViewUtils.formatDate(deadline)
            )

            // 本地计算下，超过了90天，就不显示底部按钮
            if (DateUtils.daysBetween(
                    System.currentTimeMillis(),
                    deadline,
                    true
                ) <= 90
            ) {
                // If daysBetween returns 30, the top button gets C_167_C_16 and the bottom one
                // shows; at 91 the top becomes BT_22 and the bottom is hidden.
                optTopTv.setText(R.string.C_167_C_16)
                optBottomTv.visibility = View.VISIBLE
            } else {
                // With the bottom hidden, onTopClicked stops after the base behaviour and does not
                // navigate.
                optTopTv.setText(R.string.BT_22)
                optBottomTv.visibility = View.GONE
            }
        }
    }

    override fun onTopClicked() {
        super.onTopClicked()
        // A hidden bottom button marks the non-renewal layout, which happens only for non-overseas
        // expiry beyond 90 days, so the service page opens with the app context and the current sn
        // only in the other cases.
        if (optBottomTv.visibility != View.VISIBLE) return

        // 打开 智能服务 的页面
        ActivityNavigator.openSmartService(
            context.applicationContext,
            CarShareStore.getInstance().getSn()
        )
    }

    override fun onBottomClicked() {
        super.onBottomClicked()

        // Only the about-to-expire prompt records a close time; closing the expired prompt stores
        // nothing.
        if (willExpired) {
            // 记录下这个sn关闭弹窗的时间
            AppDataStore.saveSmartServiceExpiredTipCloseDate(
                CarShareStore.getInstance().getSn(), System.currentTimeMillis()
            )
        }
    }

    override fun applyDarkMode(isDark: Boolean) {
        super.applyDarkMode(isDark)
        // Only the title is recoloured here, after the base class has applied its own dark-mode
        // changes.
        if (isDark) {
            titleTv.setTextColor(ResourceColorUtils.getColor(R.color.dark_text_color))
        } else {
            titleTv.setTextColor(ResourceColorUtils.getColor(R.color.light_text_color))
        }
    }
}
