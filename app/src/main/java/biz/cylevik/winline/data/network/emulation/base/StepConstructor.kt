package biz.cylevik.winline.data.network.emulation.base

import okio.ByteString

// интерфейс, который описывает действия, которые нужно сделать,
// чтобы получить пуш по сокету
interface StepConstructor {
    /**
     * Writes the opening part of the push before its body.
     */
    fun constructBeginning()
    /**
     * Returns the built push bytes, or null when there are none.
     */
    fun construct(): ByteString?
}
