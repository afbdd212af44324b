/*
 * Carries the difference by which a count of favourites changed.
 */
package biz.cylevik.winline.domain.favourite

data class FavouriteCountChange(val countDifference: Int)
