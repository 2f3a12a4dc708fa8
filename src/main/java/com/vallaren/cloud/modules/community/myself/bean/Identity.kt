package com.vallaren.cloud.modules.community.myself.bean

import java.io.Serializable

/**
 * A badge of a user's profile: its icon and name.
 */
class Identity : Serializable {
    var icon_image: String = ""
    var type_name: String = ""
    var type_id: Int = 0
}
