/*
 * Holds one market's id, sports, favourite, type, text, lines and responseText as a value type.
 */
package biz.cylevik.winline.domain.events

data class Market(
    val id: Int,
    val sports: List<String>,
    val favourite: Int,
    val type: Int,
    val text: String,
    val lines: List<String>,
    val responseText: String) {

}
