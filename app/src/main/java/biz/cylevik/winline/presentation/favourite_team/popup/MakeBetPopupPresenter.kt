package biz.cylevik.winline.presentation.favourite_team.popup

import biz.cylevik.base.DisposablesPresenter
import org.koin.core.Koin

/**
 * Presenter of the MakeBetPopupActivity: the popup shows only what its intent carries, so it loads
 * nothing; the contract gives the popup's close action.
 */
class MakeBetPopupPresenter(
    private val di: Koin,
    private val view: View
) : DisposablesPresenter() {

    interface View {
        fun close()
    }
}
