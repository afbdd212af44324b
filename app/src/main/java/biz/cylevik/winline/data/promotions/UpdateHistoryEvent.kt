/*
 * Marker sent on the repository's local bus after each history prepend.
 */
package biz.cylevik.winline.data.promotions

object UpdateHistoryEvent
