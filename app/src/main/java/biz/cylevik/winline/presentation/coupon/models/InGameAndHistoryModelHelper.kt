/*
 * Turns raw coupon bet text into display strings for the in-game and history views. fixClearScore
 * replaces @-delimited markers in a score with fixed words, localized strings, player names and
 * market line titles. processOutcomeDescription maps an outcome code to a label, and
 * processOutcomeTitle extends a description with handicap or player-prop parameters read from
 * koefAdditional. The object holds no mutable state; each method reads only its arguments and app
 * resources through MainApp.instance.
 */
package biz.cylevik.winline.presentation.coupon.models

import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.coupon.BetLine
import biz.cylevik.winline.data.network.responses.menu.MarketResponse
import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.domain.LineTextReplacer
import biz.cylevik.winline.domain.events.HandicapSignHelper
import biz.cylevik.winline.domain.events.Line
import biz.cylevik.winline.domain.replaceTeamsParams
import biz.cylevik.winline.presentation.app.MainApp
import biz.cylevik.winline.presentation.coupon.ingame.BetInGamePresenter

object InGameAndHistoryModelHelper {

    private val FIX_CLEAR_SCORE_PATTERN = Regex("@M(\\d+)@")
    /**
     * fixClearScore replaces this marker with the same localized text that
     * BetLineViewModel.isBetReturned compares against.
     */
    const val COUPON_BET_RETURNED = "@K1@"

    fun fixClearScore(
        score: String,
        market: MarketResponse?,
        firstPlayer: String,
        secondPlayer: String
    ): String {
        // Fixed markers become fixed words or localized text first. After that, @1@, @2@ and @x@
        // become the first player, the second player and the localized draw text.
        var res = score
            .replace("@OT@", "от")
            .replace("@PEN@", "пен")
            .replace(
                COUPON_BET_RETURNED,
                MainApp.instance.getString(R.string.coupon_history_bet_returned)
            )
            .replace("@LOOSE@", "Проигрыш")
            .replace("@WIN@", "Выигрыш")
            .replace("@YES@", "Да")
            .replace("@NO@", "Нет")
            .replace("@NOGOAL@", "Нет гола")
            .replace("@CORN@", "угл.")
            .run {
                if (this.contains("@1@", true))
                    this.replace("@1@", firstPlayer) else this
            }.run {
                if (this.contains("@2@", true))
                    this.replace("@2@", secondPlayer) else this
            }.run {
                if (this.contains("@x@", true))
                    this.replace(
                        "@x@",
                        MainApp.instance.getString(R.string.coupon_item_result_draw)
                    ) else this
            }
        // Matches come from the original score but are replaced in res, which still holds each
        // "@M<n>@" marker because the earlier replacements never touch it. For example, "@M2@"
        // with lines ["A","B"] yields "B". A null market or a number beyond the list leaves the
        // marker as it is.
        FIX_CLEAR_SCORE_PATTERN.findAll(score)
            .forEach {
                val value =
                    it.value
                        .replace("@", "")
                        .replace("M", "")
                        .toIntOrNull()
                if (market != null && value != null && market.lines.size > value - 1) {
                    var line = market.lines[value - 1]
                    // Line titles may carry @1 or @2 team placeholders, which become player names
                    // before the title is inserted.
                    if (line.contains("@"))
                        line = line.replace("@1", firstPlayer).replace("@2", secondPlayer)
                    res = res.replace(it.value, line)
                }
            }
        return res
    }

    fun processOutcomeTitle(
        outcomeDescription: String,
        betLine: BetLine,
        sportResponse: SportResponse,
        firstPlayer: String,
        secondPlayer: String
    ): String {
        // Starts from the LineTextReplacer result when it is non-null, otherwise from the raw
        // description. Several branches below discard this result and return to the raw text.
        var outcomeDescriptionRes = outcomeDescription
        LineTextReplacer.replace(
            outcomeDescription,
            sportResponse,
            betLine.koefAdditional,
            firstPlayer,
            secondPlayer,
            false,
            false
        )?.let {
            outcomeDescriptionRes = it
        }

        when {
            // Branches run in order, so a type matching both the handicap and total checks takes
            // this branch. The signed parameter is appended only when the text does not already
            // contain it and it is not a split value with "/".
            Line.isHandicap(betLine.type, betLine.favorite) -> {
                val param = HandicapSignHelper.paramWithSignForOutcomeNew(
                    betLine.koefAdditional,
                    betLine.favorite,
                    betLine.xOfVx,
                    betLine.type
                )
                if (outcomeDescriptionRes.contains(param).not()
                    && param.contains("/").not()
                ) {
                    outcomeDescriptionRes = MainApp.instance.getString(
                        R.string.coupon_item_outcome_description_with_param,
                        outcomeDescriptionRes,
                        param
                    )
                }
            }
            // A European handicap always appends koefAdditional unchanged.
            Line.isEuropeanHandicap(betLine.type) -> {
                outcomeDescriptionRes = MainApp.instance.getString(
                    R.string.coupon_item_outcome_description_with_param,
                    outcomeDescriptionRes,
                    betLine.koefAdditional
                )
            }
            // The first character of koefAdditional picks the player: 1 means the first player,
            // any other digit the second. The returned text is the name part, the player in
            // parentheses, then the raw description. For example, "1@Name" with "Yes" gives "Name
            // (firstPlayer) Yes".
            Line.isPlayerProps(betLine.type) -> {
                // Here substring(2) drops exactly the first two characters. The other two branches
                // cut after the first '@'.
                if (Line.isWillComeOutAndScore(betLine.type)) {
                    if (betLine.koefAdditional.length > 2 &&
                        betLine.koefAdditional.contains("@")
                    ) {
                        val playerName = if (betLine.koefAdditional[0].toString()
                                .toInt() == 1
                        )
                            firstPlayer
                        else
                            secondPlayer
                        return "${
                            betLine.koefAdditional.substring(
                                2
                            )
                        } ($playerName) $outcomeDescription"
                    }
                } else if (Line.isPlayerPropsAtLeast(betLine.type)) {
                    if (betLine.koefAdditional.length > 2 &&
                        betLine.koefAdditional.contains("@")
                    ) {
                        val playerName = if (betLine.koefAdditional[0].toString()
                                .toInt() == 1
                        )
                            firstPlayer
                        else
                            secondPlayer
                        return "${
                            betLine.koefAdditional.substring(
                                betLine.koefAdditional.indexOf('@') + 1
                            )
                        } ($playerName) $outcomeDescription"
                    }
                } else if (Line.isTotal(betLine.type)) {
                    if (betLine.koefAdditional.length > 2 &&
                        betLine.koefAdditional.contains("@")
                    ) {
                        val playerName = if (betLine.koefAdditional[0].toString()
                                .toInt() == 1
                        )
                            firstPlayer
                        else
                            secondPlayer
                        return "${
                            betLine.koefAdditional.substring(
                                betLine.koefAdditional.indexOf(
                                    '@'
                                ) + 1
                            )
                        } ($playerName) $outcomeDescription"
                    }
                }
                // Reached when no player-prop pattern matched; falls back to the raw description.
                outcomeDescriptionRes = outcomeDescription
            }
            // Totals keep the replacer result with no appended parameter.
            Line.isTotal(betLine.type) -> {
                return outcomeDescriptionRes
            }
            else -> {
                outcomeDescriptionRes = outcomeDescription
            }
        }
        return outcomeDescriptionRes
    }


    fun processOutcomeDescription(
        outcome: String,
        firstPlayer: String,
        secondPlayer: String,
        line: BetLine
    ): String {
        var outcomeDescription = outcome
        when {
            // Result code "1" becomes the first player and "2" the second; any other key in
            // resultLinesKeys becomes the localized draw text.
            outcome in BetInGamePresenter.resultLinesKeys -> when (outcome) {
                "1" -> firstPlayer
                "2" -> secondPlayer
                else -> MainApp.instance
                    .getString(R.string.coupon_item_result_draw)
            }.also {
                outcomeDescription = it
            }
            // Outcomes carrying @ placeholders get team names through replaceTeamsParams.
            outcome.contains("@") -> {
                outcomeDescription =
                    replaceTeamsParams(outcome, firstPlayer, secondPlayer)
            }
            Line.isPlayerPropsTotal(line.type) -> {
                // For the two fixed outcome words, this appends the text between the first '/' and
                // the first '@' of koefAdditional. For example, "1/2.5@Name" adds " 2.5".
                outcomeDescription = if (outcome.equals("Меньше", true) ||
                    outcome.equals("Больше", true)
                ) {
                    outcomeDescription + " " + line.koefAdditional.substring(
                        line.koefAdditional.indexOf('/') + 1,
                        line.koefAdditional.indexOf('@')
                    )
                } else {
                    outcome
                }
            }
            // A plain total without "/" appends koefAdditional, so an outcome with "2.5" becomes
            // "<outcome> 2.5". Totals containing "/" keep the outcome unchanged.
            Line.isTotal(line.type) && line.koefAdditional.contains("/").not() -> {
                outcomeDescription = "$outcome ${line.koefAdditional}"
            }
        }
        return outcomeDescription
    }
}
