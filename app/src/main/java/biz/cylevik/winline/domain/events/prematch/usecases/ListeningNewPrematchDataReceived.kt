/*
 * Narrows the prematch repository's event stream to EndData events, so subscribers receive only
 * that event kind.
 */
package biz.cylevik.winline.domain.events.prematch.usecases

import biz.cylevik.winline.data.events.prematch.PrematchRepository
import biz.cylevik.winline.domain.events.prematch.PrematchEvent
import io.reactivex.rxjava3.core.Observable

class ListeningNewPrematchDataReceived(
    private val prematchRepository: PrematchRepository,
) {
    fun execute(): Observable<PrematchEvent.EndData> {
        return prematchRepository.listeningEvents()
            .filter {
                it is PrematchEvent.EndData
            }
            .cast(PrematchEvent.EndData::class.java)
    }
}
