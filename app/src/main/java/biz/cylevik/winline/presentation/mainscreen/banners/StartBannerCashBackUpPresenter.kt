package biz.cylevik.winline.presentation.mainscreen.banners

import biz.cylevik.base.DisposablesPresenter
import org.koin.core.Koin

/**
 * Presenter of the start banner screen; the banner only shows and closes, so it holds no data.
 */
class StartBannerCashBackUpPresenter(
    di: Koin,
    private val view: View
) : DisposablesPresenter(view) {

    interface View : BaseView {
        fun close()
    }
}
