/*
 * Emulates claiming a tournament reward. execute picks the payload by reward type, then returns a
 * Completable that, when subscribed, builds a TournamentsTakeRewardStepConstructor with the
 * reward's tournament id and the chosen balance or free-bet payload, wraps it in an EmulationEvent
 * with the open web socket and handles it. DEPOSIT supplies a balance raised by 1000000, FREE_BET
 * a one-item free-bet list, and other types leave both payloads null. With no socket nothing is
 * sent.
 */
package biz.cylevik.winline.data.network.emulation.cases

import biz.cylevik.winline.data.custom_tournaments.TournamentsTakeRewardResponse
import biz.cylevik.winline.data.custom_tournaments.UserTournamentsInfo
import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.emulation.base.EmulationEvent
import biz.cylevik.winline.data.network.emulation.tournaments.TournamentsTakeRewardStepConstructor
import biz.cylevik.winline.data.network.responses.freebet.FreebetResponse
import biz.cylevik.winline.data.network.responses.freebet.FreebetsResponse
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.profile.Balance

import io.reactivex.rxjava3.core.Completable

class TournamentsTakeReward (private val socketClient: WebSocketClient)
{

    fun execute(
        type: TournamentsTakeRewardResponse.Type,
        balance: Balance,
        reward: UserTournamentsInfo.Reward
    ): Completable {
        // Both payloads start null and the when below sets at most one, so the step gets a
        // balance, a free-bet list or neither.
        var balanceResponse: TournamentsTakeRewardResponse.BalanceResponse? = null
        var freeBetResponse: FreebetsResponse? = null
        when(type){
            TournamentsTakeRewardResponse.Type.DEPOSIT ->{
                balanceResponse = createMockTournamentsBalanceResponse(balance)
            }
            TournamentsTakeRewardResponse.Type.FREE_BET ->{
                freeBetResponse = FreebetsResponse()
                freeBetResponse.list.addAll(createMockTournamentsFreeBetResponse())
            }
            TournamentsTakeRewardResponse.Type.NOT_EXISTS ->{
                freeBetResponse = null
                balanceResponse = null
            }
            else -> {

            }
        }

        // The payloads are built as soon as execute is called, but sending waits for subscription;
        // the lambda reads the values the when left.
        return Completable.fromAction {
            socketClient.webSocket?.let {
                EmulationEvent(
                    TournamentsTakeRewardStepConstructor.Builder()
                        .setTournamentId(reward.tournamentId)
                        .setBalanceResponse(balanceResponse)
                        .setFreeBetResponse(freeBetResponse)
                        .build(),
                    it
                ).handle()
            }
        }
    }

    //UTILS
    private fun createMockTournamentsFreeBetResponse() = listOf(FreebetResponse().apply {
        id = 123
        sum = 1000.0
        type = FreeBet.Type.DEPOSIT.value
        minCoef = 1.0
        endedAt = (System.currentTimeMillis() / 1000).toInt() + 1000000
        startedAt = (System.currentTimeMillis() / 1000).toInt() - 1000
        source = ""
    })

    /**
     * Derives the next balance from the given one, for example version 5 with total 200 becomes
     * version 6 with balance 1000200; in-game sum and bonuses are copied unchanged.
     */
    private fun createMockTournamentsBalanceResponse(balance: Balance) = TournamentsTakeRewardResponse.BalanceResponse(
        balanceVersion = balance.version + 1,
        inGameSum = balance.inGameValue,
        balance = balance.totalValue + 1000000,
        bonuses = balance.bonuses,
        inputsCount = balance.inputsCount.toInt()
    )

}
