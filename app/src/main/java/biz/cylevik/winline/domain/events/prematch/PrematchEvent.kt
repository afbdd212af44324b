/*
 * Sealed hierarchy of prematch parsing results: a start marker, EndData holding new, updated and
 * removed championships, events and lines, and DetailedEndData, which adds logo ids for one event.
 * EndData filters its new championships and events by sport.
 */
package biz.cylevik.winline.domain.events.prematch

import biz.cylevik.winline.domain.events.Championship
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.Line
import biz.cylevik.winline.domain.events.PrematchEventUpdated
import biz.cylevik.winline.domain.events.RemovedLine

sealed class PrematchEvent {

    object StartDataParsed : PrematchEvent()

    open class EndData(
        val championships: List<Championship> = emptyList(),
        val newEvents: List<Event> = emptyList(),
        val removedLines: List<RemovedLine> = emptyList(),
        val removedEvents: List<Int> = emptyList(),
        val updatedEvents: List<PrematchEventUpdated> = emptyList(),
        val newLines: List<Line> = emptyList(),
    ) : PrematchEvent() {

        /**
         * A null sportId keeps every entry; otherwise only matching entries remain, e.g. sportId 1
         * over sports 1, 2, 1 keeps two.
         */
        fun newChampionships(sportId: Int?): List<Championship> {
            return championships.filter {
                sportId == null || it.sportId == sportId
            }
        }

        fun newEvents(sportId: Int?): List<Event> {
            return newEvents.filter {
                sportId == null || it.sportId == sportId
            }
        }
        
    }

    /**
     * Fills only newLines and removedLines of the parent, so its championships, events and updates
     * stay empty.
     */
    class DetailedEndData(
        val eventId: Int,
        val firstTeamLogoId: Int,
        val secondTeamLogoId: Int,
        newLines: List<Line>,
        removedLines: List<RemovedLine>
    ) : EndData(
        newLines = newLines,
        removedLines = removedLines
    )


}
