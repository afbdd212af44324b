package biz.cylevik.winline.data.app

import biz.cylevik.winline.domain.app.DocumentItem
import kotlinx.coroutines.flow.FlowCollector

// Retry predicate: keeps retrying while the URL list is not empty.
internal class AppRepositoryLoadDocumentsFlowClosure2(private val listUrl: ArrayList<String>) :
    suspend (FlowCollector<List<DocumentItem>>, Throwable, Long) -> Boolean {
    /**
     * With an empty list the first failure is not retried and propagates.
     */
    override suspend operator fun invoke(collector: FlowCollector<List<DocumentItem>>, cause: Throwable, attempt: Long): Boolean =
        listUrl.isNotEmpty()
}
