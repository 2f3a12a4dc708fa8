package com.vallaren.cloud.modules.community.bean

import com.google.gson.annotations.SerializedName

/**
 * 用户信息
 */
data class UserInfo(
    val id: Int,
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("user_nick_name")
    val nickName: String,
    @SerializedName("user_profile_photo")
    val profilePhoto: String,  // 照片地址
    @SerializedName("user_signature")
    val signature: String,  // 签名
    @SerializedName("follow_type")
    var followType: Int
)
