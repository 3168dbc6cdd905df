/*
 * Declares the app's Room database, stored in a file named "db" at schema version 2, with tables
 * for cases, albums and photos. Entity list fields are converted through FloorPlanConverter.
 * Callers obtain the one shared instance from getInstance and reach queries through
 * LocalDaoService.
 */
package com.ixtator.publicsecurity.data.local

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.telretra.base.other.AppHolder
import com.ixtator.publicsecurity.data.local.model.EntityAlbum
import com.ixtator.publicsecurity.data.local.model.EntityCase
import com.ixtator.publicsecurity.data.local.model.EntityPhoto
import com.ixtator.publicsecurity.data.local.model.FloorPlanConverter
import com.ixtator.publicsecurity.data.local.service.LocalDaoService

@Database(entities = [EntityCase::class, EntityAlbum::class, EntityPhoto::class], version = 2)
@TypeConverters(value = [FloorPlanConverter::class])
abstract class DataBase : RoomDatabase() {

    companion object {
        private var database: DataBase? = null

        /**
         * Builds the database lazily on the first call. The second null check inside the lock
         * stops two threads that both passed the outer check from each building their own
         * instance.
         */
        fun getInstance(): DataBase {
            if (database == null) {
                synchronized(this) {
                    if (database == null) {
                        database = Room
                            .databaseBuilder(AppHolder.get(), DataBase::class.java, "db")
                            .addMigrations(migration_1_2)
                            .build()
                    }
                }
            }
            return database!!
        }

        /**
         * Upgrades an existing version-1 file in place. The column default lets existing case rows
         * satisfy NOT NULL for the new non-null placeName field.
         */
        val migration_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE EntityCase ADD COLUMN placeName TEXT NOT NULL DEFAULT '' ")
            }
        }

    }

    abstract fun getLocalDaoService(): LocalDaoService

}
