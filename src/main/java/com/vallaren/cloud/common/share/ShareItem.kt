/*
 * Builds the rows of a share panel. Each ShareItem pairs a SharePlatform with an icon resource and
 * a title, and the FACTORY companion puts them into ordered lists. Most fixed lists branch on
 * AppConfig.isDomestic: one branch offers WeChat, QQ and Weibo targets, the other offers WhatsApp.
 * The link and basic lists ignore that flag. Two builders take platform names from the caller
 * instead, one as a comma-separated string and one as a list of enum names, and both return null
 * for empty input. Titles are read from the passed Context's resources when a list is built, so a
 * list keeps the strings of the locale active at that moment.
 */
package com.vallaren.cloud.common.share

import android.content.Context
import androidx.annotation.DrawableRes
import app.config.AppConfig
import com.vallaren.cloud.R

/**
 * Holds one share-panel row. The init block assigns the three constructor values to read-only
 * properties, and no setter exists, so an item cannot change after it is built. The parameter
 * shareMedia becomes platform, and icon becomes iconRes.
 */
class ShareItem(shareMedia: SharePlatform, icon: Int, title: CharSequence) {

    /**
     * Share items factory
     */
    companion object FACTORY {
        /**
         * Domestic builds get four items in the order WEIXIN_CIRCLE, WEIXIN, QQ, SINA, and other
         * builds get WHATSAPP alone. No branch offers SAVE_ALBUM or COPY. inviteShareItems
         * forwards here, so editing this list also changes the invite panel.
         */
        fun getShortShareList(context: Context): List<ShareItem> {
            // The list is filled inside apply and handed back typed as List. The order of the add
            // calls is the order callers show the rows in.
            return mutableListOf<ShareItem>().apply {
                // Resources are looked up once per call. Every title below is resolved now, in the
                // Context's current configuration, rather than when the row is drawn.
                val resources = context.resources
                // The flag is read on every call, so its value at call time picks the branch;
                // nothing is cached between calls.
                if (AppConfig.isDomestic) {
                    add(
                        ShareItem(
                            SharePlatform.WEIXIN_CIRCLE,
                            R.mipmap.niu_wechatzone,
                            resources.getString(R.string.E_15_C_10)
                        )
                    )
                    add(
                        ShareItem(
                            SharePlatform.WEIXIN,
                            R.mipmap.niu_wechat,
                            resources.getString(R.string.E_14_C_10)
                        )
                    )
                    add(
                        ShareItem(
                            SharePlatform.QQ,
                            R.mipmap.niu_qq,
                            resources.getString(R.string.E_16_C_10)
                        )
                    )
                    add(
                        ShareItem(
                            SharePlatform.SINA,
                            R.mipmap.niu_weibo,
                            resources.getString(R.string.E_18_C_10)
                        )
                    )
                } else {
                    add(
                        ShareItem(
                            SharePlatform.WHATSAPP,
                            R.mipmap.niu_whatsapp,
                            resources.getString(R.string.B2_8_Title_07_10)
                        )
                    )
                }
            }
        }

        /**
         * Does not consult AppConfig.isDomestic. Every build, non-domestic ones included, gets the
         * same four entries: WEIXIN_CIRCLE, WEIXIN, QQ, then COPY last.
         */
        fun getLinkShareList(context: Context): List<ShareItem> {
            return mutableListOf<ShareItem>().apply {
                val resources = context.resources
                add(
                    ShareItem(
                        SharePlatform.WEIXIN_CIRCLE,
                        R.mipmap.niu_wechatzone,
                        resources.getString(R.string.E_15_C_10)
                    )
                )
                add(
                    ShareItem(
                        SharePlatform.WEIXIN,
                        R.mipmap.niu_wechat,
                        resources.getString(R.string.E_14_C_10)
                    )
                )
                add(
                    ShareItem(
                        SharePlatform.QQ,
                        R.mipmap.niu_qq,
                        resources.getString(R.string.E_16_C_10)
                    )
                )
                add(
                    ShareItem(
                        SharePlatform.COPY,
                        R.mipmap.niu_copylink,
                        resources.getString(R.string.C8_8_Title_01_10)
                    )
                )
            }
        }

        /**
         * Also ignores AppConfig.isDomestic and always returns WEIXIN, QQ and SAVE_ALBUM. It is
         * the only fixed list without WEIXIN_CIRCLE.
         */
        fun getBasicShareList(context: Context): List<ShareItem> {
            return mutableListOf<ShareItem>().apply {
                val resources = context.resources
                add(
                    ShareItem(
                        SharePlatform.WEIXIN,
                        R.mipmap.niu_wechat,
                        resources.getString(R.string.E_14_C_10)
                    )
                )
                add(
                    ShareItem(
                        SharePlatform.QQ,
                        R.mipmap.niu_qq,
                        resources.getString(R.string.E_16_C_10)
                    )
                )
                add(
                    ShareItem(
                        SharePlatform.SAVE_ALBUM,
                        R.mipmap.niu_save_pic,
                        resources.getString(R.string.E_19_C_10)
                    )
                )
            }
        }

        /**
         * Domestic builds get WEIXIN_CIRCLE, WEIXIN, SINA and SAVE_ALBUM; unlike the default list,
         * QQ is left out. Other builds get WHATSAPP then SAVE_ALBUM. Both branches end with
         * SAVE_ALBUM.
         */
        fun getImageShareList(context: Context): List<ShareItem> {
            return mutableListOf<ShareItem>().apply {
                val resources = context.resources
                if (AppConfig.isDomestic) {
                    add(
                        ShareItem(
                            SharePlatform.WEIXIN_CIRCLE,
                            R.mipmap.niu_wechatzone,
                            resources.getString(R.string.E_15_C_10)
                        )
                    )
                    add(
                        ShareItem(
                            SharePlatform.WEIXIN,
                            R.mipmap.niu_wechat,
                            resources.getString(R.string.E_14_C_10)
                        )
                    )
                    add(
                        ShareItem(
                            SharePlatform.SINA,
                            R.mipmap.niu_weibo,
                            resources.getString(R.string.E_18_C_10)
                        )
                    )
                    add(
                        ShareItem(
                            SharePlatform.SAVE_ALBUM,
                            R.mipmap.niu_save_pic,
                            resources.getString(R.string.E_19_C_10)
                        )
                    )
                } else {
                    add(
                        ShareItem(
                            SharePlatform.WHATSAPP,
                            R.mipmap.niu_whatsapp,
                            resources.getString(R.string.B2_8_Title_07_10)
                        )
                    )
                    add(
                        ShareItem(
                            SharePlatform.SAVE_ALBUM,
                            R.mipmap.niu_save_pic,
                            resources.getString(R.string.E_19_C_10)
                        )
                    )
                }
            }
        }

        /**
         * Has the same shape as the image list but ends with COPY instead of SAVE_ALBUM. Domestic
         * builds get four items, other builds get WHATSAPP and COPY.
         */
        fun getWeiboShareList(context: Context): List<ShareItem> {
            return mutableListOf<ShareItem>().apply {
                val resources = context.resources
                if (AppConfig.isDomestic) {
                    add(
                        ShareItem(
                            SharePlatform.WEIXIN_CIRCLE,
                            R.mipmap.niu_wechatzone,
                            resources.getString(R.string.E_15_C_10)
                        )
                    )
                    add(
                        ShareItem(
                            SharePlatform.WEIXIN,
                            R.mipmap.niu_wechat,
                            resources.getString(R.string.E_14_C_10)
                        )
                    )
                    add(
                        ShareItem(
                            SharePlatform.SINA,
                            R.mipmap.niu_weibo,
                            resources.getString(R.string.E_18_C_10)
                        )
                    )
                    add(
                        ShareItem(
                            SharePlatform.COPY,
                            R.mipmap.niu_copylink,
                            resources.getString(R.string.C8_8_Title_01_10)
                        )
                    )
                } else {
                    add(
                        ShareItem(
                            SharePlatform.WHATSAPP,
                            R.mipmap.niu_whatsapp,
                            resources.getString(R.string.B2_8_Title_07_10)
                        )
                    )
                    add(
                        ShareItem(
                            SharePlatform.COPY,
                            R.mipmap.niu_copylink,
                            resources.getString(R.string.C8_8_Title_01_10)
                        )
                    )
                }
            }
        }

        /**
         * The largest fixed list: five items in domestic builds (WEIXIN_CIRCLE, WEIXIN, QQ, SINA,
         * SAVE_ALBUM) and two otherwise (WHATSAPP, SAVE_ALBUM). createShareItems(context),
         * createList and create all return this list, so a change here reaches every caller of
         * those three.
         */
        fun getDefaultShareList(context: Context): List<ShareItem> {
            return mutableListOf<ShareItem>().apply {
                val resources = context.resources
                if (AppConfig.isDomestic) {
                    add(
                        ShareItem(
                            SharePlatform.WEIXIN_CIRCLE,
                            R.mipmap.niu_wechatzone,
                            resources.getString(R.string.E_15_C_10)
                        )
                    )
                    add(
                        ShareItem(
                            SharePlatform.WEIXIN,
                            R.mipmap.niu_wechat,
                            resources.getString(R.string.E_14_C_10)
                        )
                    )
                    add(
                        ShareItem(
                            SharePlatform.QQ,
                            R.mipmap.niu_qq,
                            resources.getString(R.string.E_16_C_10)
                        )
                    )
                    add(
                        ShareItem(
                            SharePlatform.SINA,
                            R.mipmap.niu_weibo,
                            resources.getString(R.string.E_18_C_10)
                        )
                    )
                    add(
                        ShareItem(
                            SharePlatform.SAVE_ALBUM,
                            R.mipmap.niu_save_pic,
                            resources.getString(R.string.E_19_C_10)
                        )
                    )
                } else {
                    add(
                        ShareItem(
                            SharePlatform.WHATSAPP,
                            R.mipmap.niu_whatsapp,
                            resources.getString(R.string.B2_8_Title_07_10)
                        )
                    )
                    add(
                        ShareItem(
                            SharePlatform.SAVE_ALBUM,
                            R.mipmap.niu_save_pic,
                            resources.getString(R.string.E_19_C_10)
                        )
                    )
                }
            }
        }

        /**
         * Builds one item per comma-separated piece, in the order the pieces appear. Unlike
         * getShareListByPlatforms it never reads AppConfig.isDomestic, so domestic targets can be
         * offered in any build. Only an empty string yields null. A non-empty string whose pieces
         * match none of the checks below yields an empty, non-null list.
         */
        fun getShareListFromWay(context: Context, shareWay: String): List<ShareItem>? {
            if (shareWay.isEmpty()) {
                return null
            }
            return mutableListOf<ShareItem>().apply {
                val resources = context.resources
                // split neither trims nor drops pieces. A piece with spaces around it, or an empty
                // piece from a string such as "QQ,,SINA", is passed to fromName unchanged. Nothing
                // removes duplicates, so a repeated piece that matches a check adds a repeated
                // row.
                for (item in shareWay.split(",").toTypedArray()) {
                    // Each check below compares this result with a constant using ==. A result
                    // equal to none of the eight checked constants adds nothing; WHATSAPP, for
                    // example, is never offered by this method.
                    val platform = SharePlatform.fromName(item)
                    if (SharePlatform.WEIXIN_CIRCLE == platform) {
                        add(
                            ShareItem(
                                SharePlatform.WEIXIN_CIRCLE,
                                R.mipmap.niu_wechatzone,
                                resources.getString(R.string.E_15_C_10)
                            )
                        )
                        // continue skips the remaining checks once a row is added. The checks
                        // exclude each other anyway, so removing it would not change the output.
                        continue
                    }
                    if (SharePlatform.WEIXIN == platform) {
                        add(
                            ShareItem(
                                SharePlatform.WEIXIN,
                                R.mipmap.niu_wechat,
                                resources.getString(R.string.E_14_C_10)
                            )
                        )
                        continue
                    }
                    // The mini-program entry reuses the WeChat icon and title, so on screen it
                    // looks identical to a WEIXIN row; only its platform value differs.
                    if (SharePlatform.WX_MINI_PROGRAM == platform) {
                        add(
                            ShareItem(
                                SharePlatform.WX_MINI_PROGRAM,
                                R.mipmap.niu_wechat,
                                resources.getString(R.string.E_14_C_10)
                            )
                        )
                        continue
                    }
                    if (SharePlatform.QQ == platform) {
                        add(
                            ShareItem(
                                SharePlatform.QQ,
                                R.mipmap.niu_qq,
                                resources.getString(R.string.E_16_C_10)
                            )
                        )
                        continue
                    }
                    // QZONE is offered only by the two name-driven builders; none of the fixed
                    // lists above includes it.
                    if (SharePlatform.QZONE == platform) {
                        add(
                            ShareItem(
                                SharePlatform.QZONE,
                                R.mipmap.niu_qzone,
                                resources.getString(R.string.E_17_C_10)
                            )
                        )
                        continue
                    }
                    if (SharePlatform.SINA == platform) {
                        add(
                            ShareItem(
                                SharePlatform.SINA,
                                R.mipmap.niu_weibo,
                                resources.getString(R.string.E_18_C_10)
                            )
                        )
                        continue
                    }
                    if (SharePlatform.SAVE_ALBUM == platform) {
                        add(
                            ShareItem(
                                SharePlatform.SAVE_ALBUM,
                                R.mipmap.niu_save_pic,
                                resources.getString(R.string.E_19_C_10)
                            )
                        )
                        continue
                    }
                    if (SharePlatform.COPY == platform) {
                        add(
                            ShareItem(
                                SharePlatform.COPY,
                                R.mipmap.niu_copylink,
                                resources.getString(R.string.C8_8_Title_01_10)
                            )
                        )
                        continue
                    }
                }
            }
        }

        /**
         * The lists under the names the screens ask for them by.
         */
        fun createShareItems(context: Context): List<ShareItem> = getDefaultShareList(context)

        /**
         * Forwards to getShareListByPlatforms, so it returns null for an empty list and keeps that
         * method's filtering by AppConfig.isDomestic.
         */
        fun createShareItems(context: Context, platformList: List<String>): List<ShareItem>? =
            getShareListByPlatforms(context, platformList)

        fun createList(context: Context): List<ShareItem> = getDefaultShareList(context)

        fun create(context: Context): List<ShareItem> = getDefaultShareList(context)

        /**
         * Forwards to the short list, so the invite panel never offers SAVE_ALBUM or COPY.
         */
        fun inviteShareItems(context: Context): List<ShareItem> = getShortShareList(context)

        /**
         * Matches each string against a constant's name by exact, case-sensitive equality, so "QQ"
         * adds the QQ row and "qq" adds nothing. The accepted names depend on
         * AppConfig.isDomestic: domestic builds accept eight names but not WHATSAPP, and other
         * builds accept only WHATSAPP, SAVE_ALBUM and COPY. For example, ["WEIXIN", "WHATSAPP",
         * "COPY"] gives WEIXIN and COPY in a domestic build and just COPY otherwise. Output order
         * follows platformList, and duplicates are kept.
         */
        fun getShareListByPlatforms(context: Context, platformList: List<String>): List<ShareItem>? {
            // Only an empty input returns null. Input with no accepted names returns an empty,
            // non-null list, so callers have to handle both results.
            if (platformList.isEmpty()) {
                return null
            }
            return mutableListOf<ShareItem>().apply {
                val resources = context.resources
                if (AppConfig.isDomestic) {
                    // The when has no else branch, so an unmatched name is dropped without any
                    // error or log.
                    platformList.forEach { platform ->
                        when (platform) {
                            // name is the enum constant's declared name, so callers must send
                            // exactly "WEIXIN_CIRCLE". Renaming the constant silently changes
                            // which strings this branch accepts.
                            SharePlatform.WEIXIN_CIRCLE.name -> add(
                                ShareItem(
                                    SharePlatform.WEIXIN_CIRCLE,
                                    R.mipmap.niu_wechatzone,
                                    resources.getString(R.string.E_15_C_10)
                                )
                            )
                            SharePlatform.WEIXIN.name -> add(
                                ShareItem(
                                    SharePlatform.WEIXIN,
                                    R.mipmap.niu_wechat,
                                    resources.getString(R.string.E_14_C_10)
                                )
                            )
                            // Like the WEIXIN branch above, this adds the WeChat icon and title;
                            // only the platform value tells the two rows apart.
                            SharePlatform.WX_MINI_PROGRAM.name -> add(
                                ShareItem(
                                    SharePlatform.WX_MINI_PROGRAM,
                                    R.mipmap.niu_wechat,
                                    resources.getString(R.string.E_14_C_10)
                                )
                            )
                            SharePlatform.QQ.name -> add(
                                ShareItem(
                                    SharePlatform.QQ,
                                    R.mipmap.niu_qq,
                                    resources.getString(R.string.E_16_C_10)
                                )
                            )
                            SharePlatform.QZONE.name -> add(
                                ShareItem(
                                    SharePlatform.QZONE,
                                    R.mipmap.niu_qzone,
                                    resources.getString(R.string.E_17_C_10)
                                )
                            )
                            SharePlatform.SINA.name -> add(
                                ShareItem(
                                    SharePlatform.SINA,
                                    R.mipmap.niu_weibo,
                                    resources.getString(R.string.E_18_C_10)
                                )
                            )
                            SharePlatform.COPY.name -> add(
                                ShareItem(
                                    SharePlatform.COPY,
                                    R.mipmap.niu_copylink,
                                    resources.getString(R.string.C8_8_Title_01_10)
                                )
                            )
                            SharePlatform.SAVE_ALBUM.name -> add(
                                ShareItem(
                                    SharePlatform.SAVE_ALBUM,
                                    R.mipmap.niu_save_pic,
                                    resources.getString(R.string.E_19_C_10)
                                )
                            )
                        }
                    }
                } else {
                    // The non-domestic branch: WEIXIN, QQ, SINA and the other domestic names fall
                    // through here and add nothing.
                    platformList.forEach { platform ->
                        when (platform) {
                            SharePlatform.WHATSAPP.name -> add(
                                ShareItem(
                                    SharePlatform.WHATSAPP,
                                    R.mipmap.niu_whatsapp,
                                    resources.getString(R.string.B2_8_Title_07_10)
                                )
                            )
                            SharePlatform.SAVE_ALBUM.name -> add(
                                ShareItem(
                                    SharePlatform.SAVE_ALBUM,
                                    R.mipmap.niu_save_pic,
                                    resources.getString(R.string.E_19_C_10)
                                )
                            )
                            SharePlatform.COPY.name -> add(
                                ShareItem(
                                    SharePlatform.COPY,
                                    R.mipmap.niu_copylink,
                                    resources.getString(R.string.C8_8_Title_01_10)
                                )
                            )
                        }
                    }
                }
            }
        }

    }

    /**
     * Set from the constructor's shareMedia. This is the value a click handler can branch on,
     * because rows with the same icon and title, such as WEIXIN and WX_MINI_PROGRAM, differ only
     * here.
     */
    val platform: SharePlatform

    /**
     * Every factory entry passes an R.mipmap id here.
     */
    @DrawableRes
    val iconRes: Int

    /**
     * Already-resolved text, not a resource id, so an existing item keeps its wording after a
     * locale change until its list is rebuilt.
     */
    val title: CharSequence

    /**
     * The three vals have no initializers, so Kotlin requires this block to assign each exactly
     * once. Removing an assignment fails compilation rather than leaving a default value.
     */
    init {
        this.platform = shareMedia
        this.iconRes = icon
        this.title = title
    }
}
