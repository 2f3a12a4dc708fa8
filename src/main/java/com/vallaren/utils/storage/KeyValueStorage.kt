/*
 * Gives each store id a Storage view by forwarding every read, write and removal to
 * PreferenceStore, always passing mmkvId as the store id. Construction runs a one-time migration
 * from sharedPreferences into that store, and the two bulk-removal methods scan the store's keys
 * directly.
 */
package com.vallaren.utils.storage

import android.content.SharedPreferences

/**
 * 键值对存储类，实现了[Storage]接口, 底层使用[PreferenceStore]
 *
 * 提供对键值对的持久化存储功能，支持多种数据类型和操作。
 *
 * @remarks 此类在初始化时会执行数据迁移，以确保旧数据被正确迁移到新的存储格式。
 */
open class KeyValueStorage : Storage {

    /**
     * Subclasses override this to choose which store every call below targets.
     */
    override val mmkvId: String
        get() = ""

    /**
     * Returning null, as here, skips the migration in init.
     */
    override val sharedPreferences: SharedPreferences?
        get() = null

    /**
     * A subclass override of mmkvId or sharedPreferences is called here before the subclass's own
     * properties are initialized.
     */
    init {
        sharedPreferences?.let {
            PreferenceStore.migrateFromSharedPreferences(mmkvId, it)
        }
    }

    override fun clearAll() {
        PreferenceStore.clear(mmkvId)
    }

    /**
     * PreferenceStore catches exceptions and returns the given default when reading fails or no
     * MMKV instance exists.
     */
    override fun getBoolean(key: String, defaultBoolean: Boolean): Boolean {
        return PreferenceStore.getBoolean(mmkvId, key, defaultBoolean)
    }

    override fun getFloat(key: String, defaultFloat: Float): Float {
        return PreferenceStore.getFloat(mmkvId, key, defaultFloat)
    }

    override fun getInt(key: String, defaultInt: Int): Int {
        return PreferenceStore.getInt(mmkvId, key, defaultInt)
    }

    override fun getLong(key: String, defaultLong: Long): Long {
        return PreferenceStore.getLong(mmkvId, key, defaultLong)
    }

    override fun getString(key: String, defaultString: String): String {
        return PreferenceStore.getString(mmkvId, key, defaultString)
    }

    /**
     * Unlike the other getters, this returns null rather than the default when PreferenceStore
     * finds no MMKV instance.
     */
    override fun getStringSet(key: String, defaultSet: Set<String>): Set<String>? {
        return PreferenceStore.getStringSet(mmkvId, key, defaultSet)
    }

    /**
     * Returns this so calls can be chained; the write is skipped if PreferenceStore has no
     * instance for mmkvId.
     */
    override fun putBoolean(key: String, value: Boolean): KeyValueStorage {
        PreferenceStore.putBoolean(mmkvId, key, value)
        return this
    }

    override fun putFloat(key: String, value: Float): KeyValueStorage {
        PreferenceStore.putFloat(mmkvId, key, value)
        return this
    }

    override fun putInt(key: String, value: Int): KeyValueStorage {
        PreferenceStore.putInt(mmkvId, key, value)
        return this
    }

    override fun putLong(key: String, value: Long): KeyValueStorage {
        PreferenceStore.putLong(mmkvId, key, value)
        return this
    }

    override fun putStringSet(key: String, value: Set<String>): KeyValueStorage {
        PreferenceStore.putStringSet(mmkvId, key, value)
        return this
    }

    override fun putString(key: String, value: String): KeyValueStorage {
        PreferenceStore.putString(mmkvId, key, value)
        return this
    }

    override fun remove(key: String) {
        PreferenceStore.removeKey(mmkvId, key)
    }

    override fun removeKeys(keys: Array<String>) {
        PreferenceStore.removeKeys(mmkvId, keys)
    }

    /**
     * Removes keys one at a time; an exception stops the loop silently, so earlier keys stay
     * removed. For example, prefix "user_" removes "user_name" but keeps "old_user_name".
     */
    override fun removeKeysWithPrefix(keyPrefix: String) {
        val mmkv = PreferenceStore.getMMKV(mmkvId)
        if (mmkv != null) {
            try {
                val keys = mmkv.allKeys()
                if (keys != null && keys.isNotEmpty()) {
                    for (i in keys.indices) {
                        val key = keys[i]
                        if (key.startsWith(keyPrefix)) {
                            mmkv.removeValueForKey(key)
                        }
                    }
                }
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Matches anywhere in the key, so "user_" also removes "old_user_name"; an empty argument
     * matches every key.
     */
    override fun removeKeysContaining(keyPrefix: String) {
        val mmkv = PreferenceStore.getMMKV(mmkvId)
        if (mmkv != null) {
            try {
                val keys = mmkv.allKeys()
                if (keys != null && keys.isNotEmpty()) {
                    for (i in keys.indices) {
                        val key = keys[i]
                        if (key.contains(keyPrefix)) {
                            mmkv.removeValueForKey(key)
                        }
                    }
                }
            } catch (_: Exception) {
            }
        }
    }
}
