/*
 * Holds one line with an ordinal, a text field and a coefficient that can be reassigned; the
 * defaults -1, empty and -1.0 make up the empty line that ofEmpty returns.
 */
package biz.cylevik.winline.domain.x5

class X5Line(
    val ordinal: Int = -1,
    val fts: String = "",
    var koef: Double = -1.0,
){
    /**
     * All three fields take part in equality, and koef is a var, so reassigning it changes both
     * equality and the hash.
     */
    override fun equals(other: Any?): Boolean {
        return other is X5Line && other.ordinal == ordinal && other.fts == fts && other.koef == koef
    }

    override fun hashCode(): Int {
        return ordinal + fts.hashCode() + koef.hashCode()
    }

    fun copy(
        ordinal: Int = this.ordinal,
        fts: String = this.fts,
        koef: Double = this.koef,
    ): X5Line {
        return X5Line(ordinal, fts, koef)
    }

    companion object {
        fun ofEmpty(): X5Line {
            return X5Line()
        }
    }
}
