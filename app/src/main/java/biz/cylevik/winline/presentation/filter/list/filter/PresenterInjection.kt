/*
 * Carries the nine use cases the filtered-events screens need as one injectable object, so a
 * consumer takes this single dependency instead of nine. FilteredEventsModule creates it by
 * passing the use cases by position in exactly this declaration order.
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

/**
 * This is a plain class rather than a data class, so it has no generated equals, copy or
 * componentN functions. Each property is a public read-only reference fixed at construction.
 */
class PresenterInjection(
        val loadFavoritedData: LoadFavoritedData,
        val changeChampionshipFavouritedStatus: ChangeChampionshipFavouritedStatus,
        val loadFavouritedChampionships: LoadFavouritedChampionships,
        val listeningChampionshipsFavoriteStatusChanging: ListeningChampionshipsFavoriteStatusChanging,
        val changeEventFavouritedStatus: ChangeEventFavouritedStatus,
        val loadCurrentLoggedInStatus: LoadCurrentLoggedInStatus,
        val listeningAuthStatusChanges: ListeningAuthStatusChanges,
        val loadMultipliers: LoadMultipliers,
        val removeEventFromIgnored: RemoveEventFromIgnored
)
