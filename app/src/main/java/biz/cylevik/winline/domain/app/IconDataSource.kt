/*
 * Contract for loading sport event icons by integer event id.
 */
package biz.cylevik.winline.domain.app

import io.reactivex.Single

interface IconDataSource {
    fun loadSportClubIcons(eventId:Int) : Single<SportEventIcons>
}
