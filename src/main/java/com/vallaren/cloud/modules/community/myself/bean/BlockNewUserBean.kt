package com.vallaren.cloud.modules.community.myself.bean

/**
 * A page of the users the current user blocked, and how many there are in all.
 */
class BlockNewUserBean {
    var items: MutableList<Items> = ArrayList()
    var count: Int = 0

    /** One blocked user. */
    class Items {
        var user_id: String = ""
        var user_nick_name: String = ""
        var user_profile_photo: String = ""
    }
}
