/*
 * Shows a single-choice list passed in by the launching screen and returns the picked value.
 * initViews reads the title, description, type key and a serialized list of AeroChosenData from
 * the intent. It then builds one ChooseMenuLayout row per item, each followed by a divider, inside
 * choiceItemContainer. Each row carries its data object as its tag, so onClick can read it back,
 * mark the row chosen, and send dataType plus the item's value back under keyDataType and
 * keyDataValue with RESULT_OK before finishing. onDestroy strips those tags and listeners from
 * every child.
 */
package com.vallaren.aero

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.vallaren.aero.bean.AeroChosenData
import com.vallaren.aero.view.ChooseMenuLayout
import com.vallaren.cloud.R
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.DensityUtil
import log.Logger2

class AeroCommonChooseActivity : AeroBaseActivity(),View.OnClickListener {

    companion object {
        private const val TAG = "AeroCommonChooseActivityTag"
        const val keyDataTitle = "dataTitle"
        const val keyDataDesc = "dataDesc"
        const val keyDataList = "dataList"
        const val keyDataType = "keyDataType"
        const val keyDataValue = "keyDataValue"
    }
    /**
     * Row currently shown as chosen; it is null until a preselected item or a click sets it, and
     * onClick uses it to unmark the previous row.
     */
    var checkedMenuLayout: ChooseMenuLayout? = null
    lateinit var choiceItemContainer : LinearLayout

    override fun initViews() {
        super.initViews()

        setTitleBarText(intent.getStringExtra(keyDataTitle))

        dataType = intent.getStringExtra(keyDataType) ?: ""

        val serializable = intent.getSerializableExtra(keyDataList)
        // A missing or non-list extra leaves chooseDataList empty, and list elements that are not
        // AeroChosenData are skipped, so in those cases fewer rows, or none, are shown.
        if (serializable is List<*>){
            for (data in serializable){
                if (data is AeroChosenData){
                    chooseDataList.add(data)
                }
            }
        }
        Logger2.info(TAG, "initViews, dataType = $dataType")
        choiceItemContainer = findViewById(R.id.choiceItemContainer)
        val descTextView = findViewById<TextView>(R.id.choiceDataDesc)
        descTextView.text = intent.getStringExtra(keyDataDesc) ?: ""
        val buttonLayoutHeight = resources.getDimension(R.dimen.aeroButtonLayoutHeight).toInt()
        val dividerLineHeight = DensityUtil.dp2px(applicationContext,1f)
        for (chooseData in chooseDataList) {
            val chooseMenuLayout = ChooseMenuLayout(this@AeroCommonChooseActivity)
            chooseMenuLayout.leftTextView.text = chooseData.label
            // Items flagged isChecked start out chosen, so the row for a preselected value appears
            // chosen when the screen opens.
            if (chooseData.isChecked) {
                chooseMenuLayout.setChoose(true)
                checkedMenuLayout = chooseMenuLayout
            }
            chooseMenuLayout.tag = chooseData
            chooseMenuLayout.setOnClickListener(this)
            // Width -1 is MATCH_PARENT; the height comes from the aeroButtonLayoutHeight
            // dimension, and dividers are 1dp converted to pixels.
            chooseMenuLayout.layoutParams = LinearLayout.LayoutParams(-1, buttonLayoutHeight)
            choiceItemContainer.addView(chooseMenuLayout)
            val dividerLine = View(this)
            dividerLine.setBackgroundColor(DisplayViewUtils.getColorCompat(applicationContext ,R.color.color_2E363E))
            dividerLine.layoutParams = LinearLayout.LayoutParams(-1,dividerLineHeight)
            choiceItemContainer.addView(dividerLine)
        }
    }

    var dataType : String = ""
    var chooseDataList : ArrayList<AeroChosenData> = ArrayList()


    override fun getContentView(): Int {
        super.getContentView()
        return R.layout.aero_common_choose_value_activity
    }

    override fun onClick(v: View?) {
        if(DisplayViewUtils.checkNetworkState())return
        if (v is ChooseMenuLayout) {
            if (checkedMenuLayout != null) {
                // Tapping the row that is already chosen does nothing and returns no result,
                // leaving the screen open.
                if (checkedMenuLayout == v) {
                    return
                } else {
                    checkedMenuLayout!!.setChoose(false)
                }

            }

            checkedMenuLayout = v as ChooseMenuLayout

            checkedMenuLayout!!.setChoose(true)
            // Rows built in initViews always carry their AeroChosenData tag, so a click on a
            // different row always ends the screen with a result.
            if (v.tag is AeroChosenData) {
                // Return the chosen value to the caller
                val aeroChosenData = v.tag as AeroChosenData
                val intent = Intent()
                intent.putExtra(keyDataType, dataType)
                intent.putExtra(keyDataValue, aeroChosenData.value)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    override fun onDestroy() {
        // Children include both rows and dividers; with an empty container count is -1 and the
        // loop is skipped.
        val count = choiceItemContainer.childCount - 1
        if (count >= 0) for (i in 0 .. count) {
            choiceItemContainer.getChildAt(i)?.tag = null
            choiceItemContainer.getChildAt(i)?.setOnClickListener(null)
        }
        super.onDestroy()
    }
}
