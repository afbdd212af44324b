/*
 * Open unchecked exception that carries a server status code and maps it to a user-facing string
 * resource. Subclasses such as SendBetException override type, and getTextResId reads type through
 * that override, so it maps the subclass's fixed code unchanged.
 */
package biz.cylevik.winline.data.network.responses

import androidx.annotation.StringRes
import biz.cylevik.winline.R

open class ApiException(
    open val type: Int
) : RuntimeException() {

    @StringRes
    fun getTextResId(): Int {
        return when (type) {
            NOT_ENOUGH_MONEY,
            BETTING_SUM_MORE_THAN_BALANCE_BUT_LESS_THAN_MAX -> R.string.error_coupon_rejected_need_money
            BETTING_SUM_LESS_THAN_MIN,
            NOT_FOUND_VALID_BETS -> R.string.error_not_found_valid_bets

            NEED_AUTH_FOR_BETTING -> R.string.error_need_auth_for_betting

            INCORRECT_DATA -> R.string.error_incorrect_login_data

            BET_BLOCKED -> R.string.coupon_make_bet_error_25
            NO_WINNING -> R.string.coupon_make_bet_error_no_winning_message
            else -> R.string.data_request_error_message
        }
    }

    /**
     * Negative and positive codes share one number space, so a new constant must not reuse an
     * existing value, or the when above treats both alike.
     */
    companion object {
        const val BETTING_SUM_MORE_THAN_BALANCE_BUT_LESS_THAN_MAX = -9
        const val BETTING_SUM_LESS_THAN_MIN = -3
        const val NOT_FOUND_VALID_BETS = -2
        const val NOT_ENOUGH_MONEY = -1
        const val CASH_IN_ERROR_5 = -8
        const val EVENT_HAS_ENDED = -7
        const val NO_CACHED_MARKETBOOK = -6
        const val DE_AUTH = 6
        const val NEED_AUTH = -5
        const val NEED_AUTH_FOR_BETTING = -4
        const val INCORRECT_DATA = 19
        const val BET_BLOCKED = 25
        const val REAL_MONEY_FOR_BETS_UNAVAILABLE = 48
        const val NEED_IDENTIFY = 50
        const val YOU_BANNED = 63
        const val NO_WINNING = -10
    }
}
