package biz.cylevik.winline.presentation.profile.identification

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.domain.profile.LoadExtendedProfile
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.core.Koin

/**
 * Loads the user's identification state afresh from the server, so the identification screen
 * opens for the current state.
 */
class ReloadIdentificationStatePresenter(
    di: Koin,
    private val loadExtendedProfile: LoadExtendedProfile = di.get(),
    private val view: View,
) : DisposablesPresenter(view) {

    override fun start() {
        super.start()
        loadState()
    }

    fun loadState() {
        disposables += loadExtendedProfile.execute()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.showIdentification(it) }, { view.showDefaultError(DefaultError(it)) })
    }

    interface View : DisposablesPresenter.BaseView {
        fun showIdentification(extendedProfile: ExtendedProfile)
    }
}
