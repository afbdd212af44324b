/*
 * Loads the documents list and its footer text when the presenter starts, and gives the View one
 * mixed list. The footer request runs only after the documents arrive, both on the io scheduler,
 * and the combined Result is handled on the main thread.
 */
package biz.cylevik.winline.presentation.documents

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.domain.app.DocumentItem
import biz.cylevik.winline.presentation.documents.adapter.DocumentFooterDelegate
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.core.Koin

class DocumentsPresenter(
        di: Koin,
        private val appRepository: AppRepository = di.get(),
        private val view: View) : DisposablesPresenter() {

    override fun start() {
        super.start()
        // Runs on every start call, so each restart loads the documents again.
        loadDocuments()
    }

    private fun loadDocuments() {
        plusAssign(appRepository.loadDocuments()
                .flatMap { list ->
                    appRepository.loadDocumentsFooter()
                            .map { Result(list, it) }
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    val items = mutableListOf<Any>()
                    items.addAll(result.docs)
                    // The footer item always comes last, after all documents.
                    items.add(DocumentFooterDelegate.Item(result.footer))
                    view.showDocuments(items)
                }, {})
        )
    }

    /**
     * Holds both responses so that flatMap can pass them on together.
     */
    class Result(val docs: List<DocumentItem>, val footer: String)

    interface View {
        fun showDocuments(items: List<Any>)
    }
}
