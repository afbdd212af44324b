/*
 * Parameterless use case whose Completable is the free-bet source's clearFreeBets call, returned
 * unchanged.
 */
package biz.cylevik.winline.domain.freebet

import biz.cylevik.base.CompletableUseCase

import io.reactivex.Completable

class ClearFreeBets(
        private val freeBetRepository: FreeBetDataSource
) : CompletableUseCase<Void?>(){
    override fun execute(params: Void?): Completable {
        return freeBetRepository.clearFreeBets()
    }
}
