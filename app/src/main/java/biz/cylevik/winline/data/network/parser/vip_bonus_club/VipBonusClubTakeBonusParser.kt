/*
 * Decodes a reply to a bonus take request into a VipBonusClubTakeResponse, logs every field and
 * posts it on the RxBus. The body depends on the result byte: 0 carries the full bonus payload, 2
 * carries only a date, and any other value carries nothing after the first two bytes.
 */
package biz.cylevik.winline.data.network.parser.vip_bonus_club

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.vip_bonus_club.VipBonusClubTakeResponse
import biz.cylevik.winline.data.vip_bonus_club.VipBonusType
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.LogsUtils
import java.nio.ByteBuffer
import java.time.LocalDateTime

class VipBonusClubTakeBonusParser(rxBus: RxBus<Any>) : StepParser(rxBus) {

    override fun parse(byteBuffer: ByteBuffer) {
        val param = byteBuffer.byte_().toUnsignedInt()
        val result = byteBuffer.byte_().toUnsignedInt()
        // Defaults stay in the response whenever the result is not 0. For example, result 5 gives
        // balance 0.0, level 0, NO_BONUS, a null date and zero ids.
        var balanceTotalValue = 0.0
        var vipLevel = 0
        var dailyBonusType = VipBonusType.NO_BONUS
        var vipLevelsBonusCount = 0
        var date: LocalDateTime? = null
        var freeBetId = 0
        var sum = 0
        // These reads must keep this exact order, since each ByteBuffer getter consumes bytes at
        // the current position: one double, three unsigned bytes, then three ints.
        if (result == 0) {
            balanceTotalValue = byteBuffer.double
            vipLevel = byteBuffer.byte_().toUnsignedInt()
            dailyBonusType = VipBonusType.parse(byteBuffer.byte_().toUnsignedInt())
            vipLevelsBonusCount = byteBuffer.byte_().toUnsignedInt()
            date = DateTimeController.parseLocal(byteBuffer.int)
            freeBetId = byteBuffer.int
            sum = byteBuffer.int
        }
        // Result 2 reads only the date int, and every other field keeps its default.
        if (result == 2) {
            date = DateTimeController.parseLocal(byteBuffer.int)
        }

        val response = VipBonusClubTakeResponse(
                param = param,
                result = result,
                balanceTotalValue = balanceTotalValue,
                vipLevel = vipLevel,
                dailyBonusType = dailyBonusType,
                vipLevelsBonusCount = vipLevelsBonusCount,
                date = date,
                freeBetId = freeBetId,
                sum = sum
        )

        LogsUtils.log(
                """
            ${getStepId()} step
            bc.give
            
            param - $param,
            result - $result,
            balanceTotalValue - $balanceTotalValue,
            vipLevel - $vipLevel,
            dailyBonusType - ${dailyBonusType.name},
            vipLevelsBonusCount - $vipLevelsBonusCount,
            date - $date,
            freeBetId - $freeBetId,
            sum - $sum
            """.trimIndent()
        )
        // Nothing is posted if the buffer is too short for the layout the result selects, because
        // a getter throws BufferUnderflowException before this line is reached.
        rxBus.send(response)
    }

    override fun getStepId() = 1324
}
