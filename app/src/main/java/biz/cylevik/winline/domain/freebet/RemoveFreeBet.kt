/*
 * Deletes one free bet, whose id is given as the integer params.
 */
package biz.cylevik.winline.domain.freebet

import biz.cylevik.base.CompletableUseCase

import io.reactivex.Completable

class RemoveFreeBet(
        private val freeBetRepository: FreeBetDataSource
) : CompletableUseCase<Int>(){
    override fun execute(params: Int): Completable {
        return freeBetRepository.removeFreeBet(params)
    }
}
