/*
 * Mutable settings holder: four zero-initialised coefficients plus three lists, each starting
 * empty, of nested Market05, Market01 and Sport1 records that carry only integer ids (Market05
 * also a type).
 */
package biz.cylevik.winline.data.coupon.models

import java.util.LinkedList

class SoldBetSettings {
    var koef: Double = 0.0
    var koefA: Double = 0.0
    var koefB: Double = 0.0
    var koefC: Double = 0.0

    val markets05: LinkedList<Market05> = LinkedList()
    val markets01: LinkedList<Market01> = LinkedList()
    val sports1: LinkedList<Sport1> = LinkedList()

    class Market05 {
        var type: Int = 0
        var id: Int = 0
    }

    class Market01 {
        var id: Int = 0
    }

    class Sport1 {
        var id: Int = 0
    }
}
