/*
 * Registers the event-related data sources and use cases in a Koin module so they can be injected
 * by type. The data sources and the live network gateway are shared single instances, while each
 * use case is built anew on every request. Many definitions delegate to named top-level functions.
 * The inline lambdas fill constructor arguments with get(), which Koin matches by the expected
 * type, so every required type must be defined in some loaded module or resolution fails at
 * runtime.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.events.live.LiveDataSource
import biz.cylevik.winline.domain.events.live.LiveNetworkGateway
import biz.cylevik.winline.domain.events.live.usecases.ListeningLiveEventUpdates
import biz.cylevik.winline.domain.events.live.usecases.ListeningNewLiveDataReceived
import biz.cylevik.winline.domain.events.live.usecases.LoadLiveChampionships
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
import biz.cylevik.winline.domain.events.usecases.LoadEventById
import biz.cylevik.winline.domain.events.usecases.LoadEventsByIds
import biz.cylevik.winline.domain.events.usecases.LoadEventsForChampionship
import biz.cylevik.winline.domain.events.usecases.LoadMainEvents
import org.koin.dsl.module

val eventsModule = module {
    // Each singleton is created on first request and then reused, so any state it holds is shared
    // by every use case that receives it.
    single<PrematchDataSource>(definition = ::prematchDataSourceDefinition)
    single<LiveDataSource>(definition = ::liveDataSourceDefinition)
    single<LiveNetworkGateway>(definition = ::liveNetworkGatewayDefinition)

    // As factories, the use cases are built fresh on each injection, so no two consumers receive
    // the same use-case object.
    factory<LoadAllChampionships>(definition = ::loadAllChampionshipsDefinition)
    factory<LoadMainEvents> {
        // The type annotation ties this get() to the PrematchDataSource singleton, while the
        // untyped get() in the constructor call resolves from the parameter type it fills.
        val prematchDataSource: PrematchDataSource = get()
        LoadMainEvents(get(), prematchDataSource)
    }
    factory<LoadEventById> {
        val liveDataSource: LiveDataSource = get()
        LoadEventById(get(), liveDataSource)
    }
    // Both arguments resolve only from the constructor's parameter types, so reordering or
    // retyping those parameters changes what Koin looks up.
    factory<LoadEventsForChampionship> { LoadEventsForChampionship(get(), get()) }
    factory<LoadEventsByIds> {
        val liveDataSource: LiveDataSource = get()
        LoadEventsByIds(get(), liveDataSource)
    }

    factory<ListeningPrematchStartData> { ListeningPrematchStartData(get()) }
    factory<LoadPrematchEvent>(definition = ::loadPrematchEventDefinition)
    factory<ListeningNewPrematchDataReceived>(definition = ::listeningNewPrematchDataReceivedDefinition)
    factory<ManageNeedMorePrematchLinesCommand>(definition = ::manageNeedMorePrematchLinesCommandDefinition)
    factory<PropsLinesForEvent>(definition = ::propsLinesForEventDefinition)
    factory<ListeningPrematchStartDataWithDelay>(definition = ::listeningPrematchStartDataWithDelayDefinition)

    factory<LoadLiveEvent>(definition = ::loadLiveEventDefinition)
    factory<ListeningNewLiveDataReceived>(definition = ::listeningNewLiveDataReceivedDefinition)
    factory<ListeningLiveEventUpdates>(definition = ::listeningLiveEventUpdatesDefinition)
    factory<LoadLiveChampionships>(definition = ::loadLiveChampionshipsDefinition)
    factory<ManageNeedMoreLiveLinesCommand>(definition = ::manageNeedMoreLiveLinesCommandDefinition)
}
