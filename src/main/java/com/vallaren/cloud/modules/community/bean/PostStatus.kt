/*
 * Gson maps the JSON field current_status to currentStatus; message is nullable and mutable.
 */
package com.vallaren.cloud.modules.community.bean

import com.google.gson.annotations.SerializedName

data class PostStatus(@SerializedName("current_status") val currentStatus: Int,var message:String?)
