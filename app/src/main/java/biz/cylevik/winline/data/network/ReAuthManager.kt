package biz.cylevik.winline.data.network

import biz.cylevik.winline.data.auth.AuthNetworkApi
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.network.responses.AuthException
import biz.cylevik.winline.domain.auth.MakeLogout
import biz.cylevik.winline.domain.auth.usecases.MakeReloginByEmailException
import biz.cylevik.winline.domain.auth.usecases.MakeReloginIfPossible
import biz.cylevik.winline.presentation.utils.LogsUtils
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber

/**
 * Logs the saved user in again after the socket reconnects (MainAppPresenter calls makeLogin on a
 * connected event and stop on a disconnect). Only one relogin runs at a time. When the server
 * turns the saved credentials down, the user is logged out; a timeout or a lost connection only
 * ends the attempt, the next connection tries again.
 */
class ReAuthManager(
    private val makeReloginIfPossible: MakeReloginIfPossible,
    private val makeLogout: MakeLogout,
    private val authRepository: AuthRepository,
    private val authNetworkApi: AuthNetworkApi
) {

    private var reloginDisposable: Disposable? = null
    private var logoutDisposable: Disposable? = null

    fun makeLogin() {
        stop()
        // The loader is shown only when there is a session to restore; MakeReloginIfPossible
        // hides it when it ends.
        if (authRepository.isNeedReloginInternal()) {
            authNetworkApi.sendNeedShowLoaderBeforeRelogin(true)
        }
        reloginDisposable = makeReloginIfPossible.execute()
            .subscribeOn(WinSchedulers.io)
            .subscribe(
                { LogsUtils.log("ReAuthManager: relogin completed") },
                { error ->
                    Timber.e(error)
                    if (isCredentialsRejected(error)) logout()
                }
            )
    }

    fun stop() {
        reloginDisposable?.dispose()
        reloginDisposable = null
    }

    private fun isCredentialsRejected(error: Throwable): Boolean =
        error is MakeReloginByEmailException || (error is AuthException && !error.isTimeout)

    private fun logout() {
        logoutDisposable?.dispose()
        logoutDisposable = makeLogout.execute(MakeLogout.Params(false, null, "ReAuthManager"))
            .subscribeOn(WinSchedulers.io)
            .subscribe({}, { Timber.e(it) })
    }
}
