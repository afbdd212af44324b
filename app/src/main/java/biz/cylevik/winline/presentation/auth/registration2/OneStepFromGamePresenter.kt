/*
 * Sends a chosen birthday to the registration repository and turns the reply into one View
 * callback. sendDate shows loading and converts the date to epoch seconds at UTC midnight. It runs
 * the request on WinSchedulers.io and delivers the result on the main thread, where success and
 * error alike first call showContent to clear the loading state. Each subscription is added to the
 * inherited disposables. sendAnalyticsEvent is separate and only forwards an event to
 * AnalyticsUtils.
 */
package biz.cylevik.winline.presentation.auth.registration2

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.error.StepErrorException
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.registration.RegistrationRepository
import biz.cylevik.winline.presentation.utils.LogsUtils
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.core.Koin
import java.time.LocalDate
import java.time.ZoneId

class OneStepFromGamePresenter(di: Koin,
                               private val registrationRepository: RegistrationRepository = di.get(),
                               private val profileRepository: ProfileRepository = di.get(),
                               private val view: View) : DisposablesPresenter(null) {

    interface View {
        fun showContent()
        fun showLoading()
        fun showErrorBirthday()
        fun showTryLater(errorCode: Int)
        fun showSuccessResponse(state :Int)
        fun showNextScreen2(state: Int)
        fun showNextScreen()
        fun showErrorResponses()
    }

    fun sendDate(birthday: LocalDate){
        view.showLoading()
        // Midnight UTC of the given day in seconds, narrowed to Int, whatever the device time
        // zone; for example, the day after the epoch start gives 86400.
        val date = birthday.atStartOfDay(ZoneId.of("UTC")).toEpochSecond().toInt();
        disposables.plusAssign(registrationRepository
                .getCupisChangeBirthday(date)
                .map {
                    // status 7: refresh the cached CUPIS state before the result reaches the view
                    if (it.status == 7)
                        // map runs before observeOn, so this cache update happens on the io
                        // thread; an exception thrown here reaches the error handler, not the
                        // success branch.
                        profileRepository.updateExtendedProfileCache(it.stateCUPIS, null, null)
                    return@map it
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.showContent()
                    val stateCupis= it.stateCUPIS
                    val status = it.status
                    LogsUtils.log("response send birthday status:$status stateCUPIS:$stateCupis" )
                    // status decides first, and stateCUPIS only matters for other statuses: status
                    // 0 with stateCUPIS 116 calls showSuccessResponse(116), while status 3 with
                    // 116 calls showErrorBirthday.
                    when (status) {
                        0 -> view.showSuccessResponse(stateCupis)
                        7 -> view.showNextScreen2(it.stateCUPIS)
                        else -> when (stateCupis) {
                            116 -> view.showErrorBirthday()
                            164 -> view.showNextScreen()
                            else -> view.showTryLater(stateCupis)
                        }
                    }
                }, {e->
                    view.showContent()
                    // Step errors pass their own status to showTryLater; any other exception shows
                    // -1 and is logged.
                    if (e is StepErrorException) {
                        view.showTryLater(e.error.status)
                    } else {
                        view.showTryLater(-1)
                        Timber.e(e)
                    }
                })
        )
    }
    fun sendAnalyticsEvent(event: String, param: Map<String, String>?) {
        // A null param yields an empty map, so the tracker call always receives a map.
        val paramsMap = mutableMapOf<String, String>()
        param?.let {
            paramsMap.putAll(it)
        }
        AnalyticsUtils.sendGlobalMyTrackerEvent(event, paramsMap)
    }
}
