/*
 * Loads promotions for the current auth state and reports the outcome to a View. Each start runs
 * one load: the auth check is flatMapped into the repository request on WinSchedulers.io, and the
 * result is delivered on the main thread. The subscription is added to the base class disposables.
 * An empty result becomes a single placeholder item.
 */
package biz.cylevik.winline.presentation.promotions.tabs.promotions

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.promotions.PromotionsRepository
import biz.cylevik.winline.presentation.promotions.tabs.promotions.delegates.PromotionEmptyDelegate
import biz.cylevik.winline.presentation.utils.WinSchedulers

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import org.koin.core.Koin

class PromotionsPresenter(
    di: Koin,
    private val view: View,
    private val promotionsRepository: PromotionsRepository = di.scopeRegistry.rootScope.get(),
    private val authRepository: AuthRepository = di.scopeRegistry.rootScope.get(),
) : DisposablesPresenter() {

    override fun start() {
        super.start()
        loadPromotions()
    }

    private fun loadPromotions() {
        // Called on the caller's thread, before any work is subscribed.
        view.showLoading()
        disposables += authRepository.isAuth()
            .flatMap { isAuth ->
                promotionsRepository.loadPromotions(isAuth)
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // an empty result is shown as a single placeholder item
                val list = (if (it.isEmpty()) listOf(PromotionEmptyDelegate.Item()) else it)
                view.showContent()
                view.updatePromotions(list)
            }, {
                view.showLoadPromotionsError()
                Timber.e("loadPromotions error: $it")
            })
    }

    /**
     * Callbacks run on the main thread from the subscription in loadPromotions. showLoading is the
     * exception, since it runs on the caller's thread.
     */
    interface View {
        fun updatePromotions(elements: List<Any>)
        fun showLoading()
        fun showContent()
        fun showLoadPromotionsError()
    }
}
