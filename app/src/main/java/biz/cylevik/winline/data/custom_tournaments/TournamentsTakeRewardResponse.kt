/*
 * Describes the result of taking a tournament reward: the id, the sum and the reward type, plus a
 * balance snapshot and a freebet response, both nullable. Type.parse maps unknown codes to
 * NOT_EXISTS.
 */
package biz.cylevik.winline.data.custom_tournaments

import biz.cylevik.winline.data.network.responses.freebet.FreebetsResponse

class TournamentsTakeRewardResponse(
    val tournamentId: Int,
    val sum: Int,
    val type: Type,
    val balanceResponse: BalanceResponse?,
    val freeBetResponse: FreebetsResponse?
) {
    companion object {
        /**
         * Returns a fresh placeholder on each access, with -1 as id and sum, the NOT_EXISTS type
         * and no payloads.
         */
        val mock get() = TournamentsTakeRewardResponse(
            tournamentId = -1,
            sum = -1,
            type = Type.NOT_EXISTS,
            balanceResponse = null,
            freeBetResponse = null
        )
    }

    class BalanceResponse(
        val balanceVersion: Int,
        val inGameSum: Double,
        val balance: Double,
        val bonuses: Int,
        val inputsCount: Int
    )

    enum class Type(val value: Int) {
        NOT_EXISTS(0),
        DEPOSIT(1),
        FREE_BET(2);

        companion object {
            fun parse(value: Int) = values().firstOrNull { it.value == value } ?: NOT_EXISTS
        }
    }
}
