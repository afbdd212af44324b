package biz.cylevik.winline.data.app

import biz.cylevik.winline.domain.app.ClubsCity
import kotlinx.coroutines.flow.FlowCollector

// Retry predicate: keeps retrying while the URL list is not empty.
internal class AppRepositoryLoadClubsClosure2(private val listUrl: ArrayList<String>) :
    suspend (FlowCollector<List<ClubsCity>>, Throwable, Long) -> Boolean {
    /**
     * The cause and attempt count are ignored; only whether URLs remain decides the retry.
     */
    override suspend operator fun invoke(collector: FlowCollector<List<ClubsCity>>, cause: Throwable, attempt: Long): Boolean =
        listUrl.isNotEmpty()
}
