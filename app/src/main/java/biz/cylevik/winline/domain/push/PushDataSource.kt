/*
 * Contract for push token registration, reporting shown and opened pushes by broadcast id, and
 * device registration tied to a numeric login.
 */
package biz.cylevik.winline.domain.push

import io.reactivex.Completable
import io.reactivex.Single

interface PushDataSource {

    fun addToken(token: String): Single<Boolean>

    fun removeToken(token: String): Single<Boolean>

    /**
     * userId is nullable, so shown and opened reports can be sent without a known user.
     */
    fun pushIsShown(userId: Int?, broadcastId: Int): Completable

    fun pushIsOpen(userId: Int?, broadcastId: Int): Completable

    /**
     * Unlike pushIsShown, this variant returns a Boolean result instead of a Completable.
     */
    fun pushIsShownFromWork(userId: Int?, broadcastId: Int): Single<Boolean>

    fun addLoginForPushTest(url: String, digitsLogin: Int): Single<TestPushActivateResult>

    fun registerDevice(token: String, digitsLogin: Int): Completable

    fun unregisterDevice(token: String, digitsLogin: Int): Completable

}
