/*
 * Marks the free-bet start banner as shown through the data source; it is the write counterpart of
 * the check that asks whether to show it.
 */
package biz.cylevik.winline.domain.freebet

import biz.cylevik.base.CompletableUseCase
import io.reactivex.Completable

class SetStartFreeBetOverlayShowed(
        private val freeBetRepository: FreeBetDataSource
) : CompletableUseCase<Void?>() {

    override fun execute(params: Void?): Completable =
            freeBetRepository.setStartBannerShowed()


}
