/*
 * Shows the user's login once the presenter starts. The extended profile and the optional short
 * profile are requested together; when the short profile holds data its digitsLogin is shown,
 * otherwise the extended profile's nickname. Loading runs on the io scheduler, the view is called
 * on the main thread, and the subscription is held in disposables.
 */
package biz.cylevik.winline.presentation.auth.registration.euroset

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Optional
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.domain.profile.GetExtendedProfile
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import org.koin.core.Koin

class RegistrationPpsEurosetPresenter(
    di: Koin,
    private val getExtendedProfile: GetExtendedProfile = di.get(),
    private val profileRepository: ProfileRepository = di.get(),
    private val view: View
) : DisposablesPresenter() {

    override fun start() {
        super.start()

        loadLogin()
    }

    private fun loadLogin() {
        // zip emits only after both sources succeed; if either fails, the empty error handler
        // swallows it and showLogin is never called.
        disposables += Single.zip(
            getExtendedProfile.execute(),
            profileRepository.getShortProfile(),
            // The short profile wins when present, otherwise the extended one is used
            BiFunction<ExtendedProfile, Optional<Profile>, Any> { profile, shortProfile ->
                shortProfile.data ?: profile
            }
        )
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The zipped value is typed Any, so the branch is picked by runtime type: an
                    // empty shortProfile yields the ExtendedProfile, so its nickname is shown.
                    when (it) {
                        is ExtendedProfile -> view.showLogin(it.nickname)
                        is Profile -> view.showLogin(it.digitsLogin)
                    }
                },
                {}
            )
    }

    interface View {
        fun showLogin(login: String)
    }
}
