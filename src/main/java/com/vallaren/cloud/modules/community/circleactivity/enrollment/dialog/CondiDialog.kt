/*
 * Shows a dialog that lists condition items. It inflates the condition layout and picks a title
 * string from type. It fills a RecyclerView through DialogAdapter and sizes the content to
 * getLayoutWidth minus DensityUtils.dp2px(activity, 20f) by getLayoutHeight. The submit button
 * only dismisses it.
 */
package com.vallaren.cloud.modules.community.circleactivity.enrollment.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallaren.cloud.R
import com.vallaren.cloud.dialog.BaseDialog
import com.vallaren.cloud.modules.community.circle.bean.CircleUserBean
import com.vallaren.cloud.modules.community.circleactivity.adapter.DialogAdapter
import com.vallaren.cloud.modules.community.circleactivity.enrollment.bean.CheckItems
import com.vallaren.utils.DensityUtil as DensityUtils

class CondiDialog(context: Activity, passList: List<CheckItems>, type: Int) : BaseDialog(context) {

    var user: CircleUserBean? = null
    var checkItems: List<CheckItems>? = passList
    var type: Int? = type

    /**
     * The property initializers above run before this block, so checkItems and type are already
     * set when buildView reads them; moving init above them would leave both null. Because
     * buildView ends with show(), constructing the dialog displays it.
     */
    init {
        buildView()
    }

    fun buildView() {
        val layout =
            LayoutInflater.from(context).inflate(R.layout.pop_circle_condition, null)

        val submitBtn = layout.findViewById<Button>(R.id.CreateCircleBtn)
        val rcy = layout.findViewById<RecyclerView>(R.id.condition_rcy)


        // Only 1 and 2 change the title; any other value, null included, keeps the text from the
        // layout.
        when (type) {

            1 -> layout.findViewById<TextView>(R.id.pop_circle_public).setText(R.string.Text_2184_L)
            2 -> layout.findViewById<TextView>(R.id.pop_circle_public).setText(R.string.Text_2111_L)
        }

        rcy.layoutManager = LinearLayoutManager(rcy.context)
        rcy.adapter = DialogAdapter()
        val params = ViewGroup.LayoutParams(
            getLayoutWidth(context) - DensityUtils.dp2px(activity, 20f),
            getLayoutHeight()
        )
        (rcy.adapter as DialogAdapter).setList(checkItems)

        submitBtn.setOnClickListener { dismiss() }

        setContentView(layout, params)

        show()
    }


}
