package com.vallaren.utils.storage

import android.content.SharedPreferences
import com.getkeepsafe.relinker.ReLinker
import com.vallaren.utils.ActivityStack
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVHandler
import com.tencent.mmkv.MMKVLogLevel
import com.tencent.mmkv.MMKVRecoverStrategic
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * PreferenceStore 是一个单例对象，用于管理应用程序的偏好设置存储。
 * 它使用 MMKV 来存储和检索数据，并提供了一系列方法来处理不同类型的数据。
 */
object PreferenceStore {
    /**
     * 默认的MMKV ID
     */
    private val defaultIdA = ""
    private val defaultIdB = ""
    private val defaultIdC = ""
    private val defaultIdD = ""

    /**
     * 该属性仅供类内部使用
     */
    private val instances = ConcurrentHashMap<String, MMKV>()

    /**
     * 初始化代码块，负责初始化 MMKV 并设置日志记录和错误处理策略。
     */
    init {
        val application = ActivityStack.instance.application
        val rootDir = application.filesDir.absolutePath.plus(
            File.separator
        ).plus(
            ""
        )
        val logLevel =
            if (log.Logger2.isLogEnabled()) MMKVLogLevel.LevelDebug else MMKVLogLevel.LevelNone
        MMKV.initialize(
            ActivityStack.instance.application,
            rootDir,
            { libName -> loadLibrary(libName) },
            logLevel
        )
        if (instances[defaultIdA] == null) {
            instances[defaultIdA] = MMKV.mmkvWithID(defaultIdA, MMKV.MULTI_PROCESS_MODE, "")
        }
        MMKV.registerHandler(object : MMKVHandler {
            override fun wantLogRedirecting(): Boolean {
                return true
            }

            override fun mmkvLog(
                level: MMKVLogLevel?,
                file: String,
                line: Int,
                func: String,
                message: String
            ) {
                val filePath =
                    file.plus(":").plus(line).plus("::").plus(func).plus("> ").plus(message)
                when (level) {
                    MMKVLogLevel.LevelDebug -> log.Logger2.debug(defaultIdA, filePath)
                    MMKVLogLevel.LevelInfo -> log.Logger2.info(defaultIdA, filePath)
                    MMKVLogLevel.LevelWarning -> log.Logger2.warn(defaultIdA, filePath)
                    MMKVLogLevel.LevelError -> log.Logger2.error(defaultIdA, filePath)
                    else -> {}
                }
            }

            override fun onMMKVCRCCheckFail(mmapID: String?): MMKVRecoverStrategic {
                return MMKVRecoverStrategic.OnErrorDiscard
            }

            override fun onMMKVFileLengthError(mmapID: String?): MMKVRecoverStrategic {
                return MMKVRecoverStrategic.OnErrorDiscard
            }
        })
    }

    /**
     * 从共享偏好设置迁移数据到 MMKV。
     *
     * @param id 偏好设置的唯一标识符
     * @param oldPreferences 原有的 SharedPreferences 实例。
     */
    fun migrateFromSharedPreferences(
        id: String,
        oldPreferences: SharedPreferences
    ) {
        val mmkv = getMMKV(id)
        val allCount = oldPreferences.all.size
        log.Logger2.debug(defaultIdA, "".plus(allCount))
        if (allCount <= 0) {
            log.Logger2.debug(
                defaultIdA,
                "".plus(allCount).plus(
                    "，无需执行数据迁移"
                )
            )
            return
        }
        val migratedCount = mmkv?.importFromSharedPreferences(oldPreferences)
        log.Logger2.debug(defaultIdA, "".plus(migratedCount))
        if (migratedCount != null) {
            if (migratedCount == allCount) {
                // 数据迁移完成，清除旧的 SharedPreferences 数据
                oldPreferences.edit().clear().apply()
                log.Logger2.debug(defaultIdA, "")
            }
        }
    }

    /**
     * 根据指定的 id 获取对应的 MMKV 实例。
     *
     * @param id 可以为null, null时为默认库id
     * @return 返回对应的 MMKV 实例，如果未注册则会自动创建。
     */
    fun getMMKV(id: String?): MMKV? {
        val mmkv: MMKV?

        if (id.isNullOrEmpty()) {
            mmkv = instances[defaultIdA]
        } else {
            if (instances[id] == null) {
                mmkv = MMKV.mmkvWithID(id, MMKV.MULTI_PROCESS_MODE, "")
                instances[id] = mmkv
            } else {
                mmkv = instances[id]
            }
        }
        return mmkv
    }

    /**
     * 加载指定名称的库文件。
     *
     * @param libName 库文件的名称
     */
    private fun loadLibrary(libName: String) {
        ReLinker.loadLibrary(ActivityStack.instance.application, libName)
    }

    /**
     * 从默认库中移除指定key的数据。
     *
     * @param key 需要移除数据的key
     */
    fun remove(key: String) {
        removeKey(defaultIdA, key)
    }

    fun removeKey(id: String, key: String) {
        val mmkv = getMMKV(id)
        mmkv?.removeValueForKey(key)
    }

    fun removeKeys(id: String, keys: Array<String>) {
        val mmkv = getMMKV(id)
        mmkv?.removeValuesForKeys(keys)
    }

    /**
     * 将字符串集合存储到默认的 MMKV 实例中。
     *
     * @param key 存储的键名
     * @param value 要存储的字符串集合
     * @return 当前的 PreferenceStore 实例
     */
    fun putStringSet(key: String, value: Set<String>): PreferenceStore {
        return putStringSet(defaultIdA, key, value)
    }

    /**
     * 将字符串集合存储到指定的 MMKV 实例中。
     *
     * @param id 存储的实例 ID
     * @param key 存储的键名
     * @param value 要存储的字符串集合
     * @return 当前的 PreferenceStore 实例
     */
    fun putStringSet(
        id: String, key: String, value: Set<String>
    ): PreferenceStore {
        val mmkv = getMMKV(id)
        mmkv?.encode(key, value)
        return this
    }

    /**
     * 将布尔值存储到默认的 MMKV 实例中。
     *
     * @param key 存储的键名
     * @param value 要存储的布尔值
     * @return 当前的 PreferenceStore 实例
     */
    fun putBoolean(
        key: String, value: Boolean
    ): PreferenceStore {
        return putBoolean(defaultIdA, key, value)
    }

    /**
     * 将布尔值存储到指定的 MMKV 实例中。
     *
     * @param id 存储的实例 ID
     * @param key 存储的键名
     * @param value 要存储的布尔值
     * @return 当前的 PreferenceStore 实例
     */
    fun putBoolean(
        id: String, key: String, value: Boolean
    ): PreferenceStore {
        val mmkv = getMMKV(id)
        mmkv?.encode(key, value)
        return this
    }

    /**
     * 从默认的 SharedPreferences 迁移数据到 MMKV。
     *
     * @param oldPreferences 原有的 SharedPreferences 实例
     */
    fun migrateFromSharedPreferences(oldPreferences: SharedPreferences) {
        migrateFromSharedPreferences(defaultIdA, oldPreferences)
    }

    /**
     * 清除默认的 MMKV 实例中的所有数据。
     */
    fun clearDefault() {
        clear(defaultIdA)
    }

    /**
     * 清除指定 MMKV 实例中的所有数据。
     *
     * @param id 需要清除的实例 ID
     */
    fun clear(id: String) {
        try {
            val mmkv = getMMKV(id)
            mmkv?.clearAll()
        } catch (_: Exception) {
        }
    }

    /**
     * 从默认的 MMKV 实例中获取布尔值，如果不存在则返回默认值。
     *
     * @param key 获取的键名
     * @param defaultBoolean 默认值
     * @return 返回对应的布尔值
     */
    fun getBoolean(key: String, defaultBoolean: Boolean): Boolean {
        return getBoolean(defaultIdA, key, defaultBoolean)
    }

    /**
     * 从指定的 MMKV 实例中获取布尔值，如果不存在则返回默认值。
     *
     * @param id 获取的实例 ID
     * @param key 获取的键名
     * @param defaultBoolean 默认值
     * @return 返回对应的布尔值
     */
    fun getBoolean(
        id: String, key: String, defaultBoolean: Boolean
    ): Boolean {
        var result = defaultBoolean
        try {
            val mmkv = getMMKV(id)
            if (mmkv != null) {
                result = mmkv.decodeBool(key, defaultBoolean)
            }
        } catch (_: Exception) {
        }
        return result
    }

    /**
     * 从默认的 MMKV 实例中获取浮点值，如果不存在则返回默认值。
     *
     * @param key 获取的键名
     * @param defaultFloat 默认值
     * @return 返回对应的浮点值
     */
    fun getFloat(key: String, defaultFloat: Float): Float {
        return getFloat(defaultIdA, key, defaultFloat)
    }

    /**
     * 从指定的 MMKV 实例中获取浮点值，如果不存在则返回默认值。
     *
     * @param id 获取的实例 ID
     * @param key 获取的键名
     * @param defaultFloat 默认值
     * @return 返回对应的浮点值
     */
    fun getFloat(
        id: String, key: String, defaultFloat: Float
    ): Float {
        var result = defaultFloat
        try {
            val mmkv = getMMKV(id)
            if (mmkv != null) {
                result = mmkv.decodeFloat(key, defaultFloat)
            }
        } catch (_: Exception) {
        }
        return result
    }

    /**
     * 从默认的 MMKV 实例中获取整数值，如果不存在则返回默认值。
     *
     * @param key 获取的键名
     * @param defaultInt 默认值
     * @return 返回对应的整数值
     */
    fun getInt(key: String, defaultInt: Int): Int {
        return getInt(defaultIdA, key, defaultInt)
    }

    /**
     * 从指定的 MMKV 实例中获取整数值，如果不存在则返回默认值。
     *
     * @param id 获取的实例 ID
     * @param key 获取的键名
     * @param defaultInt 默认值
     * @return 返回对应的整数值
     */
    fun getInt(id: String, key: String, defaultInt: Int): Int {
        var result = defaultInt
        try {
            val mmkv = getMMKV(id)
            if (mmkv != null) {
                result = mmkv.decodeInt(key, defaultInt)
            }
        } catch (_: Exception) {
        }
        return result
    }

    /**
     * 从默认的 MMKV 实例中获取长整数值，如果不存在则返回默认值。
     *
     * @param key 获取的键名
     * @param defaultLong 默认值
     * @return 返回对应的长整数值
     */
    fun getLong(key: String, defaultLong: Long): Long {
        return getLong(defaultIdA, key, defaultLong)
    }

    /**
     * 从指定的 MMKV 实例中获取长整数值，如果不存在则返回默认值。
     *
     * @param id 获取的实例 ID
     * @param key 获取的键名
     * @param defaultLong 默认值
     * @return 返回对应的长整数值
     */
    fun getLong(
        id: String, key: String, defaultLong: Long
    ): Long {
        var result = defaultLong
        try {
            val mmkv = getMMKV(id)
            if (mmkv != null) {
                result = mmkv.decodeLong(key, defaultLong)
            }
        } catch (_: Exception) {
        }
        return result
    }

    /**
     * 从默认的 MMKV 实例中获取字符串值，如果不存在则返回默认值。
     *
     * @param key 获取的键名
     * @param defaultString 默认值
     * @return 返回对应的字符串值
     */
    fun getString(key: String, defaultString: String): String {
        return getString(defaultIdA, key, defaultString)
    }

    /**
     * 从指定的 MMKV 实例中获取字符串值，如果不存在则返回默认值。
     *
     * @param id 获取的实例 ID
     * @param key 获取的键名
     * @param defaultString 默认值
     * @return 返回对应的字符串值
     */
    fun getString(
        id: String, key: String, defaultString: String
    ): String {
        var result = defaultString
        try {
            val mmkv = getMMKV(id)
            if (mmkv != null) {
                val finalValue = mmkv.decodeString(key, defaultString)
                if (finalValue != null) {
                    result = finalValue
                }
            }
        } catch (_: Exception) {
        }
        return result
    }

    /**
     * 从指定的 MMKV 实例中获取字符串集合，如果不存在则返回默认值。
     *
     * @param id 获取的实例 ID
     * @param key 获取的键名
     * @param defaultSet 默认值
     * @return 返回对应的字符串集合
     */
    fun getStringSet(
        id: String, key: String, defaultSet: Set<String>
    ): Set<String>? {
        var finalValue: Set<String>? = defaultSet
        try {
            val mmkv = getMMKV(id)

            if (mmkv == null) {
                finalValue = null
            } else {
                finalValue = mmkv.decodeStringSet(key, defaultSet)
            }
        } catch (_: Exception) {
        }
        return finalValue
    }

    /**
     * 从默认的 MMKV 实例中获取字符串集合，如果不存在则返回默认值。
     *
     * @param key 获取的键名
     * @param defaultSet 默认值
     * @return 返回对应的字符串集合
     */
    fun getStringSet(key: String, defaultSet: Set<String>): Set<String>? {
        return getStringSet(defaultIdA, key, defaultSet)
    }

    /**
     * 将浮点值存储到默认的 MMKV 实例中。
     *
     * @param key 存储的键名
     * @param value 要存储的浮点值
     * @return 当前的 PreferenceStore 实例
     */
    fun putFloat(key: String, value: Float): PreferenceStore {
        return putFloat(defaultIdA, key, value)
    }

    /**
     * 将整数值存储到默认的 MMKV 实例中。
     *
     * @param key 存储的键名
     * @param value 要存储的整数值
     * @return 当前的 PreferenceStore 实例
     */
    fun putInt(key: String, value: Int): PreferenceStore {
        return putInt(defaultIdA, key, value)
    }

    /**
     * 将长整数值存储到默认的 MMKV 实例中。
     *
     * @param key 存储的键名
     * @param value 要存储的长整数值
     * @return 当前的 PreferenceStore 实例
     */
    fun putLong(key: String, value: Long): PreferenceStore {
        return putLong(defaultIdA, key, value)
    }

    /**
     * 将字符串值存储到默认的 MMKV 实例中。
     *
     * @param key 存储的键名
     * @param value 要存储的字符串值
     * @return 当前的 PreferenceStore 实例
     */
    fun putString(key: String, value: String): PreferenceStore {
        return putString(defaultIdA, key, value)
    }

    /**
     * 将浮点值存储到指定的 MMKV 实例中。
     *
     * @param id 存储的实例 ID
     * @param key 存储的键名
     * @param value 要存储的浮点值
     * @return 当前的 PreferenceStore 实例
     */
    fun putFloat(id: String, key: String, value: Float): PreferenceStore {
        val mmkv = getMMKV(id)
        mmkv?.encode(key, value)
        return this
    }

    /**
     * 将整数值存储到指定的 MMKV 实例中。
     *
     * @param id 存储的实例 ID
     * @param key 存储的键名
     * @param value 要存储的整数值
     * @return 当前的 PreferenceStore 实例
     */
    fun putInt(id: String, key: String, value: Int): PreferenceStore {
        val mmkv = getMMKV(id)
        mmkv?.encode(key, value)
        return this
    }

    /**
     * 将长整数值存储到指定的 MMKV 实例中。
     *
     * @param id 存储的实例 ID
     * @param key 存储的键名
     * @param value 要存储的长整数值
     * @return 当前的 PreferenceStore 实例
     */
    fun putLong(id: String, key: String, value: Long): PreferenceStore {
        val mmkv = getMMKV(id)
        mmkv?.encode(key, value)
        return this
    }

    /**
     * 将字符串值存储到指定的 MMKV 实例中。
     *
     * @param id 存储的实例 ID
     * @param key 存储的键名
     * @param value 要存储的字符串值
     * @return 当前的 PreferenceStore 实例
     */
    fun putString(
        id: String, key: String, value: String
    ): PreferenceStore {
        val mmkv = getMMKV(id)
        mmkv?.encode(key, value)
        return this
    }
}
