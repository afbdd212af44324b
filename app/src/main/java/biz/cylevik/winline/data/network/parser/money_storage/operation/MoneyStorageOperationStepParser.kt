/*
 * Decodes the step 1362 reply to a money-storage operation. A status byte and its payload come
 * first. Only on NO_ERROR does the parser go on to read the storage totals, the day-bonus sign,
 * the operation type and number, the account balance and, for bonus operations, a free bet. Fields
 * that are not read stay null. Everything is then logged and sent on the bus as one response,
 * whatever the status.
 */
package biz.cylevik.winline.data.network.parser.money_storage.operation

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.string
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.parser.money_storage.error.ErrorPayloadParser
import biz.cylevik.winline.data.network.parser.money_storage.error.ErrorStatusType
import biz.cylevik.winline.data.network.parser.money_storage.pin.check_pin.DayBonus
import biz.cylevik.winline.data.network.parser.money_storage.pin.check_pin.enums.IssueSignType
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.LogsUtils
import java.nio.ByteBuffer

class MoneyStorageOperationStepParser(rxBus: RxBus<Any>) : StepParser(rxBus) {

    override fun getStepId(): Int = 1362

    override fun parse(byteBuffer: ByteBuffer) {
        // The status byte is mapped first, and the error payload parser continues on the same
        // buffer. So the success fields below start where it stops reading.
        val payloadStatusError =
            ErrorPayloadParser(ErrorStatusType.getErrorType(byteBuffer.byte_())).parse(byteBuffer)

        var moneyStorageSum: Double? = null
        var interimBonus: Int? = null
        var lastOperationDate: Int? = null
        var additionalMultiplierForCalculatingBonus: Double? = null
        var getDayBonus: DayBonus? = null
        // BONUS is the type reported when the status is an error and nothing more is read.
        var operationType: OperationType = OperationType.BONUS
        var operationNumber: Int? = null
        var balance: OperationBalance? = null
        var freeBet: FreeBet? = null

        // Any other status leaves the buffer unread past the error payload.
        if (payloadStatusError.status == ErrorStatusType.NO_ERROR) {
            // Fixed head of the success block: an 8-byte sum, a 4-byte interim bonus, a 4-byte
            // last-operation date and an 8-byte multiplier, 24 bytes in all.
            moneyStorageSum = byteBuffer.getDouble()
            interimBonus = byteBuffer.getInt()
            lastOperationDate = byteBuffer.getInt()
            additionalMultiplierForCalculatingBonus = byteBuffer.getDouble()

            val typeSign = byteBuffer.byte_()
            // A 4-byte date follows the sign only for BONUS_START_DATE or BONUS_END_DATE, and at
            // most one argument reads it because the sign matches one type. Any other sign reads
            // nothing, and both dates are 0. Example: with a start-date sign and a REFILL type,
            // the success block is 24 + 1 + 4 + 1 + 4 + 22 = 56 bytes.
            getDayBonus = DayBonus(
                IssueSignType.getIssueSignType(typeSign),
                if (IssueSignType.getIssueSignType(typeSign) == IssueSignType.BONUS_START_DATE) byteBuffer.getInt() else 0,
                if (IssueSignType.getIssueSignType(typeSign) == IssueSignType.BONUS_END_DATE) byteBuffer.getInt() else 0
            )

            operationType = OperationType.getOperationType(byteBuffer.byte_())
            operationNumber = byteBuffer.getInt()

            // The balance is read in constructor order: a 2-byte version passed through
            // toUnsignedInt, an 8-byte in-game sum, an 8-byte balance and 4-byte points, 22 bytes
            // in all.
            balance = OperationBalance(
                byteBuffer.getShort().toUnsignedInt(),
                byteBuffer.getDouble(),
                byteBuffer.getDouble(),
                byteBuffer.getInt()
            )

            // The free-bet block is read only for BONUS. Unknown type codes also map to BONUS, so
            // they read it too.
            if (operationType == OperationType.BONUS) {
                freeBet = FreeBet(
                    byteBuffer.getInt(),
                    byteBuffer.getDouble(),
                    byteBuffer.getDouble(),
                    byteBuffer.string(),
                    byteBuffer.getInt(),
                    byteBuffer.getInt(),
                    FreeBet.Type.parse(byteBuffer.byte_())
                )
            }
        }

        // Null numbers are logged as 0, and null dates are logged as the conversion of 0. A
        // missing free bet is logged as absent.
        LogsUtils.log(
            """
                1362 step
                cs.operation
                
                1Б + NБ статус-ошибка с пейлоадом - ${payloadStatusError.status?.nameError}
                Пейлоад - 
                    * Минимальная сумма операции - ${payloadStatusError.minOperationSum ?: 0}
                    * Время, когда возможна следующая операция, в московском часовом поясе - ${
                DateTimeController.parseLocalWithMsk(
                    payloadStatusError.nextOperationDate ?: 0
                )
            }
                
                8Б DEPOZIT - $moneyStorageSum
                4Б BONUS - $interimBonus
                4Б DATE_LAST - ${DateTimeController.parseLocalWithMsk(lastOperationDate ?: 0)}
                8Б MNOGITEL - $additionalMultiplierForCalculatingBonus
                1+4Б GET_DAY_BONUS - 
                1Б тип операции - ${operationType.operationName}
                4Б номер операции - $operationNumber
                
                БАЛАНС:
                2Б версия - ${balance?.version ?: 0}
                8Б в игре - ${balance?.inGameSum ?: 0}
                8Б баланс - ${balance?.sum ?: 0}
                4Б баллы - ${balance?.bonuses ?: 0}
                
                ФРИБЕТ:
                ${if (freeBet != null)
                ("\n                            4Б id_freebet - ${freeBet.id}\n" +
                        "                            8Б сумма - ${freeBet.sum}\n" +
                        "                            8Б минкоэф. - ${freeBet.maxCoef}\n" +
                        "                            Строка фрибета где спорт чамп и т.д. - ${freeBet.source}\n" +
                        "                            4Б дата начала фрибета - ${
                            DateTimeController.parseLocalWithMsk(
                                freeBet.startedAt
                            )
                        }\n" +
                        "                            4Б дата окончания фрибета - ${
                            DateTimeController.parseLocalWithMsk(
                                freeBet.endedAt
                            )
                        }\n" +
                        "                            1Б тип фрибета - ${freeBet.type}\n" +
                        "                        ").trimIndent()
                else "ОТСУТСТВУЕТ"}
                
            """.trimIndent()
        )

        // Sent for errors and successes alike, so receivers must check payloadStatusError before
        // using the other fields.
        rxBus.send(
            MoneyStorageOperationResponse(
                payloadStatusError,
                moneyStorageSum,
                interimBonus,
                lastOperationDate,
                additionalMultiplierForCalculatingBonus,
                getDayBonus,
                operationType,
                operationNumber,
                balance,
                freeBet
            )
        )
    }
}
