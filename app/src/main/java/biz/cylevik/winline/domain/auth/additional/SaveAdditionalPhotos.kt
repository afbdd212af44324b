/*
 * Use case that hands a list of additional photo entities to the docs data source for saving and
 * returns its Completable.
 */
package biz.cylevik.winline.domain.auth.additional

import biz.cylevik.base.CompletableUseCase
import biz.cylevik.winline.domain.docs.DocsDataSource
import biz.cylevik.winline.domain.docs.additional.AdditionalPhotoEntity
import io.reactivex.Completable

class SaveAdditionalPhotos(
        private val docsDataSource: DocsDataSource
) : CompletableUseCase<SaveAdditionalPhotos.Params>() {

    override fun execute(params: Params): Completable {
        return docsDataSource.saveAdditionalPhotos(params.items)
    }

    /**
     * Wrapper holding the photo list to save.
     */
    class Params(val items: List<AdditionalPhotoEntity>)

}
