/*
 * Supplies MainFragment's PresenterInjection to Dagger by bundling three injected use cases into
 * that holder. It serves as the module of the MainFragment subcomponent declared in
 * MainFragmentProvider.
 */
package biz.cylevik.winline.presentation.main

import biz.cylevik.winline.domain.favourite.usecases.ChangeEventFavouritedStatus
import biz.cylevik.winline.domain.favourite.usecases.LoadFavoritedData
import biz.cylevik.winline.domain.multipliers.LoadMultipliers
import dagger.Module
import dagger.Provides

@Module
class MainFragmentModule {

    @Provides
    fun providePresenterInjection(loadFavoritedData: LoadFavoritedData,
                                   changeEventFavouritedStatus: ChangeEventFavouritedStatus,
                                   loadMultipliers: LoadMultipliers): MainFragment.PresenterInjection {
        return MainFragment.PresenterInjection(loadFavoritedData, changeEventFavouritedStatus, loadMultipliers)
    }
}
