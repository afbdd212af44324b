/*
 * Wires the search feature into Koin: one shared search data source plus three use cases built
 * fresh on each request.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.data.search.SearchRepository
import biz.cylevik.winline.domain.events.usecases.SearchEventsByTeamTitles
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import biz.cylevik.winline.domain.search.AddRequest
import biz.cylevik.winline.domain.search.LoadRecentRequests
import biz.cylevik.winline.domain.search.SearchDataSource
import org.koin.dsl.module

val searchModule = module {
    single<SearchDataSource> {
        // Anyone asking for SearchDataSource receives this one SearchRepository, built over the
        // system preferences that are obtained from an object Koin resolves.
        SearchRepository(SharedPreferencesManager.systemPreferences(get()))
    }

    // Both constructor arguments are resolved by type, so each must be registered in a loaded
    // module.
    factory<SearchEventsByTeamTitles> { SearchEventsByTeamTitles(get(), get()) }
    factory<LoadRecentRequests> { LoadRecentRequests(get()) }
    factory<AddRequest> { AddRequest(get()) }
}
