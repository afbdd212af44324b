package biz.cylevik.winline.presentation.auth

import android.text.InputType
import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.base.network.NetworkStateHelper
import biz.cylevik.winline.R
import biz.cylevik.winline.data.auth.AuthNetworkApi
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.network.responses.AccountAlreadyExistException
import biz.cylevik.winline.data.network.responses.AuthException
import biz.cylevik.winline.domain.auth.AuthData
import biz.cylevik.winline.domain.auth.AuthType
import biz.cylevik.winline.domain.auth.MakeLogin
import biz.cylevik.winline.presentation.mainscreen.AfterAuthNavigator.NavigateTo
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.io.IOException
import java.util.concurrent.TimeoutException
import org.koin.core.Koin

/**
 * Presenter of the sign-in screen: loads the stored login, signs in, maps the server's refusal
 * codes to the screen's dialogs and sends the support email of a blocked client.
 */
class AuthPresenter(
    di: Koin,
    private val makeLogin: MakeLogin = di.get(),
    private val authRepository: AuthRepository = di.get(),
    private val authNetworkApi: AuthNetworkApi = di.get(),
    private val view: View
) : DisposablesPresenter(view) {

    interface View : DisposablesPresenter.BaseView {
        fun getString(resId: Int): String
        fun hidePassword()
        fun showPassword()
        fun onLoginSuccess()
        fun showLoginError(title: String, message: String)
        fun showBlockedClientError()
        fun showTimeOutError()
        fun showNoNetworkError()
        fun showServerError1()
        fun showServerError2()
        fun showParserIsEmptyError()
        fun showParserReadError()
        fun showUnknownError()
        fun showSelfBlockingDialog()
        fun openAccountAlreadyExistScreen(lastFourNumberPhone: String)
        fun disableLoading()
        fun showComClientError()
        fun feedbackEmailSentSuccess()
        fun fillAuthData(login: String, password: String, authType: AuthType, isNeedSelectTab: Boolean)
        fun clearRegistrationSharedPrefs()
        fun enableClicks()
        fun showVerifyScreen()
    }

    /** The stored credentials as last loaded or saved; null until the first load ends. */
    var authData: AuthData? = null
        private set

    var isLoginSuccess = false
        private set

    /** Where the app goes after sign-in; MainActivity reads it from the fragment. */
    var navigateTo: NavigateTo? = null
        private set

    fun setNavigateTo(navigateTo: NavigateTo?) {
        this.navigateTo = navigateTo
    }

    override fun start() {
        super.start()
        loadAuthData(isNeedSelectTab = true)
    }

    /** Fills the fields from the stored login; the tab is switched only on the first load. */
    fun loadAuthData(isNeedSelectTab: Boolean = false) {
        disposables += authRepository.loadAuthData()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ optional ->
                val data = optional.data
                authData = data
                // Without a stored login the fields are left as they are.
                if (data != null) view.fillAuthData(data.login, data.password, data.authType, isNeedSelectTab)
            }, { Timber.e(it, "Error when load auth data") })
    }

    fun onVisibilityPasswordClick(inputType: Int) {
        if (inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD) view.showPassword() else view.hidePassword()
    }

    /**
     * @param isFromBetSlip the sign-in was started from the bet slip tab (for analytics)
     */
    fun logIn(login: String, password: String, authType: AuthType, isFromBetSlip: Boolean) {
        if (!NetworkStateHelper.hasNetwork) {
            view.enableClicks()
            view.showNoNetworkError()
            return
        }
        val params = MakeLogin.Params(
            login = login,
            password = password,
            authType = authType,
            loginFrom = if (isFromBetSlip) MakeLogin.LoginFrom.BET_SLIP else MakeLogin.LoginFrom.TOP_RIGHT_ICON,
            isNeedTimeout = true
        )
        disposables += makeLogin.execute(params)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                isLoginSuccess = true
                authData = AuthData(login, password, authType)
                view.clearRegistrationSharedPrefs()
                view.enableClicks()
                view.onLoginSuccess()
            }, {
                Timber.e(it, "Error when login")
                view.enableClicks()
                processLoginError(it)
            })
    }

    private fun processLoginError(error: Throwable) {
        when (error) {
            is TimeoutException -> view.showTimeOutError()
            is AccountAlreadyExistException -> view.openAccountAlreadyExistScreen(error.lastFourNumberPhone)
            is AuthException -> when {
                error.isTimeout -> view.showTimeOutError()
                error.needVerify -> view.showVerifyScreen()
                error.isComClient -> view.showComClientError()
                error.isBlockedClient -> view.showBlockedClientError()
                // no dialog for these, the screen only leaves the loading state
                error.isBlockedUserByFixingMatches || error.isNeedAcceptLicence -> view.disableLoading()
                error.isSelfBlockingAccount -> {
                    view.disableLoading()
                    view.showSelfBlockingDialog()
                }
                error.isServer1ErrorTryLater -> view.showServerError1()
                error.isServer2ErrorTryLater -> view.showServerError2()
                error.isErrorParserIsEmpty -> view.showParserIsEmptyError()
                error.isErrorReadParser -> view.showParserReadError()
                else -> view.showLoginError(
                    view.getString(R.string.auth_error_incorrect_data_dialog_title),
                    view.getString(R.string.auth_error_incorrect_data_dialog_message)
                )
            }
            is IOException -> view.showNoNetworkError()
            else -> view.showUnknownError()
        }
    }

    /** Keeps the typed login for the next visit; the stored password is cleared. */
    fun saveOnlyLogin(login: String, authType: AuthType) {
        disposables += authRepository.saveLoginAndClearPassword(login, authType)
            .subscribeOn(WinSchedulers.io)
            .subscribe({ authData = it }, { Timber.e(it, "Error when save login") })
    }

    fun sendFeedbackEmail(email: String) {
        disposables += authNetworkApi.sendFeedbackEmail(email)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.feedbackEmailSentSuccess() }, {
                Timber.e(it, "Error when send feedback email")
                view.showUnknownError()
            })
    }

    override fun processAuthStatusChanged(isAuth: Boolean) {
        if (isAuth && !isLoginSuccess) {
            isLoginSuccess = true
            view.onLoginSuccess()
        }
    }
}
