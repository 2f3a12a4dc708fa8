package com.vallaren.cloud.modules.community.bean

/**
 * A reason a user can give when reporting another user.
 */
class ReportReasonBean {
    var id: Int = 0
    var name: String = ""
}
