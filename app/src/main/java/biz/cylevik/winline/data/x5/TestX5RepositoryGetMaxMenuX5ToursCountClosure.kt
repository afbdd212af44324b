/*
 * Supplies a fixed count of 100 through a Callable on every call.
 */
package biz.cylevik.winline.data.x5

import java.util.concurrent.Callable

internal object TestX5RepositoryGetMaxMenuX5ToursCountClosure : Callable<Int> {
    override fun call() = 100
}
