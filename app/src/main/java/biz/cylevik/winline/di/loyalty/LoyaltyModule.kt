/*
 * Provides a singleton LoyaltyDataSource from Injection, plus the level-up check, which pairs it
 * with a ProfileDataSource that Dagger resolves from a binding outside this module.
 */
package biz.cylevik.winline.di.loyalty

import android.content.Context

import biz.cylevik.winline.di.Injection
import biz.cylevik.winline.domain.loyalty.CheckIsLoyaltyLevelUp
import biz.cylevik.winline.domain.loyalty.LoyaltyDataSource
import biz.cylevik.winline.domain.profile.ProfileDataSource

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class LoyaltyModule {

    @Provides
    @Singleton
    fun provideLoyaltyDataSource(context: Context): LoyaltyDataSource {
        return Injection.provideLoyaltyDataSource(context)
    }

    /**
     * Unscoped, so each request yields a new check object around the shared data sources.
     */
    @Provides
    fun provideCheckLoyaltyLevelUp(
        profileDataSource: ProfileDataSource,
        loyaltyDataSource: LoyaltyDataSource
    ): CheckIsLoyaltyLevelUp {
        return CheckIsLoyaltyLevelUp(profileDataSource, loyaltyDataSource)
    }
}
