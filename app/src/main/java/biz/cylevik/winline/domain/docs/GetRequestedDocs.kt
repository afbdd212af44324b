/*
 * Wraps the data source's one-shot query for requested document types as a use case.
 */
package biz.cylevik.winline.domain.docs

import biz.cylevik.base.SingleUseCase
import biz.cylevik.winline.domain.docs.additional.AdditionalDocsType
import io.reactivex.Single

class GetRequestedDocs(
    private val docsDataSource: DocsDataSource
) : SingleUseCase<List<AdditionalDocsType>, Void?>() {

    /**
     * params is ignored, so callers may pass null.
     */
    override fun execute(params: Void?): Single<List<AdditionalDocsType>> =
        docsDataSource.getRequestedDocs()

}
