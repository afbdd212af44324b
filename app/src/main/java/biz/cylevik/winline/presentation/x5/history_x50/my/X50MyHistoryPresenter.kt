package biz.cylevik.winline.presentation.x5.history_x50.my

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.R
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.x5.X5Repository
import biz.cylevik.winline.domain.x5.X5Tour
import biz.cylevik.winline.domain.x5.history.GetMyX5History
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.x5.history_x50.adapter.X50HistoryDateDelegate
import biz.cylevik.winline.presentation.x5.history_x50.adapter.X50HistoryTourDelegate
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.core.Koin

/**
 * The player's X50 coupons, page by page, each with its tour, under a date row per bet day
 * (as the all-tours tab). A guest sees the sign-in block; "to the game" opens the open tour.
 */
class X50MyHistoryPresenter(
    koinApplication: Koin,
    private val view: View,
    private val getMyX5History: GetMyX5History = koinApplication.get(),
    private val x5Repository: X5Repository = koinApplication.get(),
    private val authRepository: AuthRepository = koinApplication.get()
) : DisposablesPresenter(view) {

    private var isLastPage = false
    private var nextPage = 0
    private var loadDisposable: Disposable? = null

    override fun start() {
        super.start()
        disposables += authRepository.isAuth()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ isAuth ->
                view.showViewsForAuthStatus(isAuth)
                if (isAuth) getMyTours() else view.showContent()
            }, { Timber.e(it) })
    }

    fun restart() {
        loadDisposable?.dispose()
        loadDisposable = null
        isLastPage = false
        nextPage = 0
        view.clearItems()
        getMyTours()
    }

    override fun processAuthStatusChanged(isAuth: Boolean) {
        view.showViewsForAuthStatus(isAuth)
        if (isAuth) restart() else view.clearItems()
    }

    fun getMyTours() {
        if (isLastPage || loadDisposable?.isDisposed == false) return
        val page = nextPage
        if (page == 0) view.showLoading() else view.showProgressIndicator()
        val disposable = Single.zip(
            getMyX5History.execute(GetMyX5History.Params(page)),
            x5Repository.getX5ToursList(),
            x5Repository.getHistoryTours()
        ) { history, tours, historyTours -> Triple(history, tours, historyTours) }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { loadDisposable = null }
            .subscribe({ (history, tours, historyTours) ->
                isLastPage = history.isLastPage
                if (page == 0) view.showContent() else view.hideProgressIndicator()
                val allTours = (tours + historyTours).associateBy { it.id }
                val items = history.historyList
                    .sortedByDescending { it.betDate }
                    .mapNotNull { item -> allTours[item.tourId]?.let { X50HistoryTourDelegate.Item(item, it, true) } }

                var lastDate = view.getAdapterItems().filterIsInstance<X50HistoryTourDelegate.Item>()
                    .lastOrNull()?.history?.betDate?.toLocalDate()
                items.forEach { item ->
                    val date = item.history?.betDate
                    if (date != null && date.toLocalDate() != lastDate) {
                        lastDate = date.toLocalDate()
                        view.addItem(X50HistoryDateDelegate.Item(date), view.getAdapterItems().size)
                    }
                    view.addItem(item, view.getAdapterItems().size)
                }
                if (view.getAdapterItems().isEmpty()) view.showEmpty()
                nextPage++
            }, {
                Timber.e(it)
                view.hideProgressIndicator()
                view.showError(view.getString(R.string.data_request_error_message))
            })
        loadDisposable = disposable
        disposables += disposable
    }

    /** "To the game": the tour open for bets now, or back when there is none. */
    fun navigateToTour() {
        disposables += x5Repository.getX5ToursList()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ tours ->
                val openTour = tours.firstOrNull { it.state == X5Tour.State.OPEN }
                if (openTour != null) view.navigateToOpenTour(openTour.id) else view.navigateBack()
            }, { Timber.e(it) })
    }

    interface View : DisposablesPresenter.BaseView {
        fun addItem(item: Any, position: Int)
        fun addItems(items: List<Any>, position: Int)
        fun replaceItem(item: Any, index: Int)
        fun getAdapterItems(): List<Any>
        fun clearItems()
        fun showProgressIndicator()
        fun hideProgressIndicator()
        fun showViewsForAuthStatus(isLoggedIn: Boolean)
        fun showLoading()
        fun showContent()
        fun showError(message: String)
        fun showEmpty()
        fun navigateToOpenTour(tourId: Int)
        fun navigateBack()
        fun getString(resId: Int, vararg args: Any): String
    }
}
