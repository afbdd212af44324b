/*
 * Holds the set of free-bet ids whose notification has already been shown.
 */
package biz.cylevik.winline.domain.freebet

class ShowedFreeBetNotification(
    val freeBetIds: Set<Int>
)
