/*
 * Parameterless use case returning the free-bet source's Boolean stream without any
 * transformation.
 */
package biz.cylevik.winline.domain.freebet

import biz.cylevik.base.ObservableUseCase

import io.reactivex.Observable

class ListeningFreeBets(
        private val freeBetRepository: FreeBetDataSource
) : ObservableUseCase<Boolean, Void?>(){
    override fun execute(params: Void?): Observable<Boolean> {
        return freeBetRepository.listeningFreeBets()
    }
}
