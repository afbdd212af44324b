package biz.cylevik.winline.presentation.pincode.intro

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.data.pincode.PinCodeRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.core.Completable
import org.koin.core.Koin
import timber.log.Timber

/**
 * Presenter of the PIN intro: once the intro is on screen it is remembered as shown for the
 * signed-in login, so it is not offered to that user again.
 */
class PinCodeIntroPresenter(
    di: Koin,
    private val pinCodeRepository: PinCodeRepository = di.get(),
    private val profileRepository: ProfileRepository = di.get()
) : DisposablesPresenter() {

    override fun start() {
        super.start()
        disposables += profileRepository.getShortProfile()
            .flatMapCompletable { profile ->
                val login = profile.data?.digitsLogin
                if (login.isNullOrBlank()) {
                    Completable.complete()
                } else {
                    pinCodeRepository.setPinIntroShowed(login, true)
                }
            }
            .subscribeOn(WinSchedulers.io)
            .subscribe({}, { Timber.e(it) })
    }
}
