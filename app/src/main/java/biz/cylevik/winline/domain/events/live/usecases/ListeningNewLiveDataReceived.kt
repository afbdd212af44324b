/*
 * Narrows the repository's live event stream to EndData items only, cast to that type so
 * subscribers receive the typed payload directly.
 */
package biz.cylevik.winline.domain.events.live.usecases

import biz.cylevik.winline.data.events.live.LiveRepository
import biz.cylevik.winline.domain.events.live.LiveEvent

import io.reactivex.rxjava3.core.Observable

class ListeningNewLiveDataReceived(private val liveRepository: LiveRepository) {

    fun execute(): Observable<LiveEvent.EndData> {
        return liveRepository.listeningEvents()
            .filter { it is LiveEvent.EndData }
            .cast(LiveEvent.EndData::class.java)
    }
}
