/*
 * Contract for starting a team-title search and for showing, hiding or hinting the search results.
 */
package biz.cylevik.winline.presentation.search

import biz.cylevik.winline.domain.events.Event

interface SearchEventsCallback {
    fun searchEventsByTeamTitles(query: String)

    fun showSearchedEvents(events: List<Event>)

    fun hideSearchedEvents()

    fun showSearchedHint()
}
