/*
 * Forwards data to the next handler unchanged, producing no frame itself.
 */
package biz.cylevik.winline.data.network.emulation.base

class EmptyPushEvent : EmulationHandlerInterfaceImpl(null) {
    override fun handle(data: Any?) {
        nextHandler?.handle(data)
    }
}
