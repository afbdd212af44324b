/*
 * Returns the full history with one entry per betId. For a repeated betId the last entry is kept,
 * in first-seen order.
 */
package biz.cylevik.winline.domain.x5.history

import biz.cylevik.winline.data.x5.X5Repository
import io.reactivex.rxjava3.core.Single

class GetX5MyFullHistory(
    private val x5Repository: X5Repository,
) {
    fun execute(): Single<List<X5History>> {
        return x5Repository.getX5MyFullHistory().map { history ->
            history.associateBy { it.betId }.values.toList()
        }
    }
}
