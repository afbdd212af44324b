/*
 * Registers one LogsRepository with Koin, built lazily over the app's shared preferences and
 * shared by every injection.
 */
package biz.cylevik.winline.modules

import android.content.Context
import biz.cylevik.winline.data.logs.LogsRepository
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import org.koin.dsl.module

val logsModule = module(createdAtStart = false) {
    single<LogsRepository> {
        LogsRepository(SharedPreferencesManager.getPreferences(get<Context>()))
    }
}
