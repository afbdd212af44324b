/*
 * Binds the prematch and live event sources and the network gateway for live lines, then builds
 * the championship, event, line and search use cases from them. The two data sources and the
 * gateway are scoped once per component, so every use case from one component reads the same
 * repositories. The prematch repository and the live gateway each get a socket client from
 * Injection, while the live repository is built with none. Use-case providers are unscoped and
 * make a new object on each injection.
 */
package biz.cylevik.winline.di.events

import biz.cylevik.winline.data.events.live.LiveNetworkApi
import biz.cylevik.winline.data.events.live.LiveRepository
import biz.cylevik.winline.data.events.prematch.PrematchRepository
import biz.cylevik.winline.di.Injection
import biz.cylevik.winline.domain.events.live.LiveDataSource
import biz.cylevik.winline.domain.events.live.LiveNetworkGateway
import biz.cylevik.winline.domain.events.live.usecases.ListeningLiveEventUpdates
import biz.cylevik.winline.domain.events.live.usecases.ListeningNewLiveDataReceived
import biz.cylevik.winline.domain.events.live.usecases.LoadLiveEvent
import biz.cylevik.winline.domain.events.live.usecases.ManageNeedMoreLiveLinesCommand
import biz.cylevik.winline.domain.events.prematch.PrematchDataSource
import biz.cylevik.winline.domain.events.prematch.usecases.ListeningNewPrematchDataReceived
import biz.cylevik.winline.domain.events.prematch.usecases.ListeningPrematchStartData
import biz.cylevik.winline.domain.events.prematch.usecases.ListeningPrematchStartDataWithDelay
import biz.cylevik.winline.domain.events.prematch.usecases.LoadPrematchEvent
import biz.cylevik.winline.domain.events.prematch.usecases.ManageNeedMorePrematchLinesCommand
import biz.cylevik.winline.domain.events.prematch.usecases.PropsLinesForEvent
import biz.cylevik.winline.domain.events.usecases.LoadAllChampionships
import biz.cylevik.winline.domain.events.usecases.LoadEventsForChampionship
import biz.cylevik.winline.domain.events.usecases.SearchEventsByTeamTitles

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class EventsModule {
    @Singleton
    @Provides
    fun providePrematchDataSource(): PrematchDataSource {
        return PrematchRepository(Injection.provideSocketClient())
    }

    @Singleton
    @Provides
    fun provideLiveDataSource(): LiveDataSource {
        // Built with no constructor arguments, unlike the prematch repository and the live
        // gateway.
        return LiveRepository()
    }

    @Provides
    fun provideLoadAllChampionships(
        prematchDataSource: PrematchDataSource,
        liveDataSource: LiveDataSource
    ): LoadAllChampionships {
        // The constructor takes the live source first and the prematch source second, the reverse
        // of this method's parameters. Dagger matches the parameters by type, so only the
        // constructor's order matters here.
        return LoadAllChampionships(liveDataSource, prematchDataSource)
    }

    @Provides
    fun provideLoadEventsForChampionship(): LoadEventsForChampionship {
        // Built wholly by Injection, outside this module's scoped sources, so whether it shares
        // those instances depends on Injection.
        return Injection.provideLoadEventsForChampionship()
    }

    @Provides
    fun provideLoadLiveEvent(liveDataSource: LiveDataSource): LoadLiveEvent {
        return LoadLiveEvent(liveDataSource)
    }

    @Provides
    fun provideLoadPrematchEvent(prematchDataSource: PrematchDataSource): LoadPrematchEvent {
        return LoadPrematchEvent(prematchDataSource)
    }

    @Provides
    fun provideListeningLiveEventUpdates(liveDataSource: LiveDataSource): ListeningLiveEventUpdates {
        return ListeningLiveEventUpdates(liveDataSource)
    }

    @Provides
    fun provideListeningNewPrematchDataReceived(prematchDataSource: PrematchDataSource): ListeningNewPrematchDataReceived {
        return ListeningNewPrematchDataReceived(prematchDataSource)
    }

    @Provides
    fun provideListeningNewLiveDataReceived(liveDataSource: LiveDataSource): ListeningNewLiveDataReceived {
        return ListeningNewLiveDataReceived(liveDataSource)
    }

    @Singleton
    @Provides
    fun provideLiveNetworkGateway(): LiveNetworkGateway {
        // Scoped once per component and shared by every injection of the live-lines command.
        return LiveNetworkApi(Injection.provideSocketClient())
    }

    @Provides
    fun provideManageNeedMoreLiveLinesCommand(liveNetworkGateway: LiveNetworkGateway): ManageNeedMoreLiveLinesCommand {
        // Live lines are requested through the gateway, whereas the prematch counterpart below
        // goes through the prematch data source itself.
        return ManageNeedMoreLiveLinesCommand(liveNetworkGateway)
    }

    @Provides
    fun provideManageNeedMorePrematchLinesCommand(prematchDataSource: PrematchDataSource): ManageNeedMorePrematchLinesCommand {
        return ManageNeedMorePrematchLinesCommand(prematchDataSource)
    }

    @Provides
    fun provideListeningPrematchStartData(prematchDataSource: PrematchDataSource): ListeningPrematchStartData {
        return ListeningPrematchStartData(prematchDataSource)
    }

    @Provides
    fun provideListeningPrematchStartDataWithDelay(prematchDataSource: PrematchDataSource): ListeningPrematchStartDataWithDelay {
        return ListeningPrematchStartDataWithDelay(prematchDataSource)
    }

    @Provides
    fun providePropsLinesForEvent(prematchDataSource: PrematchDataSource): PropsLinesForEvent {
        return PropsLinesForEvent(prematchDataSource)
    }

    @Provides
    fun provideSearchEventsByTeamTitles(
        prematchDataSource: PrematchDataSource,
        liveDataSource: LiveDataSource
    ): SearchEventsByTeamTitles {
        // The prematch source is passed first and the live source second, the opposite order from
        // the championships loader.
        return SearchEventsByTeamTitles(prematchDataSource, liveDataSource)
    }
}
