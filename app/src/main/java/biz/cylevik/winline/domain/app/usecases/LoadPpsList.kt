/*
 * Use case with no parameters that returns the data source's Single list of PpsCity, with its type
 * inferred from loadPpsList.
 */
package biz.cylevik.winline.domain.app.usecases

import biz.cylevik.base.SingleUseCase
import biz.cylevik.winline.domain.app.AppDataSource
import biz.cylevik.winline.domain.app.PpsCity

class LoadPpsList(private val appDataSource: AppDataSource) : SingleUseCase<List<PpsCity>, Void?>() {
    override fun execute(params: Void?) = appDataSource.loadPpsList()
}
