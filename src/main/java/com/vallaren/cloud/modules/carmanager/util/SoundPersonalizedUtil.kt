/*
 * Packs and unpacks a 32-bit personalized-sound command word, and turns lists of sound entries
 * into data-point write commands. The word holds these fields: month in bits 28-31, day in 23-27,
 * a weekday mask in 16-22, power mode in 12-15, weight index in 6-11, an open flag at bit 5, a
 * repeat flag at bit 4 and the sound index in bits 0-3. The get* readers each shift and mask one
 * field, and packCommand rewrites the fields it is given. getNewSoundItemList re-ranks entries by
 * weight through packCommand and names each one through getSoundFileName.
 */
package com.vallaren.cloud.modules.carmanager.util

import android.content.Context
import com.vallaren.blesdk.ble.protocol.DataField
import com.vallaren.blesdk.util.HexUtil
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.carmanager.bean.PersonalitySoundInfoBean
import com.vallaren.utils.MathUtil
import datapoint.DataPointTable

object SoundPersonalizedUtil {

    /**
     * Bit i of the weekday mask stands for day i+1, so day 1 is 0x1 and day 7 is 0x40.
     */
    private val weekBits = mutableListOf(
        0x1, 0x2, 0x4, 0x8, 0x10, 0x20, 0x40
    )

    private val soundFileNames = mutableListOf(
        "db_usrdef_voice1",
        "db_usrdef_voice2",
        "db_usrdef_voice3",
        "db_usrdef_voice4",
        "db_usrdef_voice5",
        "db_usrdef_voice6",
        "db_usrdef_voice7",
        "db_usrdef_voice8",
        "db_usrdef_voice9",
        "db_usrdef_voice10",
        "db_usrdef_voice11",
        "db_usrdef_voice12",
        "db_usrdef_voice13",
        "db_usrdef_voice14",
        "db_usrdef_voice15",
    )

    fun getSoundFileNames(): List<String> {
        return soundFileNames;
    }

    /**
     * Only indices 4 to 15 give a name, read one-based from soundFileNames, so 4 gives
     * db_usrdef_voice4; any other index gives an empty string.
     */
    fun getSoundFileName(index: Int): String {
        if (index < 4 || index > 15) {
            return ""
        }
        return soundFileNames[index - 1];
    }

    /**
     * ORs in one bit per day, and values above 7 clamp to the last bit. For example, [1, 3] gives
     * 0x1 or 0x4 = 0x5, and null or empty gives 0.
     */
    private fun encodeWeekList(weekList: MutableList<Int>?): Int {
        var soundWeek = 0
        weekList?.forEach {
            soundWeek = soundWeek or weekBits[(it - 1).coerceAtMost(weekBits.size - 1)]
        }
        return soundWeek
    }

    /**
     * Inverse of encodeWeekList: each bit that MathUtil.hasLongFlag finds set adds its day number
     * in ascending order, so 0x5 gives [1, 3].
     */
    private fun decodeWeekList(weekInt: Long): MutableList<Int> {
        val weekList = mutableListOf<Int>()
        for (i in weekBits.indices) {
            if (MathUtil.hasLongFlag(weekInt, weekBits[i])) {
                weekList.add(i + 1)
            }
        }
        return weekList
    }

    /**
     * Keeps only the low 32 bits, so an Int of -1 becomes 4294967295 (0xFFFFFFFF).
     */
    private fun toUnsigned(data: Int): Long {
        return data.toLong() and 0xffffffffL
    }

    /**********           Get the information of personalized voice          ***********/
    fun getMonth(cmdValue: Long): Long {
        return (cmdValue shr 28) and 0xf
    }

    fun getDay(cmdValue: Long): Long {
        return (cmdValue shr 23) and 0x1f
    }

    fun getWeekList(cmdValue: Long): MutableList<Int> {
        val value = (cmdValue shr 16) and 0x7f
        return decodeWeekList(value)
    }

    fun getPowerMode(cmdValue: Long): Long {
        return (cmdValue shr 12) and 0xf
    }

    fun getWeightIndex(cmdValue: Long): Long {
        return (cmdValue shr 6) and 0x3f
    }

    fun isOpen(cmdValue: Long): Boolean {
        return getOpenFlag(cmdValue) == 1L
    }

    fun getOpenFlag(cmdValue: Long): Long {
        return (cmdValue shr 5) and 0x1
    }

    fun getRepeatFlag(cmdValue: Long): Long {
        return (cmdValue shr 4) and 0x1
    }

    fun getSoundIndex(cmdValue: Long): Long {
        return cmdValue and 0xf
    }

    /**
     * Returns the largest soundWeight, but never less than 1; a null or empty list gives 1.
     */
    fun maxSoundWeight(itemList: List<PersonalitySoundInfoBean.PersonalitySoundBean>?): Int {
        var start = 1
        itemList?.forEach {
            if (start < it.soundWeight) {
                start = it.soundWeight
            }
        }
        return start;
    }

    /***
     * 组包指令参数
     */
    fun packCommand(
        cmdValue: Long = 0L,
        month: Int = -1,
        day: Int = -1,
        weekList: MutableList<Int>? = null,
        isPowerOn: Boolean? = null,
        weightIndex: Int = -1,
        isOpen: Boolean? = null,
        repeat: Boolean? = null,
        soundIndex: Int = -1
    ): Long {
        // A field keeps its bits in cmdValue when its argument is left at -1, at null or as an
        // empty week list. Any other argument clears the field and ORs in the new value unmasked,
        // so each value must fit its field width. For example, cmdValue 0 with month 3 and
        // soundIndex 5 gives 0x30000005.
        var newCmdValue = cmdValue
        if (month != -1) {
            newCmdValue = (cmdValue and (0xf shl 28).inv().toLong() and 0xffffffffL) or ((month shl 28).toLong())
        }

        if (day != -1) {
            newCmdValue = (newCmdValue and (0x1f shl 23).inv().toLong() and 0xffffffffL) or ((day shl 23).toLong())
        }

        if (!weekList.isNullOrEmpty()) {
            newCmdValue =
                (newCmdValue and (0x7f shl 16).inv().toLong() and 0xffffffffL) or (encodeWeekList(weekList) shl 16).toLong()
        }

        if (isPowerOn != null) {
            // Power mode is written as 1 for true and 2 for false.
            newCmdValue = (newCmdValue and (0xf shl 12).inv().toLong() and 0xffffffffL) or ((if (isPowerOn) 0x01 else 0x02).toLong() shl 12)
        }

        if (weightIndex != -1) {
            newCmdValue = (newCmdValue and (0x3f shl 6).inv().toLong() and 0xffffffffL) or (weightIndex shl 6).toLong()
        }

        if (isOpen != null) {
            newCmdValue = MathUtil.setLongFlag(newCmdValue, 0x20, isOpen)
        }

        if (repeat != null) {
            newCmdValue = MathUtil.setLongFlag(newCmdValue, 0x10, repeat)
        }

        if (soundIndex != -1) {
            newCmdValue = (newCmdValue and 0xfL.inv() and 0xffffffffL) or soundIndex.toLong()
        }

        // Truncating to 32 bits drops the sign extension that comes from a month of 8 or more,
        // because month shl 28 turns negative before toLong.
        return toUnsigned(newCmdValue.toInt())
    }

    /**
     * Maps 1-7 to the string resources PN_21 to PN_27; any other number maps to an empty string.
     */
    fun getSoundName(context: Context, week: Int): String {
        return when (week) {
            1 -> context.getString(R.string.PN_21)
            2 -> context.getString(R.string.PN_22)
            3 -> context.getString(R.string.PN_23)
            4 -> context.getString(R.string.PN_24)
            5 -> context.getString(R.string.PN_25)
            6 -> context.getString(R.string.PN_26)
            7 -> context.getString(R.string.PN_27)
            else -> ""
        }
    }

    /**
     * Each entry goes through toInt, which throws on non-numeric text. Every name is followed by a
     * space, so the result ends with one.
     */
    fun joinWeekNames(context: Context, soundWeek: List<String>? = null): String {
        if (soundWeek.isNullOrEmpty()) return ""
        val sb = StringBuilder()
        for (i in soundWeek) {
            sb.append(getSoundName(context, i.toInt()))
            sb.append(" ")
        }
        return sb.toString()
    }

    /**
     * Keeps entries that parse to 1-7, in their original order and with duplicates. Unparsable
     * entries are logged and skipped.
     */
    fun parseValidWeeks(weekList: List<String>? = null): List<Int> {
        val result = ArrayList<Int>()
        weekList?.forEach { week ->
            try {
                val weekInt = week.toInt()
                if (weekInt in 1..7) {
                    result.add(weekInt)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }

    // 组装DataField命令
    fun getNewSoundItemList(
        list: MutableList<PersonalitySoundInfoBean.PersonalitySoundBean>?,
        isEdit: Boolean = false,
        cfgIndex: Int?,
    ): MutableList<DataField> {
        // When isEdit is set, entries whose soundCfgIndex equals cfgIndex are left out. The rest
        // are sorted ascending by soundWeight, and each one's position plus one becomes its weight
        // index. For example, weights 5 and 2 become weight indices 2 and 1.
        val resultList = mutableListOf<DataField>()
        // 编辑时需要过滤原来的索引，重新从1开始添加
        val filterList = if (isEdit) {
            list?.filter { it.soundCfgIndex != cfgIndex }
        } else {
            list
        }
        if (!filterList.isNullOrEmpty()) {
            // 按权重升序排列
            val comparator = { o1: PersonalitySoundInfoBean.PersonalitySoundBean?, o2: PersonalitySoundInfoBean.PersonalitySoundBean? ->
                if ((o1?.soundWeight ?: 0) > (o2?.soundWeight ?: 0)) 1 else -1
            }
            // Only the weight index of each stored soundValue changes. The value is written as 8
            // hex digits under the file name for its soundIndex.
            filterList.sortedWith { o1, o2 -> comparator(o1, o2) }.forEachIndexed { index, it ->
                val value = packCommand(
                    cmdValue = it.soundValue.toLong(),
                    weightIndex = index + 1
                )
                val command = DataPointTable.writeDataPoint(
                    getSoundFileName(it.soundIndex),
                    HexUtil.formatLongToHexStr(value, 8)
                )
                resultList.add(command)
            }
        }
        return resultList
    }
}
