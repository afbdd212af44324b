/*
 * Holds a sport's id, title and sort key, and orders sports by that key.
 */
package biz.cylevik.winline.domain.events

data class Sport(
    val id: Int,
    val title: String,
    val sort: Int
) : Comparable<Sport> {

    /**
     * Orders ascending by sort, so a negative result puts this sport first.
     */
    override fun compareTo(other: Sport): Int {
        return sort - other.sort
    }

}
