/*
 * Groups an odd source, a match category and a list of cyber filter strings as one value.
 */
package biz.cylevik.winline.domain.events

data class EventForMyTracker(
    val oddSource: String,
    val matchCategory : String,
    val cyberFilterList : List<String>
)
