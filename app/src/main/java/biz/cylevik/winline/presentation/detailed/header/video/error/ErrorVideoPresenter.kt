package biz.cylevik.winline.presentation.detailed.header.video.error

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.domain.profile.GetExtendedProfile
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.core.Koin

/**
 * Video header that shows why the stream can't play; for a stream that needs identification it
 * opens the identification screen that fits the user's profile.
 */
class ErrorVideoPresenter(
    koin: Koin,
    private val getExtendedProfile: GetExtendedProfile = koin.get(),
    private val view: View
) : DisposablesPresenter(view) {

    interface View : DisposablesPresenter.BaseView {
        fun openIdentification(extendedProfile: ExtendedProfile)
    }

    fun openIdentification() {
        disposables += getExtendedProfile.execute()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.openIdentification(it) }, { Timber.e(it) })
    }
}
