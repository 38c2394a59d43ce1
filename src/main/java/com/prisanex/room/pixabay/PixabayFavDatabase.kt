/*
 * Declares the Room database that holds pixabay_fav_table at schema version 1 and hands out one
 * shared instance through getDatabase.
 */
package com.prisanex.room.pixabay

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.prisanex.model.PixabayContent
import pd.PixabayDao

@Database(entities = [PixabayContent::class], version = 1, exportSchema = false)
abstract class PixabayFavDatabase : RoomDatabase() {
    abstract fun pixabayDao(): PixabayDao

    companion object {
        @Volatile
        private var INSTANCE: PixabayFavDatabase? = null

        /**
         * Double-checked locking: the second null check inside synchronized stops two threads from
         * both building a database, and the application context keeps no Activity alive.
         */
        fun getDatabase(context: Context): PixabayFavDatabase = INSTANCE ?: synchronized(this) {
            INSTANCE ?: Room.databaseBuilder(
                context.applicationContext, PixabayFavDatabase::class.java, "pixabay_fav_database"
            ).build().also { INSTANCE = it }
        }
    }
}
