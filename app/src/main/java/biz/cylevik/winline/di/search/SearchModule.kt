/*
 * Binds recent search requests: one SearchRepository per component, stored in system preferences,
 * backs both the loader and the adder, so both work on the same repository.
 */
package biz.cylevik.winline.di.search

import android.content.Context
import biz.cylevik.winline.data.search.SearchRepository
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import biz.cylevik.winline.domain.search.AddRequest
import biz.cylevik.winline.domain.search.LoadRecentRequests
import biz.cylevik.winline.domain.search.SearchDataSource
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class SearchModule {

    @Provides
    @Singleton
    fun provideSearchDataSource(context: Context): SearchDataSource {
        // The same SharedPreferencesManager call that PrefsModule binds as SystemPrefs, made here
        // directly instead of injected.
        return SearchRepository(SharedPreferencesManager.systemPreferences(context))
    }

    @Provides
    fun provideLoadRecentRequests(searchDataSource: SearchDataSource): LoadRecentRequests {
        return LoadRecentRequests(searchDataSource)
    }

    @Provides
    fun provideAddRequest(searchDataSource: SearchDataSource): AddRequest {
        return AddRequest(searchDataSource)
    }
}
