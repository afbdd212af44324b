/*
 * Fetches a banner through PromoRepository and reports the result to a View. The work runs on
 * WinSchedulers.io and results arrive on the Android main thread. On success the title and then
 * the content are passed to the view, and any error is wrapped in DefaultError. Each subscription
 * is added to the disposables held by DisposablesPresenter.
 */
package biz.cylevik.winline.presentation.main.banner

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.data.network.responses.promo.BannerDataResponse
import biz.cylevik.winline.data.promo.PromoRepository
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.core.Koin

class BannerPresenter(
    di: Koin,
    private val promoRepository: PromoRepository = di.get(),
    private val view: View
) : DisposablesPresenter(view) {

    /**
     * Загрузка данных по баннеру.
     *
     * Аргументы:
     * @id - идентификатор баннера.
     *
     * Успех:
     * [View.showTitle] - показать заголовок.
     * [View.showData] - показать данные баннера.
     *
     * Ошибка:
     * [View.showDefaultError] - прочие ошибки.
     */
    fun loadBannerData(id: Int) {
        // Every call adds a new subscription, and earlier requests are not cancelled here.
        disposables += promoRepository.loadBannerData(id)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.showTitle(it.title)
                view.showData(it.content)
            }, {
                // Any throwable from the repository or the scheduling chain is reported the same
                // way.
                view.showDefaultError(DefaultError(it))
            })
    }

    interface View : DisposablesPresenter.BaseView {
        /** Показать данные баннера. */
        fun showData(items: List<BannerDataResponse.ContentItem>)

        /** Показать заголовок. */
        fun showTitle(title: String)
    }
}
