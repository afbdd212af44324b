/*
 * Abstract base that gives every share list item an event id and a score string.
 */
package biz.cylevik.winline.presentation.share.delegates

abstract class ShareDelegateItem(
    open val eventId: Int,
    open val score: String
)
