/*
 * Dagger module for the LiveEventDetailedFragment subcomponent. It exposes the fragment itself as
 * EventDetailedPresenter.View under the name "LiveEventDetailedFragment". It then builds a
 * LiveEventDetailedPresenter from that view and seventeen use cases taken from the graph. Neither
 * method is scoped, so each request for these types calls the method again and gets a new
 * instance.
 */
package biz.cylevik.winline.presentation.detailed.live

import biz.cylevik.winline.domain.auth.ListeningAuthStatusChanges
import biz.cylevik.winline.domain.auth.LoadCurrentLoggedInStatus
import biz.cylevik.winline.domain.coupon.usecases.SaveBet
import biz.cylevik.winline.domain.events.live.usecases.ListeningNewLiveDataReceived
import biz.cylevik.winline.domain.events.live.usecases.LoadLiveEvent
import biz.cylevik.winline.domain.events.live.usecases.ManageNeedMoreLiveLinesCommand
import biz.cylevik.winline.domain.events.usecases.LoadAllChampionships
import biz.cylevik.winline.domain.events.usecases.LoadEventsForChampionship
import biz.cylevik.winline.domain.favourite.usecases.ChangeEventFavouritedStatus
import biz.cylevik.winline.domain.favourite.usecases.LoadFavoritedData
import biz.cylevik.winline.domain.marketbook.LoadMarketBook
import biz.cylevik.winline.domain.menu.LoadCountries
import biz.cylevik.winline.domain.menu.LoadMarkets
import biz.cylevik.winline.domain.menu.LoadSports
import biz.cylevik.winline.domain.special.usecases.LoadSpecialBetsForEvent
import biz.cylevik.winline.domain.video.usecases.LoadVideoSources
import biz.cylevik.winline.domain.video.usecases.LoadVideoUrl
import biz.cylevik.winline.presentation.detailed.EventDetailedPresenter
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class LiveEventDetailedModule {

    @Provides
    @Named("LiveEventDetailedFragment")
    fun provideView(fragment: LiveEventDetailedFragment) = fragment as EventDetailedPresenter.View

    @Provides
    fun providePresenter(loadCurrentLoggedInStatus: LoadCurrentLoggedInStatus,
                         listeningAuthStatusChanges: ListeningAuthStatusChanges,
                         loadCountries: LoadCountries,
                         loadMarkets: LoadMarkets,
                         loadSports: LoadSports,
                         loadVideoSources: LoadVideoSources,
                         loadLiveEvent: LoadLiveEvent,
                         loadVideoUrl: LoadVideoUrl,
                         manageNeedMoreLiveLinesCommand: ManageNeedMoreLiveLinesCommand,
                         loadMarketBook: LoadMarketBook,
                         listeningNewLiveDataReceived: ListeningNewLiveDataReceived,
                         loadEventsForChampionship: LoadEventsForChampionship,
                         saveBet: SaveBet,
                         changeEventFavouritedStatus: ChangeEventFavouritedStatus,
                         loadFavoritedData: LoadFavoritedData,
                         loadSpecialBetsForEvent: LoadSpecialBetsForEvent,
                         loadAllChampionships: LoadAllChampionships,
                         @Named("LiveEventDetailedFragment") view: EventDetailedPresenter.View): LiveEventDetailedPresenter {
        // Arguments follow the presenter constructor's order, not this method's parameter order.
        // For example, listeningNewLiveDataReceived goes before changeEventFavouritedStatus, and
        // saveBet comes last before view. When either list changes, match arguments to the
        // constructor by position.
        return LiveEventDetailedPresenter(loadCurrentLoggedInStatus,
                listeningAuthStatusChanges,
                loadCountries,
                loadMarkets,
                loadSports,
                loadVideoSources,
                loadLiveEvent,
                loadVideoUrl,
                manageNeedMoreLiveLinesCommand,
                listeningNewLiveDataReceived,
                changeEventFavouritedStatus,
                loadEventsForChampionship,
                loadFavoritedData,
                loadMarketBook,
                loadSpecialBetsForEvent,
                loadAllChampionships,
                saveBet,
                view)
    }
}
