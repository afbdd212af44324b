/*
 * Decides the favourite status of one event from a FavoritedData snapshot.
 */
package biz.cylevik.winline.domain.favourite

object EventFavouriteStatusChecker {

    fun isInFavourite(eventId: Int, champId: Int, favouritedData: FavoritedData): Boolean {
        // True when the event or its championship is favourited and the event is not ignored, with
        // events matched by eventId alone; for example, championship 5 favourited but event 9
        // ignored gives false.
        return (favouritedData.favEventIds.any { it.eventId == eventId } ||
                favouritedData.favChampsIds.contains(champId)) &&
                favouritedData.ignoredEventIds.none { it.eventId == eventId }
    }

}
