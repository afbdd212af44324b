/*
 * Turns the balance fetched after a placed bet into a Completable that saves the new balance
 * through BalanceUpdateHelper and the controller's profileRepository. When the bet qualifies, its
 * sum is added to the favourite team contribution. An empty Optional gives an already completed
 * Completable, so nothing is written.
 */
package biz.cylevik.winline.presentation.mainscreen.fast_bet

import biz.cylevik.base.Optional
import biz.cylevik.winline.data.network.responses.coupon.MakeBetResult
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.coupon.coupon.BetInCouponViewModel
import biz.cylevik.winline.presentation.utils.helper.BalanceUpdateHelper

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

internal class MakeOrdinarBetControllerUpdateBalanceClosure(
        private val profile: Profile,
        private val bet: BetInCouponViewModel,
        private val controller: MakeOrdinarBetController,
        private val makeBetResult: MakeBetResult
) : Function<Optional<Balance>, CompletableSource> {

    override fun apply(balanceData: Optional<Balance>): CompletableSource {
        return balanceData.data?.let {
            // Bet sum counts towards the favourite team contribution only for non-freebet bets on that team's match
            val sumForCalculateBetFan = profile.favoriteTeam.takeIf { s -> s.isNotEmpty() && bet.freeBet == null }?.let { favoriteTeam ->
                val userFavoriteTeamSportId = profile.favouriteTeamSportId
                val sportId = bet.betInCoupon.sport.id
                val firstTeam = bet.firstTeam
                val secondTeam = bet.secondTeam
                // Example: favouriteTeam "A", matching sport ids, firstTeam "A" and a sum of 100.0
                // give 0.0 + 100.0 = 100.0. Any mismatch makes takeIf return null, and the outer
                // elvis turns that into 0.0.
                return@let 0.0.takeIf {
                    sportId == userFavoriteTeamSportId && (firstTeam == favoriteTeam || secondTeam == favoriteTeam)
                }?.plus(bet.sum)
            } ?: 0.0
            // toLong drops the fraction, so a sum of 99.9 adds 99 to the contribution.
            return@let BalanceUpdateHelper().updateBalance(controller.profileRepository, it, makeBetResult,
                    it.favoriteTeamContribution + sumForCalculateBetFan.toLong()
            )
        } ?: Completable.complete()
    }
}
