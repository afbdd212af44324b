/*
 * Holds one integer count difference, emitted by the favourite events count stream.
 */
package biz.cylevik.winline.domain.favourite

data class FavouriteCountUpdate(
    val countDifference: Int
)
