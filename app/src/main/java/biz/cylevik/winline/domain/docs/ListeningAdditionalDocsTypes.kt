/*
 * Exposes the data source's stream of additional document type lists as a use case, passing each
 * emitted list to subscribers unchanged.
 */
package biz.cylevik.winline.domain.docs

import biz.cylevik.base.ObservableUseCase
import biz.cylevik.winline.domain.docs.additional.AdditionalDocsType
import io.reactivex.Observable

class ListeningAdditionalDocsTypes(
    private val docsDataSource: DocsDataSource
) : ObservableUseCase<List<AdditionalDocsType>, Void?>() {

    /**
     * params is ignored; pass null.
     */
    override fun execute(params: Void?): Observable<List<AdditionalDocsType>> =
        docsDataSource.listeningAdditionalDocsTypes()

}
