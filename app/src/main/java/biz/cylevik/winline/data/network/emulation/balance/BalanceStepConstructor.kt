/*
 * Builds a gzip-compressed binary balance frame. constructBeginning writes the short message type
 * 14, and construct then appends the balance fields and returns the finished bytes. construct must
 * run after constructBeginning, as in EmulationEvent. When a balance is present, the gzip stream
 * is closed afterwards, so each instance yields one frame.
 */
package biz.cylevik.winline.data.network.emulation.balance

import biz.cylevik.base.extension.toBytes
import biz.cylevik.winline.data.network.emulation.base.StepConstructorImpl
import biz.cylevik.winline.domain.profile.Balance
import okio.ByteString
import okio.ByteString.Companion.toByteString

class BalanceStepConstructor private constructor(
    val balance: Balance?,
    inputsCount: Double?,
) : StepConstructorImpl() {

    override fun constructBeginning() {
        gzip.write((14.toShort()).toBytes())
    }

    /**
     * A null balance returns an empty ByteString and leaves the stream open. The write order and
     * the type of each value set the wire layout, and the int zero and the two byte zeros are
     * constants at fixed positions.
     */
    override fun construct(): ByteString {
        balance?.run {
            gzip.write(inGameValue.toBytes())
            gzip.write(totalValue.toBytes())
            gzip.write(this@BalanceStepConstructor.inputsCount.toBytes())
            gzip.write(favoriteNationalTeamBonuses.toInt().toBytes())
            gzip.write(0.toBytes())
            gzip.write(bonuses.toBytes())
            gzip.write(login.toBytes())
            gzip.write(state24.toBytes())
            gzip.write(bonus24Sum.toBytes())
            gzip.write(bonus24RollOnSum.toBytes())
            gzip.write(0.toByte().toBytes())
            gzip.write(0.toByte().toBytes())
            gzip.write(favoriteTeamContribution.toInt().toBytes())
            gzip.write(favoriteTeamBonuses.toInt().toBytes())
            gzip.write(drop.toBytes())
        } ?: return ByteArray(0).toByteString()

        gzip.flush()
        gzip.close()
        val bytes = outputStream.toByteArray()
        return bytes.toByteString()
    }

    /**
     * An inputsCount set on the builder wins over the balance's own value, with 0.0 as the
     * fallback. For example, a null builder value with a balance value of 5.0 gives 5.0.
     */
    private val inputsCount by lazy {
        inputsCount ?: balance?.inputsCount ?: 0.0
    }

    class Builder {
        private var balance: Balance? = null
        private var inputsCount: Double? = null

        fun setBalance(balance : Balance?) = apply {
            this.balance = balance
        }

        fun setInputsCount(inputsCount: Double?) = apply {
            this.inputsCount = inputsCount
        }

        fun build() =
            BalanceStepConstructor(
                balance,
                inputsCount
            )
    }

}
