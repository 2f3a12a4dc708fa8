/*
 * Holds the texts and permission groups for one permission request, identified by reqCode. Every
 * text default is resolved from string resources through the given context at construction, and
 * callers may overwrite any field afterwards.
 */
package com.vallaren.cloud.base

import android.content.Context
import com.vallaren.cloud.R

/**
 *权限申请配置
 */
class PermissionRequestConfig(val reqCode: Int, context: Context) {
    /**
     * Null until a caller assigns it; no default is built here.
     */
    var permissionGroups: ArrayList<Array<String>>? = null
    var title: String = context.getString(R.string.permission_request)
    var message: String = context.getString(R.string.A5_4_Title_01_24)
    var extraText = ""
    var settingRoute: String = context.getString(R.string.permission_setting_route)
    var positiveText: String = context.getString(R.string.BT_30)
    var negativeText: String = context.getString(R.string.BT_29)
}
