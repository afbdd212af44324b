/*
 * Registers the loyalty wiring in Koin: one shared LoyaltyRepository and two use cases that each
 * read the profile and loyalty repositories.
 */
package biz.cylevik.winline.modules

import biz.cylevik.base.GsonProvider
import biz.cylevik.winline.data.loyalty.LoyaltyRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.loyalty.CheckIsLoyaltyLevelUp
import biz.cylevik.winline.domain.reload.CheckIsReloadBonusAvailable
import org.koin.dsl.module

val loyaltyModule = module {
    single {
        LoyaltyRepository(get(), get(), GsonProvider.get())
    }
    // A factory builds a new use case on each injection, while every one shares the single
    // repository.
    factory {
        CheckIsLoyaltyLevelUp(get<ProfileRepository>(), get<LoyaltyRepository>())
    }
    factory {
        CheckIsReloadBonusAvailable(get<ProfileRepository>(), get<LoyaltyRepository>())
    }
}
