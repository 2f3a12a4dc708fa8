package com.vallaren.cloud.modules.community.myself.bean

/**
 * A tab of a user's home page: 1 articles, 2 moments, 3 events, 4 collected, 5 circles; with its
 * name and how many posts it holds.
 */
class UserPostsTabBean {
    var type: Int = 0
    var name: String = ""
    var num: Int = 0
}
