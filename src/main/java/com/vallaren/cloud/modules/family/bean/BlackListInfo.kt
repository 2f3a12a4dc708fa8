/*
 * Holds one black-list entry's profile fields, all empty by default; FamilyBlackListAdapter shows
 * only avatar and nickname.
 */
package com.vallaren.cloud.modules.family.bean

class BlackListInfo {
    var avatar: String = ""
    var countryCode: String = ""
    var email: String = ""
    var nickname: String = ""
    var phone: String = ""
    var sn_id: String = ""
    var user_id: String = ""
}
