/*
 * Narrows events to those matching a custom chapter. The chapter type picks which event field
 * (sport, country, championship or the event's own id) is checked against the chapter's id list.
 */
package biz.cylevik.winline.domain.events

import biz.cylevik.winline.data.network.responses.main.CustomChapterResponse

object CustomEventsHelper {

    /**
     * An empty listId gives an empty result for every type.
     */
    fun getFilteredListByType(listEvent : Iterable<Event>, chapter: CustomChapterResponse) : List<Event> =
        when(chapter.type){
            CustomChapterResponse.ChapterType.SPORT ->
                listEvent.filter { chapter.listId.contains(it.sportId) }
            CustomChapterResponse.ChapterType.COUNTRY ->
                listEvent.filter { chapter.listId.contains(it.countryId) }
            CustomChapterResponse.ChapterType.CHAMP ->
                listEvent.filter { chapter.listId.contains(it.championshipId) }
            CustomChapterResponse.ChapterType.EVENT ->
                listEvent.filter { chapter.listId.contains(it.id) }
        }
}
