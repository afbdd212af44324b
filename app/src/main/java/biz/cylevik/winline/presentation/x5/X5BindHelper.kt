/*
 * Builds the title text and title colour for one prediction card of a tour, working from the
 * card's event, the user's picks and the odds result. Each nested holder gives a name to every
 * element of the event's four-entry `lines` list, and the order depends on the odd-type variant.
 * `getResultTitle` picks one line ordinal, routes by event type to a `get*Lines` mapper and the
 * matching title builder, and that builder compares the ordinal with each named line's ordinal.
 * `checkHalfText` wraps chosen texts in first-half or second-half wording. Every string is
 * resolved through `MainApp.instance`, so the application instance must exist before any title is
 * built.
 */
package biz.cylevik.winline.presentation.x5

import biz.cylevik.base.extension.getQuantityStringRu
import biz.cylevik.winline.R
import biz.cylevik.winline.domain.x5.X5Event
import biz.cylevik.winline.domain.x5.X5Line
import biz.cylevik.winline.domain.x5.X5Tour
import biz.cylevik.winline.presentation.app.MainApp
import biz.cylevik.winline.presentation.x5.adapter.X5BaseItem
import java.util.Locale

/**
 * Every title method reads `item.event`, `item.tourState`, `item.userSelectedEvents` or
 * `item.oddsResult`, so one helper serves exactly one card item.
 */
class X5BindHelper(
    private val item: X5BaseItem,
) {

    /**
     * Named roles for a 1X2-with-total event. The `ofEmpty()` lines and empty strings stay in
     * place when `get1x2TotalLines` matches neither variant.
     */
    class Lines1x2Total(
        var winLine: X5Line = X5Line.ofEmpty(),
        var winPlayer: String = "",
        var winScore: String = "",

        var drawLine: X5Line = X5Line.ofEmpty(),

        var lessLine: X5Line = X5Line.ofEmpty(),
        var moreLine: X5Line = X5Line.ofEmpty(),

        var moreLessPlayer: String = "",
        var moreLessScore: String = "",
    )

    /**
     * Named roles for a double-chance event. `withDifferenceLine1..3` pair in order with
     * `doubleChanceDifferences()[0..2]` in `getDoubleChanceTitle`.
     */
    class DoubleChanceLines(
        var notLoseLine: X5Line = X5Line.ofEmpty(),
        var notLosePlayer: String = "",
        var notLoseScore: String = "",

        var withDifferenceLine1: X5Line = X5Line.ofEmpty(),
        var withDifferenceLine2: X5Line = X5Line.ofEmpty(),
        var withDifferenceLine3: X5Line = X5Line.ofEmpty(),

        var withDifferencePlayer: String = "",
        var withDifferenceScore: String = "",
    )

    /**
     * `winPlayerAndBothScore` is the player named in the yes/no titles. `winPlayer` is the player
     * named in the plain win title, and the two are always opposite players of the event.
     */
    class BothScoreLines(
        var winPlayerAndBothScore: String = "",
        var winPlayer: String = "",
        var winLine: X5Line = X5Line.ofEmpty(),
        var yesLine: X5Line = X5Line.ofEmpty(),
        var noLine: X5Line = X5Line.ofEmpty(),
        var drawLine: X5Line = X5Line.ofEmpty(),
    )

    /**
     * The four score lines in the order of `event.lines`. The title for each comes from a fixed
     * label resource tied to its position.
     */
    class ScoreLines(
        var line1: X5Line = X5Line.ofEmpty(),
        var line2: X5Line = X5Line.ofEmpty(),
        var line3: X5Line = X5Line.ofEmpty(),
        var line4: X5Line = X5Line.ofEmpty(),
    )

    /**
     * Less/more lines for each player's own total, plus both player names, which are copied
     * unchanged from the event.
     */
    class TotalOneOrTwoLines(
        var firstPlayer: String = "",
        var secondPlayer: String = "",
        var firstPlayerLessLine: X5Line = X5Line.ofEmpty(),
        var firstPlayerMoreLine: X5Line = X5Line.ofEmpty(),
        var secondPlayerLessLine: X5Line = X5Line.ofEmpty(),
        var secondPlayerMoreLine: X5Line = X5Line.ofEmpty(),
    )

    /**
     * When the tour is OPEN, that case is checked first, so `hasResult` is ignored: no picks gives
     * blue and any pick gives orange. Once the tour is COMPLETED or a result exists, the colour is
     * red only if the user picked something, missed, and the event was not cancelled; otherwise it
     * is green, which includes having no picks. Any other state without a result gives orange.
     */
    fun getResultTitleColorRes(
        tourState: X5Tour.State,
        hasResult: Boolean,
        userOddsSelection: X5Tour.UserSelectedEvents,
        isUserGuessedResult: Boolean,
        isEventCancelled: Boolean,
    ): Int {
        return when {
            tourState == X5Tour.State.OPEN -> when {
                userOddsSelection.linesOrdinal.isEmpty() -> R.color.blue_075cff
                else -> R.color.orange_fb942f
            }

            tourState == X5Tour.State.COMPLETED || hasResult -> when {
                userOddsSelection.linesOrdinal.isEmpty()
                        .not() && isUserGuessedResult.not() && isEventCancelled.not() -> R.color.red_E02020_op50

                else -> R.color.green_269700
            }

            else -> R.color.orange_fb942f
        }
    }

    /**
     * Returns null for a cancelled event. It can also return null when the 1X2-total or
     * double-chance builders find no matching ordinal in a tour that is not open. Inside
     * `with(MainApp.instance)`, `getString` resolves against the application.
     */
    fun getResultTitle(isShortText: Boolean): String? {
        if (item.oddsResult.isEventCanceled) {
            return null
        }
        return with(MainApp.instance) {
            // Two or three picks produce the summary string with the count, so three picks give
            // `x5_selected_multiple_events` formatted with 3. Exactly four picks produce the "all
            // events" string. Both summaries pass through `checkHalfText`.
            val selectedLineOrdinal = if (item.userSelectedEvents.linesOrdinal.size in 2..3) {
                getString(
                    R.string.x5_selected_multiple_events,
                    item.userSelectedEvents.linesOrdinal.size,
                ).checkHalfText()
            } else if (item.userSelectedEvents.linesOrdinal.size == 4) {
                getString(R.string.x5_selected_all_events).checkHalfText()
            } else {
                // With exactly one pick, that ordinal is titled. With no picks, or more than four,
                // the result's ordinal is used instead, so a settled card without picks still
                // names the outcome.
                if (item.userSelectedEvents.linesOrdinal.size == 1) {
                    item.userSelectedEvents.linesOrdinal.first()
                } else {
                    item.oddsResult.lineOrdinal
                }.let { curLineOrdinal ->
                    when {
                        // Branch order matters. The type checks are tried top to bottom, and an
                        // event type that matches none of them gets an empty title.
                        item.event.isTypeTotal1X2() -> get1x2TotalTitle(
                            lines = get1x2TotalLines(item.event),
                            curLineOrdinal = curLineOrdinal,
                            isShortText = isShortText,
                        )

                        item.event.isTypeDoubleChance() -> getDoubleChanceTitle(
                            lines = getDoubleChanceLines(item.event),
                            curLineOrdinal = curLineOrdinal,
                        )

                        item.event.isBothScore() -> getBothScoreTitle(
                            lines = getBothScoreLines(item.event),
                            tourState = item.tourState,
                            curLineOrdinal = curLineOrdinal,
                            isShortText = isShortText,
                        )

                        item.event.isTotalOneOrTwo() -> getTotalOneOrTwoTitle(
                            lines = getTotalOneOrTwo(item.event),
                            tourState = item.tourState,
                            curLineOrdinal = curLineOrdinal,
                        )

                        item.event.isScore() -> getScoreTitle(
                            lines = getScoreLines(item.event),
                            tourState = item.tourState,
                            curLineOrdinal = curLineOrdinal,
                        )

                        else -> ""
                    }
                }
            }

            selectedLineOrdinal
        }
    }

    /**
     * Requires at least four entries in `event.lines` when either variant matches; otherwise
     * indexing throws. The two variants mirror each other. In the first, [0]=less, [1]=more,
     * [2]=draw, [3]=win, the win side is `secondPlayer` and the total is on `firstPlayer`. In the
     * second, the win/draw pair comes first and the players swap. Scores come from the same side
     * as each player and become "" when `sportResult` is null.
     */
    fun get1x2TotalLines(event: X5Event): Lines1x2Total {
        val lines = Lines1x2Total()
        with(event) {
            if (isTypeTotal1X2First()) {
                lines.lessLine = this.lines[0]
                lines.moreLine = this.lines[1]
                lines.drawLine = this.lines[2]
                lines.winLine = this.lines[3]
                lines.winPlayer = secondPlayer
                lines.moreLessPlayer = firstPlayer
                lines.winScore = sportResult?.secondTeam ?: ""
                lines.moreLessScore = sportResult?.firstTeam ?: ""
            } else if (isTypeTotal1X2Second()) {
                lines.winLine = this.lines[0]
                lines.drawLine = this.lines[1]
                lines.lessLine = this.lines[2]
                lines.moreLine = this.lines[3]
                lines.winPlayer = firstPlayer
                lines.moreLessPlayer = secondPlayer
                lines.winScore = sportResult?.firstTeam ?: ""
                lines.moreLessScore = sportResult?.secondTeam ?: ""
            }
        }
        return lines
    }

    /**
     * There is no odd-type check here, so `event.lines` must hold at least four entries.
     */
    fun getScoreLines(event: X5Event): ScoreLines {
        val lines = ScoreLines()
        with(event) {
            lines.line1 = this.lines[0]
            lines.line2 = this.lines[1]
            lines.line3 = this.lines[2]
            lines.line4 = this.lines[3]
        }
        return lines
    }

    /**
     * The less/more pair for the first player is at indices 0–1 and for the second player at 2–3.
     * At least four entries are required.
     */
    fun getTotalOneOrTwo(event: X5Event): TotalOneOrTwoLines {
        val lines = TotalOneOrTwoLines()
        with(event) {
            lines.firstPlayer = firstPlayer
            lines.secondPlayer = secondPlayer
            lines.firstPlayerLessLine = this.lines[0]
            lines.firstPlayerMoreLine = this.lines[1]
            lines.secondPlayerLessLine = this.lines[2]
            lines.secondPlayerMoreLine = this.lines[3]
        }
        return lines
    }

    /**
     * Compares `oddType` directly. Any other type leaves every default in place. For BOTH_SCORE_1,
     * yes/no come first and the yes/no player is `firstPlayer`. For BOTH_SCORE_2, win/draw come
     * first and the players swap.
     */
    fun getBothScoreLines(event: X5Event): BothScoreLines {
        val lines = BothScoreLines()
        with(event) {
            if (this.oddType == X5Event.OddType.TYPE_BOTH_SCORE_1) {
                lines.winPlayerAndBothScore = firstPlayer
                lines.winPlayer = secondPlayer
                lines.yesLine = this.lines[0]
                lines.noLine = this.lines[1]
                lines.drawLine = this.lines[2]
                lines.winLine = this.lines[3]
            } else if (this.oddType == X5Event.OddType.TYPE_BOTH_SCORE_2) {
                lines.winPlayer = firstPlayer
                lines.winPlayerAndBothScore = secondPlayer
                lines.winLine = this.lines[0]
                lines.drawLine = this.lines[1]
                lines.yesLine = this.lines[2]
                lines.noLine = this.lines[3]
            }
        }
        return lines
    }

    /**
     * In the first variant the three difference lines lead and not-lose is last, with the not-lose
     * side being `secondPlayer`. The second variant reverses this order and swaps the players and
     * scores. At least four entries are required.
     */
    fun getDoubleChanceLines(event: X5Event): DoubleChanceLines {
        val lines = DoubleChanceLines()
        with(event) {
            if (isTypeDoubleChanceFirst()) {
                lines.withDifferenceLine1 = this.lines[0]
                lines.withDifferenceLine2 = this.lines[1]
                lines.withDifferenceLine3 = this.lines[2]
                lines.notLoseLine = this.lines[3]
                lines.notLosePlayer = secondPlayer
                lines.withDifferencePlayer = firstPlayer
                lines.notLoseScore = sportResult?.secondTeam ?: ""
                lines.withDifferenceScore = sportResult?.firstTeam ?: ""
            } else if (isTypeDoubleChanceSecond()) {
                lines.notLoseLine = this.lines[0]
                lines.withDifferenceLine1 = this.lines[1]
                lines.withDifferenceLine2 = this.lines[2]
                lines.withDifferenceLine3 = this.lines[3]
                lines.notLosePlayer = firstPlayer
                lines.withDifferencePlayer = secondPlayer
                lines.notLoseScore = sportResult?.firstTeam ?: ""
                lines.withDifferenceScore = sportResult?.secondTeam ?: ""
            }
        }
        return lines
    }

    /**
     * The `when` tries win, draw, less and more in that order, so if two roles share an ordinal
     * the earlier branch wins. Matched texts get half wording through `checkHalfText`.
     */
    private fun get1x2TotalTitle(lines: Lines1x2Total, curLineOrdinal: Int, isShortText: Boolean) =
        when (curLineOrdinal) {
            lines.winLine.ordinal -> {
                MainApp.instance.getString(
                    R.string.x5_will_win,
                    lines.winPlayer
                ).checkHalfText()
            }

            lines.drawLine.ordinal -> {
                MainApp.instance.getString(
                    R.string.x5_draw,
                ).checkHalfText()
            }

            lines.lessLine.ordinal -> {
                getMoreLessText(
                    lines = lines,
                    isMore = false,
                    isShortText = isShortText,
                ).checkHalfText()
            }

            lines.moreLine.ordinal -> {
                getMoreLessText(
                    lines = lines,
                    isMore = true,
                    isShortText = isShortText,
                ).checkHalfText()
            }

            else -> {
                // With no match, an open tour shows a prompt. The half-total types get their own
                // half-specific prompt strings rather than a `checkHalfText` wrap. Any other state
                // yields null.
                when (item.tourState) {
                    X5Tour.State.OPEN -> {
                        when (item.event.oddType) {
                            X5Event.OddType.TYPE_TOTAL_FIRST_HALF_1, X5Event.OddType.TYPE_TOTAL_FIRST_HALF_2 -> {
                                MainApp.instance.getString(
                                    R.string.x5_choose_result_first_half
                                )
                            }

                            X5Event.OddType.TYPE_TOTAL_SECOND_HALF_1, X5Event.OddType.TYPE_TOTAL_SECOND_HALF_2 -> {
                                MainApp.instance.getString(R.string.x5_choose_result_second_half)
                            }

                            else -> {
                                MainApp.instance.getString(
                                    R.string.x5_choose_result
                                )
                            }
                        }
                    }

                    else -> {
                        null
                    }
                }
            }
        }

    /**
     * The chosen line's `fts` is the third format argument. The short form uses abbreviated
     * more/less labels. The long form lowercases the full label with the default locale. The
     * caller applies `checkHalfText` afterwards.
     */
    private fun getMoreLessText(lines: Lines1x2Total, isMore: Boolean, isShortText: Boolean): String {
        val fts = if (isMore) lines.moreLine.fts else lines.lessLine.fts
        if (isShortText) {
            return MainApp.instance.getString(
                R.string.x5_1x2_total_will_win_title_selected_short,
                lines.moreLessPlayer,
                MainApp.instance.getString(
                    if (isMore) R.string.x5_more_short else R.string.x5_less_short,
                ),
                fts
            )
        }
        return MainApp.instance.getString(
            R.string.x5_1x2_total_will_win_title_selected,
            lines.moreLessPlayer,
            MainApp.instance.getString(
                if (isMore) R.string.x5_more else R.string.x5_less,
            ).lowercase(Locale.getDefault()),
            fts
        )
    }

    /**
     * Unlike the 1X2-total and double-chance builders, an unmatched ordinal outside an open tour
     * gives "" rather than null.
     */
    private fun getScoreTitle(lines: ScoreLines, tourState: X5Tour.State, curLineOrdinal: Int): String {
        return when (curLineOrdinal) {
            lines.line1.ordinal -> {
                MainApp.instance.getString(
                    R.string.x5_score_selected,
                    MainApp.instance.getString(R.string.x5_score_line_1)
                )
            }

            lines.line2.ordinal -> {
                MainApp.instance.getString(
                    R.string.x5_score_selected,
                    MainApp.instance.getString(R.string.x5_score_line_2)
                )
            }

            lines.line3.ordinal -> {
                MainApp.instance.getString(
                    R.string.x5_score_selected,
                    MainApp.instance.getString(R.string.x5_score_line_3)
                )
            }

            lines.line4.ordinal -> {
                MainApp.instance.getString(
                    R.string.x5_score_selected,
                    MainApp.instance.getString(R.string.x5_score_line_4)
                )
            }

            else -> {
                when (tourState) {
                    X5Tour.State.OPEN -> {
                        MainApp.instance.getString(
                            R.string.x5_choose_result
                        )
                    }

                    else -> {
                        ""
                    }
                }
            }
        }
    }

    /**
     * Both players share the same less/more resources and are told apart only by the player name
     * and that line's `fts` passed as arguments. An unmatched ordinal gives the prompt while open
     * and "" otherwise.
     */
    private fun getTotalOneOrTwoTitle(lines: TotalOneOrTwoLines, tourState: X5Tour.State, curLineOrdinal: Int): String {
        return when (curLineOrdinal) {
            lines.firstPlayerLessLine.ordinal -> {
                MainApp.instance.getString(
                    R.string.x5_total_one_or_two_less_selected,
                    lines.firstPlayer,
                    lines.firstPlayerLessLine.fts,
                )
            }

            lines.firstPlayerMoreLine.ordinal -> {
                MainApp.instance.getString(
                    R.string.x5_total_one_or_two_more_selected,
                    lines.firstPlayer,
                    lines.firstPlayerMoreLine.fts,
                )
            }

            lines.secondPlayerLessLine.ordinal -> {
                MainApp.instance.getString(
                    R.string.x5_total_one_or_two_less_selected,
                    lines.secondPlayer,
                    lines.secondPlayerLessLine.fts,
                )
            }

            lines.secondPlayerMoreLine.ordinal -> {
                MainApp.instance.getString(
                    R.string.x5_total_one_or_two_more_selected,
                    lines.secondPlayer,
                    lines.secondPlayerMoreLine.fts,
                )
            }

            else -> {
                when (tourState) {
                    X5Tour.State.OPEN -> {
                        MainApp.instance.getString(
                            R.string.x5_choose_result
                        )
                    }

                    else -> {
                        ""
                    }
                }
            }
        }
    }

    /**
     * The win and draw titles here are not wrapped by `checkHalfText`. The yes/no branches use
     * `return` from inside the `when`, which leaves the function directly with the same result an
     * expression value would give.
     */
    private fun getBothScoreTitle(
        lines: BothScoreLines,
        tourState: X5Tour.State,
        curLineOrdinal: Int,
        isShortText: Boolean,
    ): String {
        return when (curLineOrdinal) {
            lines.winLine.ordinal -> {
                MainApp.instance.getString(
                    R.string.x5_will_win,
                    lines.winPlayer,
                )
            }

            lines.drawLine.ordinal -> {
                MainApp.instance.getString(
                    R.string.x5_draw,
                )
            }

            // Yes and no share one template, and only the inserted yes/no label differs.
            // `isShortText` selects the short or full template.
            lines.yesLine.ordinal -> {
                if (isShortText) {
                    return MainApp.instance.getString(
                        R.string.x5_both_score_will_win_title_with_value_short,
                        lines.winPlayerAndBothScore,
                        MainApp.instance.getString(R.string.x5_yes)
                    )
                }
                return MainApp.instance.getString(
                    R.string.x5_both_score_will_win_title_with_value,
                    lines.winPlayerAndBothScore,
                    MainApp.instance.getString(R.string.x5_yes)
                )
            }

            lines.noLine.ordinal -> {
                if (isShortText) {
                    return MainApp.instance.getString(
                        R.string.x5_both_score_will_win_title_with_value_short,
                        lines.winPlayerAndBothScore,
                        MainApp.instance.getString(R.string.x5_no)
                    )
                }
                return MainApp.instance.getString(
                    R.string.x5_both_score_will_win_title_with_value,
                    lines.winPlayerAndBothScore,
                    MainApp.instance.getString(R.string.x5_no)
                )
            }

            else -> {
                when (tourState) {
                    X5Tour.State.OPEN -> {
                        MainApp.instance.getString(
                            R.string.x5_choose_result
                        )
                    }

                    else -> {
                        ""
                    }
                }
            }
        }
    }

    /**
     * The not-lose line switches to "will win" wording when the event is the
     * `isTypeDoubleChance11` variant. The difference lines index `doubleChanceDifferences()` at 0,
     * 1 and 2, so that list must hold at least three pairs.
     */
    private fun getDoubleChanceTitle(lines: DoubleChanceLines, curLineOrdinal: Int): String? {
        return when (curLineOrdinal) {
            lines.notLoseLine.ordinal -> {
                if (item.event.isTypeDoubleChance11()) {
                    MainApp.instance.getString(
                        R.string.x5_double_chance_will_win,
                        lines.notLosePlayer,
                    )
                } else {
                    MainApp.instance.getString(
                        R.string.x5_double_chance_will_not_lose,
                        lines.notLosePlayer,
                    )
                }
            }

            lines.withDifferenceLine1.ordinal -> {
                getDifferenceWinText(lines.withDifferencePlayer, item.event.doubleChanceDifferences()[0])
            }

            lines.withDifferenceLine2.ordinal -> {
                getDifferenceWinText(lines.withDifferencePlayer, item.event.doubleChanceDifferences()[1])
            }

            lines.withDifferenceLine3.ordinal -> {
                getDifferenceWinText(lines.withDifferencePlayer, item.event.doubleChanceDifferences()[2])
            }

            else -> {
                // No match: an open tour shows the generic prompt, and any other state returns
                // null, which `getResultTitle` passes through.
                when (item.tourState) {
                    X5Tour.State.OPEN -> {
                        MainApp.instance.getString(
                            R.string.x5_choose_result
                        )
                    }

                    else -> {
                        null
                    }
                }
            }
        }
    }

    /**
     * Passes `pair.first` as the count for the plural resource, then `player` and `pair.second` as
     * the remaining arguments of `getQuantityStringRu`.
     */
    private fun getDifferenceWinText(player: String, pair: Pair<Int, String>): String {
        return MainApp.instance.getQuantityStringRu(
            R.plurals.x5_double_chance_difference_will_win,
            pair.first,
            player,
            pair.second
        )
    }

    /**
     * As a private member extension it can read `item`. For the four half-total odd types it wraps
     * the receiver in a half template; for example, TYPE_TOTAL_SECOND_HALF_2 yields
     * `x5_result_second_half` formatted with the text. Every other type returns the text
     * unchanged.
     */
    private fun String.checkHalfText(): String {
        return when (item.event.oddType) {
            X5Event.OddType.TYPE_TOTAL_FIRST_HALF_1, X5Event.OddType.TYPE_TOTAL_FIRST_HALF_2 -> {
                MainApp.instance.getString(
                    R.string.x5_result_first_half,
                    this,
                )
            }

            X5Event.OddType.TYPE_TOTAL_SECOND_HALF_1, X5Event.OddType.TYPE_TOTAL_SECOND_HALF_2 -> {
                MainApp.instance.getString(
                    R.string.x5_result_second_half,
                    this,
                )
            }

            else -> this
        }
    }
}
