/*
 * Result page for family features that adds a bottom action chosen by which flow opened it. start
 * packs title, content, state, button text and source into the intent. After the base class sets
 * the layout, initViews looks up the two bottom views, and initValue reads the source to decide
 * which view to show and what it says.
 */
package com.vallaren.cloud.modules.family

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.vallaren.cloud.R
import com.vallaren.cloud.common.activity.CommonRequestResultActivity
import com.vallaren.cloud.modules.family.nfc.FamilyNfcFaqActivity
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator

/**
 * 家庭功能通用结果页面
 */
class FamilyCommonResultActivity : CommonRequestResultActivity() {

    companion object {

        /** 状态异常页面常量 */
        const val SOURCE_NFC_FAIL = 1 //NFC扫卡失败页面
        const val SOURCE_SHARE_WX = 2 //微信邀请失败页面
        const val SOURCE_INVITE_REG = 3 //邀请注册页面

        /**
         * 页面打开
         *
         * @param from 1 NFC扫卡失败；2 微信邀请失败；3 邀请注册时；
         */
        fun start(context: Context, title: String?, content: String?, state: Int, btnStr: String?, from: Int) {
            // Each argument goes under a fixed extra key; only "from" is read in this class.
            val intent = ActivityNavigator.createIntentForClass(context, FamilyCommonResultActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("data", content)
            intent.putExtra("flag", state)
            intent.putExtra("extra_mode", btnStr)
            intent.putExtra("from", from)
            context.startActivity(intent)
        }
    }

    private var bottomTextView: TextView? = null
    private var bottomButton: TextView? = null

    override fun getContentView(): Int {
        return R.layout.family_comm_result_activity
    }

    override fun initViews() {
        super.initViews()
        // Views are looked up after the base has set the layout; initData depends on them being
        // non-null.
        bottomTextView = findViewById(R.id.tvBottomTxt)
        bottomButton = findViewById(R.id.tvBottomBtn)
    }

    override fun initValue(savedInstanceState: Bundle?) {
        super.initValue(savedInstanceState)

        // A missing "from" gives -1, which matches no branch, so neither bottom view changes and
        // both keep their layout visibility.
        when (intent.getIntExtra("from", -1)) {
            //NFC扫卡失败页面
            SOURCE_NFC_FAIL -> {
                // The safe calls make this branch do nothing if the lookup in initViews found no
                // view.
                bottomTextView?.visibility = View.VISIBLE
                bottomTextView?.text = getString(R.string.Text_2340_L)
                // This is the only source that leads on to another page: tapping the text opens
                // the NFC FAQ.
                bottomTextView?.setOnClickListener { FamilyNfcFaqActivity.start(this) }
            }
            //微信邀请失败页面
            SOURCE_SHARE_WX -> {
                bottomButton?.visibility = View.VISIBLE
                bottomButton?.text = getString(R.string.Text_2355_L)
                //暂无点击处理
                bottomButton?.setOnClickListener { }
            }
            //邀请注册页面
            SOURCE_INVITE_REG -> {
                bottomButton?.visibility = View.VISIBLE
                bottomButton?.text = getString(R.string.Text_2401_L)
                //暂无点击处理
                bottomButton?.setOnClickListener { }
            }
        }
    }
}
