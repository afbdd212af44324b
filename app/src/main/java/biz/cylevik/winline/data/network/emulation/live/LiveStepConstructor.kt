/*
 * Wraps one sub-step into a live message. constructBeginning writes a Short 4 followed by twelve
 * zero bytes. construct hands the shared gzip stream to the sub-step, lets it write its tag and
 * body, then closes the stream and returns outputStream's bytes.
 */
package biz.cylevik.winline.data.network.emulation.live

import biz.cylevik.base.extension.toBytes
import biz.cylevik.winline.data.network.emulation.base.StepConstructorImpl
import biz.cylevik.winline.data.network.emulation.base.SubStepConstructor
import okio.ByteString
import okio.ByteString.Companion.toByteString

/**
 * Конструктор для данных Live
 */
class LiveStepConstructor private constructor(private val subStepConstructor: SubStepConstructor?) :
    StepConstructorImpl() {
    override fun constructBeginning() {
        gzip.write(toBytes(4.toShort()))
        repeat(12) {
            gzip.write(toBytes(0.toByte()))
        }
    }

    override fun construct(): ByteString {
        subStepConstructor?.setGzipStream(gzip)
        subStepConstructor?.constructBeginning()
        subStepConstructor?.construct()
        // The bytes are read only after flush and close. Because the stream is then closed,
        // construct can be used only once per instance.
        gzip.flush()
        gzip.close()
        val bytes = outputStream.toByteArray()
        return bytes.toByteString()
    }

    class Builder {
        private var subStepConstructor: SubStepConstructor? = null

        fun setSubStep(subStepConstructor: SubStepConstructor) = apply {
            this.subStepConstructor = subStepConstructor
        }

        fun build() = LiveStepConstructor(
            subStepConstructor = subStepConstructor
        )
    }
}
