/*
 * Wraps recommended users, and items may be null rather than empty.
 */
package com.vallaren.cloud.modules.community.bbs.bean

import com.vallaren.cloud.modules.community.myself.bean.UserInfoBean

data class RecommendUserList(
    val items: List<UserInfoBean>?,
)
