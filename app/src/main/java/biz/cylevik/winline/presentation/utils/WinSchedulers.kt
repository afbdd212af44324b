/*
 * Exposes io, an RxJava scheduler built with Schedulers.from over a ThreadPoolExecutor sized from
 * the processor count, in interruptible mode.
 */
package biz.cylevik.winline.presentation.utils

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object WinSchedulers {
    private val threadPoolExecutor: ThreadPoolExecutor
        get() {
            // The core size equals the processor count and the maximum is twice that plus one, so
            // 4 processors give 4 and 9. Idle threads above the core size end after 30 seconds.
            val processorsCount = Runtime.getRuntime().availableProcessors()
            return ThreadPoolExecutor(
                processorsCount,
                processorsCount * 2 + 1,
                30,
                TimeUnit.SECONDS,
                LinkedBlockingQueue()
            )
        }

    private val ioScheduler = Schedulers.from(threadPoolExecutor, true)
    val io: Scheduler
        get() = ioScheduler
}
