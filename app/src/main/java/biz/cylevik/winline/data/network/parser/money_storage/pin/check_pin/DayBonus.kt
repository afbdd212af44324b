/*
 * Holds a day bonus's issue sign with its start and end dates.
 */
package biz.cylevik.winline.data.network.parser.money_storage.pin.check_pin

import biz.cylevik.winline.data.network.parser.money_storage.pin.check_pin.enums.IssueSignType

class DayBonus(
    val issueSign: IssueSignType?,
    val dateStart: Int?,
    val dateEnd: Int?
)
