/*
 * Koin module that supplies one shared MoneyStorageRepository to the dependency graph.
 */
package biz.cylevik.winline.modules

import biz.cylevik.base.GsonProvider
import biz.cylevik.winline.data.money_storage.MoneyStorageRepository
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import org.koin.dsl.module

val moneyStorageModule = module {
    // Preferences wrap a Koin-resolved dependency, while Gson comes from GsonProvider rather than
    // Koin.
    single { MoneyStorageRepository(
        prefs = SharedPreferencesManager.getPreferences(get()),
        socketClient = get(),
        gson = GsonProvider.get()) }
}
