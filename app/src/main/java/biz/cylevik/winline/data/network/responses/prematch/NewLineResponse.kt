/*
 * Gives a readable text form of a line response, listing fields inherited from LineResponse and
 * each vx value.
 */
package biz.cylevik.winline.data.network.responses.prematch

class NewLineResponse: LineResponse() {

    override fun toString(): String {
        return "id = $id  type = ${type.toInt()}" +
                "  marginCash = ${marginCash.toInt()} " +
                "marginSite = ${marginSite.toInt()} " +
                "favorite = ${favorite.toInt()} koef = $koef eventId = $eventId vx = ${vxToString()}"
    }

    /**
     * Each value becomes a double plus ", ", so the text ends with a separator; an empty vx gives
     * "".
     */
    private fun vxToString(): String{
       var result = ""
        for (vxItem in this.vx) result += "${vxItem.toDouble()}, "
        return result
    }
}
