/*
 * Builds a gzip-compressed freebet-deposit accept message on top of StepConstructorImpl, which
 * supplies the shared gzip and outputStream. The builder takes five nullable values, and each one
 * falls back to 0 when it is missing. constructBeginning writes a short 89 as the header.
 * construct then appends a byte, an int, a byte, an int and an int, closes the stream and returns
 * the bytes. Because close ends the stream, each instance yields one message.
 */
package biz.cylevik.winline.data.network.emulation.freebet_deposit

import biz.cylevik.base.extension.toBytes
import biz.cylevik.winline.data.network.emulation.base.StepConstructorImpl
import okio.ByteString
import okio.ByteString.Companion.toByteString

class FreebetDepositAcceptPromostepConstructor private constructor(typeParticipation: Byte?,
                                                                  freebetSum: Int?,
                                                                  multiplierRunning: Byte?,
                                                                  currentBetSum: Int?,
                                                                  freebetId: Int?)
    : StepConstructorImpl() {

    /**
     * Each lazy value turns a missing builder value into 0, so construct always writes the same
     * number of bytes, e.g. freebetSum null writes a zero Int.
     */
    private val freebetSumValue: Int by lazy { freebetSum ?: 0 }
    private val currentBetSumValue: Int by lazy { currentBetSum ?: 0 }
    private val freebetIdValue: Int by lazy { freebetId ?: 0 }
    private val typeParticipationValue: Byte by lazy { typeParticipation ?: 0 }
    private val multiplierRunningValue: Byte by lazy { multiplierRunning ?: 0 }

    class Builder {
        var typeParticipation: Byte? = null
        var freebetSum: Int? = null
        var multiplierRunning: Byte? = null
        var currentBetSum: Int? = null
        var freebetId: Int? = null

        /**
         * These setters accept null, so calling one again with null clears a value set earlier;
         * build passes the current values unchanged.
         */
        fun typeParticipation(value: Byte?): Builder {
            this.typeParticipation = value
            return this
        }

        fun multiplierRunning(value: Byte?): Builder {
            this.multiplierRunning = value
            return this
        }

        fun freebetSum(value: Int?): Builder {
            this.freebetSum = value
            return this
        }

        fun currentBetSum(value: Int?): Builder {
            this.currentBetSum = value
            return this
        }

        fun freebetId(value: Int?): Builder {
            this.freebetId = value
            return this
        }

        fun build(): FreebetDepositAcceptPromostepConstructor = FreebetDepositAcceptPromostepConstructor(
                typeParticipation,
                freebetSum,
                multiplierRunning,
                currentBetSum,
                freebetId
                )
    }

    override fun constructBeginning() {
        gzip.write(89.toShort().toBytes())
    }

    /**
     * The write order sets the byte layout of the body; reordering these lines changes the
     * message.
     */
    override fun construct(): ByteString {
        gzip.write((typeParticipationValue.toBytes()))
        gzip.write(freebetSumValue.toBytes())
        gzip.write((multiplierRunningValue.toBytes()))
        gzip.write(currentBetSumValue.toBytes())
        gzip.write(freebetIdValue.toBytes())
        gzip.flush()
        gzip.close()
        return outputStream.toByteArray().toByteString()
    }

}
