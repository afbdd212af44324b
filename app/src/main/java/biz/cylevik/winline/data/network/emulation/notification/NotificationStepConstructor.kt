/*
 * Writes a freebet notification into the inherited gzip stream and returns the bytes collected in
 * outputStream. constructBeginning writes the header: a short 1300 and then a 0x00 byte. construct
 * then writes two marker bytes and the freebet fields in a fixed order, then flushes and closes
 * the stream and returns the output.
 */
package biz.cylevik.winline.data.network.emulation.notification

import biz.cylevik.base.extension.toBytes
import biz.cylevik.winline.data.network.emulation.base.StepConstructorImpl
import biz.cylevik.winline.data.network.responses.freebet.FreebetResponse
import okio.ByteString
import okio.ByteString.Companion.toByteString

class NotificationStepConstructor private constructor(
    val freeBetResponse: FreebetResponse?
) :
    StepConstructorImpl() {
    override fun constructBeginning() {
        gzip.write(1300.toShort().toBytes())
        gzip.write(0x00.toByte().toBytes())
    }

    override fun construct(): ByteString? {
        // With no freebet, an empty ByteString is returned and gzip is not closed, so the header
        // written earlier is not part of any result.
        if (freeBetResponse == null) return byteArrayOf().toByteString()
        gzip.write(0x01.toByte().toBytes())
        gzip.write(0x08.toByte().toBytes())
        gzip.write(freeBetResponse.id.toBytes())
        gzip.write(freeBetResponse.sum.toBytes())
        gzip.write(freeBetResponse.minCoef.toBytes())
        gzip.write(freeBetResponse.source.toBytes())
        gzip.write(freeBetResponse.startedAt.toBytes())
        gzip.write(freeBetResponse.endedAt.toBytes())
        gzip.write(freeBetResponse.type.toBytes())
        // The stream is flushed and closed before outputStream is read, so the returned bytes
        // include everything written through gzip.
        gzip.flush()
        gzip.close()
        return outputStream.toByteArray().toByteString()
    }

    class Builder {
        /**
         * This may stay null, which makes construct return an empty result.
         */
        private var freeBetResponse: FreebetResponse? = null

        fun setFreeBetResponse(freeBetResponse: FreebetResponse?): Builder {
            this.freeBetResponse = freeBetResponse
            return this
        }

        fun build(): NotificationStepConstructor {
            return NotificationStepConstructor(freeBetResponse)
        }
    }
}
