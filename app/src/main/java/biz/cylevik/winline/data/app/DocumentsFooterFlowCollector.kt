/*
 * Picks the documents footer text out of each settings response and forwards it downstream.
 */
package biz.cylevik.winline.data.app

import biz.cylevik.winline.data.network.responses.app.settings.AppSettingsResponse
import kotlinx.coroutines.flow.FlowCollector

class DocumentsFooterFlowCollector(private val collector: FlowCollector<String>) :
    FlowCollector<AppSettingsResponse> {
    override suspend fun emit(value: AppSettingsResponse) {
        // The Android footer is used first, then the general footer, and an empty string when both
        // are null.
        collector.emit(value
            .android
            ?.texts
            ?.documentsList
            ?.footer
            ?: value.general?.texts?.documentsList?.footer
            ?: ""
        )
    }
}
