/*
 * Describes one menu sport by its string fields and maps it to the domain Sport.
 */
package biz.cylevik.winline.data.network.responses.menu

import biz.cylevik.winline.domain.events.Sport

class SportResponse(
    val id: Int,
    val sort: Int,
    val title: String,
    val np: String,
    val rt: String,
    val ft: String,
    val ht: String,
    val p: String,
    val ot: String,
    val pen: String,
    val Z: String,
    val W: String
) {
    /**
     * Returns 2 only when np is exactly "FT"; any other value, even "ft", gives 3.
     */
    fun getBlockedKoefsCountForResult(): Int {
        return when (np) {
            "FT" -> 2
            else -> 3
        }
    }
    /**
     * Keeps only id, title and sort; all string fields are left out.
     */
    fun toModel(): Sport {
        return Sport(id, title, sort)
    }
}
