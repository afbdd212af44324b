/*
 * Decodes a page of VIP bonus history from a step 1325 payload, a count byte followed by that many
 * records, and sends it as one VipBonusClubHistoryData on rxBus.
 */
package biz.cylevik.winline.data.network.parser.vip_bonus_club

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.vip_bonus_club.VipBonusClubHistoryData
import biz.cylevik.winline.data.vip_bonus_club.VipBonusHistory
import biz.cylevik.winline.data.vip_bonus_club.VipBonusType
import biz.cylevik.winline.data.vip_bonus_club.VipClubBonusState
import biz.cylevik.winline.presentation.utils.DateTimeController
import java.nio.ByteBuffer
import java.util.LinkedList

class VipBonusClubHistoryParser(rxBus: RxBus<Any>) : StepParser(rxBus) {
    override fun getStepId(): Int = 1325

    override fun parse(byteBuffer: ByteBuffer) {
        // The count is unsigned, so there are 0 to 255 records.
        val countHistory = byteBuffer.byte_.toUnsignedInt()
        val history = LinkedList<VipBonusHistory>()
        // Each record is 10 bytes: a time int, a sum int, then a type byte and a state byte; the
        // LinkedList keeps them in wire order.
        for (i in 0 until countHistory) {
            val date = DateTimeController.parseLocal(byteBuffer.int)
            val sum = byteBuffer.int
            val bonusType = VipBonusType.parse(byteBuffer.byte_.toUnsignedInt())
            val stateBonus = VipClubBonusState.parse(byteBuffer.byte_.toUnsignedInt())
            history.add(VipBonusHistory(
                    date = date,
                    sum = sum,
                    type = bonusType,
                    state = stateBonus
            ))
        }
        // The first argument is true only when the count byte is zero.
        val data = VipBonusClubHistoryData(
                countHistory == 0,
                history
        )
        rxBus.send(data)
    }

}
