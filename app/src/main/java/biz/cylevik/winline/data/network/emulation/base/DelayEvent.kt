/*
 * Passes data to the next handler after delay milliseconds, on a new java.util.Timer thread rather
 * than the caller's.
 */
package biz.cylevik.winline.data.network.emulation.base

import java.util.Timer
import java.util.TimerTask

class DelayEvent(
    val delay: Long,
) : EmulationHandlerInterfaceImpl(null) {
    override fun handle(data: Any?) {
        Timer().schedule(object : TimerTask() {
            override fun run() {
                nextHandler?.handle(data)
            }

        }, delay)
    }

}
