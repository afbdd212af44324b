package biz.cylevik.winline.presentation.auth.identification.orderingcall_animation

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.registration.RequestCall
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.time.LocalDateTime
import org.koin.core.Koin

/**
 * Animated screen of the identification call: offers to order the call, or tells that it is
 * ordered when the profile's state says a call is booked.
 */
class OrderingCallAnimationPresenter(
    di: Koin,
    private val profileRepository: ProfileRepository = di.get(),
    private val requestCall: RequestCall = di.get(),
    private val view: View
) : DisposablesPresenter(view) {

    interface View : DisposablesPresenter.BaseView {
        fun startAnimation()
        fun showRequestCall()
        fun showCallOrdered()
    }

    override fun start() {
        super.start()
        view.startAnimation()
        disposables += profileRepository.getExtendedProfile()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.data?.state == STATE_CALL_ORDERED) view.showCallOrdered() else view.showRequestCall()
            }, {
                Timber.e(it, "Error when load profile")
                view.showRequestCall()
            })
    }

    /** Orders the call for the next whole minute, in local wall-clock seconds. */
    fun sendOrderCall() {
        val dateTime = LocalDateTime.now().withSecond(0).plusSeconds(60)
        val timeToCall = DateTimeController.toZoneDateTime(dateTime).toEpochSecond().toInt() +
            DateTimeController.timeZoneOffsetInSeconds()
        disposables += requestCall.execute(RequestCall.Params(timeToCall, false))
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.showCallOrdered() }, {
                Timber.e(it, "Error when order call")
                view.showRequestCall()
                view.showDefaultError(DefaultError(it))
            })
    }

    private companion object {
        /** The state of a user whose identification call is booked. */
        const val STATE_CALL_ORDERED = 12
    }
}
