/*
 * Builds the text shown to the user for one X5 tour, based on whether they are logged in, the
 * tour's state, their bets in that tour and their freebets. execute zips four sources: the auth
 * flag, the tour, the user's bet history and the X5 freebets. It then narrows the history to this
 * tour and dispatches on the tour state to one of three builders. Open and in-game tours produce
 * one Message. A completed tour produces one text per bet when the user has bets there, and one
 * Message otherwise. Every string comes from resourcesDataSource with format arguments.
 */
package biz.cylevik.winline.domain.x5

import biz.cylevik.base.SingleUseCase
import biz.cylevik.winline.R
import biz.cylevik.winline.domain.app.ResourcesDataSource
import biz.cylevik.winline.domain.auth.AuthDataSource
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.freebet.GetX5FreeBets
import biz.cylevik.winline.domain.x5.history.GetMyX5History
import biz.cylevik.winline.domain.x5.history.GetX5CompletedTour
import biz.cylevik.winline.domain.x5.history.MyHistoriesResult
import biz.cylevik.winline.domain.x5.history.X5History
import io.reactivex.Single
import io.reactivex.functions.Function4

class GetX5Message(
    private val resourcesDataSource: ResourcesDataSource,
    private val authDataSource: AuthDataSource,
    private val getX5FreeBets: GetX5FreeBets,
    private val x5DataSource: X5DataSource,
    private val x5CompletedTour: GetX5CompletedTour,
    private val getMyX5History: GetMyX5History
) : SingleUseCase<GetX5Message.Type, GetX5Message.Params>() {

    companion object {
        const val NO_WINNERS = 0
        const val ONE_WINNER = 1
    }

    /**
     * tourId selects the tour. freebetType filters which history entries count and which per-type
     * winner figures are used, except for TV tours, which ignore it.
     */
    class Params(val tourId: Int, val freebetType: FreeBet.Type)

    /**
     * Message carries a single text. BetMessages maps each bet's betId to its own text and is only
     * built for a completed tour in which the logged-in user has bets.
     */
    sealed class Type {
        class Message(val message: String) : Type()
        class BetMessages(val messages: Map<Int, String>): Type()
    }

    override fun execute(params: Params): Single<Type> {
        // zip emits only after all four Singles succeed, so an error from any one of them, such as
        // the auth check or the history load, fails the whole message.
        return Single.zip(
            authDataSource.isAuth(),
            x5DataSource.getX5Tours()
                .flatMap { tours ->
                    val tour = tours.firstOrNull { it.id == params.tourId }
                    // A tour missing from the current list, or one already COMPLETED there, is
                    // loaded through GetX5CompletedTour instead of using the list entry.
                    if (tour != null && tour.state != X5Tour.State.COMPLETED) {
                        Single.just(tour)
                    } else {
                        x5CompletedTour.execute(GetX5CompletedTour.Params(params.tourId))
                    }
                },
            getMyX5History.execute(GetMyX5History.Params(0)),
            getX5FreeBets.execute(null),
            Function4<Boolean, X5Tour, MyHistoriesResult, List<FreeBet>, Type> { isLoggedIn, tour, history, x5FreeBets ->
                // bets of this tour; TV tours ignore the freebet type
                val list = history.historyList.filter { it.tourId == tour.id && (it.tourType == X5Tour.Type.TV || it.freeBetType == params.freebetType)  }

                // The when over tour.state covers all three states with no else, so adding a state
                // forces this dispatch to be updated.
                return@Function4 when (tour.state) {
                    X5Tour.State.OPEN -> getOpenTourMessage(isLoggedIn, tour, list, x5FreeBets, params.freebetType)
                    X5Tour.State.IN_GAME -> getInGameTourMessage(isLoggedIn, tour, list)
                    X5Tour.State.COMPLETED -> getCompletedTourMessage(isLoggedIn, tour, list, x5FreeBets, params.freebetType)
                }
            }
        )
    }

    private fun getOpenTourMessage(
        isLoggedIn: Boolean,
        tour: X5Tour,
        history: List<X5History>,
        freeBets: List<FreeBet>,
        freebetType: FreeBet.Type
    ): Type {
        val x5Million = resourcesDataSource.getString(R.string.x5_million)
        // Branch order matters. An empty freebet list wins first. Next, for non-TV tours only, no
        // freebet of the requested type. Then an existing bet in this tour. Otherwise the text is
        // empty. Example: a non-TV tour, only a VIP freebet and a PLAYER request gives
        // other_freebet_type. A TV tour in the same case falls through to the history check.
        val message = if (isLoggedIn) {
            when {
                freeBets.isEmpty() -> resourcesDataSource.getString(
                    R.string.x5_open_tour_message_no_freebets,
                    x5Million
                )
                freeBets.none { it.type == freebetType } && tour.tourType != X5Tour.Type.TV -> resourcesDataSource.getString(
                    R.string.x5_open_tour_message_other_freebet_type
                )
                // history was already filtered to this tour in execute, so this check is true
                // whenever the list is non-empty.
                history.any { it.tourId == tour.id } -> resourcesDataSource.getString(
                    R.string.x5_open_tour_message_one_more_freebet,
                    x5Million
                )
                else -> ""
            }
        } else {
            resourcesDataSource.getString(R.string.x5_open_tour_message_no_login, x5Million)
        }
        return Type.Message(message)
    }

    private fun getInGameTourMessage(isLoggedIn: Boolean, tour: X5Tour, history: List<X5History>): Type {
        // A logged-in user with a bet gets TV or regular wording depending on the tour type. A
        // user without a bet gets the no-bets text. Only the logged-out text takes the million
        // string.
        val message = if (isLoggedIn) {
            if (history.any { it.tourId == tour.id }) {
                if (tour.tourType == X5Tour.Type.TV) {
                    resourcesDataSource.getString(R.string.x5_in_game_tv_tour_message_with_bets)
                } else {
                    resourcesDataSource.getString(R.string.x5_in_game_tour_message_with_bets)
                }
            } else {
                resourcesDataSource.getString(R.string.x5_in_game_tour_message_no_bets)
            }
        } else {
            val x5Million = resourcesDataSource.getString(R.string.x5_million)
            resourcesDataSource.getString(R.string.x5_in_game_tour_message_no_login, x5Million)
        }
        return Type.Message(message)
    }

    private fun getCompletedTourMessage(
        isLoggedIn: Boolean,
        tour: X5Tour,
        history: List<X5History>,
        freeBets: List<FreeBet>,
        freebetType: FreeBet.Type
    ): Type {
        val x5Million = resourcesDataSource.getString(R.string.x5_million)
        val x5MillionRuble = resourcesDataSource.getString(R.string.x5_million_ruble)
        if (isLoggedIn) {
            if (history.any { it.tourId == tour.id }) {
                // Each filtered bet gets an entry keyed by betId, and two entries with the same
                // betId leave only the later text. The per-bet freeBetType is passed on, not the
                // requested type.
                val msgMap = mutableMapOf<Int, String>()
                history.forEach { historyX5 ->
                    msgMap[historyX5.betId] = getMessagesForCompletedTourWithHistory(tour, historyX5, historyX5.freeBetType)
                }
                return Type.BetMessages(msgMap)
            } else {
                // Without bets, the wording depends on whether any freebets exist and on the
                // winner count for freebetType. It uses 0, 1, or otherwise the count plus the
                // value each winner gets.
                val message = if (freeBets.isNotEmpty()) {
                    when (tour.getWinnersCount(freebetType)) {
                        0 -> resourcesDataSource.getString(R.string.x5_completed_tour_message_no_bets_with_freebets_won_none)
                        1 -> resourcesDataSource.getString(R.string.x5_completed_tour_message_no_bets_with_freebets_won_one, x5Million)
                        else -> resourcesDataSource.getString(R.string.x5_completed_tour_message_no_bets_with_freebets, tour.getWinnersCount(freebetType), tour.getValueForEachWinner(freebetType))
                    }
                } else {
                    when (tour.getWinnersCount(freebetType)) {
                        0 -> resourcesDataSource.getString(R.string.x5_completed_tour_message_no_bets_no_freebets_won_none, x5Million)
                        1 -> resourcesDataSource.getString(R.string.x5_completed_tour_message_no_bets_no_freebets_won_one, x5Million, x5Million)
                        else -> resourcesDataSource.getString(R.string.x5_completed_tour_message_no_bets_no_freebets, tour.getWinnersCount(freebetType), tour.getValueForEachWinner(freebetType), x5Million)
                    }
                }
                return Type.Message(message)
            }
        } else {
            // Logged-out users get the same 0 / 1 / many split, using the ruble-suffixed million
            // string as the argument.
            val message = when (tour.getWinnersCount(freebetType)) {
                0 -> resourcesDataSource.getString(R.string.x5_completed_tour_message_no_login_won_none, x5MillionRuble)
                1 -> resourcesDataSource.getString(R.string.x5_completed_tour_message_no_login_won_one, x5MillionRuble, x5MillionRuble)
                else -> resourcesDataSource.getString(R.string.x5_completed_tour_message_no_login, tour.getWinnersCount(freebetType), tour.getValueForEachWinner(freebetType), x5MillionRuble)
            }
            return Type.Message(message)
        }
    }

    private fun getMessagesForCompletedTourWithHistory(tour: X5Tour, x5History: X5History, freebetType: FreeBet.Type): String {
        val couponsTv: Int
        val couponsTvWin: Int
        val couponsTvValue: Int
        val couponGuessedTv3: Int
        val couponGuessedTv4: Int
        // Picks one set of coupon totals. A TV tour always uses the TV fields whatever the freebet
        // type. Otherwise NEWBIE, PLAYER or VIP select their own fields, and any other type yields
        // zeros, so the percentages below come out as 0.
        when {
            tour.tourType == X5Tour.Type.TV -> {
                couponsTv = tour.couponsTv
                couponsTvWin = tour.couponsTvWin
                couponsTvValue = tour.couponsTvValue
                couponGuessedTv3 = tour.couponGuessedTv3
                couponGuessedTv4 = tour.couponGuessedTv4
            }
            freebetType == FreeBet.Type.NEWBIE -> {
                couponsTv = tour.couponsNewbie
                couponsTvWin = tour.couponsNewbieWin
                couponsTvValue = tour.couponsNewbieValue
                couponGuessedTv3 = tour.couponGuessedNew3
                couponGuessedTv4 = tour.couponGuessedNew4
            }
            freebetType == FreeBet.Type.PLAYER -> {
                couponsTv = tour.couponsPlayer
                couponsTvWin = tour.couponsPlayerWin
                couponsTvValue = tour.couponsPlayerValue
                couponGuessedTv3 = tour.couponGuessedBase3
                couponGuessedTv4 = tour.couponGuessedBase4
            }
            freebetType == FreeBet.Type.VIP -> {
                couponsTv = tour.couponsVip
                couponsTvWin = tour.couponsVipWin
                couponsTvValue = tour.couponsVipValue
                couponGuessedTv3 = tour.couponGuessedVip3
                couponGuessedTv4 = tour.couponGuessedVip4
            }
            else -> {
                couponsTv = 0
                couponsTvWin = 0
                couponsTvValue = 0
                couponGuessedTv3 = 0
                couponGuessedTv4 = 0
            }
        }
        val x5MillionRuble = resourcesDataSource.getString(R.string.x5_million_ruble)

        // The text depends on how many results of this bet tour.userGuessedCount reports. Any
        // count outside 1 to 5, including 0, gets the win_0_5 text.
        return when (tour.userGuessedCount(x5History.betResults)) {
            1 -> resourcesDataSource.getString(R.string.x5_completed_tour_message_win_1_5, x5MillionRuble)
            2 -> resourcesDataSource.getString(R.string.x5_completed_tour_message_win_2_5, x5MillionRuble)
            // The percentage is (guessed3 + guessed4 + win) / total * 100, truncated by toInt.
            // Example: 30 + 10 + 2 over 200 coupons gives 0.21, which becomes 21. When total is 0,
            // the result is 0 and no division happens.
            3 -> resourcesDataSource.getString(R.string.x5_completed_tour_message_win_3_5, if (couponsTv == 0) 0 else ((((couponGuessedTv3 + couponGuessedTv4 + couponsTvWin).toDouble() / couponsTv.toDouble()) * 100).toInt()), x5MillionRuble)
            // Same calculation without the guessed-3 term. Example: 10 + 2 over 200 gives 6.
            4 -> resourcesDataSource.getString(R.string.x5_completed_tour_message_win_4_5, if (couponsTv == 0) 0 else (((couponGuessedTv4 + couponsTvWin).toDouble() / couponsTv.toDouble()) * 100).toInt(), x5MillionRuble)
            // A full guess shows couponsTvValue for the selected category instead of the million
            // string.
            5 -> resourcesDataSource.getString(R.string.x5_completed_tour_message_win_5_5, couponsTvValue)
            else -> resourcesDataSource.getString(R.string.x5_completed_tour_message_win_0_5, x5MillionRuble)
        }

    }
}
