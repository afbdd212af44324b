/*
 * Contract answering a yes/no question asynchronously for a login and an integer bonus count.
 */
package biz.cylevik.winline.domain.loyalty

import io.reactivex.Single

interface LoyaltyDataSource {
    fun isLevelUp(login: String, bonuses: Int): Single<Boolean>
}
