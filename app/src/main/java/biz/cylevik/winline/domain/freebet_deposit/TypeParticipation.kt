/*
 * Maps integer participation codes to enum states and back.
 */
package biz.cylevik.winline.domain.freebet_deposit

enum class TypeParticipation(val value: Int) {
    NEED_DEPOSIT(1),
    CAN_TAKE_FREEBET(2),
    OUTSIDE_PROMOTION(3);

    companion object {
        fun parse(value: Int): TypeParticipation {
            // Unknown codes fall back, e.g. parse(7) gives OUTSIDE_PROMOTION.
            return values().firstOrNull { value == it.value } ?: OUTSIDE_PROMOTION
        }
    }

    fun getStateString(): String {
        return ""
    }
}
