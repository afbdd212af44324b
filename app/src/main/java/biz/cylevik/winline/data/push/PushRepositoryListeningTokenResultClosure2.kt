/*
 * Rx mapper turning any timer tick into false, whatever its value.
 */
package biz.cylevik.winline.data.push

import io.reactivex.rxjava3.functions.Function

internal object PushRepositoryListeningTokenResultClosure2 : Function<Long, Boolean> {
    override fun apply(tick: Long): Boolean = false
}
