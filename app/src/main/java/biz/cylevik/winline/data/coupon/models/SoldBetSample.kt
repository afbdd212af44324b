/*
 * Mutable sample record with zeroed numbers and an initially empty, ordered list of SampleKoef
 * entries.
 */
package biz.cylevik.winline.data.coupon.models

import java.util.LinkedList

class SoldBetSample {
    var multFail: Double = 0.0
    var multRaise: Double = 0.0
    var maxKoef: Double = 0.0
    var timeout: Int = 0
    var id: Int = 0
    val sampleKoefs: LinkedList<SampleKoef> = LinkedList()
}
