/*
 * Wires the daily free bet feature into Koin: one shared repository built from preferences, a REST
 * service and Gson, plus indicator-state and interactor objects created anew per request.
 */
package biz.cylevik.winline.modules

import biz.cylevik.base.GsonProvider
import biz.cylevik.winline.data.daily_free_bet.DailyFreeBetRepository
import biz.cylevik.winline.data.daily_free_bet.DailyFreeBetService
import biz.cylevik.winline.data.network.RestApi
import biz.cylevik.winline.domain.daily_free_bet.DailyFreeBetInteractor
import biz.cylevik.winline.domain.daily_free_bet.GetDailyFreeBetIndicatorState
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import org.koin.dsl.module

val dailyFreeBetModule = module {
    // single keeps one repository instance for the Koin context, so every consumer receives the
    // same object.
    single {
        DailyFreeBetRepository(
            SharedPreferencesManager.getPreferences(get()),
            RestApi.createService(DailyFreeBetService::class.java),
            GsonProvider.get()
        )
    }
    factory { GetDailyFreeBetIndicatorState(get(), get()) }
    // Each get() is resolved by type from definitions in loaded Koin modules.
    factory { DailyFreeBetInteractor(get(), get(), get(), get()) }
}
