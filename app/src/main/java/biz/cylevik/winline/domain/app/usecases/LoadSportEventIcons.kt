/*
 * Use case whose Int parameter is the event id, passed unchanged to loadSportClubIcons and
 * returned as that Single of SportEventIcons.
 */
package biz.cylevik.winline.domain.app.usecases

import biz.cylevik.base.SingleUseCase
import biz.cylevik.winline.domain.app.IconDataSource
import biz.cylevik.winline.domain.app.SportEventIcons

import io.reactivex.Single

class LoadSportEventIcons(private val iconDataSource: IconDataSource) : SingleUseCase<SportEventIcons, Int>() {
    override fun execute(params: Int): Single<SportEventIcons> {
        return iconDataSource.loadSportClubIcons(params)
    }

}
