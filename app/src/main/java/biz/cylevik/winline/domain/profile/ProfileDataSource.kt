/*
 * Contract behind the profile use cases, covering the short and extended profile, balance, payment
 * methods and bonus decisions, with both one-shot reads and change streams.
 */
package biz.cylevik.winline.domain.profile

import biz.cylevik.base.Optional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.IOException

interface ProfileDataSource {

    fun listeningExtendedProfile(): Observable<ExtededProfile>
    fun listeningChangingBalance(): Observable<BalanceChangedEvent>

    fun saveShortProfile(profile: Profile): Completable
    fun clearShortProfile(): Completable
    fun getShortProfile(): Single<Optional<Profile>>

    /**
     * Synchronous, non-reactive read that may return null, unlike getExtendedProfile, whose flag
     * asks for a reload.
     */
    fun getLocalProfileNow(): ExtededProfile?
    fun getExtendedProfile(needReload: Boolean): Single<ExtededProfile>

    @Throws(IOException::class)
    fun getPaymentMethods(): Single<List<PaymentMethod>>

    fun loadBalance(): Single<Balance>
    fun saveBalance(balance: Balance): Completable

    fun confirmBonus(): Completable
    fun declineBonus(): Completable
}
