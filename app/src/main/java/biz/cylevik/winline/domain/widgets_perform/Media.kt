/*
 * Describes one media item of a match widget payload, deserialized with Gson, and classifies it by
 * its mediatype, category and numeric source. The predicates split sources into groups: 25–27 are
 * XG widgets, 28–33 are Bayes widgets with 31 as the Bayes header, and 34 is the grid header.
 * getDataForStatistic maps a Bayes source to a fixed title, widget type and element list, and
 * packages them with the item's key as a Parcelable BayesStatisticData.
 */
package biz.cylevik.winline.domain.widgets_perform

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlinx.parcelize.Parcelize

@Suppress("ConstructorParameterNaming")
data class Media(
    @SerializedName("key") val key: String,
    @SerializedName("mediatype") val mediatype: String,
    @SerializedName("source") val source: Int,
    @SerializedName("available") val available: Int?,
    @SerializedName("category") val category: String?
) : Serializable {

    fun isVideo() = mediatype == "video"

    fun isTurbo() = category == "turbo"

    fun isXGWidgets() = source == 25 || source == 26 || source == 27

    fun isBayesHeaderWidget() = source == 31

    /**
     * The range is inclusive, so both 28 and 33 count, and the header source 31 is included too.
     */
    fun isBayesWidgets() = when (source) {
        in 28..33 -> true
        else -> false
    }

    /**
     * This is the same set as isBayesWidgets minus 31, so 30 gives true and 31 gives false.
     */
    fun isBayesWidgetsForStatistics() = when (source) {
        31 -> false
        else -> isBayesWidgets()
    }

    fun isGridHeaderWidget() = source == 34

    fun getDataForStatistic(): BayesStatisticData {
        val title: String
        val widgetType: String
        val list: List<String>
        // Every branch assigns all three vals, which lets them be declared above without
        // initializers.
        when (source) {
            28 -> {
                title = "Игроки"
                widgetType = "split-match"
                // Each element name keeps its own double quotes, so PlayerStats is stored with
                // quote characters around it.
                list =
                    listOf(
                        "\"PlayerStats\"",
                        "\"ResultsPlayerPerformance\""
                    )
            }
            29 -> {
                title = "Ход матча"
                widgetType = "split-match"
                list =
                    listOf(
                        "\"RoundScore\"",
                        "\"HorizontalTimeline\"",
                        "\"Timeline\"",
                        "\"ResultsPastMatches\""
                    )
            }
            30 -> {
                title = "Статистика"
                widgetType = "split-match"
                list =
                    listOf(
                        "\"PrematchStreaks\"",
                        "\"PrematchPastMatches\"",
                        "\"PrematchTeamPerformance\""
                    )
            }
            31 -> {
                title = "Карта"
                widgetType = "split-match"
                list =
                    listOf("\"MiniMap\"")
            }
            32 -> {
                title = "Статистика игроков"
                widgetType = "split-match"
                list =
                    listOf("\"PrematchPlayerPerformance\"")
            }
            33 -> {
                title = "Противостояние"
                widgetType = "split-match"
                list =
                    listOf(
                        "\"PrematchStreaks\"",
                        "\"PrematchTeamPerformance\"",
                        "\"PrematchMapWinPercentage\""
                    )
            }
            else -> {
                title = ""
                widgetType = ""
                list = emptyList()
            }
        }
        // The key is passed through as matchId.
        return BayesStatisticData(title, widgetType, list, key)
    }

    @Parcelize
    data class BayesStatisticData(
        val title: String,
        val widgetType: String,
        val elements: List<String>,
        val matchId: String
    ) : Parcelable
}
