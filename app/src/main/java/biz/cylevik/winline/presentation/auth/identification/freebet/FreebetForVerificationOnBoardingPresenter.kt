package biz.cylevik.winline.presentation.auth.identification.freebet

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.data.profile.ProfileRepository
import org.koin.core.Koin

/**
 * The free-bet-for-verification onboarding is shown once: a second start closes it, a first one
 * marks it as shown.
 */
class FreebetForVerificationOnBoardingPresenter(
    di: Koin,
    private val profileRepository: ProfileRepository = di.get(),
    private val view: View
) : DisposablesPresenter(view) {

    interface View : DisposablesPresenter.BaseView {
        fun closeOnBoarding()
    }

    override fun start() {
        super.start()
        if (profileRepository.isNeedShowFreebetForVerification()) {
            profileRepository.changeShowFreebetForVerificationState(false)
        } else {
            view.closeOnBoarding()
        }
    }
}
