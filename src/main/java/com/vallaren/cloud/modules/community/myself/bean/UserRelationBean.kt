package com.vallaren.cloud.modules.community.myself.bean

import java.io.Serializable

/**
 * A page of the users one follows or of one's fans.
 */
class UserRelationBean : Serializable {
    var items: List<Items> = ArrayList()
    var total: Int = 0

    /** One user of the list, with the current user's follow state towards them. */
    class Items : Serializable {
        var id: Int = 0
        var user_id: String = ""
        var user_nick_name: String = ""
        var user_profile_photo: String = ""
        var user_signature: String = ""
        /** 1: not followed, 2: followed, 3: each follows the other. */
        var follow_type: Int = 0
        /** The user's badges. */
        var identity: List<Identity>? = null
    }
}
