package db.compat

import android.annotation.SuppressLint
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Because isEnabled is always false, callers that gate execSQL on it never reach the throw.
 */
object DatabaseCompat {

    // Always reports the feature as disabled.
    @JvmStatic
    fun isEnabled(database: SupportSQLiteDatabase?): Boolean
            = false

    // Not supported here; always throws.
    @JvmStatic
    fun execSQL(database: SupportSQLiteDatabase?,
                sql: String, @SuppressLint("ArrayReturn") os: Array<Any?>?): Unit
            = throw UnsupportedOperationException()
}
