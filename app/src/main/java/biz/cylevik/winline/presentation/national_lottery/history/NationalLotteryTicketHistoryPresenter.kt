package biz.cylevik.winline.presentation.national_lottery.history

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.national_lottery.NationalLotteryRepository
import biz.cylevik.winline.presentation.national_lottery.history.delegates.NationalLotteryTicketHistoryDelegate
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.core.Koin

/**
 * The user's national lottery tickets, page by page (pages of the server's history).
 */
class NationalLotteryTicketHistoryPresenter(
    koin: Koin,
    private val view: View,
    private val nationalLotteryRepository: NationalLotteryRepository = koin.get()
) : DisposablesPresenter(view) {

    interface View : DisposablesPresenter.BaseView {
        /** Appends a page of tickets. */
        fun updateItems(items: List<Any>)
    }

    override fun start() {
        super.start()
        getTicketHistory(0)
    }

    /** The tickets from [offset] on: from the cache, else the next page from the server. */
    fun getTicketHistory(offset: Int) {
        disposables += nationalLotteryRepository.getTicketHistory(offset)
            .map { page -> page.map { NationalLotteryTicketHistoryDelegate.Item(it, false) } }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ if (it.isNotEmpty()) view.updateItems(it) }, { Timber.e(it) })
    }
}
