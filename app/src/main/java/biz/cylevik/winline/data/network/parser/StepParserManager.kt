/*
 * Routes server step payloads to registered parsers and publishes step events on the bus. Parsers
 * are held in a SparseArray keyed by step id. parse runs the parser for the incoming type and logs
 * any exception instead of rethrowing it. The emulation methods park a parser under its negated id
 * so that dispatch skips it, and later restore it.
 */
package biz.cylevik.winline.data.network.parser

import android.util.SparseArray
import androidx.core.util.set
import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.string
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.freebet_deposit.FreebetDepositOfferParser
import biz.cylevik.winline.data.network.parser.profile.ExtendedProfileParser
import biz.cylevik.winline.data.stories.StepEvent
import biz.cylevik.winline.presentation.utils.LogsUtils
import okio.ByteString
import java.io.ByteArrayInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.zip.GZIPInputStream
import kotlin.math.abs

/**
 * Менеджер парсер ответов сервера
 */
class StepParserManager(val rxBus: RxBus<Any>) {
    /**
     * Positive keys are live step ids; negative keys hold parsers that are disabled for emulation.
     */
    private val parsers = SparseArray<StepParser>()

    fun parse(type: Short, byteBuffer: ByteBuffer) {
        // An unregistered or disabled type is ignored without any log.
        parsers[type.toInt()]?.also { parser ->
            try {
                parser.parse(byteBuffer)
            } catch (e: Exception) {
                // For step 13 the log shows ExtendedProfileParser's shared state instead of the
                // stack trace.
                if (parser.getStepId() == 13) {
                    LogsUtils.log("Exception: $e\nin ${parser.getStepId()} step, isFullResponse = ${ExtendedProfileParser.isFullResponse13step}, mapOfFields: ${ExtendedProfileParser.mapOfFields}")
                } else {
                    val stackTrace = e.stackTrace.joinToString("\n")
                    LogsUtils.log("Exception: $e\nin ${parser.getStepId()} step \n$stackTrace")
                }
            }
        }
    }

    /**
     * [type] - type shouldn't be negative
     */
    fun disableParserForEmulation(type: Short) {
        parsers[type.toInt()]?.also { parser ->
            parsers[abs(parser.getStepId()) * -1] = parser
            parsers.remove(parser.getStepId())
        }
    }

    /**
     * [type] - type shouldn't be negative
     */
    fun enableParserForEmulation(type: Short) {
        // abs makes both 95 and -95 map to the parked key -95.
        val typePos = -1 * abs(type.toInt())
        parsers[typePos]?.also { parser ->
            parsers[parser.getStepId()] = parser
            parsers.remove(typePos)
        }
    }

    fun add(stepParser: StepParser): StepParserManager {
        // put replaces any parser already registered under the same id.
        parsers.put(stepParser.getStepId(), stepParser)
        return this
    }

    fun sendStepEvent(stepNumber: Int, bytes: ByteString) {
        // The sub-step list is empty for every step except 1300.
        rxBus.send(StepEvent(stepNumber, getSubStepsFor1300Step(stepNumber, bytes)))
    }

    //-------------------------PRIVATE METHODS-------------------------------------------------//
    //-----------------------------------------------------------------------------------------//
    //-----------------------------------------------------------------------------------------//

    private fun getSubStepsFor1300Step(stepType: Int, data: ByteString): List<Int> {
        // Corrupt gzip data, a buffer that is too short or a parser error all end in an empty
        // list.
        try {
            if (stepType == 1300) {
                val parser = FreebetDepositOfferParser()
                val gzip = GZIPInputStream(ByteArrayInputStream(data.toByteArray()))
                val byteBuffer = ByteBuffer.wrap(gzip.readBytes()).apply { gzip.close() }
                // The order is set before any read, so every multi-byte value below is read as
                // little-endian.
                byteBuffer.order(ByteOrder.LITTLE_ENDIAN)

                // The leading short is skipped, and only version 0 payloads are walked.
                byteBuffer.short
                val version = byteBuffer.byte_()
                if (version.toInt() != 0) return emptyList()

                val subStepList = mutableListOf<Int>()
                // The count is read as a signed byte, so a count byte above 127 becomes negative
                // and repeat runs zero times.
                val count = byteBuffer.byte_().toInt()
                repeat(count) {
                    val step = byteBuffer.byte_()
                    // Each id is recorded before its payload is skipped, so an unknown id still
                    // appears at the end of the list: count 3 with steps 2 then 10 returns [2,
                    // 10], and the third step is never read.
                    subStepList += step.toInt()
                    // Values are read only to move past each payload: steps 2 and 4 take one
                    // byte_() read, while steps 1 and 3 take a four-byte int.
                    when (step) {
                        2.toByte() -> byteBuffer.byte_()
                        3.toByte() -> byteBuffer.int
                        1.toByte() -> byteBuffer.int
                        4.toByte() -> byteBuffer.byte_()
                        // The result is discarded, since only the parser's reads from byteBuffer
                        // matter here; one parser instance serves every step 5.
                        5.toByte() -> parser.parse(byteBuffer)
                        // Two byte_() reads are followed by 42 bytes of int, double and short
                        // fields around one string.
                        6.toByte() -> {
                            byteBuffer.byte_().toUnsignedInt()
                            byteBuffer.byte_().toUnsignedInt()
                            byteBuffer.int

                            byteBuffer.double
                            byteBuffer.double

                            byteBuffer.string()

                            byteBuffer.short.toUnsignedInt()
                            byteBuffer.double
                            byteBuffer.double

                            byteBuffer.int
                        }
                        // One byte_() read and 26 bytes of int, short and double fields surround
                        // one string.
                        7.toByte() -> {
                            byteBuffer.int
                            byteBuffer.byte_().toUnsignedInt()
                            byteBuffer.string()

                            byteBuffer.short.toUnsignedInt()
                            byteBuffer.double
                            byteBuffer.double
                            byteBuffer.int
                        }
                        // 28 bytes of int and double fields and a final byte_() surround one
                        // string.
                        8.toByte() -> {
                            byteBuffer.int

                            byteBuffer.double
                            byteBuffer.double

                            byteBuffer.string()
                            byteBuffer.int
                            byteBuffer.int

                            byteBuffer.byte_()
                        }
                        9.toByte() -> byteBuffer.string()
                        else -> return subStepList
                    }
                }
                return subStepList
            }
            return emptyList()
        } catch (e: Exception) {
            return emptyList()
        }

    }

}
