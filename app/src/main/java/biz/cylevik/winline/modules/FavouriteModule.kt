/*
 * Registers favourite-related objects with Koin. The two repositories are singletons, built once
 * and shared by all consumers. The four use cases are factories, so each injection creates a new
 * instance whose constructor arguments Koin resolves by type from the graph.
 */
package biz.cylevik.winline.modules

import android.content.Context
import biz.cylevik.winline.data.favorite_team.FavouriteTeamOnBoardingRepository
import biz.cylevik.winline.data.favourite.FavouriteRepository
import biz.cylevik.winline.data.network.RestApi
import biz.cylevik.winline.data.network.services.BetRadarService
import biz.cylevik.winline.domain.favourite.usecases.ChangeChampionshipFavouritedStatus
import biz.cylevik.winline.domain.favourite.usecases.ChangeEventFavouritedStatus
import biz.cylevik.winline.domain.favourite.usecases.LoadFavoritedData
import biz.cylevik.winline.domain.favourite.usecases.LoadFavouritedChampionships
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import org.koin.dsl.module

val favouriteModule = module {
    // Preferences come from SharedPreferencesManager, given an argument that Koin resolves. The
    // BetRadar service is created directly through RestApi rather than injected.
    single {
        FavouriteRepository(
            get(),
            SharedPreferencesManager.getPreferences(get()),
            RestApi.createBetRadarService(BetRadarService::class.java),
            get<Context>()
        )
    }

    single {
        FavouriteTeamOnBoardingRepository(
            get(),
            SharedPreferencesManager.getPreferences(get())
        )
    }

    factory { ChangeChampionshipFavouritedStatus(get()) }

    factory { LoadFavoritedData(get()) }

    factory { LoadFavouritedChampionships(get(), get(), get()) }

    factory { ChangeEventFavouritedStatus(get(), get()) }
}
