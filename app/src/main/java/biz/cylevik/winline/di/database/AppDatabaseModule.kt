/*
 * Builds the app's Room database once per component from the MainApp passed to the module's
 * constructor.
 */
package biz.cylevik.winline.di.database

import android.arch.persistence.room.Room

import biz.cylevik.winline.data.database.AppDatabase
import biz.cylevik.winline.presentation.app.MainApp

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class AppDatabaseModule(private val application: MainApp) {
    @Singleton
    @Provides
    fun providesAppDatabase(): AppDatabase {
        // Changing the file name "appDB2" points to a new, empty database.
        return Room.databaseBuilder(application, AppDatabase::class.java, "appDB2").build()
    }
}
