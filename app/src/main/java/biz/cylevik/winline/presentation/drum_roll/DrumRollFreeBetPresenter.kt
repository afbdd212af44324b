package biz.cylevik.winline.presentation.drum_roll

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.freebet.FreeBetRepository
import biz.cylevik.winline.data.network.responses.StepError
import biz.cylevik.winline.data.network.responses.freebet.FreebetMechanicResponse
import biz.cylevik.winline.domain.profile.GetExtendedProfile
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import org.koin.core.Koin

/**
 * Prize drum: asks the server for a random prize ("action.random", answer step 1347 or error
 * 1301) and rolls the drum onto a gift box; the prize is shown when the drum stops.
 */
class DrumRollFreeBetPresenter(
    private val di: Koin,
    private val freeBetRepository: FreeBetRepository = di.get(),
    private val getExtendedProfile: GetExtendedProfile = di.get(),
    private val view: View
) : DisposablesPresenter() {

    private var winItem: FreebetMechanicResponse? = null

    /** The prize the server drew; null before the answer. */
    fun getWinItem(): FreebetMechanicResponse? = winItem

    fun loadFreeBetValue() {
        view.showButtonLoading()
        disposables += freeBetRepository.sendActionRandom()
            .andThen(
                Observable.merge<Any>(
                    freeBetRepository.observeFreebetMechanic(),
                    freeBetRepository.observeFreeBetScoringError()
                ).firstOrError()
            )
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ answer ->
                view.showButtonContent()
                when (answer) {
                    is FreebetMechanicResponse.Default -> view.showErrorDefaultMechanic()
                    is FreebetMechanicResponse -> {
                        winItem = answer
                        view.roll(DrumRollFreeBetAdapter.Item(DrumRollFreeBetAdapter.FreebetBoxType.values().random()))
                    }
                    is StepError -> view.showTryLater(answer.status)
                }
            }, {
                Timber.e(it)
                view.showButtonContent()
                view.showError()
            })
    }

    fun openIdentification() {
        disposables += getExtendedProfile.execute()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.showIdentification(it.state, it.needRequestFio) }, { Timber.e(it) })
    }

    /** The prize belongs to the signed-in player, so signing out leaves the screen. */
    override fun processAuthStatusChanged(isAuth: Boolean) {
        if (!isAuth) view.exit()
    }

    interface View {
        fun showButtonLoading()
        fun showButtonContent()
        fun roll(item: DrumRollFreeBetAdapter.Item)
        fun showLoading()
        fun showContent()
        fun showError()
        fun showErrorDefaultMechanic()
        fun showTryLater(errorCode: Int)
        fun showIdentification(state: Int, needRequestFio: Boolean)
        fun exit()
    }
}
