/*
 * Decodes one notification step message from the buffer and posts the result on rxBus as a single
 * NotificationChangeStatusResponse. A leading state byte decides whether anything follows: only
 * state 0 is followed by a count byte and that many entries. Each entry opens with a key byte that
 * fixes how many bytes come next. Plain statuses collect into a key-to-value map, while richer
 * entries fill the offer, balance, freebet, INN and lottery fields, and an unknown key ends
 * reading. Entries must be consumed strictly in order, since nothing marks where one ends and the
 * next begins.
 */
package biz.cylevik.winline.data.network.parser.notification

import biz.cylevik.base.extension.byte
import biz.cylevik.base.extension.string
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.parser.freebet_deposit.FreebetDepositOfferParser
import biz.cylevik.winline.data.network.responses.freebet.FreebetResponse
import biz.cylevik.winline.data.network.responses.national_lottery.NationalLotteryUpdateResponse
import biz.cylevik.winline.data.network.responses.notification.NotificationChangeStatusResponse
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.presentation.utils.LogsUtils
import java.nio.ByteBuffer

class NotificationParser(rxBus: RxBus<Any>): StepParser(rxBus) {


    /**
     * Key byte values that tag each entry inside a state-0 message, while stepId is the step this
     * parser answers for. Keys 1 to 4 hold plain numbers and keys 5 to 11 hold structured entries.
     */
    companion object {
        const val stepId = 1300
        const val STATE_ID = 1
        const val VERIFICATION_STATUS = 2
        const val SCORING_STATUS = 4
        const val FREEBET_DEPOSIT = 5
        const val CASH_IN_OR_CASH_OUT = 6
        const val CASH_OUT_DONE = 7
        const val FREEBET = 8
        const val INN_STRING = 9
        const val NEW_LOTTERY_OPERATION = 10
        const val UPDATE_LOTTERY_OPERATION = 11
        const val CUPIS_CHANNEL = 3
    }


    /**
     * Reads the nested deposit offer from the same buffer, so it must consume exactly that entry's
     * bytes for later entries to line up.
     */
    private val freebetDepositOfferParser = FreebetDepositOfferParser()


    override fun getStepId(): Int {
        return stepId
    }

    override fun parse(byteBuffer: ByteBuffer) {
        LogsUtils.log("$stepId step start")

        // Read before anything else, and its value also becomes the response type even when no
        // entries follow.
        val state = byteBuffer.byte
        // Each structured entry kind has its own holder, so a repeated entry of the same kind
        // replaces the earlier value. Lottery operations are the exception: they accumulate in
        // newOperation in arrival order.
        var freebet: ExtendedProfile.FreebetDepositOffer? = null
        var cashInOrOutUpdate: Balance.CashInOrCashOutUpdate? = null
        var cashOutSuccessUpdate:Balance.CashOutSuccessUpdate? = null
        val mapVerification = mutableMapOf<Int, Int>()
        // Created up front, so the response always carries a FreebetResponse even when no FREEBET
        // entry arrived; its fields then keep the class defaults.
        val freebetResponse = FreebetResponse()
        var inn: String? = null
        val newOperation = mutableListOf<NationalLotteryUpdateResponse>()

        // Any nonzero state skips entry parsing, and the response then has an empty map, null
        // holders and an empty lottery list.
        if (state.toInt() == 0){
            val pushCount = byteBuffer.byte
            // Runs once per announced entry. For example, count 2 with key 2 (one byte, 1) then
            // key 1 (four-byte int, 7) yields the map {2=1, 1=7}.
            for (i in 0 until pushCount){
                val key = byteBuffer.byte
                val value = when(key.toInt()){
                    // Numeric keys differ in width: state and CUPIS channel take a four-byte int,
                    // while verification and scoring status take a single byte.
                    STATE_ID -> byteBuffer.int
                    FREEBET_DEPOSIT ->{
                        freebet = freebetDepositOfferParser.parse(byteBuffer)
                        null
                    }
                    VERIFICATION_STATUS -> byteBuffer.byte
                    CUPIS_CHANNEL -> byteBuffer.int
                    SCORING_STATUS -> {
                        val scoringStatus = byteBuffer.byte
                        LogsUtils.log("$stepId step scoring:$scoringStatus")
                        scoringStatus
                    }
                    CASH_IN_OR_CASH_OUT -> {
                        // Layout: two reason bytes, an int amount, two doubles and a string, then
                        // the balance block of unsigned short, two doubles and int.
                        val reason1 = byteBuffer.byte.toUnsignedInt()
                        val reason2 = byteBuffer.byte.toUnsignedInt()
                        val amount = byteBuffer.int
                        val availableBalance = byteBuffer.double
                        val deposit = byteBuffer.double
                        val cardNumber = byteBuffer.string
                        // This local state shadows the outer step state; only this inner value
                        // goes into the balance update.
                        // The balance block: unsigned short version, in-game sum, balance, inputs count.
                        val version = byteBuffer.getShort().toUnsignedInt()
                        val inGameSum = byteBuffer.double
                        val balance = byteBuffer.double
                        val inputsCount = byteBuffer.getInt()

                        // Reason, amount, card number and the two doubles before the balance
                        // block are read only to advance the buffer; only the balance block is kept.
                        cashInOrOutUpdate = Balance.CashInOrCashOutUpdate(
                            version = version,
                            inGameSum = inGameSum,
                            balance = balance,
                            inputsCount = inputsCount
                        )

                        null
                    }
                    CASH_OUT_DONE -> {
                        // Layout: int transfer id, reason byte and card string, which are only
                        // skipped over, followed by the same balance block as a cash-in or
                        // cash-out entry.
                        val transferId = byteBuffer.int
                        val reason = byteBuffer.byte.toUnsignedInt()
                        val cardNumber = byteBuffer.string
                        val version = byteBuffer.getShort().toUnsignedInt()
                        val inGameSum = byteBuffer.double
                        val balance = byteBuffer.double
                        val inputsCount = byteBuffer.getInt()

                        cashOutSuccessUpdate = Balance.CashOutSuccessUpdate(
                            version = version,
                            inGameSum = inGameSum,
                            balance = balance,
                            inputsCount = inputsCount
                        )

                        null
                    }
                    FREEBET -> {
                        // Layout: int id, sum and minimum coefficient doubles, source string,
                        // start and end ints, and a type byte.
                        val id = byteBuffer.int
                        val sum = byteBuffer.double
                        val minCoef = byteBuffer.double
                        val source = byteBuffer.string
                        val startedAt = byteBuffer.int
                        val endedAt = byteBuffer.int
                        val type = byteBuffer.byte

                        // Every FREEBET entry writes into the one shared instance, so a later
                        // entry overwrites the fields of an earlier one.
                        freebetResponse.apply {
                            this.id = id
                            this.sum = sum
                            this.minCoef = minCoef
                            this.source = source
                            this.startedAt = startedAt
                            this.endedAt = endedAt
                            this.type = type
                        }

                        null
                    }
                    INN_STRING ->{
                        inn = byteBuffer.string
                        null
                    }

                    NEW_LOTTERY_OPERATION -> {

                        // let on the parser itself only scopes the reads; the built response is
                        // appended, so new and updated operations share one list in arrival order.
                        newOperation += let {

                            // Layout: int id, status byte, four doubles for creation date, amount,
                            // refund and return time, then the balance block.
                            val id = byteBuffer.int
                            val transactionStatus = byteBuffer.byte.toUnsignedInt()
                            val dateOfCreation = byteBuffer.double
                            val transactionAmount = byteBuffer.double
                            val refundAmount = byteBuffer.double
                            val returnTime = byteBuffer.double

                            val version = byteBuffer.short.toUnsignedInt()
                            val inGameSum = byteBuffer.double
                            val balance = byteBuffer.double
                            val inputsCount = byteBuffer.int

                            // isNew marks a new operation; only this form carries the creation
                            // time and the amount.
                            NationalLotteryUpdateResponse(
                                id = id,
                                transactionStatus = transactionStatus,
                                dateOfCreation = dateOfCreation,
                                transactionAmount = transactionAmount,
                                refundAmount = refundAmount,
                                returnTime = returnTime,
                                balance = Balance.LotteryBalanceUpdate(
                                    version = version,
                                    inGameSum = inGameSum,
                                    balance = balance,
                                    inputsCount = inputsCount
                                ),
                                isNew = true
                            )

                        }


                        null
                    }
                    UPDATE_LOTTERY_OPERATION -> {

                        newOperation += let {

                            // Shorter than a new operation, because no creation date or amount
                            // doubles follow the status byte.
                            val id = byteBuffer.int
                            val transactionStatus = byteBuffer.byte.toUnsignedInt()
                            val refundAmount = byteBuffer.double
                            val returnTime = byteBuffer.double
                            val version = byteBuffer.short.toUnsignedInt()
                            val inGameSum = byteBuffer.double
                            val balance = byteBuffer.double
                            val inputsCount = byteBuffer.int
                            // Update entries carry no creation time or amount, so these are null
                            // and isNew is false.
                            NationalLotteryUpdateResponse(
                                id = id,
                                transactionStatus = transactionStatus,
                                dateOfCreation = null,
                                transactionAmount = null,
                                refundAmount = refundAmount,
                                returnTime = returnTime,
                                balance = Balance.LotteryBalanceUpdate(
                                    version = version,
                                    inGameSum = inGameSum,
                                    balance = balance,
                                    inputsCount = inputsCount
                                ),
                                isNew = false
                            )
                        }


                        null
                    }
                    else -> {
                        // An unknown key has no known length, so nothing after it can be located.
                        // break leaves all later entries unread, and the response is built from
                        // what was parsed so far.
                        break
                    }
                }
                // Only plain numeric statuses go into the status map
                if (key.toInt() != FREEBET_DEPOSIT && key.toInt() != CASH_IN_OR_CASH_OUT && key.toInt() != CASH_OUT_DONE && key.toInt() != FREEBET && key.toInt() != INN_STRING && key.toInt() != NEW_LOTTERY_OPERATION  && key.toInt() != UPDATE_LOTTERY_OPERATION) {
                    // Example: key 4 with scoring byte 3 stores 4 to 3, and a repeated key keeps
                    // its last value.
                    mapVerification[key.toInt()] = value?.toInt()?: 0
                }
            }
        }

        val result = NotificationChangeStatusResponse(
            type = state.toInt(),
            listFields = mapVerification,
            freebetDepositOffer = freebet,
            cashInOrCashOutBalanceUpdate = cashInOrOutUpdate,
            cashOutSuccessUpdate = cashOutSuccessUpdate,
            freeBet = freebetResponse,
            innString = inn,
            lotteryUpdates = newOperation
        )


        LogsUtils.log("$stepId step end. Result = $result")
        // Sent once per call whatever the state, so subscribers receive every step 1300 message,
        // including ones with no entries.
        rxBus.send(result)

    }
}
