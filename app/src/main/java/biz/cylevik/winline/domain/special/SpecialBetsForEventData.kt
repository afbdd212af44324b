/*
 * Converts parsed responses into SpecialBets, ordering them by ascending sort before mapping each
 * one.
 */
package biz.cylevik.winline.domain.special

class SpecialBetsForEventData(val events: List<SpecialBetsForEventResponse>) {

    fun toModel(): SpecialBets {
        return events.sortedBy { it.sort }.map {
            it.toModel()
        }.let {
            SpecialBets(it)
        }
    }
}
