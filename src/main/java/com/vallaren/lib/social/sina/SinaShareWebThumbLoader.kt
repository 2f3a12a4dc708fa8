/*
 * Ignores its Boolean argument and returns SocialUtils.handleImage's byte-array flow for the
 * link's image path, passing 1024 × 128 = 131072.
 */
package com.vallaren.lib.social.sina

import com.vallaren.lib.social.utils.SocialUtils
import kotlinx.coroutines.flow.Flow
import share.LinkObject

/**
 * 分享网页缩略图加载，将链接对象的图片加载为字节数组流
 */
internal class SinaShareWebThumbLoader(
    private val linkObject: LinkObject,
) : suspend (Boolean) -> Flow<ByteArray> {
    override suspend fun invoke(value: Boolean): Flow<ByteArray> =
        SocialUtils.handleImage(linkObject.imagePath, 1024 * 128)
}
