/*
 * Mutable holder for one sold bet line; every field starts at zero until filled.
 */
package biz.cylevik.winline.data.coupon.models

class SoldBetLine {
    var live: Int = 0
    var prematch: Int = 0
    var rt: Int = 0
    var betId: UInt = 0u
    var lineId: UInt = 0u
    var koef: Double = 0.0
    var idSample: Int = 0
    var errorState: Int = 0
    var state: Int = 0
}
