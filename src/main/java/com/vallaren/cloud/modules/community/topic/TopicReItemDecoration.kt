package com.vallaren.cloud.modules.community.topic

import com.vallaren.cloud.modules.community.bbs.BbsFeedItemDecoration

/**
 * The hairline between the posts of a topic or circle feed: the feed's, with the given inset.
 */
class TopicReItemDecoration(leftInset: Int) : BbsFeedItemDecoration(leftInset)
