/*
 * Use case that loads the saved additional photo entities as one list, delegating straight to the
 * docs data source.
 */
package biz.cylevik.winline.domain.auth.additional

import biz.cylevik.base.SingleUseCase
import biz.cylevik.winline.domain.docs.DocsDataSource
import biz.cylevik.winline.domain.docs.additional.AdditionalPhotoEntity
import io.reactivex.Single

class GetSavedAdditionalPhotos(
        private val docsDataSource: DocsDataSource
) : SingleUseCase<List<AdditionalPhotoEntity>, Void?>() {

    /**
     * params is never read; the result is the data source's Single as is.
     */
    override fun execute(params: Void?): Single<List<AdditionalPhotoEntity>> {
        return docsDataSource.getSavedAdditionalPhotos()
    }

}
