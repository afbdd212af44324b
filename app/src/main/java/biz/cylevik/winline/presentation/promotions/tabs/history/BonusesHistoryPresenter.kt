package biz.cylevik.winline.presentation.promotions.tabs.history

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.network.responses.promotions.BonusesHistory
import biz.cylevik.winline.data.promotions.PromotionsRepository
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.core.Koin

/**
 * Bonuses history tab: the first page when the tab is first shown, further pages on scrolling,
 * and the whole list again when a promo code deposit is added to it.
 */
class BonusesHistoryPresenter(
    di: Koin,
    private val view: View,
    private val promotionsRepository: PromotionsRepository = di.get(),
) : DisposablesPresenter() {

    interface View {
        fun setupData(data: List<Any>)
        fun updateData(data: List<Any>)
        fun showLoading()
        fun showContent()
        fun showProgressIndicator()
        fun hideProgressIndicator()
        fun showLoadHistoryError()
        fun showLoadHistoryPageError()
    }

    private var isFirstPageLoaded = false
    private var isLoading = false

    override fun start() {
        super.start()
        isFirstPageLoaded = false
        isLoading = false
        listeningUpdateHistory()
        tryLoadHistoryPage()
    }

    /** Loads the first page unless it is loaded or loading. */
    fun tryLoadHistoryPage() {
        if (isFirstPageLoaded || isLoading) return
        isLoading = true
        view.showLoading()
        disposables += promotionsRepository.getMyBonusesHistory(isFirstLoad = true)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                isLoading = false
                isFirstPageLoaded = true
                view.setupData(it.toItems())
                view.showContent()
            }, {
                isLoading = false
                Timber.e(it)
                view.showLoadHistoryError()
            })
    }

    fun loadHistoryPage() {
        if (!isFirstPageLoaded || isLoading) return
        isLoading = true
        view.showProgressIndicator()
        disposables += promotionsRepository.getMyBonusesHistory(isFirstLoad = false)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                isLoading = false
                view.hideProgressIndicator()
                view.updateData(it.toItems())
            }, {
                isLoading = false
                Timber.e(it)
                view.hideProgressIndicator()
                view.showLoadHistoryPageError()
            })
    }

    private fun listeningUpdateHistory() {
        disposables += promotionsRepository.listeningUpdateHistory()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.setupData(it.toItems()) }, { Timber.e(it) })
    }

    private fun List<BonusesHistory>.toItems(): List<Any> = map {
        BonusesHistoryDelegate.Item(
            description = it.bonusTitle,
            type = it.type,
            date = it.date,
            dateValid = it.dateValid,
            sum = it.sum
        )
    }
}
