/*
 * Drives the birthday step of password recovery: sendDate asks the auth API to check the user's
 * data for restoring the password and reports progress and the outcome to the View. The request
 * runs on the io scheduler and its result comes back on the Android main thread. The subscription
 * is added to the inherited disposables, so it is released together with the presenter.
 */
package biz.cylevik.winline.presentation.auth.registration2.password_recovery

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.data.auth.AuthNetworkApi
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import org.koin.core.Koin

class ChangePasswordInputDatePresenter(
    di: Koin,
    private val authNetworkApi: AuthNetworkApi = di.get(),
    private val view: View
) : DisposablesPresenter() {
    fun sendDate(phoneNumber: String, birthday: LocalDate?) {
        view.showLoading()

        // The phone string loses its first character before parsing, so "+79991234567" is sent as
        // 79991234567. The remaining characters must all be digits, or toLong throws before any
        // request is made.
        plusAssign(
            disposables,
            authNetworkApi.checkUserDataToRestorePass(phoneNumber.substring(1).toLong())
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data ->
                    view.showContent()
                    view.showNextScreen()
                }, { e ->
                    view.showContent()
                    // Any failure shows the content again and then the try-later message with code
                    // -1.
                    view.showTryLater(-1)
                })
        )
    }

    /**
     * Takes midnight of the given date in UTC and returns it as epoch seconds, so 1970-01-02 gives
     * 86400.0.
     */
    private fun convertDateToSeconds(selectedDate: LocalDate): Double {
        val time = LocalTime.MIDNIGHT
        val localDateTime = LocalDateTime.of(selectedDate, time)
        val zonedDateTime = ZonedDateTime.of(localDateTime, ZoneId.of("UTC"))
        return zonedDateTime.toEpochSecond().toDouble()
    }

    interface View {
        fun showLoading()
        fun showContent()
        fun showTryLater(errorCode: Int)
        fun showErrorBirthday()
        fun showNextScreen()
    }
}
