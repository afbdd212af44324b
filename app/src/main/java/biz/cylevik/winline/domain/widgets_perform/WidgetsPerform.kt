/*
 * Top-level widget payload for an event, deserialized with Gson, holding an error code, an event
 * id, a nullable media list and an integer timestamp. The two getters pick header widgets out of
 * the media list. The companion builds fixed mock payloads whose timestamps come from the current
 * UTC time.
 */
package biz.cylevik.winline.domain.widgets_perform

import biz.cylevik.winline.presentation.utils.DateTimeController

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.time.ZoneOffset

@Suppress("ConstructorParameterNaming")
data class WidgetsPerform(
    @SerializedName("error") val error: Int,
    @SerializedName("event_id") val eventId: String?,
    @SerializedName("media") val media: List<Media>?,
    @SerializedName("timestamp") val timestamp: Int
) : Serializable {

    /**
     * Returns the first media whose source is 31, or null when media is null or holds no such
     * item.
     */
    fun getBayesHeaderWidget() = media?.firstOrNull { it.isBayesHeaderWidget() }

    /**
     * Same lookup for source 34; neither mock contains that source, so this getter returns null
     * for both.
     */
    fun getGridHeaderWidget() = media?.firstOrNull { it.isGridHeaderWidget() }

    companion object {
        /**
         * Holds three XG entries with sources 25, 26 and 27, blank keys and categories, and
         * available set to 2, 1 and 2. Its timestamp is the current UTC time in epoch seconds,
         * narrowed to Int.
         */
        fun getMock(eventId: Int) = WidgetsPerform(
            error = 0,
            eventId = eventId.toString(),
            media = listOf(
                Media(
                    key = "",
                    mediatype = "",
                    source = 25,
                    available = 2,
                    category = ""
                ),
                Media(
                    key = "",
                    mediatype = "",
                    source = 26,
                    available = 1,
                    category = ""
                ),
                Media(
                    key = "",
                    mediatype = "",
                    source = 27,
                    available = 2,
                    category = ""
                )
            ),
            timestamp = DateTimeController.currentUTCDateTime().toEpochSecond(ZoneOffset.UTC).toInt()
        )

        /**
         * Holds one widget entry for each Bayes source from 28 through 33, all sharing the given
         * key. Calling getDataForStatistic on each entry yields six statistic blocks with the same
         * matchId, and getBayesHeaderWidget returns the source-31 entry.
         */
        fun getBayesMock(eventId: Int, key: String) = WidgetsPerform(
            error = 0,
            eventId = eventId.toString(),
            media = listOf(
                Media(
                    key = key,
                    mediatype = "widget",
                    source = 28,
                    available = 2,
                    category = ""
                ),
                Media(
                    key = key,
                    mediatype = "widget",
                    source = 29,
                    available = 2,
                    category = ""
                ),
                Media(
                    key = key,
                    mediatype = "widget",
                    source = 30,
                    available = 2,
                    category = ""
                ),
                Media(
                    key = key,
                    mediatype = "widget",
                    source = 31,
                    available = 2,
                    category = ""
                ),
                Media(
                    key = key,
                    mediatype = "widget",
                    source = 32,
                    available = 2,
                    category = ""
                ),
                Media(
                    key = key,
                    mediatype = "widget",
                    source = 33,
                    available = 2,
                    category = ""
                )
            ),
            timestamp = DateTimeController.currentUTCDateTime().toEpochSecond(ZoneOffset.UTC).toInt()
        )
    }
}
