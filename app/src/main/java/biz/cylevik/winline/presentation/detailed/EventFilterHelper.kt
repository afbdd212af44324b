/*
 * Picks text colours for events and decides whether an event fits a custom screen. getColorText
 * and getColorTextByCustomTheme map a theme code to a hex colour string. isPassedAllFilter goes
 * through the screen's chapters, uses isPassedFilterByChapter to find a matching one, and then
 * applies the screen's live and video flags.
 */
package biz.cylevik.winline.presentation.detailed

import biz.cylevik.winline.data.network.responses.main.CustomChapterResponse
import biz.cylevik.winline.data.network.responses.main.CustomScreenResponse

object EventFilterHelper {

    /**
     * Theme 2 gives white, while 1 and any other non-null value give black; only null falls back
     * to the sport check in EventViewModel.
     */
    fun getColorText(customTheme: Int?, sportId: Int): String {
        return when (customTheme) {
            2 -> "#FFFFFF"
            1 -> "#000000"
            null -> {
                if (EventViewModel.isAlternativeColorType(sportId)) {
                    "#000000"
                } else {
                    "#FFFFFF"
                }
            }
            else -> "#000000"
        }
    }

    /**
     * Unlike getColorText, a null or unknown theme gives white here.
     */
    fun getColorTextByCustomTheme(customTheme: Int?): String {
        return when (customTheme) {
            1 -> "#000000"
            2 -> "#FFFFFF"
            else -> "#FFFFFF"
        }
    }

    fun isPassedAllFilter(
            customScreenResponse: CustomScreenResponse,
            hasVideo: Boolean,
            sportId: Int,
            countryId: Int,
            championshipId: Int,
            eventId: Int,
            sourceId: Int,
            isLive: Boolean,
            sourceType: Byte,
    ): Boolean {
        // The first matching chapter decides the result and later chapters are not checked; no
        // chapters or no match gives false.
        customScreenResponse.chapters.forEach {
            if (isPassedFilterByChapter(it, sportId, countryId, championshipId, eventId)) {
                val passedIsLiveFilter = if (!customScreenResponse.needFilterLive) true else isLive
                val passedHasVideoFilter =
                        if (!customScreenResponse.needFilterTranslation) true else if (sourceId == 777 && sourceType.toInt() == 5) {
                            true
                        } else {
                            championshipId == 53 || hasVideo
                        }
                return passedIsLiveFilter && passedHasVideoFilter
            }
        }
        return false
    }

    private fun isPassedFilterByChapter(
            chapterResponse: CustomChapterResponse,
            sportId: Int,
            countryId: Int,
            championshipId: Int,
            eventId: Int
    ): Boolean {
        // Each chapter type checks only one of the ids against listId, so a COUNTRY chapter
        // ignores sportId.
        val isContains = when (chapterResponse.type) {
            CustomChapterResponse.ChapterType.SPORT -> chapterResponse.listId.contains(sportId)
            CustomChapterResponse.ChapterType.COUNTRY -> chapterResponse.listId.contains(countryId)
            CustomChapterResponse.ChapterType.CHAMP -> chapterResponse.listId.contains(
                    championshipId
            )
            CustomChapterResponse.ChapterType.EVENT -> chapterResponse.listId.contains(eventId)
        }
        // An id in the list still fails if the chapter does not apply to events.
        return isContains && chapterResponse.isApplyOnEvent()
    }
}
