/*
 * Produces one complete emulated prematch message as a ByteString. constructBeginning writes a
 * short 3 and then sixteen zero bytes into the inherited gzip stream. construct hands that same
 * stream to the optional sub-step, runs its beginning and body, then flushes, closes and returns
 * the bytes collected in outputStream. constructBeginning has to run first for its header to come
 * before the sub-step.
 */
package biz.cylevik.winline.data.network.emulation.prematch

import biz.cylevik.base.extension.toBytes
import biz.cylevik.winline.data.network.emulation.base.StepConstructorImpl
import biz.cylevik.winline.data.network.emulation.base.SubStepConstructor
import okio.ByteString
import okio.ByteString.Companion.toByteString

class PrematchStepConstructor private constructor(val subStepConstructor: SubStepConstructor?) :
    StepConstructorImpl() {

    override fun constructBeginning() {
        gzip.apply {
            write(3.toShort().toBytes())
            repeat(16) {
                write(0.toByte().toBytes())
            }
        }
    }

    override fun construct(): ByteString {
        // With no sub-step, the message holds only what was already written.
        subStepConstructor?.also {
            it.setGzipStream(gzip)
            it.constructBeginning()
            it.construct()
        }
        // Closing happens before outputStream is read, so the returned bytes include whatever the
        // stream emits on close.
        gzip.flush()
        gzip.close()
        return this.outputStream.toByteArray().toByteString()
    }

    class Builder {
        private var subStepConstructor: SubStepConstructor? = null

        fun setSubStep(subStepConstructor: SubStepConstructor): Builder {
            this.subStepConstructor = subStepConstructor
            return this
        }

        fun build(): PrematchStepConstructor {
            return PrematchStepConstructor(subStepConstructor)
        }
    }
}
