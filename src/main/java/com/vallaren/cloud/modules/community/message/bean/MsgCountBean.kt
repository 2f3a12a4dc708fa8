package com.vallaren.cloud.modules.community.message.bean

/**
 * How many community messages are unread.
 */
class MsgCountBean {
    var total_count: Int = 0
}
