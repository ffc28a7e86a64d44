/*
 * Declares the Room database over favourites, resume points and profiles, with one DAO accessor
 * per table. It hands out a single process-wide instance through getDatabase.
 */
package com.braredor.tv.data.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

/**
 * The app's one database; BraredorDatabase_Impl holds its schema.
 */
@Database(
    entities = [FavoriteEntity::class, ContinueWatchingEntity::class, ProfileEntity::class],
    version = 1,
    exportSchema = false
)
/**
 * The converters apply to every entity and DAO, which is what lets List<Int> fields such as genre
 * ids be stored.
 */
@TypeConverters(Converters::class)
abstract class BraredorDatabase : RoomDatabase() {
    abstract fun favoritesDao(): FavoritesDao

    abstract fun continueWatchingDao(): ContinueWatchingDao

    abstract fun profileDao(): ProfileDao

    companion object {
        /**
         * Volatile makes an instance stored under the lock visible to the unlocked read in
         * getDatabase.
         */
        @Volatile
        private var instance: BraredorDatabase? = null

        /**
         * Double-checked creation: the first check skips the lock once an instance exists, and the
         * second stops two racing threads from each building one. The application context is used
         * so the singleton never holds an Activity.
         */
        fun getDatabase(context: Context): BraredorDatabase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(context.applicationContext, BraredorDatabase::class.java, "braredor_database")
                .build()
                .also { instance = it }
        }
    }
}
