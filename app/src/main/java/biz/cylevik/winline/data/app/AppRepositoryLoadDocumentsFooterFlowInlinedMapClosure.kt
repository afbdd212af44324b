/*
 * Maps a flow of app settings responses to a flow of footer strings, emitting one string per
 * response.
 */
package biz.cylevik.winline.data.app

import biz.cylevik.winline.data.network.responses.app.settings.AppSettingsResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AppRepositoryLoadDocumentsFooterFlowInlinedMapClosure(private val upstream: Flow<AppSettingsResponse>) : Flow<String> {
    /**
     * Each collect call collects upstream anew, wrapping the caller's collector.
     */
    override suspend fun collect(collector: FlowCollector<String>) =
        upstream.collect(DocumentsFooterFlowCollector(collector))
}
