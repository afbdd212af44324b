/*
 * Hands the received data to the next handler after a delay in milliseconds, on a timer thread
 * instead of the caller's.
 */
package biz.cylevik.winline.data.network.emulation

import java.util.Timer
import java.util.TimerTask

class DelayEvent(val delay: Long) : EmulationHandlerInterfaceImpl(null) {

    override fun handle(data: Any?) {
        // A new Timer is made on each call, and nextHandler is read only when the task fires.
        Timer().schedule(
            object : TimerTask() {
                override fun run() {
                    nextHandler?.handle(data)
                }
            },
            delay
        )
    }
}
