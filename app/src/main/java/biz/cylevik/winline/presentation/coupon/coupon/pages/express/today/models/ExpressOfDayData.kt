/*
 * Holds express-of-day settings in one object; maxRandom is the only field that can be reassigned
 * after construction.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.express.today.models

class ExpressOfDayData (
    val expressOfDayMinKoef: Double,
    val minRandom: Double,
    var maxRandom: Double,
    val expressOfDayEventsCount: Int,
    val timerBorder: Int,
    val tuneList: List<Tune>,
    val sportsIds: List<Int>,
    val table1: Table,
    val table2: Table
)
