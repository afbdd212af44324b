/*
 * Builds a MoneyStorageStatusError from the bytes that follow an error status, reading only the
 * extra fields that this status carries. The status is fixed when the parser is constructed, so
 * one parser instance decodes the payload for a single status.
 */
package biz.cylevik.winline.data.network.parser.money_storage.error

import biz.cylevik.base.extension.byte_
import biz.cylevik.winline.data.network.parser.BaseParser
import biz.cylevik.winline.data.network.parser.money_storage.pin.check_pin.DayBonus
import biz.cylevik.winline.data.network.parser.money_storage.pin.check_pin.enums.IssueSignType
import java.nio.ByteBuffer

class ErrorPayloadParser(
    private val statusError: ErrorStatusType
) : BaseParser<MoneyStorageStatusError> {
    /**
     * Each status reads a different layout. WRONG_TIME reads one int, the next operation date.
     * WRONG_SUM_OP reads one int, the minimum sum. WRONG_DAY reads a sign byte and at most one
     * int. Every other status reads nothing and leaves all three fields null.
     */
    override fun parse(byteBuffer: ByteBuffer): MoneyStorageStatusError {
        with(byteBuffer) {
            var nextOperationDate: Int? = null
            var minOperationSum: Int? = null
            var dayBonus: DayBonus? = null
            if (statusError == ErrorStatusType.WRONG_TIME) nextOperationDate = int
            if (statusError == ErrorStatusType.WRONG_SUM_OP) minOperationSum = int
            if (statusError == ErrorStatusType.WRONG_DAY) {
                // Only the date that matches the sign is read, and the other date stays 0. For
                // example, the sign BONUS_START_DATE followed by the int 1700 gives dateStart 1700
                // and dateEnd 0. A sign that matches neither date reads no int.
                val types = IssueSignType.getIssueSignType(byte_())
                val startBonusDate = if (types == IssueSignType.BONUS_START_DATE) int else 0
                val endBonusDate = if (types == IssueSignType.BONUS_END_DATE) int else 0
                dayBonus = DayBonus(
                    issueSign = types,
                    dateStart = startBonusDate,
                    dateEnd = endBonusDate
                )
            }
            return MoneyStorageStatusError(
                status = statusError,
                nextOperationDate = nextOperationDate,
                minOperationSum = minOperationSum,
                getDayBonus = dayBonus
            )

        }
    }
}
