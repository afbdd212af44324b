/*
 * Holds one page of bet history dates: the current month with its days, and the next month if any.
 * Loading is finished when status is 2 or no next month is given.
 */
package biz.cylevik.winline.data.network.responses.coupon

class HistoryBetDateResponse {
    var status: Byte = 0
    var curMonth: Date? = null
    var next: Date? = null

    val isReceivedEnd: Boolean
        get() = status.toInt() == 2 || next == null

    class Date {
        var month: Byte = 0
        var year: Short = 0
        val days: MutableList<Byte> = mutableListOf()
    }

    companion object {
        const val TYPE_DATE: Byte = 100
        const val TYPE_NEXT_YEAR: Byte = 101
    }
}
