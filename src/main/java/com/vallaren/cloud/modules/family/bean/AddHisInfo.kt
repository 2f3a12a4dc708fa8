/*
 * Holds one add-history entry; each field starts at zero, an empty string or an empty list, so
 * none is null.
 */
package com.vallaren.cloud.modules.family.bean

class AddHisInfo {

    var create: Long = 0
    var update: Long = 0
    var applyUserId: String = ""
    var avatar: String = ""
    var countryCode: String = ""
    /**
     * Each Desc pairs a date string with a text.
     */
    var desc: MutableList<Desc> = mutableListOf()
    var email: String = ""
    var id: String = ""
    var masterUserId: String = ""
    var phone: String = ""
    var sn_id: String = ""
    var status: String = ""
    var type: String = ""
    var create_time: String = ""
    var update_date: String = ""
    var nickname: String = ""

}
