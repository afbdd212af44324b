/*
 * Models profile achievements as a sealed set of kinds, each carrying one raw value and a sort
 * position. The value picks a tier, and that tier drives the icon, the title, the subtitle, and
 * the two numbers of a progress display (maxValue and progress). Every kind's tier thresholds are
 * written out separately in getIconRes, maxValue, progress, getTitle and getSubTitle, so changing
 * a threshold means changing it in all five. Sort defaults to a constant from the companion, which
 * sets the order of kinds unless a caller passes another.
 */
package biz.cylevik.winline.data.tournaments

import android.content.Context
import androidx.annotation.DrawableRes
import biz.cylevik.winline.R

/**
 * The base constructor takes (sort, value) while every subclass takes the value first and passes
 * both on in swapped order.
 */
sealed class Achievement(val sort: Int, val value: Int) {
    /**
     * GOAT has no tiers: its icon and title are fixed and maxValue is always 1.
     */
    class GOAT(value: Int, sort: Int = GOAT_VIEW) : Achievement(sort, value)
    class Millionaire(bonus: Int, sort: Int = SCROOGE_VIEW) : Achievement(sort, bonus)
    class AbsolutePower(percent: Int, sort: Int = POWER_VIEW) : Achievement(sort, percent)
    class OnHorse(count: Int, sort: Int = HORSE_VIEW) : Achievement(sort, count)
    class Champion(count: Int, sort: Int = CHAMPION_VIEW) : Achievement(sort, count)
    class WinEverywhere(count: Int, sort: Int = WINNER_VIEW) : Achievement(sort, count)


    @DrawableRes
    fun getIconRes(): Int {
        /**
         * Exhaustive when over the sealed class with no else branch, so adding a kind fails to
         * compile until each when here handles it.
         */
        return when (this) {
            is GOAT -> R.drawable.ic_achievement_goat
            is Millionaire -> when {
                // Comparisons are strict and checked from the top tier down, so a value equal to a
                // threshold falls into the lower tier; e.g. 500 picks the oligarch icon and 501
                // the scrooge icon.
                value > 500 -> R.drawable.ic_achievement_scrooge_mcduck
                value > 150 -> R.drawable.ic_achievement_oligarch
                value > 50 -> R.drawable.ic_achievement_multimillionaire
                else -> R.drawable.ic_achievement_millionaire
            }
            is AbsolutePower -> when {
                value > 75 -> R.drawable.ic_achievement_just_boss
                value > 50 -> R.drawable.ic_achievement_dont_see_competitors
                else -> R.drawable.ic_achievement_absolute_power
            }
            is OnHorse -> when {
                value > 7 -> R.drawable.ic_achievement_unstoppable
                value > 3 -> R.drawable.ic_achievement_series_winner
                else -> R.drawable.ic_achievement_on_horse
            }
            is Champion -> when {
                value > 25 -> R.drawable.ic_achievement_hall_fame
                value > 5 -> R.drawable.ic_achievement_icon
                value > 1 -> R.drawable.ic_achievement_legend
                else -> R.drawable.ic_achievement_champion
            }
            is WinEverywhere -> when {
                value > 5 -> R.drawable.ic_achievement_god_tournaments
                value > 1 -> R.drawable.ic_achievement_tournament_regular
                else -> R.drawable.ic_achievement_win_everywhere
            }
        }
    }

    /**
     * Size of the current tier shown by the progress display; e.g. Millionaire with 200 falls into
     * the over-150 tier, giving maxValue 350.
     */
    val maxValue
        get() = when (this) {
            is GOAT -> 1
            is Millionaire -> when {
                value > 500 -> 500
                value > 150 -> 350
                value > 50 -> 100
                else -> 50
            }
            is AbsolutePower -> when {
                value > 75 -> 15
                value > 50 -> 25
                else -> 50
            }
            is OnHorse -> when {
                value > 7 -> 23
                value > 3 -> 4
                else -> 3
            }
            is Champion -> when {
                value > 25 -> 25
                value > 5 -> 20
                value > 1 -> 4
                else -> 1
            }
            is WinEverywhere -> when {
                value > 5 -> 5
                value > 1 -> 4
                else -> 1
            }
        }


    /**
     * Value minus the lower bound of its tier, or the raw value in the lowest tier; e.g. OnHorse
     * with 5 is over 3, so progress is 2 against maxValue 4. Nothing here limits progress to
     * maxValue, so OnHorse with 40 gives 33 against 23.
     */
    val progress
        get() = when (this) {
            is GOAT -> value
            is Millionaire -> when {
                value > 500 -> value - 500
                value > 150 -> value - 150
                value > 50 -> value - 50
                else -> value
            }
            is AbsolutePower -> when {
                value > 75 -> value - 75
                value > 50 -> value - 50
                else -> value
            }
            is OnHorse -> when {
                value > 7 -> value - 7
                value > 3 -> value - 3
                else -> value
            }
            is Champion -> when {
                value > 25 -> value - 25
                value > 5 -> value - 5
                value > 1 -> value - 1
                else -> value
            }
            is WinEverywhere -> when {
                value > 5 -> value - 5
                value > 1 -> value - 1
                else -> value
            }
        }

    /**
     * Picks a string resource per tier using the same thresholds as getIconRes and resolves it
     * through the given context.
     */
    fun getTitle(context: Context): String {
        return when (this) {
            is GOAT -> context.resources.getString(R.string.rat_racing_profile_achievement_goat)
            is Millionaire -> when {
                value > 500 -> context.resources.getString(R.string.rat_racing_profile_achievement_scrooge_more_1000)
                value > 150 -> context.resources.getString(R.string.rat_racing_profile_achievement_scrooge_more_500)
                value > 50 -> context.resources.getString(R.string.rat_racing_profile_achievement_scrooge_more_150)
                else -> context.resources.getString(R.string.rat_racing_profile_achievement_scrooge_more_50)
            }
            is AbsolutePower -> when {
                value > 75 -> context.resources.getString(R.string.rat_racing_profile_achievement_absolute_power_more_90)
                value > 50 -> context.resources.getString(R.string.rat_racing_profile_achievement_absolute_power_more_75)
                else -> context.resources.getString(R.string.rat_racing_profile_achievement_absolute_power_more_50)
            }
            is OnHorse -> when {
                value > 7 -> context.resources.getString(R.string.rat_racing_profile_achievement_on_horse_more_30)
                value > 3 -> context.resources.getString(R.string.rat_racing_profile_achievement_on_horse_more_7)
                else -> context.resources.getString(R.string.rat_racing_profile_achievement_on_horse_more_3)
            }
            is Champion -> when {
                value > 25 -> context.resources.getString(R.string.rat_racing_profile_achievement_champion_more_50)
                value > 5 -> context.resources.getString(R.string.rat_racing_profile_achievement_champion_more_25)
                value > 1 -> context.resources.getString(R.string.rat_racing_profile_achievement_champion_more_5)
                else -> context.resources.getString(R.string.rat_racing_profile_achievement_champion_more_1)
            }
            is WinEverywhere -> when {
                value > 5 -> context.resources.getString(R.string.rat_racing_profile_achievement_winner_more_10)
                value > 1 -> context.resources.getString(R.string.rat_racing_profile_achievement_winner_more_5)
                else -> context.resources.getString(R.string.rat_racing_profile_achievement_winner_more_1)
            }
        }
    }

    /**
     * Same tiering as getTitle, using the subtitle strings.
     */
    fun getSubTitle(context: Context): String {
        return when (this) {
            is GOAT -> context.resources.getString(R.string.rat_racing_profile_achievement_subtitle_goat)
            is Millionaire -> when {
                value > 500 -> context.resources.getString(R.string.rat_racing_profile_achievement_subtitle_scrooge_more_1000)
                value > 150 -> context.resources.getString(R.string.rat_racing_profile_achievement_subtitle_scrooge_more_500)
                value > 50 -> context.resources.getString(R.string.rat_racing_profile_achievement_subtitle_scrooge_more_150)
                else -> context.resources.getString(R.string.rat_racing_profile_achievement_subtitle_scrooge_more_50)
            }
            is AbsolutePower -> when {
                value > 75 -> context.resources.getString(R.string.rat_racing_profile_achievement_subtitle_absolute_power_more_90)
                value > 50 -> context.resources.getString(R.string.rat_racing_profile_achievement_subtitle_absolute_power_more_75)
                else -> context.resources.getString(R.string.rat_racing_profile_achievement_subtitle_absolute_power_more_50)
            }
            is OnHorse -> when {
                value > 7 -> context.resources.getString(R.string.rat_racing_profile_achievement_subtitle_on_horse_more_30)
                value > 3 -> context.resources.getString(R.string.rat_racing_profile_achievement_subtitle_on_horse_more_7)
                else -> context.resources.getString(R.string.rat_racing_profile_achievement_subtitle_on_horse_more_3)
            }
            is Champion -> when {
                value > 25 -> context.resources.getString(R.string.rat_racing_profile_achievement_subtitle_champion_more_50)
                value > 5 -> context.resources.getString(R.string.rat_racing_profile_achievement_subtitle_champion_more_25)
                value > 1 -> context.resources.getString(R.string.rat_racing_profile_achievement_subtitle_champion_more_5)
                else -> context.resources.getString(R.string.rat_racing_profile_achievement_subtitle_champion_more_1)
            }
            is WinEverywhere -> when {
                value > 5 -> context.resources.getString(R.string.rat_racing_profile_achievement_subtitle_winner_more_10)
                value > 1 -> context.resources.getString(R.string.rat_racing_profile_achievement_subtitle_winner_more_5)
                else -> context.resources.getString(R.string.rat_racing_profile_achievement_subtitle_winner_more_1)
            }
        }
    }

    /**
     * Default sort positions for each kind, starting with GOAT at 0.
     */
    companion object {

        const val GOAT_VIEW = 0
        const val SCROOGE_VIEW = 1
        const val POWER_VIEW = 2
        const val HORSE_VIEW = 3
        const val CHAMPION_VIEW = 4
        const val WINNER_VIEW = 5
    }
}
