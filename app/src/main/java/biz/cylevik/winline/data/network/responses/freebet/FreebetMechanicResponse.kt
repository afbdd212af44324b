/*
 * Models a bonus mechanic reply as a sealed set of cases. Each case stores the mechanic code in
 * the base class and adds its own payload.
 */
package biz.cylevik.winline.data.network.responses.freebet

import biz.cylevik.winline.domain.profile.ExtendedProfile

/**
 * Every subclass passes its mechanic number up, so code can read it without first checking which
 * case it holds.
 */
sealed class FreebetMechanicResponse(val mechanic: Int) {

    class Freebet(
        mechanic: Int,
        val freebetResponse: FreebetResponse
    ) : FreebetMechanicResponse(mechanic)

    class RealBonus(
        mechanic: Int,
        val sumBonus: Int,
        val dateBonus: Long,
        val comment: String,
        val freebetBalanceUpdate: FreebetBalanceUpdate
    ) : FreebetMechanicResponse(mechanic)


    /**
     * Default carries no payload beyond the mechanic code.
     */
    class Default(
        mechanic: Int
    ) : FreebetMechanicResponse(mechanic)

    class BetNotLose(mechanic: Int, val maxSumReturn: Int) : FreebetMechanicResponse(mechanic)

    class BallMultiplier(mechanic: Int, val multiplier: Int) : FreebetMechanicResponse(mechanic)

    class PercentDeposit(mechanic: Int, val percent: Int) : FreebetMechanicResponse(mechanic)

    class FreebetDepositOffer(
        mechanic: Int,
        val freebetDepositOffer: ExtendedProfile.FreebetDepositOffer
    ) : FreebetMechanicResponse(mechanic)
}
