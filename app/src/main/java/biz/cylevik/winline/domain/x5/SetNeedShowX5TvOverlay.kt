/*
 * Forwards its Boolean parameter to the data source and returns that call's Completable unchanged.
 */
package biz.cylevik.winline.domain.x5

import biz.cylevik.base.CompletableUseCase

import io.reactivex.Completable

class SetNeedShowX5TvOverlay(
    private val x5DataSource: X5DataSource
) : CompletableUseCase<Boolean>() {
    override fun execute(params: Boolean): Completable = x5DataSource.setNeedShowX5TvOverlay(params)
}
