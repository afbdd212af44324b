package biz.cylevik.winline.presentation.auth.registration2.identification.snils_v3

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.core.Koin

/**
 * Identification at a club or a money-transfer point: the club text names the user's login, which
 * the staff ask for.
 */
class ChooseIdentificationNomainlinePresenter(
    di: Koin,
    private val profileRepository: ProfileRepository = di.get(),
    private val view: View
) : DisposablesPresenter(view) {

    interface View : DisposablesPresenter.BaseView {
        fun setClubsText(login: String)
    }

    override fun start() {
        super.start()
        disposables += profileRepository.getShortProfile()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ profile ->
                profile.data?.digitsLogin?.let(view::setClubsText)
            }, { Timber.e(it, "Error when load profile") })
    }
}
