/*
 * Serializes a line removal: marker byte 42 followed by the line id from the Builder, with a
 * missing id written as 0 and nothing written while gzip is null.
 */
package biz.cylevik.winline.data.network.emulation.prematch

import biz.cylevik.base.extension.toBytes
import biz.cylevik.winline.data.network.emulation.base.SubStepConstructorImpl

internal class LineRemovedSubStepConstructor private constructor(lineId: Int?) : SubStepConstructorImpl() {
    private val lineId: Int by lazy { lineId ?: 0 }

    override fun constructBeginning() {
        gzip?.write(42.toByte().toBytes())
    }

    override fun construct() {
        gzip?.write(lineId.toBytes())
    }

    class Builder {
        private var lineId: Int? = null

        fun setLineId(lineId: Int?) = apply { this.lineId = lineId }

        fun build() = LineRemovedSubStepConstructor(lineId)
    }
}
