package biz.cylevik.winline.presentation.pincode

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.network.NetworkStateHelper
import biz.cylevik.winline.domain.auth.ListeningDeAuthError
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.core.Koin
import timber.log.Timber

/**
 * Presenter of the PIN screen host: a session ended by the server closes the flow as de-auth, and
 * the no-connection toast goes away once the network is back.
 */
class PinCodePresenter(
    di: Koin,
    private val listeningDeAuthError: ListeningDeAuthError = di.get(),
    private val view: View
) : DisposablesPresenter(view) {

    override fun start() {
        super.start()
        listeningDeAuthError()
        listeningNetworkState()
    }

    private fun listeningDeAuthError() {
        disposables += listeningDeAuthError.execute()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Types 0 and 2 end the session; 1 and 3 are retried by a new login elsewhere.
                    if (it.type == 0 || it.type == 2) view.exit()
                },
                { Timber.e(it) }
            )
    }

    private fun listeningNetworkState() {
        disposables += NetworkStateHelper.observeNetworkState()
            .filter { it.isConnected }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { view.hideNetworkToast() },
                { Timber.e(it) }
            )
    }

    interface View : BaseView {
        fun exit()
        fun hideNetworkToast()
    }
}
