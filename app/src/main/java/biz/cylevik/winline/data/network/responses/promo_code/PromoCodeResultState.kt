/*
 * Lists promo-code outcomes keyed by integer server codes, with successes at 0 and 10 and failures
 * at 1 to 9.
 */
package biz.cylevik.winline.data.network.responses.promo_code

enum class PromoCodeResultState(val value: Int) {
    DEBUG_PROMO(-1),

    FREE_BET(0),
    DEPOSIT(10),

    WRONG_PROMO(1),
    TRY_AGAIN_AFTER_FIVE_MINUTES(2),
    TRY_LATER(3),
    PROMO_USED(4),
    PROMOTION_STOPPED(5),
    PROMOTION_CLOSED(6),
    FUND_EMPTY(7),
    NOT_ENOUGH_DROP(8),
    SERVER_ERROR(9);

    companion object {
        /**
         * Finds the state by linear search; an unknown code such as 42 becomes SERVER_ERROR
         * instead of throwing.
         */
        fun parse(value: Int): PromoCodeResultState
            = values().firstOrNull{ it.value == value }
            ?: SERVER_ERROR
    }
}
