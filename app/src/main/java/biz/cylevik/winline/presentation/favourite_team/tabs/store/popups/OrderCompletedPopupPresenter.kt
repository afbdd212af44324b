package biz.cylevik.winline.presentation.favourite_team.tabs.store.popups

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.data.network.responses.DefaultError
import org.koin.core.Koin

/**
 * Presenter of the order-completed popup: the popup shows the purchase its intent carries, so it
 * loads nothing; the contract gives the popup's close and error actions.
 */
class OrderCompletedPopupPresenter(
    private val di: Koin,
    private val view: View
) : DisposablesPresenter() {

    interface View {
        fun close()
        fun showDefaultError(e: DefaultError)
    }
}
