/*
 * Registers search wiring with Koin: one shared SearchRepository backed by stored preferences and
 * Gson, plus two search use cases built fresh for every injection.
 */
package biz.cylevik.winline.modules

import biz.cylevik.base.GsonProvider
import biz.cylevik.winline.data.events.live.LiveRepository
import biz.cylevik.winline.data.events.prematch.PrematchRepository
import biz.cylevik.winline.data.search.SearchRepository
import biz.cylevik.winline.domain.events.usecases.SearchEventsByTeamTitles
import biz.cylevik.winline.domain.events.usecases.SearchFavouriteTeamEventsByTeamTitlesAndSportId
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import org.koin.dsl.module

val searchModule = module {
    single {
        SearchRepository(
            SharedPreferencesManager.getPreferences(get()),
            GsonProvider.get()
        )
    }

    factory {
        // The explicit type arguments pick which repository fills each constructor slot; both must
        // be resolvable when this factory runs.
        SearchEventsByTeamTitles(
            get<PrematchRepository>(),
            get<LiveRepository>()
        )
    }

    factory {
        SearchFavouriteTeamEventsByTeamTitlesAndSportId(
            get()
        )
    }

}
