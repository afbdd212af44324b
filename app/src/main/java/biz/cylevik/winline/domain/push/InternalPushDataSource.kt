/*
 * Contract for scheduling and cancelling the locally scheduled registration push.
 */
package biz.cylevik.winline.domain.push

import io.reactivex.Completable

interface InternalPushDataSource {

    fun scheduleRegPush(wasSometimesAuthorized: Boolean): Completable

    fun unscheduleRegPush(): Completable
}
