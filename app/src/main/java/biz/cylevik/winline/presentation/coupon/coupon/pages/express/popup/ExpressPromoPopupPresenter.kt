package biz.cylevik.winline.presentation.coupon.coupon.pages.express.popup

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.express.ExpressRepository
import biz.cylevik.winline.presentation.coupon.coupon.pages.express.ExpressBonusLevel
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import org.koin.core.Koin

/**
 * Promo popup of the express bonus: the minimal koef of an express event and the bonus levels.
 */
class ExpressPromoPopupPresenter(
    koin: Koin,
    private val expressRepository: ExpressRepository = koin.get(),
    private val view: View
) : DisposablesPresenter(view) {

    interface View : DisposablesPresenter.BaseView {
        fun showData(koef: Double, levels: List<ExpressBonusLevel>)
    }

    override fun start() {
        super.start()
        disposables += Single.zip(
            expressRepository.getExpressBonusMinKoef(),
            expressRepository.getExpressBonusLevels()
        ) { koef, levels -> koef to levels }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (koef, levels) -> view.showData(koef, levels) }, { Timber.e(it) })
    }
}
