package biz.cylevik.winline.presentation.auth.identification.orderingcall

import androidx.annotation.StringRes
import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.domain.registration.RequestCall
import biz.cylevik.winline.domain.registration.RequestCallChecker
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.time.LocalDateTime
import org.koin.core.Koin

/**
 * Orders the identification video call for the next minute (cupis.skype_set; with isNeedUpdate
 * the booked call is reset first).
 */
class OrderingCallPresenter(
    di: Koin,
    private val requestCall: RequestCall = di.get(),
    private val view: View
) : DisposablesPresenter(view) {

    interface View : DisposablesPresenter.BaseView {
        fun showOrderCallState()
        fun showCallOrderedState()
        fun showError(@StringRes textResId: Int)
        fun showLoading()
        fun showContent()
    }

    fun onOrderCallClick(isNeedUpdate: Boolean) {
        view.showLoading()
        // The call is asked for the next whole minute, in local wall-clock seconds.
        val dateTime = LocalDateTime.now().withSecond(0).plusSeconds(60)
        val timeToCall = DateTimeController.toZoneDateTime(dateTime).toEpochSecond().toInt() +
            DateTimeController.timeZoneOffsetInSeconds()
        disposables += requestCall.execute(RequestCall.Params(timeToCall, isNeedUpdate))
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.showContent()
                view.showCallOrderedState()
            }, {
                Timber.e(it, "Error when order call")
                view.showContent()
                when (it) {
                    is RequestCallChecker.Exception.UnknownError -> view.showError(R.string.registration_step_two_error_sms_request_unknown)
                    is RequestCallChecker.Exception.WrongPastDate -> view.showError(R.string.registration_step_two_incorrect_past_date)
                    is RequestCallChecker.Exception -> view.showError(R.string.registration_step_two_error_server)
                    else -> view.showDefaultError(DefaultError(it))
                }
            })
    }
}
