/*
 * Room database whose only entity is PublishBean, the drafts reached through PublishDraftDao, with
 * the three JSON converters for its complex fields. One instance is built lazily and shared
 * through getDatabase.
 */
package com.vallaren.cloud.modules.community.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.vallaren.cloud.modules.community.bbs.bean.PublishBean

@Database(entities = [PublishBean::class], version = 3, exportSchema = false)
@TypeConverters(value = [ImageListConverter::class, ArticleDetailConverter::class, TopicListConverter::class])
abstract class NiuRoomDatabase : RoomDatabase() {
    abstract fun getPublishDraftDao(): PublishDraftDao

    companion object {
        private var instance: NiuRoomDatabase? = null

        /**
         * Synchronized, so concurrent first calls still build a single instance.
         */
        @Synchronized
        fun getDatabase(context: Context): NiuRoomDatabase {
            if (instance == null) {
                // The application context keeps the shared instance from holding an activity; with
                // destructive migration, a schema version change without a migration wipes saved
                // drafts.
                instance = Room.databaseBuilder(
                    context.applicationContext,
                    NiuRoomDatabase::class.java, "Niu.db"
                ).fallbackToDestructiveMigration()//如果表结构的设计发生变化，会出现版本不兼容问题，为了解决这问题，可以设置fallbackToDestructiveMigration()开启，写上之后重启app就会从新创建表
                    .build()
            }
            return instance!!
        }
    }
}
