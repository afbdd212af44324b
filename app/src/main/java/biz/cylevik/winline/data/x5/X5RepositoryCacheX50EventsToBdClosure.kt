/*
 * Saves to the x50 DAO only those given events whose eventId is not already among the events read
 * from the database, so stored rows are not inserted twice.
 */
package biz.cylevik.winline.data.x5

import biz.cylevik.winline.data.x5.database.X50DbEntity
import io.reactivex.rxjava3.functions.Function

internal class X5RepositoryCacheX50EventsToBdClosure(
    private val events: List<X50DbEntity>,
    private val repository: X5Repository
) : Function<List<X50DbEntity>, Unit> {

    override fun apply(dbEvents: List<X50DbEntity>) {
        // These are the ids already stored; an empty dbEvents list lets every given event through
        // to the insert.
        val dbEventIds = dbEvents.map { it.eventId }
        // Не сохраняем события, которые уже были сохранены
        events.filter { it.eventId !in dbEventIds }
            .also { repository.database.x50Dao().insert(it) }
    }
}
