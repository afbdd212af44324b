/*
 * Models each state the bottom panel can show, with one subclass per state. Every subclass fixes
 * the title string resource and passes its lists up to the sealed base, so a renderer can read the
 * title, player URLs and free-bet images without checking the subtype.
 */
package biz.cylevik.winline.presentation.daily_free_bet.view.bottom_view

import androidx.annotation.StringRes
import biz.cylevik.winline.R

sealed class DailyFreeBetBottomState(
    @StringRes val title: Int,
    val playerUrls: List<String>,
    val possibleFreeBetsImages: List<String>
) {

    /**
     * This is the only state that adds a field, the reward image; code must check for this subtype
     * to reach it.
     */
    class PrizeTaken(
        val rewardFreeBetImage: String,
        playerUrls: List<String>,
        possibleFreeBetsImages: List<String>
    ) : DailyFreeBetBottomState(
        R.string.daily_free_bet_bottom_title_prize_taken, playerUrls, possibleFreeBetsImages
    )

    class GameReady(
        playerUrls: List<String>,
        possibleFreeBetsImages: List<String>
    ) : DailyFreeBetBottomState(
        R.string.daily_free_bet_bottom_title_game_ready, playerUrls, possibleFreeBetsImages
    )

    /**
     * Takes no data and passes empty lists, so readers of either list get nothing to draw rather
     * than null.
     */
    class GameEnded : DailyFreeBetBottomState(
        R.string.daily_free_bet_bottom_title_game_ended, listOf(), listOf()
    )

    /**
     * InProgress and NonGameDay keep the player URLs but always pass an empty list of free-bet
     * images.
     */
    class InProgress(
        playerUrls: List<String>
    ) : DailyFreeBetBottomState(
        R.string.daily_free_bet_bottom_title_in_progress, playerUrls, listOf()
    )

    class NonGameDay(
        playerUrls: List<String>
    ) : DailyFreeBetBottomState(
        R.string.daily_free_bet_bottom_title_non_game_day, playerUrls, listOf()
    )
}
