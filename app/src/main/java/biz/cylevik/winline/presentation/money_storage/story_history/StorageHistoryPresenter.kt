/*
 * Loads money storage operations from MoneyStorageRepository on the io scheduler, turns them into
 * history rows on the main thread and hands them to the View. start() asks for the first page as a
 * reload and subscribes to successful-transaction events, and each event reloads from offset zero.
 * All subscriptions go into the disposables inherited from DisposablesPresenter.
 */
package biz.cylevik.winline.presentation.money_storage.story_history

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.money_storage.MoneyStorageRepository
import biz.cylevik.winline.presentation.money_storage.story_history.delegates.HistoryDelegate
import biz.cylevik.winline.presentation.money_storage.story_history.delegates.HistoryEmptyDelegate
import biz.cylevik.winline.presentation.utils.WinSchedulers

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import org.koin.core.Koin

class StorageHistoryPresenter(
    di: Koin,
    private val view: View,
    private val moneyStorageRepository: MoneyStorageRepository = di.get()
) :
    DisposablesPresenter() {

    /**
     * Calling start again, as the fragment does when it is shown, repeats the reload and adds
     * another transaction subscription.
     */
    override fun start() {
        super.start()
        getHistory(true)
        listeningTransaction()
    }

    private fun listeningTransaction() {
        disposables += moneyStorageRepository.listeningTransactionSuccess()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                getHistory(true)
            }, {
                Timber.e("ASO :: error -> $it")
            })
    }

    /**
     * The scroll listener passes only an offset, so those pages are appended. Callers that pass
     * isReload = true replace all rows.
     */
    fun getHistory(isReload: Boolean = false, offset: Int = 0) {
        disposables += moneyStorageRepository.getStorageHistory(offset = offset)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ vaultOperations ->
                val items = mutableListOf<Any>()

                if (vaultOperations.isNotEmpty()) {
                    // Null fields on an operation become 0.0 or 0, so every operation still yields
                    // a row. The type is passed through unchanged.
                    vaultOperations.forEach { op ->
                        items.add(
                            HistoryDelegate.Item(
                                prize = op.sum ?: 0.0,
                                date = op.date ?: 0,
                                numberOperation = op.number ?: 0,
                                type = op.type
                            )
                        )
                    }
                    view.addItems(items, isReload)
                } else {
                    // An empty page shows the placeholder only when nothing is listed. With 20
                    // rows shown, an empty next page or an empty reload leaves the list as it is.
                    val isHistoryEmpty = view.adapterItems.isEmpty()
                    if (isHistoryEmpty) {
                        view.addItems(listOf(HistoryEmptyDelegate.Item()), isReload)
                    }
                }
            }, {
                // Errors are only logged, and the View is not told.
                Timber.e("ASO :: $it")
            })
    }

    /**
     * The fragment implements this, and adapterItems lets an empty result check what is already
     * displayed.
     */
    interface View {
        fun addItems(items: List<Any>, isReload: Boolean)
        val adapterItems: List<Any>
    }
}
