package com.vallaren.utils.storage

import android.content.SharedPreferences

/**
 * Preferences存储接口，定义了对偏好数据的基本操作。
 *
 * 该接口旨在为不同类型的持久化存储提供统一的编程接口，支持获取、存储、移除以及清空操作等。
 *
 * 实现此接口的类应当负责管理特定id对应的存储空间内的键值对。
 */
@Suppress("unused")
interface Storage {

    /**
     * 与当前偏好存储关联的唯一标识符，用于区分不同的存储实例。
     */
    val mmkvId: String

    /**
     * 获取对应的[SharedPreferences]实例的可选值。
     *
     * 此属性可能包含一个可选的[SharedPreferences]实例。
     *
     * 可以为null，因此返回一个可选类型的SharedPreferences。
     */
    val sharedPreferences: SharedPreferences?

    /**
     * 清空所有存储的数据。
     *
     * 清空操作应当同步进行，并且确保在方法返回前所有数据都已被移除。
     */
    fun clearAll()

    /**
     * 删除指定键关联的数据。
     *
     * 移除操作应当同步进行，确保在方法返回前该键的值已被移除。
     *
     * @param key 要删除的数据对应的键名。
     */
    fun remove(key: String)

    /**
     * 批量移除指定id下的多个键值对数据。
     *
     * @param keys 需要移除数据的key数组
     */
    fun removeKeys(keys: Array<String>)

    /**
     * 移除指定前缀的所有key
     *
     * @param keyPrefix key前缀
     */
    fun removeKeysWithPrefix(keyPrefix: String)

    /**
     * 移除包含特定字符串的所有key
     *
     * @param keyPrefix key中包含的字符串
     */
    fun removeKeysContaining(keyPrefix: String)

    /**
     * 获取布尔类型值。
     *
     * @param key 用于获取布尔值的键名。
     * @param defaultBoolean 当键不存在时返回的默认布尔值。
     *
     * @return 存储中关联键的布尔值，若键不存在则返回提供的默认值。
     */
    fun getBoolean(key: String, defaultBoolean: Boolean): Boolean

    /**
     * 获取浮点型值。
     *
     * @param key 用于获取浮点值的键名。
     * @param defaultFloat 当键不存在时返回的默认浮点值。
     *
     * @return 存储中关联键的浮点值，若键不存在则返回提供的默认值。
     */
    fun getFloat(key: String, defaultFloat: Float): Float

    /**
     * 获取整型值。
     *
     * 此方法通过指定的键名从存储中检索一个整型数值，如果指定的键不存在，则返回提供的默认值。
     *
     * @param key 用于获取值的键名，通常来自存储中
     * @param defaultInt 当键不存在时返回的默认值
     *
     * @return 存储中对应键的整型值，若键不存在则返回提供的默认值
     */
    fun getInt(key: String, defaultInt: Int): Int

    /**
     * 获取长整型值。
     *
     * @param key 用于获取值的键名，该变量对应存储中的一个键。
     * @param defaultLong 当键不存在时返回默认值。
     *
     * @return 存储中与键对应的长整型值，若键不存在则返回提供的默认值。
     */
    fun getLong(key: String, defaultLong: Long): Long

    /**
     * 获取一个字符串值。
     *
     * @param key 关联的字符串键名。
     * @param defaultString 当键不存在时返回的默认字符串值。
     *
     * @return 存储中与键关联的字符串值，如果键不存在则返回defaultString。
     */
    fun getString(key: String, defaultString: String): String

    /**
     * 获取与指定键关联的字符串集合。
     *
     * @param key 用于获取值的键名，通常由调用者指定。
     * @param defaultSet 当键不存在时返回的默认集合。
     * @return 存储中与键关联的字符串集合，或当键不存在时返回的默认集合。
     */
    fun getStringSet(key: String, defaultSet: Set<String>): Set<String>?

    /**
     * 将布尔值存储到指定的键中。
     *
     * @param key 指定的键名，用于确定存储位置。
     * @param value 要存储的布尔值。
     *
     * @return 更新后的存储对象，包含新存储的布尔值。
     */
    fun putBoolean(key: String, value: Boolean): Storage

    /**
     * 将浮点数存储到指定的键中。
     *
     * @param key 指定的键名，用于标识存储的位置。
     * @param value 要存储的浮点数值。
     *
     * @return 更新后的存储对象，包含新存储的浮点数。
     */
    fun putFloat(key: String, value: Float): Storage

    /**
     * 将给定的整型值存储到指定的键中。
     *
     * @param key 用于定位存储位置的键名。
     * @param value 要存储的整型值。
     *
     * @return 当前的存储对象。
     */
    fun putInt(key: String, value: Int): Storage

    /**
     * 将指定的长整型值存储到指定的键中。
     *
     * @param key 用于定位存储位置的键名。
     * @param value 要存储的长整型值。
     *
     * @return 返回更新后的存储实例。
     */
    fun putLong(key: String, value: Long): Storage

    /**
     * 将字符串集合存储到指定的键中。
     *
     * @param key 用于定位存储位置的键名。
     * @param value 要存储的字符串集合。
     *
     * @return 当前的存储对象。
     */
    fun putStringSet(key: String, value: Set<String>): Storage

    /**
     * 将一个字符串值存储到指定的键中。
     *
     * @param key 用于标识存储位置的键名。
     * @param value 要存储的字符串值。
     *
     * @return Storage 存储对象的当前实例。
     */
    fun putString(key: String, value: String): Storage
}
