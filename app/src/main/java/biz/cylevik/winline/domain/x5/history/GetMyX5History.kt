/*
 * Builds one page of the user's bet history. A guest gets an empty last page. A signed-in user
 * gets the stored page, which is loaded when it holds no entries. Entries whose betId already
 * appears on any stored earlier page are then removed, and the page's isLastPage flag is kept.
 */
package biz.cylevik.winline.domain.x5.history

import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.x5.X5Repository
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class GetMyX5History(
    private val x5Repository: X5Repository,
    private val authRepository: AuthRepository,
) {

    class Params(val page: Int)

    fun execute(params: Params): Single<MyHistoriesResult> {
        return authRepository.isAuth().flatMap { isAuth ->
            if (isAuth) {
                x5Repository.getX5MyHistory(params.page)
                    .flatMap { myX5History ->
                        if (myX5History.historyList.isEmpty()) {
                            // An empty stored page counts as not yet fetched.
                            x5Repository.loadX5MyHistory(params.page)
                        } else {
                            Single.just(myX5History)
                        }
                    }
            } else {
                // The guest result still passes through the filter below, which reads the earlier
                // stored pages.
                Single.just(MyHistoriesResult(emptyList(), true))
            }
        }.flatMap { result ->
            // Drop bets already shown on earlier pages
            Observable.fromIterable(0 until params.page)
                .flatMapSingle { page ->
                    x5Repository.getX5MyHistory(page)
                }.toList()
                .map { historiesByPage ->
                    val betIds = historiesByPage
                        .flatMap { it.historyList }
                        .map { it.betId }

                    // For page 2, stored pages 0 and 1 are read; if page 0 holds betId 7 and the
                    // result holds 7 and 9, only 9 is kept. For page 0 the range is empty, so
                    // nothing is dropped.
                    MyHistoriesResult(
                        result.historyList.filter { !betIds.contains(it.betId) },
                        result.isLastPage
                    )
                }
        }
    }
}
