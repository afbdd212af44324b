package biz.cylevik.winline.data.network.responses.special

import biz.cylevik.winline.domain.special.SpecialBets
import java.util.LinkedList

class SpecialBetsResponse {
    var events = LinkedList<SpecialBetEventResponse>()

    fun toModel(): SpecialBets {
        // Sorts the stored events in place before mapping them
        events.sortBy { it.sort }
        return SpecialBets(events.map { event -> event.toModel() })
    }
}
