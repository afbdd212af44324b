/*
 * Storage contract for search requests: AddRequest writes one, LoadRecentRequests reads the list.
 */
package biz.cylevik.winline.domain.search

import io.reactivex.Completable
import io.reactivex.Single

interface SearchDataSource {
    fun addRequest(request:String): Completable
    fun loadRecentRequests(): Single<List<String>>
}
