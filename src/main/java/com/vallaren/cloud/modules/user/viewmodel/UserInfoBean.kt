/*
 * Holds user profile fields as mutable strings, so UserInfoViewModel can patch headUrl, gen and
 * birthday in place and then re-notify observers.
 */
package com.vallaren.cloud.modules.user.viewmodel

data class UserInfoBean(
    var headUrl: String,
    var nickName: String,
    var gen: String,
    var signature: String,
    var realName: String,
    var birthday: String,
    var countryCode: String,
    var phone: String,
    var email: String,
    var profession: String,
    var income: String,
    var hasCar: String,
    var carPurpose: String
)
