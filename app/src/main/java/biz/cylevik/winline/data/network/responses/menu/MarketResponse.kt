/*
 * Describes one menu market, with its sports kept as one comma-separated string.
 */
package biz.cylevik.winline.data.network.responses.menu

data class MarketResponse(
    val id: Int,
    val sports: String,
    val favourite: Int,
    val count: Int,
    val type: Int,
    val text: String,
    val lines: List<String>
) {
    /**
     * Rebuilt on every read; splits on commas and drops repeats, so "1,2,1" gives {"1", "2"}.
     */
    val sportsList: Set<String>
        get() = sports.split(",").toSet()
}
