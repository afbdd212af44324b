/*
 * Maps an optional balance to a CompletableSource that updates the stored balance after a bet is
 * made. With no balance it completes at once. Otherwise it works out the bet sum's share for the
 * favourite team. It then passes the new contribution, the balance, the bet result and the
 * controller's profileRepository to BalanceUpdateHelper.updateBalance.
 */
package biz.cylevik.winline.presentation.detailed.header.custom_view

import biz.cylevik.base.Optional
import biz.cylevik.winline.data.network.responses.coupon.MakeBetResult
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.coupon.coupon.BetInCouponViewModel
import biz.cylevik.winline.presentation.utils.helper.BalanceUpdateHelper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

/**
 * Updates the balance, adding the bet sum to the favorite team contribution
 * when the bet involves the profile's favorite team.
 */
internal class VideoLinesControllerUpdateBalanceClosure(
    private val profile: Profile,
    private val bet: BetInCouponViewModel,
    private val controller: VideoLinesController,
    private val makeBetResult: MakeBetResult
) : Function<Optional<Balance>, CompletableSource> {
    override fun apply(balanceData: Optional<Balance>): CompletableSource {
        // An empty Optional yields an already completed Completable, so no balance update is
        // attempted.
        val balance = balanceData.data ?: return Completable.complete()
        val contribute = profile.favoriteTeam
        // Nothing is added when the profile has no favourite team or when the bet is a free bet,
        // that is, freeBet is not null.
        val favouriteTeamContribution = if (contribute.isNotEmpty()
            && bet.freeBet == null
        ) {
            val sportId = profile.favouriteTeamSportId
            val betSportId = bet.betInCoupon.sport.id
            val firstTeam = bet.firstTeam
            val secondTeam = bet.secondTeam
            // Because && binds tighter than ||, this reads as "sport differs OR neither team is
            // the favourite". For example, with the same sport and secondTeam equal to the
            // favourite team, the result is bet.sum.
            if (betSportId != sportId
                || firstTeam != contribute && secondTeam != contribute
            ) {
                0.0
            } else bet.sum
        } else 0.0
        // toLong drops the fraction of the bet sum, so a sum of 150.75 adds 150 to the stored
        // contribution.
        val favoriteTeamContribution =
            balance.favoriteTeamContribution + favouriteTeamContribution.toLong()

        return BalanceUpdateHelper()
            .updateBalance(
                controller.profileRepository, balance,
                makeBetResult,
                favoriteTeamContribution
            )
    }

}
