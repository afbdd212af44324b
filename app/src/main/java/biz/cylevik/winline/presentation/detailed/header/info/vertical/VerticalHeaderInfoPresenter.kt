/*
 * Builds the per-period score rows for a vertical score header and hands them to the view, and
 * separately applies a text color taken from UI settings. getScores empties three reused lists,
 * chooses where the set scores come from, keeps the last visiblePeriodsCount periods newest first,
 * and labels each row by sport. It then pads with blank rows and calls view.updateScores once. The
 * period count and sport come from the constructor event, while the country check uses the event
 * passed to getScores.
 */
package biz.cylevik.winline.presentation.detailed.header.info.vertical

import biz.cylevik.base.extension.parseLocalColor
import biz.cylevik.winline.R
import biz.cylevik.winline.data.ui_settings.UiSettingsRepository
import biz.cylevik.winline.presentation.detailed.EventViewModel
import biz.cylevik.winline.presentation.detailed.header.info.SetScoreViewModel
import biz.cylevik.winline.presentation.utils.Consts
import org.koin.core.Koin

class VerticalHeaderInfoPresenter(
    private val di: Koin,
    private val view: View,
    private val event: EventViewModel,
    private val uiSettingsRepository: UiSettingsRepository = di.get()
) {

    /**
     * Buffers reused by every getScores call; the same viewModelList instance goes to the view
     * each time and is cleared on the next call.
     */
    private val viewModelList = mutableListOf<SetScoreViewModel>()
    private val scores1 = mutableListOf<String>()
    private val scores2 = mutableListOf<String>()

    /**
     * Resolved on first use, so the view is not asked for a string while the presenter is being
     * constructed.
     */
    private val cyberSportSet by lazy { view.getString(R.string.events_cyber_score_set) }

    /**
     * Splits extendedData on "-" and takes each piece's first character as team 1 and its second
     * as team 2; "21-30" gives ["2","3"] and ["1","0"], and a missing character becomes the string
     * "null".
     */
    private fun getSetScore(event: EventViewModel): Pair<List<String>, List<String>> {
        val setScore = event.extendedData.split("-")
        val setScore1 = arrayListOf<String>()
        val setScore2 = arrayListOf<String>()
        setScore.forEach {
            setScore1.add(it.getOrNull(0).toString())
            setScore2.add(it.getOrNull(1).toString())
        }
        return Pair(setScore1, setScore2)
    }

    fun getScores(setScores: Pair<List<String>, List<String>>, event: EventViewModel, customTextColor: Int?) {
        viewModelList.clear()
        scores1.clear()
        scores2.clear()

        // For country 20092 the set scores are taken from the event's extended data
        val setScoresAnother = if (event.countryId == 20092) {
            getSetScore(event)
        } else {
            setScores
        }

        val visiblePeriodsCount = this.event.visiblePeriodsCount
        // With periods [a,b,c,d] and a count of 3, takeLast gives [b,c,d] and asReversed gives
        // [d,c,b], so index 0 is the newest period.
        scores1.addAll(setScoresAnother.first.takeLast(visiblePeriodsCount).asReversed())
        scores2.addAll(setScoresAnother.second.takeLast(visiblePeriodsCount).asReversed())

        for (i in 0 until scores1.size) {

            // Row numbers count down from the total period count; with 4 periods and 3 shown, the
            // titles are numbered 4, 3, 2.
            val numberString = when (this.event.sportId) {
                19 -> {
                    "${view.getString(R.string.events_tennis_score_frames)} ${setScoresAnother.first.size - i}"
                }
                3 -> {
                    "${setScoresAnother.first.size - i} ${view.getString(R.string.events_baseball_score_inn)}"
                }
                in Consts.SportsIds.CYBERSPORT_LIST -> {
                    if (setScoresAnother.first.isEmpty()) {
                        "1 $cyberSportSet"
                    } else {
                        "${setScoresAnother.first.size - i} $cyberSportSet"
                    }
                }
                else -> {
                    "${setScoresAnother.first.size - i} ${view.getString(R.string.events_tennis_score_sets)}"
                }
            }

            // Uses the caller's setScores at index i in their original order, not the reversed
            // lists, and only for country 20092.
            val text = if (event.countryId == 20092 && i < setScores.first.size && i < setScores.second.size) {
                "${setScores.first[i]}:${setScores.second[i]}"
            } else {
                ""
            }

            // The fourth positional argument is true only for row 0, the newest period.
            viewModelList.add(
                SetScoreViewModel(
                    title = numberString,
                    scoreTeam1 = scores1[i],
                    scoreTeam2 = scores2[i],
                    i == 0,
                    false,
                    winsScore = text,
                    customTextColor = customTextColor
                )
            )
        }
        // Pads with empty rows, so 2 periods and a count of 5 give 3 blank rows and exactly 5 rows
        // in all.
        for (i in scores1.size until visiblePeriodsCount) {
            viewModelList.add(
                SetScoreViewModel(
                    title = "",
                    scoreTeam1 = "",
                    scoreTeam2 = "",
                    false,
                    false,
                    winsScore = "",
                    customTextColor = customTextColor
                )
            )
        }
        view.updateScores(viewModelList)
    }

    fun setupColorTheme(event: EventViewModel) {
        val eventDetailedVisibilityData = uiSettingsRepository.getEventDetailedVisibilityData(
            event.sportId,
            event.countryId,
            event.championshipId,
            event.id
        )
        // When no color is configured, the view keeps its current text color.
        if (!eventDetailedVisibilityData.textColor.isNullOrEmpty()) {
            view.updateTextColor(parseLocalColor(eventDetailedVisibilityData.textColor))
        }
    }

    interface View {
        fun updateScores(scores: List<SetScoreViewModel>)
        fun getString(id: Int, vararg values: Any?): String
        fun updateTextColor(textColor: Int)
    }

}
