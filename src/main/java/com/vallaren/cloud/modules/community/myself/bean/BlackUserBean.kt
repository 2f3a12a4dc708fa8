package com.vallaren.cloud.modules.community.myself.bean

/**
 * The answer to blocking or unblocking a user: the block state now (1 or 3: not blocked, 2 or 4:
 * blocked).
 */
class BlackUserBean {
    var status: Int = 0
}
