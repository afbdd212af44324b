/*
 * Registers one shared ServersRepository with Koin, built over the preferences returned by
 * SharedPreferencesManager.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.logs.ServersRepository
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import org.koin.dsl.module

val serversModule = module {
    single { ServersRepository(SharedPreferencesManager.getPreferences(get())) }
}
