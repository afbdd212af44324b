/*
 * Creates shared RxJava schedulers, one per app area, once on first use of the object. Parsing
 * steps use the library's io() scheduler, and every other area wraps an executor with a fixed
 * number of threads.
 */
package biz.cylevik.winline.presentation.utils

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object WinlineSchedulers {

    val forScreenLoading: Scheduler = Schedulers.from(Executors.newFixedThreadPool(4))
    val forEventDetailed: Scheduler = Schedulers.from(newTheadPool(10))
    val forMatchesList: Scheduler = Schedulers.from(newTheadPool(10))
    val forParsingSteps: Scheduler = Schedulers.io()
    val forBaseError: Scheduler = Schedulers.from(Executors.newFixedThreadPool(4))
    val forMenu: Scheduler = Schedulers.from(Executors.newFixedThreadPool(4))
    val forImages: Scheduler = Schedulers.from(Executors.newFixedThreadPool(2))
    val forListeningEvents: Scheduler = Schedulers.from(Executors.newFixedThreadPool(4))
    val forFavorites: Scheduler = Schedulers.from(Executors.newFixedThreadPool(4))


    /**
     * Core and maximum sizes are equal and the queue is unbounded, so the pool never exceeds
     * countThreads threads and extra tasks wait in the queue. The 15-second keep-alive therefore
     * removes no threads.
     */
    fun newTheadPool(countThreads: Int = 5): ThreadPoolExecutor {
        return ThreadPoolExecutor(
            countThreads, countThreads,
            15, TimeUnit.SECONDS, LinkedBlockingQueue<Runnable>()
        )
    }
}
