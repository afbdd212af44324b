package biz.cylevik.winline.presentation.main.test_animation

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.freebet.FreeBetRepository
import biz.cylevik.winline.data.network.responses.StepError
import biz.cylevik.winline.data.network.responses.freebet.FreebetScoringResponse
import biz.cylevik.winline.data.registration.RegistrationType
import biz.cylevik.winline.domain.freebet.toModel
import biz.cylevik.winline.domain.profile.GetExtendedProfile
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import org.koin.core.Koin

/**
 * Draws the random freebet of the promo screen and leads to identification when it is needed.
 */
class FreeBetAnimationPresenter(
    di: Koin,
    private val view: View,
    private val freeBetRepository: FreeBetRepository = di.get(),
    private val getExtendedProfile: GetExtendedProfile = di.get()
) : DisposablesPresenter(view) {

    /**
     * Sends the draw request. The reply is listened to before the request goes out, so a quick
     * reply is not missed; only share statuses 3 and 6 with a positive sum give a freebet.
     */
    fun sendActionRandom() {
        disposables += Observable.merge(freeBetRepository.observeFreeBetScoring(), freeBetRepository.observeFreeBetScoringError())
            .firstOrError()
            .flatMap { reply ->
                if (reply is FreebetScoringResponse && (reply.shareStatus == 3 || reply.shareStatus == 6) && (reply.sum ?: 0.0) > 0) {
                    freeBetRepository.addFreeBet(reply.toModel()).toSingleDefault(reply)
                } else {
                    Single.just(reply)
                }
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ reply ->
                when {
                    reply is FreebetScoringResponse && (reply.shareStatus == 3 || reply.shareStatus == 6) && (reply.sum ?: 0.0) > 0 ->
                        view.setupViewByResponse(reply)
                    reply is StepError -> view.showTryLater(reply.status)
                    else -> view.showTryLater(-1)
                }
            }, {
                Timber.e(it)
                view.showError()
            })
        disposables += freeBetRepository.sendActionRandom()
            .subscribeOn(WinSchedulers.io)
            .subscribe({}, {
                Timber.e(it)
                view.showError()
            })
    }

    /**
     * Opens identification at the profile's state; the name request applies to the old
     * registration only.
     */
    fun openIdentification() {
        disposables += getExtendedProfile.execute()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val needRequestFio = view.getIdentificationType() == RegistrationType.OLD && it.needRequestFio
                view.showIdentification(it.state, needRequestFio)
            }, {
                Timber.e(it)
                view.showError()
            })
    }

    interface View : BaseView {
        fun setupViewByResponse(response: FreebetScoringResponse)
        fun showIdentification(state: Int, needRequestFio: Boolean)
        fun getIdentificationType(): RegistrationType
        fun showMainScreen()
        fun showError()
        fun showTryLater(errorCode: Int)
    }
}
