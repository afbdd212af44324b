package biz.cylevik.winline.presentation.auth.identification.email

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.error.StepErrorException
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.registration.RegistrationRepository
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.core.Koin

/**
 * Sends the e-mail the payment-processing centre asks for (cupis.ch.email); the reply carries the
 * identification state the app goes on with.
 */
class InputEmailPresenter(
    di: Koin,
    private val registrationRepository: RegistrationRepository = di.get(),
    private val profileRepository: ProfileRepository = di.get(),
    private val view: View
) : DisposablesPresenter(view) {

    interface View : DisposablesPresenter.BaseView {
        fun showNextScreen(state: Int)
        fun showLoading()
        fun showContent()
        fun showErrorState()
        fun showTryLaterAlert()
    }

    fun sendEmail(email: String) {
        view.showLoading()
        disposables += registrationRepository.sendNewEmailForCupis(email)
            .map {
                profileRepository.updateExtendedProfileCache(it.currentCupisStatus, null, null)
                it
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate { view.showContent() }
            .subscribe({
                if (it.status == 0) view.showNextScreen(it.currentCupisStatus) else view.showErrorState()
            }, {
                Timber.e(it, "Error when send email")
                if (it is StepErrorException) view.showErrorState() else view.showTryLaterAlert()
            })
    }
}
