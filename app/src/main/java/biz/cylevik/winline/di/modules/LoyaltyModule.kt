/*
 * Provides one LoyaltyRepository built from the app Context as LoyaltyDataSource, and a fresh
 * CheckIsLoyaltyLevelUp per request over it.
 */
package biz.cylevik.winline.di.modules

import android.content.Context
import biz.cylevik.winline.data.loyalty.LoyaltyRepository
import biz.cylevik.winline.domain.loyalty.CheckIsLoyaltyLevelUp
import biz.cylevik.winline.domain.loyalty.LoyaltyDataSource
import biz.cylevik.winline.domain.profile.ProfileDataSource
import org.koin.dsl.module

val loyaltyModule = module {
    single<LoyaltyDataSource> {
        LoyaltyRepository(get<Context>())
    }

    factory {
        // ProfileDataSource has no binding here, so the running Koin container must hold one or
        // creating this use case fails.
        CheckIsLoyaltyLevelUp(get<ProfileDataSource>(), get<LoyaltyDataSource>())
    }
}
