/*
 * Provides a debug menu item whose dialog lists buttons that open activities of this app by class
 * name, and lets the user save the current top activity as a new entry. Each isAvailable call runs
 * showOpenListDialog, which builds an OpenListDialog on the current activity using the page list
 * from OpenPages. The dialog fills one container with a save button, a clear button when entries
 * exist, and one open button per entry. Open buttons start their activity, dismiss the dialog and
 * hide the WelsaTix panel.
 */
package com.vallaren.cloud.system.debug.openSwitch

import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import com.vallaren.cloud.R
import com.vallaren.cloud.dialog.OneButtonDialog
import com.vallaren.utils.ActivityStack
import com.vallaren.utils.DensityUtil as DensityUtils
import welsatix.WelsaTix
import kit.menu.BaseKitItem
import log.Logger2 as Logger

class OpenSwitch : BaseKitItem() {

    companion object {
        const val TAG = "OpenSwitchTag"
    }

    private var context: Context? = null

    private var dialog: OneButtonDialog? = null

    /**
     * Property initializers and init run in textual order, so pageContainer and saveBtn are
     * already set when init adds views to them.
     */
    class OpenListDialog(context: Context?, pageList: List<OpenPageBean>?): OneButtonDialog(context) {
        /**
         * Built on the first save click. The text is trimmed, so a blank entry falls back to the
         * activity's short class name.
         */
        private val inputDialog by lazy {
            val editText = EditText(context)
            object: OneButtonDialog(context) {
                init {
                    replaceContent(editText)
                }
            }.apply {
                setTitle("输入页面名称")
                setConfirmText(context?.getString(R.string.BT_01))
                setOnButtonClickListener {
                    val name = editText.text.toString().trim()
                    val button = buildTopActivityButton(name)
                    // A child count of 1 means only the save button is present, so the clear
                    // button goes in before the first saved entry. For example, an empty dialog
                    // becomes save, clear, new entry.
                    if (pageContainer.childCount == 1) {
                        pageContainer.addView(clearBtn)
                    }
                    pageContainer.addView(button)
                }
            }
        }
        
        /**
         * Adds a vertical layout inside a 450dp ScrollView to contentLayout and returns that inner
         * layout. It is created only when pageContainer selects it.
         */
        private val scrollContentLayout by lazy {
            ScrollView(context).apply { 
                layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
                    DensityUtils.dp2px(context, 450f))
                isFillViewport = true
            }.also { 
                it.addView(LinearLayout(context).apply { 
                    layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                    orientation = LinearLayout.VERTICAL
                })

                contentLayout.addView(it)
            }.getChildAt(0) as LinearLayout
        }

        /**
         * A list of 9 or more entries goes into the scroll view. A null list counts as 0 and uses
         * contentLayout directly.
         */
        private val pageContainer: LinearLayout = if ((pageList?.size ?: 0) > 8) scrollContentLayout else contentLayout

        private val saveBtn = buildButton("保存当前页面") {
            inputDialog.show()
        }
        
        /**
         * Lazy, so a single instance is reused. After wiping records and views it re-adds only the
         * save button, which lets the child-count check in inputDialog add the clear button again.
         */
        private val clearBtn by lazy { 
            buildButton("清除所有记录") {
                OpenPages.clearRecords()
                pageContainer.removeAllViews()
                pageContainer.addView(saveBtn)
            }
        }

        init {
            setTitle("跳转指定页面")

            pageContainer.addView(saveBtn)

            Logger.log(TAG, "jump list ${pageList} ${pageList?.size}")
            pageList?.apply {
                if (isNotEmpty()) {
                    pageContainer.addView(clearBtn)
                }
                forEach { 
                    val name = it.pageName
                    val className = it.pageClassName
                    pageContainer.addView(buildOpenButton(name, className))
                }
            }
        }

        /**
         * Every button fills the width and is 40dp tall. The click listener is attached only when
         * one is given.
         */
        private fun buildButton(btnName: String, clickListener: ((view: View) -> Unit)? = null): Button {
            return Button(context).apply {
                layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    DensityUtils.dp2px(context, 40f))
                text = btnName
                clickListener?.let {
                    setOnClickListener(it)
                }
            }
        }

        /**
         * Reads the top activity of the first running task. If none is found it returns null and
         * stores nothing.
         */
        private fun buildTopActivityButton(btnName: String): Button? {
            val mActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val componentName = mActivityManager.getRunningTasks(1)?.get(0)?.topActivity
            Logger.log(TAG, "top Activity is $componentName, ${componentName?.className}, ${componentName?.shortClassName}")
            componentName ?: return null
            var name = btnName
            if (btnName.isEmpty()) {
                name = componentName.shortClassName
            }
            val button = buildOpenButton(name, componentName.className)
            OpenPages.storePage(name, componentName.className)
            return button
        }
        
        /**
         * The component pairs this app's package name with the class name, so the intent targets
         * an activity in this package.
         */
        private fun buildOpenButton(btnName: String, className: String): Button {
            val packageName = context.packageName
            Logger.log(TAG, "generateOpenBtn: packageName $packageName, className $className")
            val intent = Intent().apply {
                component = ComponentName(packageName, className)
            }
            return buildButton(btnName) { 
                context.startActivity(intent)
                dismiss()
                WelsaTix.instance.hidePanel()
            }
        }
    }
    
    private fun showOpenListDialog() {
        // Attaches the dialog to the activity that ActivityStack reports as current.
        dialog = OpenListDialog(ActivityStack.instance.currentActivity(), OpenPages.loadPageList()).apply {
            show()
        }
    }

    override fun performClick(context: Context?) {
        // Only records the context, and the !! throws when it is null.
        this.context = context!!
    }

    override fun isAvailable(activity: Activity): Boolean {
        // Shows the dialog as a side effect on every call and always returns false.
        showOpenListDialog()
        return false
    }

    override fun getIcon(): Int {
        return R.mipmap.app_icon
    }

    override fun getName(): Int {
        return R.string.debug_open_switch
    }
}
