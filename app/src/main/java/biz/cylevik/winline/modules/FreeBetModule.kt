/*
 * Registers the free bet data and domain objects with Koin so they can be injected: both
 * repositories are shared singletons built over the app's shared preferences and one common Gson
 * instance, while the use cases and the validator are factories, created anew each time they are
 * requested and given their dependencies through get().
 */
package biz.cylevik.winline.modules

import android.content.Context
import biz.cylevik.base.GsonProvider
import biz.cylevik.winline.data.freebet.FreeBetRepository
import biz.cylevik.winline.data.freebet_deposit.FreebetDepositRepository
import biz.cylevik.winline.domain.freebet.FreeBetValidator
import biz.cylevik.winline.domain.freebet.GetFreeBets
import biz.cylevik.winline.domain.freebet.IsNeedShowFreeBerRevokedPopup
import biz.cylevik.winline.domain.freebet.IsNeedShowFreeBetsNotificationUseCase
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import org.koin.dsl.module

/**
 * createdAtStart = false defers building each single until something first requests it.
 */
val freeBetModule = module(createdAtStart = false) {
    single<FreeBetRepository> {
        FreeBetRepository(
            get(),
            SharedPreferencesManager.getPreferences(get<Context>()),
            GsonProvider.get()
        )
    }
    factory<GetFreeBets> {
        GetFreeBets(get())
    }
    factory<FreeBetValidator> {
        FreeBetValidator()
    }
    factory<IsNeedShowFreeBerRevokedPopup> {
        IsNeedShowFreeBerRevokedPopup(get(), get(), get())
    }
    single<FreebetDepositRepository> {
        FreebetDepositRepository(SharedPreferencesManager.getPreferences(get<Context>()), get(), GsonProvider.get())
    }
    factory<IsNeedShowFreeBetsNotificationUseCase> {
        IsNeedShowFreeBetsNotificationUseCase(get(), get(), get())
    }
}
