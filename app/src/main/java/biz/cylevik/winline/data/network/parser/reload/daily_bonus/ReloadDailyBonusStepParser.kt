/*
 * Decodes the body of step 1357 into a ReloadDailyBonusResponse, logs it, and posts it on the
 * RxBus. It reads Moscow time, the sign byte, the next-bonus date and the sum, in that order.
 * Unlike step 1358, this body has no leading flag byte and no freebet block.
 */
package biz.cylevik.winline.data.network.parser.reload.daily_bonus

import biz.cylevik.base.extension.byte_
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.parser.reload.utils.SignBonusForCurrentDay
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.LogsUtils
import java.nio.ByteBuffer

class ReloadDailyBonusStepParser(rxBus: RxBus<Any>) : StepParser(rxBus) {

    override fun parse(byteBuffer: ByteBuffer) = with(byteBuffer) {
        // Each int consumes four bytes in the buffer's byte order, so the sign byte begins at
        // offset 4.
        val timeMsk = int
        val signDailyBonus = SignBonusForCurrentDay.getSignForCurrentDay(byte_)

        val dateMsg = int
        val bonusSum = int
        val response = ReloadDailyBonusResponse(timeMsk, signDailyBonus, dateMsg, bonusSum)

        LogsUtils.log("""
                1357 step
                loyal.rl.info
                
                4Б время мск - ${DateTimeController.parseLocalWithMsk(timeMsk)}
                1Б признак бонуса за текущий день - ${signDailyBonus.nameValue}
                4Б дата следующего бонуса - ${DateTimeController.parseLocalWithMsk(dateMsg)}
                4Б сумма - $bonusSum
            """.trimIndent())
        // Consumers classify the posted response through getTypeDailyReloadBonus.
        rxBus.send(response)
    }

    override fun getStepId() = 1357
}
