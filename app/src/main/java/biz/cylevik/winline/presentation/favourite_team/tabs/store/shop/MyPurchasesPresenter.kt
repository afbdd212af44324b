package biz.cylevik.winline.presentation.favourite_team.tabs.store.shop

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.favorite_team.MyTeamsEventsRepository
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.presentation.favourite_team.tabs.store.shop.adapter.MyPurchasesDateDelegate
import biz.cylevik.winline.presentation.favourite_team.tabs.store.shop.adapter.MyPurchasesShopItemDelegate
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.core.Koin

/**
 * The player's store purchases ("ftbuyhist", step 1313), page by page, newest first, under a date
 * row per day. With no purchases the empty state and the make-bet button show.
 */
class MyPurchasesPresenter(
    private val di: Koin,
    private val myTeamsEventsRepository: MyTeamsEventsRepository = di.get(),
    private val view: View
) : DisposablesPresenter() {

    private var isLastPage = false
    private var loadDisposable: Disposable? = null

    override fun start() {
        super.start()
        view.showLoading()
        loadMyPurchases()
    }

    fun restart() {
        loadDisposable?.dispose()
        loadDisposable = null
        isLastPage = false
        view.clearItems()
        view.showLoading()
        loadMyPurchases()
    }

    fun loadMyPurchases() {
        if (isLastPage || loadDisposable?.isDisposed == false) return
        val isFirstPage = view.getAdapterItems().isEmpty()
        if (!isFirstPage) view.showProgressIndicator()
        val disposable = myTeamsEventsRepository.loadStorePurchaseHistory()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { loadDisposable = null }
            .subscribe({ history ->
                view.hideProgressIndicator()
                isLastPage = history.isLastPage
                val shown = view.getAdapterItems()
                val lastDate = (shown.lastOrNull { it is MyPurchasesShopItemDelegate.Item } as? MyPurchasesShopItemDelegate.Item)
                    ?.historyPurchases?.date?.toLocalDate()
                val items = mutableListOf<Any>()
                var day = lastDate
                history.purchase.filter { purchase ->
                    shown.none { (it as? MyPurchasesShopItemDelegate.Item)?.historyPurchases == purchase }
                }.sortedByDescending { it.date }.forEach { purchase ->
                    if (purchase.date.toLocalDate() != day) {
                        day = purchase.date.toLocalDate()
                        items += MyPurchasesDateDelegate.Item(purchase.date)
                    }
                    items += MyPurchasesShopItemDelegate.Item(purchase)
                }
                view.addItems(items)
                val isEmpty = view.getAdapterItems().isEmpty()
                if (isEmpty) view.showEmpty()
                view.changeVisibilityMakeBetButton(isEmpty)
                view.showContent()
            }, {
                Timber.e(it)
                view.hideProgressIndicator()
                view.showError(it.message.orEmpty())
            })
        loadDisposable = disposable
        disposables += disposable
    }

    override fun processAuthStatusChanged(isAuth: Boolean) {
        view.setCurrentLoggedInStatus(isAuth)
    }

    override fun processBalanceChanged(balance: Balance) {
        view.updateBalance(balance)
    }

    interface View {
        fun addItems(items: List<Any>)
        fun getAdapterItems(): List<Any>
        fun showEmpty()
        fun setCurrentLoggedInStatus(isLoggedIn: Boolean)
        fun updateBalance(balance: Balance)
        fun clearItems()
        fun changeVisibilityMakeBetButton(show: Boolean)
        fun showLoading()
        fun showContent()
        fun showError(message: String)
        fun showProgressIndicator()
        fun hideProgressIndicator()
        fun showDefaultError(e: DefaultError)
    }
}
