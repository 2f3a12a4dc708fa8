/*
 * Collects a user's answers on profession, income, car ownership and car purpose. It shows picker
 * dialogs of localized option texts, maps picked texts to numeric code strings, and saves and
 * reports those codes. Each show method builds its dialog once and caches it in a field, so the
 * items, preselection and listener from the first call stay for this object's lifetime. A pick
 * reaches the caller as the option text through ItemSelectedListener. saveSurveyAnswers parses
 * values as integers, so it takes the codes from the *ToCode methods, not the texts.
 */
package com.vallaren.cloud.modules.user

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.dialog.ItemPickerDialog
import com.vallaren.cloud.manager.AccountManager
import com.vallaren.cloud.manager.StarTextUtils
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import app.toast2.ToastUtils
import java.text.MessageFormat
import java.util.ArrayList
import java.util.HashMap
import app.picker.callback.PickerSelectCallback
import app.picker2.PickerOptions

class UserSurveyHelper {

    /**
     * Each of these three dialogs is null until its show method first runs, is reused after that,
     * and keeps the Activity it was built with.
     */
    private var hasCarDialog: ItemPickerDialog<String>? = null
    private var incomeDialog: ItemPickerDialog<String>? = null
    private var professionDialog: ItemPickerDialog<String>? = null

    /**
     * Receives the display text of the picked item, not its code.
     */
    interface ItemSelectedListener {

        fun onItemSelected(selectedTxt: String)

    }

    /**
     * Turns a comma-separated list of purpose codes into one label: the first code that
     * StarTextUtils resolves to non-empty text, plus "..." when the list held more than one code.
     * For example, "3,5" gives the text for 3 followed by "...". A null or empty input, or a list
     * where no code resolves, gives "".
     */
    fun getCarPurposeText(context: Context, purposeNumber: String?): String {
        var purposeTxt = ""
        if (!TextUtils.isEmpty(purposeNumber)) {
            val purposes = purposeNumber?.split(",") ?: listOf()
            // Each lookup overwrites purposeTxt, so if no code resolves, it ends as the last,
            // empty, lookup result.
            for (purpose in purposes) {
                purposeTxt = StarTextUtils.getUserCarPurpose(context, purpose)
                if (!TextUtils.isEmpty(purposeTxt)) {
                    break
                }
            }
            // 如果不只有一个用途，则释出"..."
            if (purposeTxt.isNotEmpty() && purposes.size > 1) {
                purposeTxt += "..."
            }
        }
        return purposeTxt
    }

    /**
     * Maps a car-ownership text back to "1" or "2" for the two options listed in showHasCarDialog,
     * and "" for anything else, including an empty string. Matching is by exact equality with
     * context.getString, so the text must come from the same locale the dialog used.
     */
    fun hasCarToCode(context: Context, hasCar: String): String {
        return when (hasCar) {
            context.getString(R.string.A3_18_Text_07_30) -> {
                "1"
            }
            context.getString(R.string.A3_18_Text_08_30) -> {
                "2"
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Maps a car-purpose text to a code from "1" to "6", "0" for C10_1_Title_02_20, or "" when
     * nothing matches. The when takes the first equal branch, so if two resources held the same
     * text, the earlier code wins.
     */
    fun carPurposeToCode(context: Context, carPurpose: String): String {
        return when (carPurpose) {
            context.getString(R.string.A3_19_Text_02) -> {
                "1"
            }
            context.getString(R.string.A3_19_Text_03) -> {
                "2"
            }
            context.getString(R.string.A3_19_Text_04) -> {
                "3"
            }
            context.getString(R.string.A3_19_Text_05) -> {
                "4"
            }
            context.getString(R.string.A3_19_Text_06) -> {
                "5"
            }
            context.getString(R.string.A3_19_Text_07) -> {
                "6"
            }
            context.getString(R.string.C10_1_Title_02_20) -> {
                "0"
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Rebuilds each income label with the same resources and arguments as showIncomeDialog and
     * compares it for equality. For example, A3_18_Text_09_30 formatted with "4000" and "7000"
     * gives "2". Any change to a label or bound here must be mirrored in showIncomeDialog, or
     * picked texts stop matching and map to "".
     */
    fun incomeToCode(context: Context, income: String): String {
        return when {
            income == MessageFormat.format(
                context.getString(R.string.A3_18_Text_10_30),
                "4000"
            ) -> {
                "1"
            }
            income == MessageFormat.format(
                context.getString(R.string.A3_18_Text_09_30),
                "4000",
                "7000"
            ) -> {
                "2"
            }
            income == MessageFormat.format(
                context.getString(R.string.A3_18_Text_09_30),
                "7000",
                "10000"
            ) -> {
                "3"
            }
            income == MessageFormat.format(
                context.getString(R.string.A3_18_Text_09_30),
                "10000",
                "15000"
            ) -> {
                "4"
            }
            income == MessageFormat.format(
                context.getString(R.string.A3_18_Text_09_30),
                "15000",
                "20000"
            ) -> {
                "5"
            }
            income == MessageFormat.format(
                context.getString(R.string.A3_18_Text_11_30),
                "20000"
            ) -> {
                "6"
            }
            // The last option is a plain resource with no arguments and maps to "0".
            income == context.getString(R.string.A3_18_Text_12_30) -> {
                "0"
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Maps the five profession texts to "1" through "4", plus "0" for A3_18_Text_06_30, and
     * anything else to "".
     */
    fun professionToCode(context: Context, profession: String): String {
        return when (profession) {
            context.getString(R.string.A3_18_Text_02_30) -> {
                "1"
            }
            context.getString(R.string.A3_18_Text_03_30) -> {
                "2"
            }
            context.getString(R.string.A3_18_Text_04_30) -> {
                "3"
            }
            context.getString(R.string.A3_18_Text_05_30) -> {
                "4"
            }
            context.getString(R.string.A3_18_Text_06_30) -> {
                "0"
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Builds the two-item picker only on the first call. Later calls just show the cached dialog,
     * so their hasCar and listener arguments are ignored and the preselection stays as it was at
     * creation.
     */
    fun showHasCarDialog(activity: Activity, hasCar: String, listener: ItemSelectedListener) {
        if (hasCarDialog == null) {
            hasCarDialog = ItemPickerDialog(activity)
            val hasCars = arrayListOf<String>().apply {
                add(activity.getString(R.string.A3_18_Text_07_30))
                add(activity.getString(R.string.A3_18_Text_08_30))
            }
            hasCarDialog!!.setItems(hasCars)
            hasCarDialog!!.setTitle(activity.getString(R.string.A3_18_Title_06_40))
            val options = PickerOptions()
            // The callback holds the same list that was passed to setItems, so a picker position
            // indexes straight into the option texts.
            options.adapter = HasCarPickListener(hasCars, listener)
            // indexOf gives -1 when hasCar is not one of the texts, such as an empty value, and
            // that -1 is what the picker receives.
            options.selectedIndexes = intArrayOf(hasCars.indexOf(hasCar))
            hasCarDialog!!.setPickerParam(options)
        }
        hasCarDialog!!.show()
    }

    /**
     * Same pattern as showHasCarDialog with seven income labels. Their order matches the codes 1
     * to 6 and then 0 in incomeToCode.
     */
    fun showIncomeDialog(activity: Activity, income: String, listener: ItemSelectedListener) {
        if (incomeDialog == null) {
            incomeDialog = ItemPickerDialog(activity)
            val incomes = arrayListOf<String>().apply {
                add(
                    MessageFormat.format(
                        activity.getString(R.string.A3_18_Text_10_30),
                        "4000"
                    )
                )
                add(
                    MessageFormat.format(
                        activity.getString(R.string.A3_18_Text_09_30),
                        "4000",
                        "7000"
                    )
                )
                add(
                    MessageFormat.format(
                        activity.getString(R.string.A3_18_Text_09_30),
                        "7000",
                        "10000"
                    )
                )
                add(
                    MessageFormat.format(
                        activity.getString(R.string.A3_18_Text_09_30),
                        "10000",
                        "15000"
                    )
                )
                add(
                    MessageFormat.format(
                        activity.getString(R.string.A3_18_Text_09_30),
                        "15000",
                        "20000"
                    )
                )
                add(
                    MessageFormat.format(
                        activity.getString(R.string.A3_18_Text_11_30),
                        "20000"
                    )
                )
                // This unformatted last item corresponds to code "0" in incomeToCode.
                add(
                    activity.getString(
                        R.string.A3_18_Text_12_30
                    )
                )
            }
            incomeDialog!!.setItems(incomes)
            incomeDialog!!.setTitle(activity.getString(R.string.A3_18_Title_05_40))
            val options = PickerOptions()
            options.adapter = IncomePickListener(incomes, listener)
            options.selectedIndexes = intArrayOf(incomes.indexOf(income))
            incomeDialog!!.setPickerParam(options)
        }
        incomeDialog!!.show()
    }

    /**
     * Five profession texts, in the order of codes 1, 2, 3, 4 and 0 from professionToCode, cached
     * like the other dialogs.
     */
    fun showProfessionDialog(
        activity: Activity,
        profession: String,
        listener: ItemSelectedListener
    ) {
        if (professionDialog == null) {
            professionDialog = ItemPickerDialog(activity)
            val professions = arrayListOf<String>().apply {
                add(
                    activity.getString(
                        R.string.A3_18_Text_02_30
                    )
                )
                add(
                    activity.getString(
                        R.string.A3_18_Text_03_30
                    )
                )
                add(
                    activity.getString(
                        R.string.A3_18_Text_04_30
                    )
                )
                add(
                    activity.getString(
                        R.string.A3_18_Text_05_30
                    )
                )
                add(
                    activity.getString(
                        R.string.A3_18_Text_06_30
                    )
                )
            }
            professionDialog!!.setItems(professions)
            professionDialog!!.setTitle(activity.getString(R.string.A3_18_Title_04_40))
            val options = PickerOptions()
            options.adapter = ProfessionPickListener(professions, listener)
            options.selectedIndexes = intArrayOf(professions.indexOf(profession))
            professionDialog!!.setPickerParam(options)
        }
        professionDialog!!.show()
    }

    /**
     * Stores profession, income and hasCar in the session only when they are non-empty, so a blank
     * answer keeps the stored value. carPurpose is always written, even when it is empty.
     */
    fun saveSurveyAnswers(
        context: Context,
        profession: String,
        income: String,
        hasCar: String,
        carPurpose: String
    ) {
        if (!TextUtils.isEmpty(profession)) {
            UserSessionStore.getInstance().profession = profession
        }
        if (!TextUtils.isEmpty(income)) {
            UserSessionStore.getInstance().income = income
        }
        if (!TextUtils.isEmpty(hasCar)) {
            UserSessionStore.getInstance().hasCar = hasCar
        }
        UserSessionStore.getInstance().carPurpose = carPurpose

        // 上报问卷信息
        val params = HashMap<String, Any>()
        // Each value must be an integer string such as a *ToCode result. A value that fails toInt
        // throws, the catch swallows the exception, and every key after it is skipped while
        // earlier keys stay. For example, profession "2", income "abc" and hasCar "1" send only
        // profession=2 plus purpose.
        try {
            if (!TextUtils.isEmpty(profession)) {
                params["profession"] = profession.toInt()
            }
            if (!TextUtils.isEmpty(income)) {
                params["income"] = income.toInt()
            }
            if (!TextUtils.isEmpty(hasCar)) {
                params["car_owners"] = hasCar.toInt()
            }
        } catch (e: Exception) {
        }
        // Purpose is sent as the raw string, without parsing, even when it is empty.
        params["purpose"] = carPurpose
        // The update request goes out whether or not a parse failed above.
        AccountManager.updateUserInfo(params, SurveySubmitCallback())
    }

    class IncomePickListener(
        private val list: ArrayList<String>,
        private val listener: ItemSelectedListener
    ) : PickerSelectCallback {

        /**
         * Uses only the first entry of position as the index into list, and ignores a null array.
         * HasCarPickListener and ProfessionPickListener behave the same way.
         */
        override fun onSelectionChanged(position: IntArray?) {
            position?.let {
                val selectedTxt = list.get(it[0])
                listener.onItemSelected(selectedTxt)
            }
        }
    }

    class ProfessionPickListener(
        private val list: ArrayList<String>,
        private val listener: ItemSelectedListener
    ) : PickerSelectCallback {

        override fun onSelectionChanged(position: IntArray?) {
            position?.let {
                val selectedTxt = list.get(it[0])
                listener.onItemSelected(selectedTxt)
            }
        }
    }

    class HasCarPickListener(
        private val list: ArrayList<String>,
        private val listener: ItemSelectedListener
    ) : PickerSelectCallback {

        override fun onSelectionChanged(position: IntArray?) {
            position?.let {
                val selectedTxt = list.get(it[0])
                listener.onItemSelected(selectedTxt)
            }
        }
    }

    /**
     * A successful result is ignored, while a failure shows msg as a toast.
     */
    class SurveySubmitCallback : RequestCallback<String>() {

        override fun onResult(result: ResultSupport<String>) {
        }

        override fun onFailure(msg: String, status: Int) {
            ToastUtils.showToast(msg)
        }
    }

}
