/*
 * Single preference keys that the clearing helpers remove one at a time.
 */
package biz.cylevik.winline.domain.helpers

const val HIDDEN_BANNERS = "HIDDEN_BANNERS"

const val KEY_LOADED_ALL_IN_GAME_BETS =
    "CouponRepository.KEY_LOADED_ALL_IN_GAME_BETS"

const val KEY_IS_AUTH = "KEY_IS_AUTH"



const val TIMER_REQUEST_CALL_KEY = "biz.cylevik.winline.TIMER_REQUEST_CALL_KEY"
