/*
 * Supplies the prematch event detail screen with its presenter through Dagger. The fragment comes
 * from the subcomponent that PrematchEventDetailedProvider generates. It is rebound as the
 * presenter's PrematchView under the qualifier "PrematchEventDetailedFragment". providePresenter
 * then takes that qualified view and nineteen domain use cases and hands them all to the
 * PrematchEventDetailedPresenter constructor. Neither binding is scoped, so each injection request
 * builds a fresh presenter.
 */
package biz.cylevik.winline.presentation.detailed.prematch

import biz.cylevik.winline.domain.auth.ListeningAuthStatusChanges
import biz.cylevik.winline.domain.auth.LoadCurrentLoggedInStatus
import biz.cylevik.winline.domain.coupon.usecases.SaveBet
import biz.cylevik.winline.domain.events.live.usecases.ListeningNewLiveDataReceived
import biz.cylevik.winline.domain.events.prematch.usecases.ListeningNewPrematchDataReceived
import biz.cylevik.winline.domain.events.prematch.usecases.LoadPrematchEvent
import biz.cylevik.winline.domain.events.prematch.usecases.ManageNeedMorePrematchLinesCommand
import biz.cylevik.winline.domain.events.prematch.usecases.PropsLinesForEvent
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
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class PrematchEventDetailedModule {

    /**
     * Exposes the injected fragment itself as the view interface. This qualifier must match the
     * one on providePresenter's view parameter exactly. If either string changes alone, Dagger
     * finds no binding for the qualified PrematchView and the graph fails to compile.
     */
    @Provides
    @Named("PrematchEventDetailedFragment")
    fun provideView(fragment: PrematchEventDetailedFragment): PrematchEventDetailedPresenter.PrematchView = fragment

    /**
     * Arguments are passed by position and in a different order from the parameter list. For
     * example, loadMarketBook is the tenth parameter but the sixteenth argument, so a new
     * dependency must go at the constructor's matching position rather than being appended. The
     * return type is inferred from the constructor call, and that is the type Dagger binds.
     */
    @Provides
    fun providePresenter(
            loadCurrentLoggedInStatus: LoadCurrentLoggedInStatus,
            listeningAuthStatusChanges: ListeningAuthStatusChanges,
            loadCountries: LoadCountries,
            loadMarkets: LoadMarkets,
            loadSports: LoadSports,
            loadVideoSources: LoadVideoSources,
            loadPrematchEvent: LoadPrematchEvent,
            loadVideoUrl: LoadVideoUrl,
            manageNeedMorePrematchLinesCommand: ManageNeedMorePrematchLinesCommand,
            loadMarketBook: LoadMarketBook,
            listeningNewPrematchDataReceived: ListeningNewPrematchDataReceived,
            listeningNewLiveDataReceived: ListeningNewLiveDataReceived,
            loadEventsForChampionship: LoadEventsForChampionship,
            propsLinesForEvent: PropsLinesForEvent,
            changeEventFavouritedStatus: ChangeEventFavouritedStatus,
            loadFavoritedData: LoadFavoritedData,
            loadSpecialBetsForEvent: LoadSpecialBetsForEvent,
            loadAllChampionships: LoadAllChampionships,
            saveBet: SaveBet,
            @Named("PrematchEventDetailedFragment") view: PrematchEventDetailedPresenter.PrematchView
    ) = PrematchEventDetailedPresenter(
            loadCurrentLoggedInStatus,
            listeningAuthStatusChanges,
            loadCountries,
            loadMarkets,
            loadSports,
            loadVideoSources,
            loadPrematchEvent,
            loadVideoUrl,
            manageNeedMorePrematchLinesCommand,
            listeningNewPrematchDataReceived,
            listeningNewLiveDataReceived,
            propsLinesForEvent,
            loadFavoritedData,
            loadEventsForChampionship,
            changeEventFavouritedStatus,
            loadMarketBook,
            saveBet,
            loadSpecialBetsForEvent,
            loadAllChampionships,
            view
    )
}
