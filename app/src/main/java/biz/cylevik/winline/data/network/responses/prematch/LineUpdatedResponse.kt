/*
 * Line response whose toString prints its fields, including the vx coefficients, as one debug
 * string.
 */
package biz.cylevik.winline.data.network.responses.prematch

class LineUpdatedResponse : LineResponse() {
    override fun toString(): String {
        return "id = $id" +
                "  type = ${type.toInt()} " +
                " marginCash = ${marginCash.toInt()}" +
                " marginSite = ${marginSite.toInt()}" +
                " favorite = ${favorite.toInt()}" +
                " koef = $koef" +
                " eventId = $eventId" +
                " vx = ${vxToString()}"
    }

    /**
     * Appends ", " after every value, so [1.5, 2.0] gives "1.5, 2.0, " and an empty list gives "".
     */
    private fun vxToString(): String {
        return with(StringBuilder()) {
            vx.forEach {
                this.append(it).append(", ")
            }

            return@with toString()
        }
    }
}
