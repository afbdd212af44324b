/*
 * Registers the event feature's Koin definitions: prematch, live, cyber, team, statistics and
 * facts repositories plus the event-loading, outright and live-listening use cases. Because the
 * object is itself a `(Module) -> Unit`, it can be handed anywhere a module-building lambda is
 * expected, and calling it fills the given `Module` in place. Eight types are bound with `single`
 * and twenty-seven with `factory`, each taking its construction logic from a separate definition
 * object. Koin runs those definitions only when a type is first resolved, not while this code
 * runs, so the order of the calls here does not decide how dependencies are built.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.cyber.CyberRepository
import biz.cylevik.winline.data.events.live.LiveNetworkApi
import biz.cylevik.winline.data.events.live.LiveRepository
import biz.cylevik.winline.data.events.prematch.PrematchRepository
import biz.cylevik.winline.data.facts.EventFactsRepository
import biz.cylevik.winline.data.favorite_team.MyTeamsEventsRepository
import biz.cylevik.winline.data.national_team.MyNationalTeamRepository
import biz.cylevik.winline.data.statisctics_data.StatisticsDataRepository
import biz.cylevik.winline.data.toast.EventToastRepository
import biz.cylevik.winline.domain.events.live.usecases.ListeningLiveEventUpdates
import biz.cylevik.winline.domain.events.live.usecases.ListeningNewLiveDataReceived
import biz.cylevik.winline.domain.events.live.usecases.ManageNeedMoreLiveLinesCommand
import biz.cylevik.winline.domain.events.prematch.usecases.ListeningNewPrematchDataReceived
import biz.cylevik.winline.domain.events.prematch.usecases.UpdateEventPlusEventsAfterUpdatePrematch
import biz.cylevik.winline.domain.events.usecases.GetAllBetsOutrightItem
import biz.cylevik.winline.domain.events.usecases.GetChampionshipByChampId
import biz.cylevik.winline.domain.events.usecases.GetLiveOutrightsItems
import biz.cylevik.winline.domain.events.usecases.GetLiveOutrightsItemsAsSportEvent
import biz.cylevik.winline.domain.events.usecases.GetOlympicChamps
import biz.cylevik.winline.domain.events.usecases.GetOutrightMainItem
import biz.cylevik.winline.domain.events.usecases.GetPrematchWithSpecial
import biz.cylevik.winline.domain.events.usecases.LoadAllChampionships
import biz.cylevik.winline.domain.events.usecases.LoadAllCustomEvents
import biz.cylevik.winline.domain.events.usecases.LoadAllEvents
import biz.cylevik.winline.domain.events.usecases.LoadAllEventsSingle
import biz.cylevik.winline.domain.events.usecases.LoadEventById
import biz.cylevik.winline.domain.events.usecases.LoadEventsByCountryIds
import biz.cylevik.winline.domain.events.usecases.LoadEventsByCountryIdsSingle
import biz.cylevik.winline.domain.events.usecases.LoadEventsByIds
import biz.cylevik.winline.domain.events.usecases.LoadEventsForChampionship
import biz.cylevik.winline.domain.events.usecases.LoadFilteredEventsByHours
import biz.cylevik.winline.domain.events.usecases.LoadMainEvents
import biz.cylevik.winline.domain.events.usecases.LoadMainEventsSingle
import biz.cylevik.winline.domain.favorite_team.SelectFavouriteTeamService
import biz.cylevik.winline.domain.national_team.SelectNationalTeamService
import org.koin.core.module.Module

/**
 * A stateless singleton whose only behaviour is `invoke`. Applying it twice to the same `Module`
 * would declare every binding a second time.
 */
internal object EventsModuleEventsModuleClosure : (Module) -> Unit {

    /**
     * Adds 35 bindings to the given `module`, one per call and one per type, and returns nothing.
     * It only records definitions and creates no instances itself.
     */
    override fun invoke(module: Module) {

        // `single` makes Koin build one shared instance the first time the type is resolved and
        // return that same instance on every later request from the same container.
        module.single<PrematchRepository>(definition = EventsModuleEventsModuleClosure1x1)

        module.single<LiveRepository>(definition = EventsModuleEventsModuleClosure1x2)

        // The live network API is also a single binding, so every consumer that resolves it gets
        // one shared instance.
        module.single<LiveNetworkApi>(definition = EventsModuleEventsModuleClosure1x3)

        // `factory` creates a new instance on each `get` or `inject`, so the toast repository and
        // the use cases below keep no state between injection points.
        module.factory<EventToastRepository>(definition = EventsModuleEventsModuleClosure1x4)

        module.factory<LoadAllChampionships>(definition = EventsModuleEventsModuleClosure1x5)

        module.factory<GetChampionshipByChampId>(definition = EventsModuleEventsModuleClosure1x6)

        module.factory<LoadMainEventsSingle>(definition = EventsModuleEventsModuleClosure1x7)

        module.factory<LoadEventsByCountryIdsSingle>(definition = EventsModuleEventsModuleClosure1x8)

        module.factory<LoadEventsByCountryIds>(definition = EventsModuleEventsModuleClosure1x9)

        module.factory<LoadMainEvents>(definition = EventsModuleEventsModuleClosure1x10)

        module.factory<GetPrematchWithSpecial>(definition = EventsModuleEventsModuleClosure1x11)

        module.factory<GetOutrightMainItem>(definition = EventsModuleEventsModuleClosure1x12)

        module.factory<GetLiveOutrightsItems>(definition = EventsModuleEventsModuleClosure1x13)

        module.factory<GetLiveOutrightsItemsAsSportEvent>(definition = EventsModuleEventsModuleClosure1x14)

        module.factory<LoadAllEvents>(definition = EventsModuleEventsModuleClosure1x15)

        module.factory<LoadAllCustomEvents>(definition = EventsModuleEventsModuleClosure1x16)

        module.factory<GetAllBetsOutrightItem>(definition = EventsModuleEventsModuleClosure1x17)

        module.factory<LoadAllEventsSingle>(definition = EventsModuleEventsModuleClosure1x18)

        module.factory<LoadFilteredEventsByHours>(definition = EventsModuleEventsModuleClosure1x19)

        module.factory<LoadEventById>(definition = EventsModuleEventsModuleClosure1x20)

        module.factory<LoadEventsForChampionship>(definition = EventsModuleEventsModuleClosure1x21)

        module.factory<GetOlympicChamps>(definition = EventsModuleEventsModuleClosure1x22)

        module.factory<LoadEventsByIds>(definition = EventsModuleEventsModuleClosure1x23)

        // The listener use cases are factories, so any state one instance holds, such as an active
        // subscription, belongs only to the caller that resolved it.
        module.factory<ListeningNewPrematchDataReceived>(definition = EventsModuleEventsModuleClosure1x24)

        module.factory<ListeningNewLiveDataReceived>(definition = EventsModuleEventsModuleClosure1x25)

        module.factory<ListeningLiveEventUpdates>(definition = EventsModuleEventsModuleClosure1x26)

        module.factory<ManageNeedMoreLiveLinesCommand>(definition = EventsModuleEventsModuleClosure1x27)

        module.factory<UpdateEventPlusEventsAfterUpdatePrematch>(definition = EventsModuleEventsModuleClosure1x28)

        // From here the team, cyber, statistics, facts and national-team repositories are singles
        // again, so every consumer shares one instance per container.
        module.single<MyTeamsEventsRepository>(definition = EventsModuleEventsModuleClosure1x29)

        module.single<CyberRepository>(definition = EventsModuleEventsModuleClosure1x30)

        // This service is a factory while `MyTeamsEventsRepository` is a single, so each
        // resolution gets a fresh service object.
        module.factory<SelectFavouriteTeamService>(definition = EventsModuleEventsModuleClosure1x31)

        module.single<StatisticsDataRepository>(definition = EventsModuleEventsModuleClosure1x32)

        module.single<EventFactsRepository>(definition = EventsModuleEventsModuleClosure1x33)

        module.single<MyNationalTeamRepository>(definition = EventsModuleEventsModuleClosure1x34)

        // This final binding mirrors the favourite-team pair above: a fresh service per resolution
        // beside the single `MyNationalTeamRepository` declared just before it.
        module.factory<SelectNationalTeamService>(definition = EventsModuleEventsModuleClosure1x35)
    }
}
