/*
 * Builds a fixed gzip-compressed binary payload that does not depend on any input.
 * constructBeginning writes a short header value into the inherited gzip stream, and construct
 * then appends a hard-coded run of bytes, ints, doubles and strings, including two entries
 * labelled with freebet titles. construct finishes by closing the stream, so constructBeginning
 * must be called first and nothing can be written afterwards.
 */
package biz.cylevik.winline.data.network.emulation.promotions

import biz.cylevik.base.extension.toBytes
import biz.cylevik.winline.data.network.emulation.base.StepConstructorImpl
import okio.ByteString
import okio.ByteString.Companion.toByteString

class PromotionsMyBonusesStepConstructor private constructor() : StepConstructorImpl() {

    override fun constructBeginning() {
        gzip.write(1366.toShort().toBytes())
    }

    override fun construct(): ByteString? {
        gzip.write(5.toByte().toBytes())
        gzip.write(14.toByte().toBytes())
        gzip.write(13.toByte().toBytes())
        gzip.write(1.toByte().toBytes())

        gzip.write(2.toBytes())

        gzip.write(22.toBytes())

        gzip.write(0.toBytes())
        gzip.write(2.toByte().toBytes())
        gzip.write(9.toByte().toBytes())
        gzip.write(1.toByte().toBytes())
        gzip.write(1714485766.toBytes())

        gzip.write(2.toBytes())

        gzip.write(15.toByte().toBytes())
        gzip.write(8.toByte().toBytes())

        gzip.write(2.toBytes())

        gzip.write(2.toBytes())
        gzip.write(1.toByte().toBytes())
        gzip.write(5.toByte().toBytes())

        gzip.write(1.toByte().toBytes())
        gzip.write(1714485766.toBytes())
        gzip.write(1.toByte().toBytes())
        gzip.write(5.toByte().toBytes())
        gzip.write(3.toByte().toBytes())
        gzip.write(12312.toBytes())
        gzip.write(2.toByte().toBytes())
        gzip.write(1.toBytes())
        gzip.write(1000.0.toBytes())
        gzip.write(1.0.toBytes())
        gzip.write("source".toBytes())
        gzip.write(10000.toBytes())
        gzip.write(10000.toBytes())
        gzip.write(1.toByte().toBytes())
        gzip.write("Фрибет 1".toBytes())

        gzip.write(2.toBytes())
        gzip.write(1000.0.toBytes())
        gzip.write(1.0.toBytes())
        gzip.write("source".toBytes())
        gzip.write(10000.toBytes())
        gzip.write(10000.toBytes())
        gzip.write(1.toByte().toBytes())
        gzip.write("Фрибет 2".toBytes())

        // Closing the gzip stream writes its trailer into outputStream, so the array is read only
        // after close; reading earlier would give an incomplete gzip body.
        gzip.flush()
        gzip.close()
        return outputStream.toByteArray().toByteString()
    }

    class Builder {

        /**
         * Takes no settings; each call creates a new instance, which matters because construct
         * closes that instance's stream.
         */
        fun build(): PromotionsMyBonusesStepConstructor {
            return PromotionsMyBonusesStepConstructor()
        }
    }
}
