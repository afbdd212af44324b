/*
 * Registers the menu dependencies in Koin. One menu repository is shared by the loaders for
 * countries, markets and sports, which are created per request. The championship loader also draws
 * the prematch and live sources from the graph.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.data.menu.MenuRepository
import biz.cylevik.winline.domain.events.live.LiveDataSource
import biz.cylevik.winline.domain.events.prematch.PrematchDataSource
import biz.cylevik.winline.domain.events.prematch.usecases.LoadTopLevelChampionships
import biz.cylevik.winline.domain.menu.LoadCountries
import biz.cylevik.winline.domain.menu.LoadMarkets
import biz.cylevik.winline.domain.menu.LoadSports
import biz.cylevik.winline.domain.menu.MenuDataSource
import org.koin.dsl.module

internal val menuModule = module {

    // The loaders below all get this one instance, so any state it holds is shared among them.
    single<MenuDataSource> { MenuRepository() }

    factory {
        LoadCountries(get<MenuDataSource>())
    }

    factory {
        LoadMarkets(get<MenuDataSource>())
    }

    factory {
        LoadSports(get<MenuDataSource>())
    }

    factory {
        // The menu source is resolved before the prematch and live sources
        val menuDataSource = get<MenuDataSource>()
        // The arguments go in the order prematch, menu, live; each missing definition throws at
        // resolution.
        LoadTopLevelChampionships(get<PrematchDataSource>(), menuDataSource,
            get<LiveDataSource>())
    }

}
