/*
 * Registers the VIP bonus club and rat racing wiring with Koin: both repositories are singletons
 * built from RestApi services, preferences and the shared Gson, and three use cases are created
 * per request. Each get() is resolved by the constructor parameter type when the definition is
 * first requested, so order within the module doesn't matter, but every requested type must be
 * defined in some loaded module.
 */
package biz.cylevik.winline.modules

import biz.cylevik.base.GsonProvider
import biz.cylevik.winline.data.network.RestApi
import biz.cylevik.winline.data.network.services.AppService
import biz.cylevik.winline.data.network.services.RatRacingService
import biz.cylevik.winline.data.tournaments.RatRacingRepository
import biz.cylevik.winline.data.vip_bonus_club.VipBonusClubRepository
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import biz.cylevik.winline.domain.vip_bonus_club.IsNeedShowVipLevelChangedPopup
import biz.cylevik.winline.domain.vip_bonus_club.VipBonusClubTakeBonus
import biz.cylevik.winline.domain.vip_bonus_club.VipBonusClubUpdateDataFromBalance
import org.koin.core.module.Module
import org.koin.dsl.module

val vipBonusClub: Module = module {
    // VipBonusClub
    single<RatRacingRepository> {
        // Because of single, one instance per Koin container is shared by every consumer, along
        // with any state it keeps.
        RatRacingRepository(
            get(),
            RestApi.createService(RatRacingService::class.java),
            SharedPreferencesManager.getPreferences(get()),
            GsonProvider.get()
        )
    }
    single<VipBonusClubRepository> {
        VipBonusClubRepository(
            get(),
            get(),
            RestApi.createService(AppService::class.java),
            SharedPreferencesManager.getPreferences(get()),
            GsonProvider.get()
        )
    }

    // A factory builds a new use case on each injection, and only the singleton repositories it
    // receives are shared.
    factory {
        VipBonusClubTakeBonus(
            get(),
            get(),
            get()
        )
    }

    factory {
        IsNeedShowVipLevelChangedPopup(
            get(),
            get()
        )
    }

    factory {
        VipBonusClubUpdateDataFromBalance(
            get(),
            get()
        )
    }
}
