package biz.cylevik.winline.presentation.freebet

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit
import org.koin.core.Koin

/**
 * Freebet tutorial: shows the identification step to a user who is not identified yet (a guest
 * counts as not identified).
 */
class FreebetTutorialPresenter(
    di: Koin,
    private val presenter: View,
    private val authRepository: AuthRepository = di.get(),
    private val profileRepository: ProfileRepository = di.get(),
) : DisposablesPresenter() {

    interface View {
        fun showNeedIdentification(needIdentification: Boolean)
        fun openIdentification()
    }

    fun checkIdentifyStatus() {
        disposables += authRepository.isAuth()
            .flatMap { isAuth ->
                if (!isAuth) Single.just(true)
                else profileRepository.getExtendedProfile().map { it.data?.isIdentified() != true }
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ presenter.showNeedIdentification(it) }, { Timber.e(it) })
    }

    /** Opens identification a moment after the tap, once the tap's own UI work has settled. */
    fun openIdentificationWithDelay() {
        disposables += Completable.timer(IDENTIFICATION_DELAY_MS, TimeUnit.MILLISECONDS, WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ presenter.openIdentification() }, { Timber.e(it) })
    }

    companion object {
        private const val IDENTIFICATION_DELAY_MS = 300L
    }
}
