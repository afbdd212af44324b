/*
 * Bind payload telling X5HeaderDelegate to redraw only the ticket count.
 */
package biz.cylevik.winline.presentation.x5.adapter

enum class X5HeaderPayload {
    UPDATE_FREE_BETS_COUNT
}
