/*
 * Signals an event removed from favourites, with an optional sport id and a subscription flag.
 */
package biz.cylevik.winline.domain.favourite

class FavoriteEventRemoved(val eventId: Int, val sportId: Int?, val isSubscribedToEvent: Boolean)
