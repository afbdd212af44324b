/*
 * Holds mutable sets of favourite championship ids, favourite events and ignored events.
 */
package biz.cylevik.winline.domain.favourite

class FavoritedData(
    val favChampsIds: MutableSet<Int>,
    val favEventIds: MutableSet<EventItem>,
    val ignoredEventIds: MutableSet<EventItem>
)
