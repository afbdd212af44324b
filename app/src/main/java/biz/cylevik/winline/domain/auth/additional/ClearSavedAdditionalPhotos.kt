/*
 * Use case that clears the saved additional photos by returning the docs data source's Completable
 * unchanged; its Void? parameter is ignored.
 */
package biz.cylevik.winline.domain.auth.additional

import biz.cylevik.base.CompletableUseCase
import biz.cylevik.winline.domain.docs.DocsDataSource
import io.reactivex.Completable

class ClearSavedAdditionalPhotos(
        private val docsDataSource: DocsDataSource
) : CompletableUseCase<Void?>() {

    override fun execute(params: Void?): Completable {
        return docsDataSource.clearSavedAdditionalPhotos()
    }

}
