/*
 * Models one balance operation and derives its direction, sign, completion and allowed actions
 * from the raw type, state, id and value codes. Derived flags are getters, so they are recomputed
 * on each read. createFromPayIn builds a local entry for a new deposit.
 */
package biz.cylevik.winline.domain.profile

import biz.cylevik.winline.presentation.utils.DateTimeController
import java.time.LocalDateTime
import kotlin.math.absoluteValue

data class OperationHistory(
    val id: Int,
    val paymentSystemId: Byte,
    val createdAt: LocalDateTime,
    val value: Double,
    val tax: Double,
    val reservedStr: String,
    val type: Byte,
    val state: Byte,
    val currencyId: Byte,
    val text: String,
    val methodName: String
) {
    /**
     * Example: type 1 with value 100 gives 100, and type 2 with value 50 gives -50. Any value that
     * is not a cash-in is forced negative.
     */
    val valueWithSigh: Double get() = if (isCashIn) value else value.absoluteValue * -1
    val isCashIn: Boolean get() = type == 1.toByte() && value > 0f
    /**
     * Type 2 counts as cash-out whatever the sign; type 1 with value 0 is neither in nor out.
     */
    val isCashOut: Boolean
        get() = type == 2.toByte() || (type == 1.toByte() && value < 0f)
    val isComplete: Boolean get() = id == 0
    /**
     * Example: type 2, state 30 and id 7 is confirmable, but the same with id 0 is not.
     */
    val isMayConfirm
        get() = type == 2.toByte()
                && state.toInt() in stateConfirmIds && !isComplete
    val isMayCancel
        get() = type == 2.toByte()
                && state.toInt() !in stateCancelIds && !isComplete
    val isError: Boolean
        get() = state == 2.toByte()
    val hasTax
        get() = tax > 0f
    /**
     * Requires payment system 25, a negative signed value and text containing that word, ignoring
     * case.
     */
    val isFine: Boolean
        get() = paymentSystemId == 25.toByte() && valueWithSigh < 0f && text.contains("Бонусы", true)
    val isOnPause: Boolean
        get() = state == 5.toByte()

    companion object {
        private val stateConfirmIds = setOf(1, 30)
        private val stateCancelIds = setOf(1, 3)

        /**
         * A local, already complete (id 0) cash-in of [sum] made now, shown until the history is
         * reloaded from the server.
         */
        fun createFromPayIn(sum: Double): OperationHistory = OperationHistory(
            id = 0,
            paymentSystemId = 0,
            createdAt = LocalDateTime.now(DateTimeController.zoneId),
            value = sum,
            tax = 0.0,
            reservedStr = "",
            type = 1,
            state = 0,
            currencyId = -1,
            text = "",
            methodName = ""
        )
    }
}
