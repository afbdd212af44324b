package biz.cylevik.winline.presentation.auth.verification

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.auth.AuthNetworkApi
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.domain.auth.verify.RequestVerify
import biz.cylevik.winline.domain.auth.verify.VerifyState
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.core.Koin

/**
 * Shows the verification state of the account and asks the server for the verification call
 * (verify_request).
 */
class VerificationPresenter(
    di: Koin,
    private val authNetworkApi: AuthNetworkApi = di.get(),
    private val requestVerify: RequestVerify = di.get(),
    private val view: View
) : DisposablesPresenter(view) {

    interface View : DisposablesPresenter.BaseView {
        fun updateVerifyState(verifyState: VerifyState)
    }

    override fun start() {
        super.start()
        disposables += authNetworkApi.getVerifyState()
            .toObservable()
            .concatWith(authNetworkApi.listeningVerifyStateUpdate())
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(view::updateVerifyState) { Timber.e(it, "Error when listen verify state") }
    }

    fun requestCall() {
        disposables += requestVerify.execute()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ isSuccess ->
                Timber.d("Verify request result: $isSuccess")
            }, {
                Timber.e(it, "Error when request verify")
                view.showDefaultError(DefaultError(it))
            })
    }
}
