package biz.cylevik.winline.presentation.auth.registration2.auth

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.base.network.NetworkStateHelper
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.network.responses.AccountAlreadyExistException
import biz.cylevik.winline.data.network.responses.AuthException
import biz.cylevik.winline.domain.auth.AuthData
import biz.cylevik.winline.domain.auth.AuthType
import biz.cylevik.winline.domain.auth.MakeLogin
import biz.cylevik.winline.presentation.mainscreen.AfterAuthNavigator
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.io.IOException
import java.util.concurrent.TimeoutException
import org.koin.core.Koin

/**
 * Presenter of the new sign-in screen: loads the stored login, signs in and hands the server's
 * refusal to the screen, which picks the dialog from the AuthException.
 */
class AuthPresenter2(
    di: Koin,
    private val makeLogin: MakeLogin = di.get(),
    private val authRepository: AuthRepository = di.get(),
    private val view: View
) : DisposablesPresenter(view) {

    interface View : DisposablesPresenter.BaseView {
        fun fillAuthData(login: String, password: String, authType: AuthType, isNeedSelectTab: Boolean)
        fun showLoading()
        fun showContent()
        fun onLoginSuccess()
        fun onLoginErrorDialog(error: AuthException)
        fun showNoNetworkError()
        fun showUnknownError()
        fun openAccountAlreadyExistScreen(lastFourNumberPhone: String)
    }

    private var navigateTo: AfterAuthNavigator.NavigateTo? = null

    private var isLoginSuccess = false

    fun setNavigateTo(navigateTo: AfterAuthNavigator.NavigateTo?) {
        this.navigateTo = navigateTo
    }

    override fun start() {
        super.start()
        disposables += authRepository.loadAuthData()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Without a stored login the fields are left as they are.
                val data = it.data ?: return@subscribe
                view.fillAuthData(data.login, data.password, data.authType, true)
            }, { Timber.e(it, "Error when load auth data") })
    }

    fun logIn(authData: AuthData) {
        if (!NetworkStateHelper.hasNetwork) {
            view.showNoNetworkError()
            return
        }
        view.showLoading()
        disposables += makeLogin.execute(
            MakeLogin.Params(
                login = authData.login,
                password = authData.password,
                authType = authData.authType,
                loginFrom = MakeLogin.LoginFrom.TOP_RIGHT_ICON,
                isNeedTimeout = true
            )
        )
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate { view.showContent() }
            .subscribe({
                isLoginSuccess = true
                view.onLoginSuccess()
            }, {
                Timber.e(it, "Error when login")
                when (it) {
                    is AccountAlreadyExistException -> view.openAccountAlreadyExistScreen(it.lastFourNumberPhone)
                    is AuthException -> view.onLoginErrorDialog(it)
                    is TimeoutException -> view.onLoginErrorDialog(AuthException(0, true))
                    is IOException -> view.showNoNetworkError()
                    else -> view.showUnknownError()
                }
            })
    }

    /** The password is kept only once the user has signed in with it. */
    fun isNeedSavePassword(): Boolean = isLoginSuccess

    fun saveOnlyLogin(login: String, authType: AuthType) {
        disposables += authRepository.saveLoginAndClearPassword(login, authType)
            .subscribeOn(WinSchedulers.io)
            .subscribe({}, { Timber.e(it, "Error when save login") })
    }

    override fun processAuthStatusChanged(isAuth: Boolean) {
        if (isAuth && !isLoginSuccess) {
            isLoginSuccess = true
            view.onLoginSuccess()
        }
    }
}
