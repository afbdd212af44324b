/*
 * Pairs a table number with a Double value named dropLastPlaceTable.
 */
package biz.cylevik.winline.data.tournaments

class RatRacingUpdateTable(
    val tableNumber: Int,
    val dropLastPlaceTable: Double
)
