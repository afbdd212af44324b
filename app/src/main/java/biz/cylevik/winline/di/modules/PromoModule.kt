/*
 * Defines the promo Koin module, which holds one shared PromoRepository and builds a new
 * LoadBannerData on each request.
 */
package biz.cylevik.winline.di.modules

import android.content.Context
import biz.cylevik.winline.data.promo.PromoRepository
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import biz.cylevik.winline.domain.promo.LoadBannerData
import biz.cylevik.winline.domain.promo.PromoDataSource
import org.koin.dsl.module

val promoModule  = module {

    // This needs a Context definition in the same Koin container, or resolution fails on first
    // use.
    single<PromoDataSource> { PromoRepository(
            SharedPreferencesManager.runtimePreferences(get<Context>())
        ) }

    // get() takes its type from LoadBannerData's constructor parameter.
    factory { LoadBannerData(get()) }
}
