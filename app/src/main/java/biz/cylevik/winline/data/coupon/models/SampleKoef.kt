package biz.cylevik.winline.data.coupon.models

import kotlin.UShort

class SampleKoef {
    var kmin: Double = 0.0
    var kmax: Double = 0.0
    var aval: Double = 0.0
    var cval: Double = 0.0

    // 0xFFFF means no upper bound; any other value is given in hundredths
    fun setKMax(kmaxParam: UShort) {
        // For example, 250 becomes 2.5, and the 0xFFFF sentinel becomes Double.MAX_VALUE so any
        // koef compares below it.
        kmax = if (kmaxParam == UShort.MAX_VALUE) Double.MAX_VALUE else kmaxParam.toDouble() / 100
    }
}
