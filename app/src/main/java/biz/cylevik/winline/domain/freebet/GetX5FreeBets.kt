/*
 * Loads every free bet and keeps only the NEWBIE, PLAYER and VIP types. It returns them as a list
 * sorted by startedAt, oldest first.
 */
package biz.cylevik.winline.domain.freebet

import biz.cylevik.base.SingleUseCase

import io.reactivex.Single

class GetX5FreeBets(
        private val freeBetRepository: FreeBetDataSource
) : SingleUseCase<List<FreeBet>, Void?>() {

    override fun execute(params: Void?): Single<List<FreeBet>> {
        return freeBetRepository.getFreeBets()
                .map { freeBets -> freeBets.filter {
                    // Any other type, such as REGISRATION_1000, is dropped.
                    setOf(FreeBet.Type.NEWBIE, FreeBet.Type.PLAYER, FreeBet.Type.VIP).contains(it.type)
                }.sortedBy { it.startedAt } }
    }
}
