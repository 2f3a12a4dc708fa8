/*
 * Adapts a list of MyDeviceBean to ListView rows of three kinds: a bind-device prompt, a main
 * device row and an attached device row. getItemViewType picks the kind for each position.
 * createView then reuses or inflates the matching row and binds the item with the shared
 * DeviceListHelper, and isEnabled turns off selection for the prompt row. Recycled views are
 * recognised by their tag: the prompt row carries a string tag and device rows carry their view
 * holder.
 */
package com.vallaren.cloud.main.myinfo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ListView
import app.config.ThemeManager
import com.vallaren.cloud.R
import com.vallaren.cloud.base.ListDataAdapter
import com.vallaren.cloud.launch.LoginGuard
import com.vallaren.cloud.main.myinfo.mydevice.AttachDeviceLayout
import com.vallaren.cloud.main.myinfo.mydevice.MyDeviceBean
import com.vallaren.cloud.main.myinfo.mydevice.MyDeviceItemLayout
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator

class DeviceListAdapter : ListDataAdapter<MyDeviceBean>() {
    private var listView: ListView? = null
    /**
     * Created once with this adapter and handed to every device row in bind.
     */
    private val clickListener = DeviceListHelper(this)

    /**
     * Type 0 covers both null items and the placeholder item at position 0, and both are drawn as
     * the bind-device prompt.
     */
    private val invalidViewType = 0
    private val mainViewType = 1 //主设备列表项
    private val attachViewType = 2 //附属设备列表项

    private fun inflateBindDeviceView(convertView: View?, parent: ViewGroup): View? {
        // Only a LinearLayout tagged "bindDevice" is reused; any other convertView is replaced by
        // a fresh inflate.
        val view = if (convertView is LinearLayout && convertView.tag == "bindDevice") {
            convertView
        } else {
            LayoutInflater.from(parent.context).inflate(R.layout.my_info_car_list_item_bind_device, parent, false).also {
                it.tag = "bindDevice"
            }
        }
        val btn = view.findViewById<View>(R.id.myInfoItemBindDeviceBtn)
        // The background is set on every call, so a recycled prompt row follows the theme that is
        // active at bind time.
        if (ThemeManager.getInstance().isLightMode()) {
            btn.setBackgroundResource(R.drawable.myinfo_bind_device_btn_selector_light)
        } else {
            btn.setBackgroundResource(R.drawable.myinfo_bind_device_btn_selector_dark)
        }
        btn.setOnClickListener { v -> onBindDeviceClick(v) }
        return view
    }

    private fun onBindDeviceClick(view: View) {
        // Both branches get the application context rather than the button's own context.
        val context: Context = view.context.applicationContext
        if (UserSessionStore.getInstance().isLoggedIn()) {
            ActivityNavigator.openBindSelect(context)
        } else {
            LoginGuard.needLogin(context)
        }
    }

    override fun createView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var convertView = convertView
        val context = parent.context
        val itemType = getItemViewType(position)
        // Prompt rows return before getItem is read, so a null item never reaches the bind calls
        // below.
        if (itemType == invalidViewType) return inflateBindDeviceView(convertView, parent)
        val item = getItem(position)
        if (itemType == attachViewType) {
            val layout: AttachDeviceLayout
            var holder: AttachDeviceViewHolder?
            if (convertView?.tag is AttachDeviceViewHolder) {
                holder = convertView?.tag as AttachDeviceViewHolder
                layout = holder.attachDeviceLayout
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.my_info_attach_device_item, parent, false)
                holder = AttachDeviceViewHolder(convertView)
                layout = holder.attachDeviceLayout
                convertView.tag = holder
            }
            // item is non-null here because getItemViewType returns type 0 for a null item.
            layout.bind(item!!, clickListener)
        } else if (itemType == mainViewType) {
            val layout: MyDeviceItemLayout
            var holder: MainDeviceViewHolder?
            if (convertView != null && convertView?.tag is MainDeviceViewHolder) {
                holder = convertView?.tag as MainDeviceViewHolder
                layout = holder.deviceLayout
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.my_info_device_item, parent, false)
                holder = MainDeviceViewHolder(convertView)
                layout = holder.deviceLayout
                convertView.tag = holder
            }
            layout.bind(item!!, clickListener)
        }
        return convertView
    }

    override fun isEnabled(position: Int): Boolean {
        val itemViewType = getItemViewType(position)
        return itemViewType != invalidViewType
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position) ?: return invalidViewType
        // Example: an item at position 0 with snId DEVICE_INVALIDATE_SN becomes the prompt row,
        // while the same snId at position 1 is drawn as a main or attached device.
        return if (position == 0 && "DEVICE_INVALIDATE_SN" == item.snId) {
            invalidViewType
        } else {
            if (item.isAttachDevice) attachViewType else mainViewType
        }
    }

    override fun getViewTypeCount(): Int {
        // Returns 3, one for each view type value 0, 1 and 2, whatever the item count.
        return attachViewType + 1
    }

    fun getListView(): ListView? {
        return listView
    }

    fun setListView(listView: ListView?) {
        this.listView = listView
    }

    /**
     * Holds the looked-up device layout so a recycled row skips findViewById.
     */
    private class MainDeviceViewHolder(view: View) {
        val deviceLayout: MyDeviceItemLayout

        init {
            deviceLayout = view.findViewById(R.id.deviceLayout)
        }
    }

    private class AttachDeviceViewHolder(view: View) {
        val attachDeviceLayout: AttachDeviceLayout

        init {
            attachDeviceLayout = view.findViewById(R.id.attachDeviceLayout)
        }
    }
}
