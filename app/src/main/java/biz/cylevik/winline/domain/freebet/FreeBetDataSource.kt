/*
 * Declares free-bet storage and notification operations. The revoked-popup flag is read and set
 * per login, while the start-banner flag takes no key. Removal is by free bet id.
 */
package biz.cylevik.winline.domain.freebet

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface FreeBetDataSource {
    fun listeningFreeBetsTotalCountChanges(): Observable<FreebetsTotalCountUpdate>
    fun listeningFreeBets(): Observable<Boolean>
    fun getFreeBets(): Single<Set<FreeBet>>
    fun clearFreeBets(): Completable
    fun isNeedShowFreeBetRevokedPopup(login: String): Single<Boolean>
    fun isNeedShowStartBanner(): Single<Boolean>
    fun setFreeBetRevokedPopupIsShown(login: String): Completable
    fun setStartBannerShowed(): Completable
    fun removeFreeBet(freeBetId: Int): Completable
}
