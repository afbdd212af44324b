/*
 * Use case with no parameters. The return type of execute is inferred from loadDocuments, a Single
 * of the document list.
 */
package biz.cylevik.winline.domain.app.usecases

import biz.cylevik.base.SingleUseCase
import biz.cylevik.winline.domain.app.AppDataSource
import biz.cylevik.winline.domain.app.DocumentItem

class LoadDocuments(private val appDataSource: AppDataSource) : SingleUseCase<List<DocumentItem>, Void?>() {
    override fun execute(params: Void?) = appDataSource.loadDocuments()
}
