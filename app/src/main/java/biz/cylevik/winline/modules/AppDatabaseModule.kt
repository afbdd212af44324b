/*
 * Declares a Koin single that builds the Room AppDatabase stored as appDB2, taking Context from
 * Koin.
 */
package biz.cylevik.winline.modules

import android.content.Context

import androidx.room.Room

import biz.cylevik.winline.data.database.AppDatabase

import org.koin.dsl.module

val appDatabaseModule = module {
    single { Room.databaseBuilder(get<Context>(), AppDatabase::class.java, "appDB2").build() }
}
