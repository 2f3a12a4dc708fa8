/*
 * Shows a one-column picker of expiry choices and converts between an expiry value and its display
 * text. showExpirePicker builds the label list and a matching list of integer values. It reports
 * the chosen label and value to an OnExpireSelectedListener. The ExpireTextHelper companion maps a
 * stored value string to a label and back, using the same two string resources as the list.
 * Because of that, a label from toDisplayText can be passed as curTime to preselect its row.
 */
package com.vallaren.cloud.modules.family

import android.app.Activity
import android.text.TextUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.dialog.ItemPickerDialog2
import app.picker.callback.PickerSelectCallback
import app.picker2.PickerOptions
import app.config.ThemeManager

class FamilyExpirePicker {
    /**
     * Kept across calls: the items, the callback and the initial selection are set only when the
     * dialog is first created, and later calls just show it again.
     */
    private var picker: ItemPickerDialog2<String>? = null

    fun showExpirePicker(activity: Activity, curTime: String, listener: OnExpireSelectedListener) {
        if (picker == null) {
            picker = ItemPickerDialog2<String>(activity).apply {
                val expireList = mutableListOf<String>()
                val expireValueList = mutableListOf<Int>()
                expireList.add(0, activity.getString(R.string.Text_2365_L))
                expireValueList.add(0, -1)
                // Fills indices 1 to 30 with values 30 down to 1, so index i holds 31 - i; for
                // example, index 1 is 30 and index 30 is 1, giving 31 rows in all.
                for (i in 30 downTo 1) {
                    expireList.add("${i} ${activity.getString(R.string.BT_26)}")
                    expireValueList.add(i)
                }
                setItems(expireList)
                setPickerParam(
                    PickerOptions().apply {
                        adapter = PickerSelectCallback {
                            var selectIndex = -1
                            it?.let {
                                selectIndex = it[0]
                                // The value is -1 for row 0 and otherwise comes from
                                // expireValueList at the same index as the label.
                                listener.onSelected(
                                    expireList[selectIndex],
                                    if (selectIndex == 0) {
                                        -1
                                    } else {
                                        expireValueList[selectIndex]
                                    }
                                )
                            }
                        }
                        // curTime is matched against the labels, so it must equal one exactly,
                        // such as a text from toDisplayText, for its row to be preselected.
                        selectedIndexes = intArrayOf(expireList.indexOf(curTime))
                    }
                )
            }
        }
        picker?.run {
            // Dark mode is read from ThemeManager on every show, unlike the items, which are built
            // once.
            applyDarkMode(ThemeManager.getInstance().isDarkMode())
            show()
        }
    }

    /**
     * Converter.
     */
    companion object ExpireTextHelper {
        /**
         * Expire value convert to text.
         *
         * @param   activity The context.
         * @param   expire   The expire.
         * @return  the expire display text.
         */
        fun toDisplayText(activity: Activity, expire: String? = null): String {
            // Null, empty and "-1" all give the Text_2365_L label; any other value, such as "7",
            // becomes that number followed by a space and the BT_26 string.
            return if (TextUtils.isEmpty(expire) || expire == "-1") {
                activity.getString(R.string.Text_2365_L)
            } else {
                "${expire} ${activity.getString(R.string.BT_26)}"
            }
        }

        /**
         * Expire text convert to value.
         *
         * @param   activity   The context.
         * @param   expireText The expire text.
         * @return  the expire string.
         */
        fun toExpireValue(activity: Activity, expireText: String? = null): String {
            // Reverses toDisplayText: empty input gives an empty string, the Text_2365_L label
            // gives "-1", and other text has the BT_26 string removed and is trimmed, so "7 " plus
            // BT_26 gives "7".
            return if (TextUtils.isEmpty(expireText)) {
                ""
            } else if (expireText == activity.getString(R.string.Text_2365_L)) {
                "-1"
            } else {
                expireText?.replace(activity.getString(R.string.BT_26), "")?.trim() ?: "-1"
            }
        }
    }

    /**
     * Event listener.
     */
    interface OnExpireSelectedListener {
        fun onSelected(expireText: String, expire: Int)
    }
}
