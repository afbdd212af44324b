/*
 * Defines the callbacks the waiting screen must provide: hiding itself, showing an error by string
 * resource, loading and content. The view is passed on to DisposablesPresenter.
 */
package biz.cylevik.winline.presentation.auth.identification.docs.passport.waiting_status_change

import androidx.annotation.StringRes
import biz.cylevik.base.DisposablesPresenter
import org.koin.core.Koin

class WaitingForStatusChangePresenter(
    di: Koin,
    private val view: View
) : DisposablesPresenter(view) {

    interface View : BaseView {
        fun hideScreen()
        fun showError(@StringRes textResId: Int)
        fun showLoading()
        fun showContent()
    }
}
