package biz.cylevik.winline.presentation.national_lottery.history

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.national_lottery.NationalLotteryRepository
import biz.cylevik.winline.presentation.national_lottery.history.delegates.NationalLotteryTransactionHistoryDelegate
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.core.Koin

/**
 * The user's national lottery payments and refunds, page by page; a pushed change of a payment
 * refreshes the shown list and keeps the rows the user opened open.
 */
class NationalLotteryTransactionHistoryPresenter(
    koin: Koin,
    private val view: View,
    private val nationalLotteryRepository: NationalLotteryRepository = koin.get()
) : DisposablesPresenter(view) {

    interface View : DisposablesPresenter.BaseView {
        fun addItems(items: List<NationalLotteryTransactionHistoryDelegate.Item>)
        fun updateItems(items: List<NationalLotteryTransactionHistoryDelegate.Item>)
        fun getExpandedIds(): List<Int>
    }

    override fun start() {
        super.start()
        getTransactionHistory(0)
        disposables += nationalLotteryRepository.listeningHistoryUpdate()
            .flatMapMaybe {
                nationalLotteryRepository.getTransactionHistory(0).toMaybe()
                    .doOnError { Timber.e(it) }
                    .onErrorComplete()
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ histories ->
                val expandedIds = view.getExpandedIds()
                view.updateItems(histories.map {
                    NationalLotteryTransactionHistoryDelegate.Item(it, it.id in expandedIds)
                })
            }, { Timber.e(it) })
    }

    /** The payments from [offset] on: from the cache, else the next page from the server. */
    fun getTransactionHistory(offset: Int) {
        disposables += nationalLotteryRepository.getTransactionHistory(offset)
            .map { page -> page.map { NationalLotteryTransactionHistoryDelegate.Item(it, false) } }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ if (it.isNotEmpty()) view.addItems(it) }, { Timber.e(it) })
    }
}
