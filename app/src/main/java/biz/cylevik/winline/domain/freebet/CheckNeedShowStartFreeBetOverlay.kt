/*
 * Asks the free-bet data source whether the start banner overlay should be shown and returns that
 * answer unchanged; it takes no real parameter, so callers pass null.
 */
package biz.cylevik.winline.domain.freebet

import biz.cylevik.base.SingleUseCase
import io.reactivex.Single

class CheckNeedShowStartFreeBetOverlay(
        private val freeBetRepository: FreeBetDataSource
) : SingleUseCase<Boolean, Void?>() {

    override fun execute(params: Void?): Single<Boolean> =
            freeBetRepository.isNeedShowStartBanner()


}
