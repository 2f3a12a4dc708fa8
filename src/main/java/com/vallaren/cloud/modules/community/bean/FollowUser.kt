/*
 * Pairs a string id with an integer follow type.
 */
package com.vallaren.cloud.modules.community.bean

data class FollowUser(val id:String, val followType:Int)
