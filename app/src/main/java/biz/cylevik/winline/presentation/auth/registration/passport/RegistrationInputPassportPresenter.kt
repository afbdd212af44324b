/*
 * Holds the chosen passport issue date and caps it at the moment the presenter was created before
 * formatting it for the view. It submits the passport form through RegistrationRepository, does
 * the work on the io scheduler and delivers the result on the main thread. The result is mapped to
 * navigation or to an error string. Screen fields are saved and restored through
 * ScreenStateRepository under a caller-supplied key.
 */
package biz.cylevik.winline.presentation.auth.registration.passport

import androidx.annotation.StringRes
import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.R
import biz.cylevik.winline.data.fields_state.RegistrationInputPassportScreenData
import biz.cylevik.winline.data.fields_state.ScreenStateRepository
import biz.cylevik.winline.data.network.responses.registration.FillingPassport
import biz.cylevik.winline.data.registration.RegistrationRepository
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.LocaleProvider
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.core.Koin
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class RegistrationInputPassportPresenter(
        di: Koin,
        private val registrationRepository: RegistrationRepository = di.scopeRegistry.rootScope.get(),
        private val screenStateRepository: ScreenStateRepository = di.scopeRegistry.rootScope.get(),
        private val view: RegistrationInputPassportPresenter.View,
) : DisposablesPresenter() {

    private var passportIssuedDate: LocalDate? = null

    fun getPassportIssuedDate(): LocalDate? {
        return passportIssuedDate
    }

    /**
     * Captured once, at construction, and used both as the picker limit and as the clamp in
     * updatePassportIssuedDate.
     */
    val passportIssuedDateMaxDateTime: LocalDateTime = LocalDateTime.now()

    /**
     * Formats a date as two-digit day, abbreviated month name and four-digit year in
     * LocaleProvider.DEFAULT_LOCALE.
     */
    private val birthdayFormatter = DateTimeFormatter.ofPattern("dd MMM yyyy", LocaleProvider.DEFAULT_LOCALE)

    /**
     * A null date is ignored.
     */
    fun updatePassportIssuedDate(oldDate: LocalDate?) {
        oldDate?:return
        val nowDate = passportIssuedDateMaxDateTime.toLocalDate()
        // A date after the cap's day is replaced by that day: with a cap on day D, picking D+1
        // stores D.
        val resultDate = if (oldDate.isBefore(nowDate) || oldDate.isEqual(nowDate)) oldDate else nowDate
        passportIssuedDate = resultDate
        val dateStr: String = birthdayFormatter.format(resultDate)
        view.showPassportIssuedDate(dateStr)
        Timber.i("zonedTimeUnix = ${DateTimeController.toZoneDateTime(passportIssuedDate!!.atStartOfDay())}")
    }

    fun sendFilledPassport(city: String,
                           snils: String,
                           passportSeries: String,
                           passportNumber: String,
                           passportIssuedBy: String,
                           divisionCode: String,
                           residencePlace: String,
    ) {
        // If no date has been picked yet, nothing is sent and the view gets no callback.
        val passportIssuedDate = passportIssuedDate ?: return
        // Note the argument order: the issue date goes between passportNumber and
        // passportIssuedBy.
        val subscribe: Disposable = registrationRepository.fillPassport(city, snils, passportSeries, passportNumber, passportIssuedDate, passportIssuedBy, divisionCode, residencePlace)
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ fillingPassport: FillingPassport ->
                    if (fillingPassport.isSuccess) {
                        view.navigateToCallScreen()
                    } else { //Error from backend
                        if (fillingPassport.status == 1) { //if user hasnt registrer
                            view.showPassportFilledError(R.string.registration_input_passport_error_user_hasnt_registrer)
                        } else {
                            // Any other failure status, like a thrown error, shows the generic
                            // request error.
                            view.showPassportFilledError(R.string.data_request_error_message)
                        }
                    }
                }) { _: Throwable -> view.showPassportFilledError(R.string.data_request_error_message) }
        // The subscription is tracked in the disposables inherited from DisposablesPresenter.
        plusAssign(disposables, subscribe)
    }

    fun saveState(data: RegistrationInputPassportScreenData?, key: String) {
        screenStateRepository.saveFields(data, key)

    }

    fun restoreStateIfNeed(key: String, isRestore: Boolean?) {
        // The safe cast gives null when nothing is stored under the key or the stored object is
        // another type; the view still receives that null.
        val data = screenStateRepository.restoreFields(key) as? RegistrationInputPassportScreenData
        view.restoreState(data, isRestore)
    }

    interface View {
        fun restoreState(screenData: RegistrationInputPassportScreenData?, isRestore: Boolean?)
        fun navigateToCallScreen()
        fun showPassportFilledError(@StringRes errorResId: Int)
        fun showPassportIssuedDate(date: String?)

    }
}
