/*
 * Builds the PresenterInjection bundle used by the filtered-events fragments. Dagger resolves each
 * of the nine use cases from bindings elsewhere in the graph. providePresenterHelper forwards
 * them, in the same order as its parameters, into the bundle's constructor. FilteredEventsProvider
 * installs this module into six separate fragment subcomponents.
 */
package biz.cylevik.winline.presentation.filter.list.filter

import biz.cylevik.winline.domain.auth.ListeningAuthStatusChanges
import biz.cylevik.winline.domain.auth.LoadCurrentLoggedInStatus
import biz.cylevik.winline.domain.favourite.usecases.ChangeChampionshipFavouritedStatus
import biz.cylevik.winline.domain.favourite.usecases.ChangeEventFavouritedStatus
import biz.cylevik.winline.domain.favourite.usecases.ListeningChampionshipsFavoriteStatusChanging
import biz.cylevik.winline.domain.favourite.usecases.LoadFavoritedData
import biz.cylevik.winline.domain.favourite.usecases.LoadFavouritedChampionships
import biz.cylevik.winline.domain.favourite.usecases.RemoveEventFromIgnored
import biz.cylevik.winline.domain.multipliers.LoadMultipliers
import dagger.Module
import dagger.Provides

@Module
class FilteredEventsModule {

    /**
     * This binding is unscoped, so each fragment injection receives its own PresenterInjection
     * instance. Whether the contained use cases are shared depends on their own bindings. The nine
     * parameter types all differ, so an argument put at the wrong position fails to compile
     * instead of silently swapping dependencies.
     */
    @Provides
    fun providePresenterHelper(
            loadFavoritedData: LoadFavoritedData,
            changeChampionshipFavouritedStatus: ChangeChampionshipFavouritedStatus,
            loadFavouritedChampionships: LoadFavouritedChampionships,
            listeningChampionshipsFavoriteStatusChanging: ListeningChampionshipsFavoriteStatusChanging,
            changeEventFavouritedStatus: ChangeEventFavouritedStatus,
            loadCurrentLoggedInStatus: LoadCurrentLoggedInStatus,
            listeningAuthStatusChanges: ListeningAuthStatusChanges,
            loadMultipliers: LoadMultipliers,
            removeEventFromIgnored: RemoveEventFromIgnored
    ) = PresenterInjection(
            loadFavoritedData,
            changeChampionshipFavouritedStatus,
            loadFavouritedChampionships,
            listeningChampionshipsFavoriteStatusChanging,
            changeEventFavouritedStatus,
            loadCurrentLoggedInStatus,
            listeningAuthStatusChanges,
            loadMultipliers,
            removeEventFromIgnored
    )
}
