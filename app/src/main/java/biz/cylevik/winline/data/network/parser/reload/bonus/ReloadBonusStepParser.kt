/*
 * Decodes the binary body of step 1358 into a ReloadBonusResponse, logs every decoded field, and
 * posts the result on the shared RxBus. Fields are read in a fixed order from the buffer's current
 * position, so each read depends on how far the previous ones advanced it. An optional freebet
 * block sits between the flag byte and the trailing daily-bonus fields.
 */
package biz.cylevik.winline.data.network.parser.reload.bonus

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.string
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.parser.reload.utils.SignBonusForCurrentDay
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.LogsUtils
import java.nio.ByteBuffer

class ReloadBonusStepParser(rxBus: RxBus<Any>) : StepParser(rxBus) {
    /**
     * Step id for this parser; the log header repeats the same number.
     */
    override fun getStepId() = 1358


    override fun parse(byteBuffer: ByteBuffer) = with(byteBuffer) {
        // Only a flag byte exactly equal to 1 counts as available; 0 or any other value means no
        // freebet block follows.
        val isBonusAvailable = (byte_ == 1.toByte())
        // The freebet fields are consumed only when the flag is set, in this exact order; with
        // flag 0, the time int is read from the byte right after the flag.
        val bonus = if (isBonusAvailable) ReloadBonus(
                idFreeBet = int,
                sumBonus = double,
                minKoef = double,
                source = string,
                freeBetStart = int,
                freeBetEnd = int,
                freeBetType = byte_
        ) else null

        // These four fields are read whether or not the freebet block was present, so they always
        // close the message.
        val time = byteBuffer.int
        // The raw byte is mapped to a SignBonusForCurrentDay by its own getSignForCurrentDay rule.
        val signBonusForCurrentDay = SignBonusForCurrentDay.getSignForCurrentDay(byte_)
        val dateNext = int
        val sumBonus = int

        val response = ReloadBonusResponse(
                isBonusAvailable = isBonusAvailable,
                reloadBonus = bonus,
                time = time,
                signBonusForCurrentDay = signBonusForCurrentDay,
                dateNext = dateNext,
                bonusSum = sumBonus
        )

        // The dump lists the byte width of each field in the order it was read, which helps check
        // the layout against a captured message.
        LogsUtils.log("""
                1358 step
                loyal.rl.info
                
                1Б признак выдачи - ${if (isBonusAvailable) "да" else "нет"}
                4Б id_freebet - ${bonus?.idFreeBet}
                8Б сумма - ${bonus?.sumBonus}
                8Б минкоэф - ${bonus?.minKoef}
                Строка фрибета - ${bonus?.source}
                4Б дата начала фрибета - ${bonus?.freeBetStart?.let { DateTimeController.parseLocal(it) } ?: "null"}
                4Б дата окончания фрибета - ${bonus?.freeBetEnd?.let { DateTimeController.parseLocal(it) } ?: "null"}
                1Б тип фрибета - ${bonus?.freeBetType}
                4Б время мск - ${DateTimeController.parseLocal(time)}
                1Б признак бонуса за текущий день - ${signBonusForCurrentDay.nameValue}
                4Б дата следующего бонуса - ${DateTimeController.parseLocal(dateNext)}
                4Б сумма - $sumBonus
            """.trimIndent())
        // Subscribers receive the response only after every field has been read and logged.
        rxBus.send(response)
    }

}
