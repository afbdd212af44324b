/*
 * Holds one prematch country record with its flag coordinates and byte flags; the short and byte
 * values are printed as integers in toString.
 */
package biz.cylevik.winline.data.network.responses.prematch

class CountryResponse(
    val id: Int,
    val isRegion: Int,
    val name: String,
    val sort: Int,
    val continent: Byte,
    val flagX: Short, val flagY: Short,
    val isRussia: Byte
) {
    override fun toString(): String {
        return "id = $id " + "isRegion = $isRegion " +
                    "name = $name " +
                    " flagX = ${flagX.toInt()}" +
                    " flagY = ${flagY.toInt()}" +
                    " isRussia = ${isRussia.toInt()}"
    }
}
