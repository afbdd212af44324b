/*
 * Binds multiplier loading for Dagger: one data source per component, obtained from Injection,
 * feeds every LoadMultipliers built here.
 */
package biz.cylevik.winline.di.multipliers

import biz.cylevik.winline.di.Injection
import biz.cylevik.winline.domain.multipliers.LoadMultipliers
import biz.cylevik.winline.domain.multipliers.MultipliersDataSource
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class MultipliersModule {

    @Provides
    @Singleton
    fun provideMultiplierDataSource(): MultipliersDataSource {
        return Injection.provideMultipliersDataSource()
    }

    /**
     * Unscoped, so each injection point gets its own LoadMultipliers, all sharing the singleton
     * source.
     */
    @Provides
    fun provideLoadMultiplers(multipliersDataSource: MultipliersDataSource): LoadMultipliers {
        return LoadMultipliers(multipliersDataSource)
    }
}
