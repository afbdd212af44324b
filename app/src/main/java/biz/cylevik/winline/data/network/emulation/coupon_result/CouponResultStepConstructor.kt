/*
 * Serializes a coupon-result message into the gzip stream inherited from StepConstructorImpl and
 * returns the compressed bytes. constructBeginning writes the short 5; construct writes the result
 * type and, for type 1, the id and payout, or, for type 2, the id, koef and clear score, while any
 * other type writes only the type byte. The Builder collects optional fields, and unset ones fall
 * back to defaults in the lazy properties.
 */
package biz.cylevik.winline.data.network.emulation.coupon_result

import biz.cylevik.base.extension.toBytes
import biz.cylevik.winline.data.network.emulation.base.StepConstructorImpl

import okio.ByteString
import okio.ByteString.Companion.toByteString

class CouponResultStepConstructor private constructor(
    private val payoutInput: Double?,
    private val resultTypeInput: Byte?,
    private val idInput: Int?,
    private val koefInput: Double?,
    private val clearScoreInput: String?
) : StepConstructorImpl()
{

    private val payout: Double by lazy { payoutInput ?: 0.0 }
    private val resultType: Byte by lazy { resultTypeInput ?: 0 }//finish - 1 or changeScore - 2
    /**
     * An unset id defaults to 1, not 0.
     */
    private val id: Int by lazy { idInput ?: 1 }

    //has in changeScore
    private val koef: Double by lazy { koefInput ?: 0.0 }

    private val clearScore: String by lazy { clearScoreInput ?: "" }


    override fun constructBeginning() {

        gzip.apply {
            write(5.toShort().toBytes())
        }
    }

    override fun construct(): ByteString {
        gzip.apply {
            write(resultType.toBytes())

            if (resultType == 1.toByte()){
                write(id.toBytes())
                write(payout.toBytes())
            } else if (resultType == 2.toByte()){
                write(id.toBytes())
                write(koef.toBytes())
                write(clearScore.toBytes())
            }
        }

        // Flushing and closing come before reading outputStream so the copied bytes hold the
        // complete compressed data.
        gzip.flush()
        gzip.close()

        return outputStream.toByteArray().toByteString()
    }

    class Builder {

        private var payout: Double? = null
        private var resultType: Byte? = null
        private var id: Int? = null
        private var koef: Double? = null
        private var clearScore: String? = null

        /**
         * Only setPayout accepts null, which leaves payout at its 0.0 default.
         */
        fun setPayout(payout: Double?) = apply {
            this.payout = payout
        }

        fun setResultType(resultType: Byte) = apply {
            this.resultType = resultType
        }

        fun setId(id: Int) = apply {
            this.id = id
        }

        fun setKoef(koef: Double) = apply {
            this.koef = koef
        }

        fun setClearScore(clearScore: String) = apply {
            this.clearScore = clearScore
        }

        fun build(): CouponResultStepConstructor {
            return CouponResultStepConstructor(
                payout,
                resultType,
                id,
                koef,
                clearScore)
        }
    }
}
