/*
 * Records one search request string through the search data source and completes when that
 * Completable completes.
 */
package biz.cylevik.winline.domain.search

import biz.cylevik.base.CompletableUseCase
import io.reactivex.Completable

class AddRequest(private val searchDataSource: SearchDataSource) : CompletableUseCase<String>() {
    override fun execute(params: String): Completable {
        return searchDataSource.addRequest(params)
    }
}
