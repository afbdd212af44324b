package biz.cylevik.winline.data.network.responses.live

import biz.cylevik.winline.domain.events.Championship
import biz.cylevik.winline.domain.events.Event

class ChampionshipResponse : LiveResponses() {
    var id = 0
    var sportId = 0
    var sort = 0
    var countryId = 0
    var title = ""
    var level: Byte = 0
    var sortLevel = 0
    var sortNewLevel = 0

    override fun toString(): String {
        return "ChampionshipResponse: id = $id sportId = $sportId  title = $title"
    }

    /**
     * The events list becomes a set, so duplicate events collapse. The result is flagged as live.
     */
    fun toModel(events: List<Event>) =
        Championship(
            id, sort, null, 0, level.toInt(), sportId, countryId, title,
            events.toSet(), sortNewLevel, sortLevel, false, isLive = true
        )
}
