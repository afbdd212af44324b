/*
 * Registers the events feature's Koin bindings. The three data-side types on the first lines are
 * singles, so every consumer shares one instance per container. The eleven use cases below are
 * factories, so each resolution builds a new one. Each entry hands construction to a definition
 * object whose scope.get() calls resolve dependencies from this same container.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.events.live.LiveDataSource
import biz.cylevik.winline.domain.events.live.LiveNetworkGateway
import biz.cylevik.winline.domain.events.prematch.PrematchDataSource
import org.koin.core.module.Module
import org.koin.dsl.module

val eventsModule: Module = module {
    // The explicit type argument binds each single to its interface, while the factories take
    // their type from what their definition returns.
    single<PrematchDataSource>(definition = PrematchRepositoryDefinition)
    single<LiveDataSource>(definition = LiveRepositoryDefinition)
    single<LiveNetworkGateway>(definition = LiveNetworkApiDefinition)
    factory(definition = LoadAllChampionshipsDefinition)
    factory(definition = LoadPrematchEventDefinition)
    factory(definition = ListeningNewPrematchDataReceivedDefinition)
    factory(definition = ManageNeedMorePrematchLinesCommandDefinition)
    factory(definition = PropsLinesForEventDefinition)
    factory(definition = ListeningPrematchStartDataWithDelayDefinition)
    factory(definition = LoadLiveEventDefinition)
    factory(definition = ListeningNewLiveDataReceivedDefinition)
    factory(definition = ListeningLiveEventUpdatesDefinition)
    factory(definition = LoadLiveChampionshipsDefinition)
    factory(definition = ManageNeedMoreLiveLinesCommandDefinition)
}
