/*
 * Stateless helpers for vehicle security screens: expiry timestamps become localized
 * remaining-time text, a car found by SN yields three visibility flags, and error codes, NFC card
 * ids and password keys are mapped to messages, numbers or keys. formatExpiryText screens out zero
 * and negative stamps before formatRemainingTime runs, and fillPermissionBean copies the Triple
 * from getPermissionFlags into a caller's bean. Each call reads the clock, CarManager or Context
 * afresh, and nothing is cached.
 */
package app.car.security

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.vallaren.cloud.R
import com.vallaren.cloud.bean.CarPermissionBean
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.utils.DisplayViewUtils

/**
 * 车辆安全相关辅助方法
 */
object CarSecurityHelper {

    // 错误码
    private const val CODE_UNREGISTERED = 1803
    private const val CODE_BLACKLISTED = 1802
    private const val CODE_ALREADY_BOUND = 1303
    /**
     * Used only by isLockedCode; getPowerOnErrorMessage has no branch for it.
     */
    private const val CODE_1708 = 1708

    /**
     * 格式化剩余时间为人类可读文本。
     * @param expireStamp 到期时间戳（毫秒）
     * @return 格式化后的剩余时间文本，已过期时返回 "-"
     */
    fun formatRemainingTime(context: Context, expireStamp: Long): String {
        if (expireStamp == 0L) {
            return context.getString(R.string.Text_2365_L)
        }
        // Integer division truncates toward zero and drops leftover milliseconds, so a stamp 1,500
        // ms ahead gives 1 s.
        var remainingSeconds = (expireStamp - System.currentTimeMillis()) / 1000
        if (remainingSeconds < 0) {
            return "-"
        }
        val remainingText = when {
            // Anything from 0 to 59 seconds lands here and uses the same one-value template as the
            // minutes-only case.
            remainingSeconds < 60 -> {
                context.getString(R.string.Text_2436_L).format(1)
                // 不足1分钟按1分钟计
            }
            else -> {
                // Whole days, hours and minutes are peeled off in turn: 90,061 s gives day 1, hour
                // 1 and minute 1, leaving 1 s.
                val day = remainingSeconds / (24 * 60 * 60)
                remainingSeconds -= day * 24 * 60 * 60
                val hour = remainingSeconds / (60 * 60)
                remainingSeconds -= hour * 60 * 60
                var minute = remainingSeconds / 60
                remainingSeconds -= minute * 60
                // 有剩余秒数时分钟向上取整
                if (remainingSeconds % 60 > 0) {
                    minute += 1
                }
                when {
                    // The largest nonzero unit picks the template, so 1 d 0 h still uses the day
                    // form and shows hour 0.
                    day > 0 -> {
                        context.getString(R.string.Text_2434_L).format(day, hour, minute)
                    }
                    hour > 0 -> {
                        context.getString(R.string.Text_2435_L).format(hour, minute)
                    }
                    else -> {
                        context.getString(R.string.Text_2436_L).format(minute)
                    }
                }
            }
        }
        return remainingText
    }

    /**
     * 获取各项权限标识
     * @param sn 车辆 SN
     * @return Triple(showRemoteStart, showDailyStats, showTrack)
     * - showRemoteStart: 远程启动是否可见
     * - showDailyStats: 日常骑行是否可见
     * - showTrack: 轨迹是否可见
     */
    fun getPermissionFlags(sn: String): Triple<Boolean, Boolean, Boolean> {
        // If getCarBySn returns null, the trailing elvis yields all false.
        val carManageBean = CarManager.getInstance().getCarBySn(sn)

        return carManageBean?.let {
            val productType = it.productType
            // isGova is checked first, so a type that also matches isNative or isGovaFamily still
            // gets all false.
            when {
                // G50 无权限
                CarType.isGova(productType) -> Triple(false, false, false)
                // Native 和族系车型
                CarType.isNative(productType) || CarType.isGovaFamily(productType) -> {
                    // Remote start follows this flag alone, while the other two follow
                    // isKoreaScooter; for example, both flags false gives (false, true, true).
                    val showRemoteStart = it.isSupportAccSwitchByIot
                    val showDailyStats: Boolean
                    val showTrack: Boolean

                    if (it.isKoreaScooter) {
                        showDailyStats = false
                        showTrack = false
                    } else {
                        showDailyStats = true
                        showTrack = true
                    }

                    Triple(showRemoteStart, showDailyStats, showTrack)
                }
                // 其他车型默认无权限
                else -> Triple(false, false, false)
            }
        } ?: Triple(false, false, false)
    }

    /**
     * 将各项权限标识写入 permissionBean
     * @param sn 车辆 SN
     */
    fun fillPermissionBean(sn: String, permissionBean: CarPermissionBean) {
        val (remoteStart, dailyStats, track) = getPermissionFlags(sn)
        permissionBean.showRemoteStart = remoteStart
        permissionBean.showDailyStats = dailyStats
        permissionBean.showTrack = track
    }

    /**
     * 格式化有效期文本
     * @param expireTime 有效期时间戳（毫秒）
     * @return 格式化后的有效期文本
     */
    fun formatExpiryText(context: Context, expireTime: Long): String {
        if (expireTime <= 0) {
            return context.getString(R.string.Text_2365_L)
        }
        // A positive stamp that has already passed still reaches formatRemainingTime and comes
        // back as "-".
        val remainTime = formatRemainingTime(context, expireTime)
        return context.getString(R.string.Text_1516_L).format(remainTime)
    }

    /**
     * 密码补零，使其至少达到5位
     * @param pwd 原始密码字符串
     * @return 补零后的密码字符串
     * @example
     * padPassword("123") -> "00123"
     * padPassword("12345") -> "12345"
     * padPassword("123456") -> "123456"
     */
    fun padPassword(pwd:String): String {
        val targetLength = 5
        val sb = StringBuilder()
        // The range is empty at five or more characters, so longer input is unchanged and ""
        // becomes "00000"; non-digits are not checked.
        for (i in pwd.length until targetLength) {
            sb.append("0")
        }
        sb.append(pwd)
        return sb.toString()
    }

    /**
     * 构建富文本字符串，为开头的数字部分着色：num > 0 时按 darkMode 使用白色或黑色，否则使用灰色
     * @param num 目标数字
     * @param str 完整字符串（以目标数字开头）
     * @return 带颜色的 SpannableStringBuilder
     */
    fun buildColoredText(context: Context, darkMode: Boolean = false, num: Int, str: String): SpannableStringBuilder {
        // darkMode has a default but comes before num, so callers that omit it must pass num and
        // str by name.
        val colorText = SpannableStringBuilder(str)
        val itemColor = if(num > 0) {
            if (darkMode) DisplayViewUtils.getColorCompat(context, com.vallaren.res.R.color.i_white) else DisplayViewUtils.getColorCompat(context, com.vallaren.res.R.color.l_black)
        } else {
            DisplayViewUtils.getColorCompat(context, R.color.l_gray)
        }
        // The span covers the decimal length of num, minus sign included: 12 and -3 each color 2
        // characters, and a shorter str makes setSpan throw.
        colorText.setSpan(
            ForegroundColorSpan(itemColor),
            0,
            num.toString().length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return colorText
    }

    /**
     * 错误码映射为提示语
     * @param code 错误码
     * @return 映射后的提示语
     */
    fun getPowerOnErrorMessage(context: Context, code: Int): String {
        // Only 1303, 1802 and 1803 get specific text; any other code, 1708 included, gets the
        // fallback.
        return when (code) {
            CODE_ALREADY_BOUND -> context.getString(R.string.Text_2496_L)
            CODE_BLACKLISTED -> context.getString(R.string.Text_2495_L)
            CODE_UNREGISTERED -> context.getString(R.string.Text_2399_L)
            else -> context.getString(R.string.Text_2375_L)
        }
    }

    /**
     * NFC 卡片 ID 转换为对应编码值
     * @param cardId NFC 卡片 ID
     * @return 转换后的编码值，未匹配时为 -1
     */
    fun nfcCardIdToCode(cardId: String?): Int {
        // Exact match on five fixed ids; null or any other string gives -1.
        return when (cardId) {
            "nfc_card_id_1" -> 31
            "nfc_card_id_2" -> 32
            "nfc_card_id_3" -> 33
            "nfc_card_id_4" -> 34
            "nfc_card_id_5" -> 35
            else -> -1
        }
    }

    /**
     * NFC 卡片 ID 转换为 index 值
     * @param cardId NFC 卡片 ID
     * @return 转换后的 index 值，未匹配时为 -1
     */
    fun nfcCardIdToIndex(cardId: String?): Int {
        // Same ids as nfcCardIdToCode: suffix n gives 20 + n here and 30 + n there, so keep both
        // tables in step.
        return when (cardId) {
            "nfc_card_id_1" -> 21
            "nfc_card_id_2" -> 22
            "nfc_card_id_3" -> 23
            "nfc_card_id_4" -> 24
            "nfc_card_id_5" -> 25
            else -> -1
        }
    }

    /**
     * 上电密码 key => 对应的过期时间戳 key
     * @param cardId 上电密码 key
     * @return 过期时间戳 key，未匹配时为 null
     */
    fun getExpireTimestampKey(cardId: String?): String? {
        // Keys 2 and 3 lose the underscore before the digit (db_power_on_pwd_2 →
        // db_power_on_pwd2_expire_timestamp), so appending a suffix won't work; unknown or null
        // gives null.
        return when (cardId) {
            "db_power_on_pwd" -> "db_power_on_pwd_expire_timestamp"
            "db_power_on_pwd_2" -> "db_power_on_pwd2_expire_timestamp"
            "db_power_on_pwd_3" -> "db_power_on_pwd3_expire_timestamp"
            else -> null
        }
    }

    /**
     * 解析密码
     * @param pwd 密码
     * @return 解析后的密码
     */
    fun parsePassword(pwd: String): Int {
        // Throws NumberFormatException on empty, non-numeric or out-of-range text; leading zeros
        // vanish, so padPassword("123") parses back to 123.
        return Integer.parseInt(pwd)
    }

    /**
     * 判断错误码是否为 CODE_1708
     * @param code 错误码
     * @return 是否为 CODE_1708
     */
    fun isLockedCode(code: Int): Boolean {
        return code == CODE_1708
    }

    /**
     * 判断错误码是否为用户未注册
     * @param code 错误码
     * @return 是否为用户未注册
     */
    fun isUnregistered(code: Int): Boolean {
        return code == CODE_UNREGISTERED
    }

    /**
     * 是否是未注册状态
     */
    fun isUnregisteredStatus(code: Int): Boolean {
        return code == CODE_UNREGISTERED
    }

}
