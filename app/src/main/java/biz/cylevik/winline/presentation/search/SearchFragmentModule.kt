/*
 * Supplies SearchFragment.PresenterInjection, bundling the recent-request loader and request adder
 * use cases from the graph.
 */
package biz.cylevik.winline.presentation.search

import biz.cylevik.winline.domain.search.AddRequest
import biz.cylevik.winline.domain.search.LoadRecentRequests

import dagger.Module
import dagger.Provides

@Module
class SearchFragmentModule{
    @Provides
    fun providePresenterInjection(loadRecentRequests: LoadRecentRequests,
                                  addRequest: AddRequest): SearchFragment.PresenterInjection{
        return SearchFragment.PresenterInjection(loadRecentRequests,addRequest)
    }
}
