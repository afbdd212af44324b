package biz.cylevik.winline.presentation.loyalty_new.history

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.loyalty.LoyaltyRepository
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.data.network.responses.loyalty.LoyaltyHistoryItemResponse
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.presentation.loyalty_new.history.delegates.LoyaltyHistoryDateDelegate
import biz.cylevik.winline.presentation.loyalty_new.history.delegates.LoyaltyHistoryItemDelegate
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.time.LocalDateTime
import org.koin.core.Koin

/**
 * Bonus club history, page by page, with a month header before the first entry of each month.
 */
class NewLoyaltyHistoryPresenter(
    di: Koin,
    private val loyaltyRepository: LoyaltyRepository = di.get(),
    private val appRepository: AppRepository = di.get(),
    private val view: View,
) : DisposablesPresenter(view) {

    interface View : DisposablesPresenter.BaseView {
        fun addItem(item: Any, position: Int)
        fun addItems(items: List<Any>, position: Int)
        fun getAdapterItems(): List<Any>
        fun replaceItem(item: Any, position: Int)
        fun showLoading()
        fun showContent()
        fun showEmpty()
        fun showError(text: String)
        fun showProgressIndicator()
        fun hideProgressIndicator()
        fun setupTitle(title: String)
        fun getBalance(): Balance?
    }

    private var page = 0
    private var isLastPage = false
    private var isLoading = false

    override fun start() {
        super.start()
        loadTitle()
        getHistory()
    }

    /** Reloads the history from its first page. */
    fun restart() {
        stop()
        page = 0
        isLastPage = false
        isLoading = false
        view.showLoading()
        start()
    }

    private fun loadTitle() {
        disposables += appRepository.getAppSettings()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.setupTitle(it.general?.settings?.bonusClub?.title.orEmpty()) }, { Timber.e(it) })
    }

    fun getHistory() {
        if (isLastPage || isLoading) return
        isLoading = true
        val requestedPage = page
        disposables += loyaltyRepository.getHistory(requestedPage)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ items ->
                isLoading = false
                view.hideProgressIndicator()
                // A page shorter than a full one (20) is the last.
                isLastPage = items.size < PAGE_SIZE
                page = requestedPage + 1
                val adapterItems = view.getAdapterItems()
                if (requestedPage == 0 && items.isEmpty()) {
                    view.showContent()
                    view.showEmpty()
                    return@subscribe
                }
                view.addItems(toAdapterItems(items, adapterItems), adapterItems.size)
                view.showContent()
            }, {
                isLoading = false
                view.hideProgressIndicator()
                view.showDefaultError(DefaultError(it))
            })
    }

    private fun toAdapterItems(items: List<LoyaltyHistoryItemResponse>, shown: List<Any>): List<Any> {
        val now = LocalDateTime.now()
        var lastDate = (shown.lastOrNull { it is LoyaltyHistoryItemDelegate.Item } as? LoyaltyHistoryItemDelegate.Item)?.date
        val result = mutableListOf<Any>()
        items.forEach { response ->
            val isCurrentMonth = response.date.year == now.year && response.date.month == now.month
            if (lastDate == null || lastDate!!.year != response.date.year || lastDate!!.month != response.date.month) {
                result += LoyaltyHistoryDateDelegate.Item(response.date, isCurrentMonth)
            }
            lastDate = response.date
            result += LoyaltyHistoryItemDelegate.Item(
                date = response.date,
                bonusType = response.type,
                freeBetSum = response.bonusSum,
                ballsCount = response.ballsCount,
                dropByMonth = response.dropByMonth,
                dateOfAccrualFreeBet = response.dateOfAccrual,
                refundSum = response.operationSum,
                dateOfRefund = response.dateOfOperation,
                isToday = isCurrentMonth
            )
        }
        return result
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
