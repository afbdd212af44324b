/*
 * Declares a one-method contract that implementers use to receive an Int event id.
 */
package biz.cylevik.winline.presentation.favorites

interface ChangeFavoriteStatusOnView {
    fun addFavoriteStatusOnView(eventId: Int)
}
