/*
 * Builds and immediately shows a dialog that lists circle creation conditions with their pass
 * status and has a button that closes it. The constructor stores its arguments and then runs
 * initView. initView inflates the layout, picks the heading from type, fills a
 * DialogConditionAdapter with passList, sets the content size and calls show.
 */
package com.vallaren.cloud.modules.community.circle.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallaren.cloud.R
import com.vallaren.cloud.dialog.BaseDialog
import com.vallaren.cloud.modules.community.bean.CreateCheckBean
import com.vallaren.cloud.modules.community.circle.adapter.DialogConditionAdapter
import com.vallaren.utils.DensityUtil

//创建条件
class ConditionDialog(context: Activity?,passList:List<CreateCheckBean>,type:Int) : BaseDialog(context) {
    private val context: Activity
    private var passList:List<CreateCheckBean>? = null
    private var type: Int? = 0
    init {
        // A null Activity throws here, so callers must pass a live activity.
        this.context = context!!
        this.passList = passList
        this.type = type
        initView()
    }

    fun  initView(){
        val view = LayoutInflater.from(getContext()).inflate(R.layout.pop_circle_condition,null)
        val btnDismiss = view.findViewById<Button>(R.id.CreateCircleBtn)
        val rcy = view.findViewById<RecyclerView>(R.id.condition_rcy)
        // type 1 and type 2 select different heading strings; any other value keeps the text from
        // the layout.
        when(type){
            1->{
                view.findViewById<TextView>(R.id.pop_circle_public).text = context.getString(R.string.Text_2184_L)
            }
            2->{
                view.findViewById<TextView>(R.id.pop_circle_public).text = context.getString(R.string.Text_2111_L)
            }
            else->{
            }
        }
        rcy.layoutManager = LinearLayoutManager(rcy.context)
        rcy.adapter = DialogConditionAdapter()
        // The width is BaseDialog's layout width less 20dp converted to pixels; the height is
        // BaseDialog's layoutHeight.
        val layoutParams = ViewGroup.LayoutParams(getLayoutWidth(getContext())- DensityUtil.dp2px(activity,20f),layoutHeight)
        (rcy.adapter as DialogConditionAdapter).setList(passList)
        btnDismiss.setOnClickListener {
            dismissOnClick(this,it)
        }
        setContentView(view,layoutParams)
        show()
    }

    private fun dismissOnClick(dialog : ConditionDialog,view: View) {
        dialog.dismiss()
    }

}
