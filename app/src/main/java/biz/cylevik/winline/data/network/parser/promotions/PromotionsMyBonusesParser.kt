/*
 * Decodes the step 1366 reply that lists the user's promotion mechanics and promotional free bets,
 * then publishes a PromotionsMyBonusesResponse on the RxBus. The mechanic section is an unsigned
 * count byte followed by entries that each start with a type byte and a size byte.
 * parseByDescriptor compares that size with the body length expected for the type and skips the
 * body on a mismatch, so unfamiliar or resized entries are consumed without misaligning the
 * buffer. Entries that resolve to UNKNOWN are dropped. The free-bet section follows: a count byte,
 * then records that each end with a name string.
 */
package biz.cylevik.winline.data.network.parser.promotions

import biz.cylevik.base.GsonProvider
import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.string
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.promotions.PromotionsFreeBet
import biz.cylevik.winline.data.network.responses.promotions.PromotionsMechanic
import biz.cylevik.winline.data.network.responses.promotions.PromotionsMechanicType
import biz.cylevik.winline.data.network.responses.promotions.PromotionsMyBonusesResponse
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.LogsUtils
import com.google.gson.Gson
import java.nio.ByteBuffer
import java.time.format.DateTimeFormatter

class PromotionsMyBonusesParser(
    rxBus: RxBus<Any>
) : StepParser(rxBus) {

    private val gson: Gson = GsonProvider.get()

    override fun getStepId() = stepId

    override fun parse(byteBuffer: ByteBuffer) {
        val mechanics = ArrayList<PromotionsMechanic>()
        val freeBets = ArrayList<PromotionsFreeBet>()

        val countPromotionsMechanic = byteBuffer.byte_().toUnsignedInt()
        for (i in 0 until countPromotionsMechanic) {
            // UNKNOWN types are handled in their own branch, which reads the size byte itself
            // because it has no expected length to compare against.
            val type = PromotionsMechanicType.parse(byteBuffer.byte_().toUnsignedInt())
            val promotionsMechanic = when (type) {
                // A 12-byte body is three ints. Argument positions decide which fields are filled,
                // and -1 marks a field as absent, which logStep relies on to omit it.
                PromotionsMechanicType.PERCENT_TO_DEPOSIT ->
                    parseByDescriptor(byteBuffer, 12) {
                        PromotionsMechanic(type, byteBuffer.int, -1, byteBuffer.int, -1,
                            byteBuffer.int, -1L, -1, 0)
                    }
                PromotionsMechanicType.FREE_BET_FOR_DEPOSIT_5 ->
                    parseByDescriptor(byteBuffer, 12) {
                        PromotionsMechanic(type, byteBuffer.int, -1, byteBuffer.int,
                            byteBuffer.int, -1, -1L, -1, 0)
                    }
                // An 8-byte body holds two ints.
                PromotionsMechanicType.FREE_BET_FOR_DEPOSIT_12 ->
                    parseByDescriptor(byteBuffer, 8) {
                        PromotionsMechanic(type, byteBuffer.int, -1, byteBuffer.int, -1,
                            -1, -1L, -1, 0)
                    }
                PromotionsMechanicType.X2_BALLS_FOR_DEPOSIT,
                PromotionsMechanicType.X3_BALLS_FOR_DEPOSIT ->
                    parseByDescriptor(byteBuffer, 9) {
                        val state = byteBuffer.byte_().toUnsignedInt()
                        when (state) {
                            1, 2 -> PromotionsMechanic(type, byteBuffer.int, byteBuffer.int,
                                -1, -1, -1, -1L, -1, state)
                            else -> {
                                byteBuffer.int
                                byteBuffer.int
                                PromotionsMechanic(PromotionsMechanicType.UNKNOWN, -1, -1, -1, -1, -1, -1L, -1, -1)
                            }
                        }
                    }
                PromotionsMechanicType.BET_NOT_LOSE ->
                    parseByDescriptor(byteBuffer, 5) {
                        val state = byteBuffer.byte_().toUnsignedInt()
                        when (state) {
                            1 -> PromotionsMechanic(type, byteBuffer.int, -1, -1, -1, -1, -1L, -1, state)
                            2 -> {
                                byteBuffer.int
                                PromotionsMechanic(type, -1, -1, -1, -1, -1, -1L, -1, state)
                            }
                            // State 3 reads the int as unsigned into a Long, so 0xFFFFFFFF becomes
                            // 4294967295 instead of -1. This also keeps it distinct from the -1L
                            // "absent" marker.
                            3 -> PromotionsMechanic(type, -1, -1, -1, -1, -1,
                                byteBuffer.int.toUInt().toLong(), -1, state)
                            else -> {
                                byteBuffer.int
                                PromotionsMechanic(PromotionsMechanicType.UNKNOWN, -1, -1, -1, -1, -1, -1L, -1, -1)
                            }
                        }
                    }
                PromotionsMechanicType.BONUS_DEPOSIT ->
                    parseByDescriptor(byteBuffer, 13) {
                        val state = byteBuffer.byte_().toUnsignedInt()
                        val countDays = byteBuffer.int
                        val percent = byteBuffer.int
                        val depositSum = byteBuffer.int
                        PromotionsMechanic(
                            type,
                            depositSum,
                            -1,
                            percent,
                            countDays,
                            -1,
                            -1L,
                            state,
                            0
                        )
                    }
                PromotionsMechanicType.UNKNOWN ->
                    skipBytes(byteBuffer, byteBuffer.byte_().toUnsignedInt())
            }
            // Placeholders from skipped or unrecognized entries are never added, so the result
            // holds only decoded mechanics.
            if (promotionsMechanic.type != PromotionsMechanicType.UNKNOWN) {
                mechanics.add(promotionsMechanic)
            }
        }
        // Each free-bet record is int, double, double, string, int, int and a type byte, then a
        // separate name string. Arguments are evaluated left to right, which fixes this read
        // order.
        val countPromotionsFreeBets = byteBuffer.byte_().toUnsignedInt()
        for (i in 0 until countPromotionsFreeBets) {
            val freeBet = FreeBet(byteBuffer.int, byteBuffer.double, byteBuffer.double,
                byteBuffer.string(), byteBuffer.int, byteBuffer.int,
                PromotionsFreeBet.parseType(byteBuffer.byte_()))
            val name = byteBuffer.string()
            freeBets.add(PromotionsFreeBet(freeBet, name))
        }

        val result = PromotionsMyBonusesResponse(mechanics, freeBets)
        logStep(result)

        rxBus.send(result)
    }

    /**
     * Appends only fields that differ from their -1 or -1L markers, and the stage only when it is
     * above 0. A mechanic with only depositSum and percent set prints just those two.
     */
    private fun logStep(result: PromotionsMyBonusesResponse) {
        val formatter = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")
        val builder = StringBuilder()
        with(builder) {
            append("${stepId} step result:\n")
            append("\nMechanics:")
            result.promotionsMechanics.forEachIndexed { index, promotionsMechanic ->
                append("\nNum${index + 1}: type: ${promotionsMechanic.type.value}(${promotionsMechanic.type}), ")
                if (promotionsMechanic.state > 0) append("stage: ${promotionsMechanic.state}, ")
                if (promotionsMechanic.endDate != -1) append(
                    "date:" +
                            " ${
                                DateTimeController.parseLocal(promotionsMechanic.endDate)
                                    .format(formatter)
                            }, "
                )
                if (promotionsMechanic.percent != -1) append("percent: ${promotionsMechanic.percent}, ")
                if (promotionsMechanic.freeBetSum != -1) append("freeBetSum: ${promotionsMechanic.freeBetSum}, ")
                if (promotionsMechanic.depositSum != -1) append("depositSum: ${promotionsMechanic.depositSum}, ")
                if (promotionsMechanic.countDays != -1) append("countDays: ${promotionsMechanic.countDays}, ")
                if (promotionsMechanic.betIdNotLose != -1L) append("betIdNotLose: ${promotionsMechanic.betIdNotLose}")
                if (promotionsMechanic.stateBonusDep != -1) append("stateBonusDep: ${promotionsMechanic.stateBonusDep}")
                append("\n")
            }

            append("\nFreeBets:")
            result.promotionsFreeBets.forEachIndexed { index, promotionsFreeBet ->
                append("\n" +
                        "Num${index + 1}: name: ${promotionsFreeBet.name}, " +
                        "id: ${promotionsFreeBet.freeBet.id}, " +
                        "type: ${promotionsFreeBet.freeBet.type.value}(${promotionsFreeBet.freeBet.type}), " +
                        "sum: ${promotionsFreeBet.freeBet.sum}, " +
                        "source: ${promotionsFreeBet.freeBet.source}, " +
                        "koef: ${promotionsFreeBet.freeBet.maxCoef}, " +
                        "endedAt: ${
                            DateTimeController.parseLocal(promotionsFreeBet.freeBet.endedAt)
                                .format(formatter)
                        }, " +
                        "startedAt ${
                            DateTimeController.parseLocal(promotionsFreeBet.freeBet.startedAt)
                                .format(
                                    formatter
                                )
                        }" +
                        "\n")
            }
        }
        // Uses the same JSON envelope layout as the other step logs, with Gson serializing the
        // whole result.
        val prettyJson =
            "{ \"type\" : \"${stepId}\", \"isNeedDisableParser\": \"false\", \"params\" : ${
                Gson().toJson(result)
            } }"
        LogsUtils.log(builder.toString(), prettyJson)
    }

    // Parses the mechanic only if its declared size matches the expected one, otherwise skips its bytes
    private fun parseByDescriptor(
        byteBuffer: ByteBuffer,
        descriptor: Int,
        parse: () -> PromotionsMechanic
    ): PromotionsMechanic {
        // The lambda reads the body itself and is trusted to consume exactly descriptor bytes. For
        // example, an X2 entry declaring size 13 instead of 9 has all 13 bytes skipped and comes
        // back as UNKNOWN.
        val size = byteBuffer.byte_().toUnsignedInt()
        return if (size == descriptor) {
            parse()
        } else {
            skipBytes(byteBuffer, size)
        }
    }

    /**
     * Consumes size bytes one at a time, at most 255, and returns an UNKNOWN placeholder with
     * every field at -1, which the caller discards.
     */
    private fun skipBytes(byteBuffer: ByteBuffer, size: Int): PromotionsMechanic {
        for (i in 0 until size) byteBuffer.byte_()
        return PromotionsMechanic(PromotionsMechanicType.UNKNOWN, -1, -1, -1, -1, -1, -1L, -1, -1)
    }

    /**
     * The source of getStepId's value, also exposed here without needing an instance.
     */
    companion object {
        const val stepId = 1366
    }
}
