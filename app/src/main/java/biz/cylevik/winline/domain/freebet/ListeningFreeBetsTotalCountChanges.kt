/*
 * Parameterless use case that forwards the free-bet source's total count update stream to
 * subscribers without filtering or mapping.
 */
package biz.cylevik.winline.domain.freebet

import biz.cylevik.base.ObservableUseCase

import io.reactivex.Observable

class ListeningFreeBetsTotalCountChanges(
        private val freeBetRepository: FreeBetDataSource
) : ObservableUseCase<FreebetsTotalCountUpdate, Void?>(){
    override fun execute(params: Void?): Observable<FreebetsTotalCountUpdate> {
        return freeBetRepository.listeningFreeBetsTotalCountChanges()
    }
}
