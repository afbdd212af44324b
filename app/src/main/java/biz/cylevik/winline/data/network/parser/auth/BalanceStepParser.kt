/*
 * Decodes the step 14 payload into the same Balance type that BalanceNewParser builds, then sends
 * it on the RxBus. The fixed head is longer: it is read field by field and includes a string and
 * several skipped values. It is followed by the same optional tail as step 1345, without type 4.
 */
package biz.cylevik.winline.data.network.parser.auth

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.string
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.base.extension.toUnsignedLong
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.presentation.utils.LogsUtils
import java.nio.ByteBuffer

class BalanceStepParser(rxBus: RxBus<Any>) : StepParser(rxBus) {
    companion object {
        /**
         * Compile-time constant shared by getStepId and the log line.
         */
        const val stepId = 14
    }

    override fun getStepId(): Int = BalanceStepParser.stepId

    override fun parse(byteBuffer: ByteBuffer) {
        val fFloat = byteBuffer.double
        val sFloat = byteBuffer.double
        val thFloat = byteBuffer.double
        val scId = byteBuffer.int.toUnsignedLong()
        // Read and discarded only to move past four bytes. Removing it would misalign every field
        // after it.
        byteBuffer.int
        val sFloatCount = byteBuffer.int
        // string() is a project extension, so the number of bytes it consumes is set by that
        // helper, and every later offset depends on it.
        val privilegeCond = byteBuffer.string()
        val canInputSumEscrow = byteBuffer.byte_()
        val sumEscrow = byteBuffer.double
        val maxSumCard = byteBuffer.double
        // Two single bytes are skipped for the same alignment reason.
        byteBuffer.byte_()
        byteBuffer.byte_()
        val maxSumInput = byteBuffer.int.toUnsignedLong()
        val fntPs = byteBuffer.int.toUnsignedLong()
        // This is a signed read, unlike the two reads above. It fills the Int slot that
        // BalanceNewParser leaves at 0.
        val minsumbor = byteBuffer.int

        var minSumCard = 0L
        var mobCardDepositRestriction = 0
        var mbCanInputSumEscrow = 0
        var mbMinCardMottoD = 0
        var hasCardInfo = false
        var K2MinLimit = 0.0
        var K2Type = 0
        var K2MaxLimit = 0.0
        var K2Period = 0
        var K2Balance = 0.0
        var K2OneDayLimit = 0L
        var K2OneWeekLimit = 0L
        var K2OneMonthLimit = 0L

        // Optional tail block, its layout depends on the leading type byte
        if (byteBuffer.hasRemaining()) {
            // The layouts for types 1 to 3 match step 1345. Type 4 has no branch here, so it
            // consumes only the type byte.
            val dataType = byteBuffer.byte_().toUnsignedInt()
            when (dataType) {
                1 -> {
                    minSumCard = byteBuffer.double.toLong()
                    mobCardDepositRestriction = byteBuffer.byte_().toUnsignedInt()
                    mbCanInputSumEscrow = byteBuffer.byte_().toUnsignedInt()
                    mbMinCardMottoD = byteBuffer.byte_().toUnsignedInt()
                    hasCardInfo = true
                }
                2 -> {
                    K2OneDayLimit = byteBuffer.double.toLong()
                    K2OneWeekLimit = byteBuffer.double.toLong()
                    K2OneMonthLimit = byteBuffer.double.toLong()
                }
                3 -> {
                    K2MinLimit = byteBuffer.double
                    K2Type = byteBuffer.byte_().toUnsignedInt()
                    K2MaxLimit = byteBuffer.double
                    K2Period = byteBuffer.int
                    K2Balance = byteBuffer.double
                }
            }
        }

        // Slot one gets 0 because this step carries no length. canInputSumEscrow is decoded as a
        // raw byte into the eighth slot, so the Boolean thirteenth slot gets false.
        val balance = Balance(
            0,
            fFloat,
            sFloat,
            thFloat,
            scId,
            sFloatCount,
            privilegeCond,
            canInputSumEscrow,
            sumEscrow,
            maxSumCard,
            maxSumInput,
            fntPs,
            false,
            minsumbor,
            minSumCard,
            mobCardDepositRestriction,
            mbCanInputSumEscrow,
            mbMinCardMottoD,
            hasCardInfo,
            K2MinLimit,
            K2Type,
            K2MaxLimit,
            K2Period,
            K2Balance,
            K2OneDayLimit,
            K2OneWeekLimit,
            K2OneMonthLimit
        )
        LogsUtils.log("$stepId step\nbalance=$balance")
        // As in step 1345, this send happens only if every read above succeeded.
        rxBus.send(balance)
    }
}
