package biz.cylevik.winline.presentation.cashback

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.cashback.CashBackRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import org.koin.core.Koin

/**
 * Cashback screen shell: a guest sees the sign-in promo; a user not yet identified gets the
 * identify button, which opens identification at the user's state.
 */
class CashBackPresenter(
    di: Koin,
    private val view: View,
    private val authRepository: AuthRepository = di.get(),
    private val profileRepository: ProfileRepository = di.get(),
    private val cashBackRepository: CashBackRepository = di.get(),
) : DisposablesPresenter() {

    interface View {
        fun showNeedAuthState(isVisible: Boolean)
        fun openIdentification(state: Int, needRequestFio: Boolean)
        fun showIdentifyButton()
        fun hideIdentifyButton()
        fun openHistory()
    }

    override fun start() {
        super.start()
        checkAuth()
    }

    private fun checkAuth() {
        disposables += authRepository.isAuth()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ isAuth -> processAuthStatusChanged(isAuth) }, { Timber.e(it) })
    }

    override fun processAuthStatusChanged(isAuth: Boolean) {
        view.showNeedAuthState(!isAuth)
        if (isAuth) checkIdentification() else view.hideIdentifyButton()
    }

    private fun checkIdentification() {
        disposables += profileRepository.getExtendedProfile()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ profile ->
                val extendedProfile = profile.data
                if (extendedProfile != null && !extendedProfile.isIdentified()) view.showIdentifyButton()
                else view.hideIdentifyButton()
            }, { Timber.e(it) })
    }

    fun openIdentification() {
        disposables += profileRepository.getExtendedProfile()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ profile ->
                profile.data?.let { view.openIdentification(it.state, it.needRequestFio) }
            }, { Timber.e(it) })
    }

    /** Opening the history counts as having seen the cashback toast. */
    fun updateLastShownCashBackToastDate() {
        disposables += profileRepository.getShortProfile()
            .flatMapCompletable { profile ->
                profile.data?.let { cashBackRepository.setCashBackToastIsShown(it.digitsLogin) }
                    ?: Single.just(Unit).ignoreElement()
            }
            .subscribeOn(WinSchedulers.io)
            .subscribe({}, { Timber.e(it) })
    }
}
