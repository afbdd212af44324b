/*
 * Registers PromoRepository as a Koin singleton built from shared preferences and a Gson instance,
 * so every consumer shares one repository.
 */
package biz.cylevik.winline.modules

import biz.cylevik.base.GsonProvider
import biz.cylevik.winline.data.promo.PromoRepository
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import org.koin.dsl.module

val promoModule = module {
    single {
        PromoRepository(
            prefs = SharedPreferencesManager.getPreferences(get()),
            gson = GsonProvider.get()
        )
    }
}
