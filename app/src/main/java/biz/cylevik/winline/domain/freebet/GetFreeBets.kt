/*
 * Loads free bets from the repository and keeps only a fixed set of types. The kept bets are then
 * sorted ascending by startedAt. execute returns an Rx Single. executeFlow returns a Flow that
 * emits one list.
 */
package biz.cylevik.winline.domain.freebet

import biz.cylevik.winline.data.freebet.FreeBetRepository
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class GetFreeBets(
    private val freeBetRepository: FreeBetRepository
) {
    /**
     * The repository result is filtered and then sorted. sortedBy is stable, so free bets with
     * equal startedAt keep the repository's order.
     */
    fun execute(): Single<List<FreeBet>> = freeBetRepository.getFreeBets()
        .map { freeBets ->
            freeBets.filter {
                // Any type not in this list is dropped; a new type must be added here and in
                // executeFlow to be shown.
                it.type == FreeBet.Type.DEFAULT ||
                        it.type == FreeBet.Type.CASHBACK ||
                        it.type == FreeBet.Type.REGISRATION_1000 ||
                        it.type == FreeBet.Type.DEPOSIT ||
                        it.type == FreeBet.Type.VIP_BONUS_CLUB ||
                        it.type == FreeBet.Type.RAT_RACING ||
                        it.type == FreeBet.Type.NARDBALL
            }
        }
        .doOnSuccess {
            it.forEach { freeBet ->
                freeBet.sum
            }
        }
        .map { freeBets ->
            freeBets.sortedBy { it.startedAt }
        }

    /**
     * getFreeBetsNew is called when executeFlow is called, not when the Flow is collected. flowOf
     * then emits that single result, so collecting again does not reload it.
     */
    fun executeFlow(): Flow<List<FreeBet>> = freeBetRepository.getFreeBetsNew()
        .let { flowOf(it) }
        .map { freeBets ->
            freeBets.filter {
                it.type == FreeBet.Type.DEFAULT ||
                        it.type == FreeBet.Type.CASHBACK ||
                        it.type == FreeBet.Type.REGISRATION_1000 ||
                        it.type == FreeBet.Type.DEPOSIT ||
                        it.type == FreeBet.Type.VIP_BONUS_CLUB ||
                        it.type == FreeBet.Type.RAT_RACING ||
                        it.type == FreeBet.Type.NARDBALL
            }.sortedBy { it.startedAt }
        }
}
