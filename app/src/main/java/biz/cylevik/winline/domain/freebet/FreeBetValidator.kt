/*
 * Checks whether a free bet can be used on a single coupon bet or on an express. It works either
 * as Rx Completables that fail with a typed Error or as filters that return the usable free bets.
 * Only free bets with isFreebetLimited set are checked; the rest pass. The checks run in order:
 * product availability, then the event match, then the coefficient cap. The filter methods apply
 * the first two checks but not the cap.
 */
package biz.cylevik.winline.domain.freebet

import biz.cylevik.winline.presentation.coupon.coupon.BetInCouponViewModel
import io.reactivex.rxjava3.core.Completable

class FreeBetValidator {

    /**
     * These are Throwable subclasses so they can be emitted as Completable errors, and callers can
     * branch on the sealed subtypes.
     */
    sealed class Error : Throwable() {
        /**
         * Carries a copied list of the product ids the free bet allows, taken from
         * freeBet.availableProducts.
         */
        class UnavailableFreeBetForProductException(val availableProductIds: List<Int>) : Error()

        class UnavailableFreeBetException : Error()
        class BigCoefForFreeBetException(val freeBet: FreeBet) : Error()
    }

    /**
     * fromAction runs the checks on each subscription; any Error thrown inside becomes the
     * Completable's onError, and passing all checks completes it.
     */
    fun validate(freeBet: FreeBet, bet: BetInCouponViewModel): Completable = Completable.fromAction {
        if (freeBet.isFreebetLimited) {
            if (!freeBet.isFreeBetAvailableForThisApp()) {
                throw Error.UnavailableFreeBetForProductException(freeBet.availableProducts.toList())
            }
            // Each id comes from event first, then specialEvent, and is 0 when both are null.
            val sportId = bet.event?.sportId ?: bet.specialEvent?.sportId ?: 0
            val champId = bet.event?.championshipId ?: bet.specialEvent?.champId ?: 0
            val eventId = bet.event?.id ?: bet.specialEvent?.eventId ?: 0
            val countryId = bet.event?.countryId ?: bet.specialEvent?.countryId ?: 0
            if (!freeBet.isFreebetAvailableForEvent(sportId, champId, eventId, countryId)) {
                throw Error.UnavailableFreeBetException()
            }
            // A maxCoef of 0.0 means no cap. With a cap of 3.0, koef 3.5 fails and koef 3.0
            // passes, since the comparison is strict.
            if (freeBet.maxCoef != 0.0 && bet.koef > freeBet.maxCoef) {
                throw Error.BigCoefForFreeBetException(freeBet)
            }
        }
    }

    /**
     * A null bet yields an empty list, so no free bet is offered.
     */
    fun filterFreeBets(freeBets: List<FreeBet>, bet: BetInCouponViewModel?): List<FreeBet> {
        if (bet == null) return emptyList()
        return freeBets.filter { validateFreeBetForBet(it, bet) }
    }

    /**
     * An express qualifies if at least one leg matches the free bet's event rules. An empty bets
     * list matches nothing, so a limited free bet fails with UnavailableFreeBetException.
     */
    fun validateFreeBetForExpress(
        freeBet: FreeBet,
        bets: List<BetInCouponViewModel>,
        totalKoef: Double
    ): Completable = Completable.fromAction {
        // Unlimited free bets complete at once, skipping every check, including the coefficient
        // cap.
        if (!freeBet.isFreebetLimited) return@fromAction
        
        if (!freeBet.isFreeBetAvailableForThisApp()) {
            throw Error.UnavailableFreeBetForProductException(freeBet.availableProducts.toList())
        }
        
        // Проверяем, есть ли хотя бы одно событие, доступное для бесплатной ставки
        val hasAvailableEvent = bets.any { bet ->
            val sportId = bet.event?.sportId ?: bet.specialEvent?.sportId ?: 0
            val champId = bet.event?.championshipId ?: bet.specialEvent?.champId ?: 0
            val eventId = bet.event?.id ?: bet.specialEvent?.eventId ?: 0
            val countryId = bet.event?.countryId ?: bet.specialEvent?.countryId ?: 0
            freeBet.isFreebetAvailableForEvent(sportId, champId, eventId, countryId)
        }
        
        if (!hasAvailableEvent) {
            throw Error.UnavailableFreeBetException()
        }
        
        // Проверяем коэффициент экспресса
        if (freeBet.maxCoef > 0 && totalKoef > freeBet.maxCoef) {
            // Reached only when totalKoef exceeds a positive maxCoef; a zero or negative cap skips
            // this. For example, a cap of 10.0 with a total of 12.5 fails.
            throw Error.BigCoefForFreeBetException(freeBet)
        }
    }

    fun filterFreeBetsForExpress(
        freeBets: List<FreeBet>,
        bets: List<BetInCouponViewModel>,
        totalKoef: Double
    ): List<FreeBet> {
        // Keeps unlimited free bets, drops those unavailable for this app, and keeps the rest only
        // if any leg matches the event rules.
        return freeBets.filter { freeBet ->
            if (!freeBet.isFreebetLimited) return@filter true
            if (!freeBet.isFreeBetAvailableForThisApp()) return@filter false
            
            // Проверяем, есть ли хотя бы одно событие, доступное для бесплатной ставки
            bets.any { bet ->
                val sportId = bet.event?.sportId ?: bet.specialEvent?.sportId ?: 0
                val champId = bet.event?.championshipId ?: bet.specialEvent?.champId ?: 0
                val eventId = bet.event?.id ?: bet.specialEvent?.eventId ?: 0
                val countryId = bet.event?.countryId ?: bet.specialEvent?.countryId ?: 0
                freeBet.isFreebetAvailableForEvent(sportId, champId, eventId, countryId)
            }
        }
    }

    /**
     * Boolean form of the product and event checks. It returns false where validate would throw
     * either of those two errors, and true for unlimited free bets.
     */
    private fun validateFreeBetForBet(freeBet: FreeBet, bet: BetInCouponViewModel): Boolean {
        if (!freeBet.isFreebetLimited) return true
        if (!freeBet.isFreeBetAvailableForThisApp()) return false
        
        val sportId = bet.event?.sportId ?: bet.specialEvent?.sportId ?: 0
        val champId = bet.event?.championshipId ?: bet.specialEvent?.champId ?: 0
        val eventId = bet.event?.id ?: bet.specialEvent?.eventId ?: 0
        val countryId = bet.event?.countryId ?: bet.specialEvent?.countryId ?: 0
        
        if (!freeBet.isFreebetAvailableForEvent(sportId, champId, eventId, countryId)) {
            return false
        }
        
        freeBet.maxCoef
        
        return true
    }
}
