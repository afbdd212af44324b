/*
 * Wires the favourites feature into the Dagger graph. One scoped FavouriteDataSource is built over
 * AppDatabase, and every favourite use case provided here receives that same instance. As a
 * result, a change made through one use case is seen by the listeners created by another.
 */
package biz.cylevik.winline.di.favorite

import biz.cylevik.winline.data.database.AppDatabase
import biz.cylevik.winline.data.favourite.FavouriteRepository
import biz.cylevik.winline.domain.events.live.LiveDataSource
import biz.cylevik.winline.domain.events.prematch.PrematchDataSource
import biz.cylevik.winline.domain.favourite.FavouriteDataSource
import biz.cylevik.winline.domain.favourite.usecases.ChangeChampionshipFavouritedStatus
import biz.cylevik.winline.domain.favourite.usecases.ChangeEventFavouritedStatus
import biz.cylevik.winline.domain.favourite.usecases.ListeningChampionshipsFavoriteStatusChanging
import biz.cylevik.winline.domain.favourite.usecases.ListeningFavouriteEventsCountUpdates
import biz.cylevik.winline.domain.favourite.usecases.LoadFavoritedData
import biz.cylevik.winline.domain.favourite.usecases.LoadFavouritedChampionships
import biz.cylevik.winline.domain.favourite.usecases.RemoveEventFromIgnored

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class FavouriteModule {

    @Provides
    @Singleton
    fun provideFavouriteDataSource(database: AppDatabase): FavouriteDataSource {
        return FavouriteRepository(database)
    }

    /**
     * Like the other use case providers here, this one is unscoped, so each injection point gets a
     * fresh use case object while the data sources it wraps stay shared.
     */
    @Provides
    fun provideLoadFavouritedChampionships(
        favouriteDataSource: FavouriteDataSource,
        prematchDataSource: PrematchDataSource,
        liveDataSource: LiveDataSource
    ): LoadFavouritedChampionships {
        // The constructor takes the live source before the prematch source, the reverse of this
        // method's parameter list. Dagger matches parameters by type, so only the argument order
        // in this call has to agree with the constructor.
        return LoadFavouritedChampionships(favouriteDataSource, liveDataSource, prematchDataSource)
    }

    @Provides
    fun provideLoadFavoritedData(favouriteDataSource: FavouriteDataSource): LoadFavoritedData {
        return LoadFavoritedData(favouriteDataSource)
    }

    @Provides
    fun provideChangeChampionshipFavouritedStatus(
        favouriteDataSource: FavouriteDataSource
    ): ChangeChampionshipFavouritedStatus {
        return ChangeChampionshipFavouritedStatus(favouriteDataSource)
    }

    @Provides
    fun provideListeningChampionshipsFavoriteStatisChanging(
        favouriteDataSource: FavouriteDataSource
    ): ListeningChampionshipsFavoriteStatusChanging {
        return ListeningChampionshipsFavoriteStatusChanging(favouriteDataSource)
    }

    @Provides
    fun provideChangeEventFavouritedStatus(
        favouriteDataSource: FavouriteDataSource
    ): ChangeEventFavouritedStatus {
        return ChangeEventFavouritedStatus(favouriteDataSource)
    }

    @Provides
    fun provideRemoveEventFromIgnored(favouriteDataSource: FavouriteDataSource): RemoveEventFromIgnored {
        return RemoveEventFromIgnored(favouriteDataSource)
    }

    @Provides
    fun provideListeningFavouriteEventsCountUpdates(
        favouriteDataSource: FavouriteDataSource
    ): ListeningFavouriteEventsCountUpdates {
        return ListeningFavouriteEventsCountUpdates(favouriteDataSource)
    }
}
