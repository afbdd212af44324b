/*
 * Drives the registration step where the user orders a call. It loads a profile and, by its state,
 * switches the view to a need-call state, a waiting-call state or another identification screen.
 * It sends the chosen call time to the request-call use case. Each async job runs on the io
 * scheduler, reports back on the Android main thread and is added to disposables. The fragment's
 * time picker feeds updateCallDateTime, whose value requestCall later reads, and start() must run
 * so that a finished timer re-enables the call button.
 */
package biz.cylevik.winline.presentation.auth.registration.two

import android.content.SharedPreferences

import androidx.annotation.StringRes

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.R
import biz.cylevik.winline.data.app.TimerRepository
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.domain.profile.GetExtendedProfile
import biz.cylevik.winline.domain.profile.LoadExtendedProfile
import biz.cylevik.winline.domain.registration.RequestCall
import biz.cylevik.winline.domain.registration.RequestCallChecker
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.LocaleProvider
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single

import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

import org.koin.core.Koin

class RegistrationStepTwoPresenter(
    di: Koin,
    private val loadProfile: LoadExtendedProfile = di.scopeRegistry.rootScope.get(),
    private val getExtendedProfile: GetExtendedProfile = di.scopeRegistry.rootScope.get(),
    private val requestCall: RequestCall = di.scopeRegistry.rootScope.get(),
    private val timerRepository: TimerRepository = di.scopeRegistry.rootScope.get(),
    private val prefs: SharedPreferences,
    private val view: View
) : DisposablesPresenter(view) {

    /**
     * Call time picked by the user; null until updateCallDateTime runs or requestCall fills in a
     * default, after which that value is reused.
     */
    private var dateTime: LocalDateTime? = null
    /**
     * Set true only when a profile in state 12 is shown, false for NEED_REQUEST_CALL states;
     * passed in RequestCall.Params with every request.
     */
    private var isWaitingCallState = false
    /**
     * Formats times for the view as day, short month name, year, then 24-hour time, with month
     * names from LocaleProvider.DEFAULT_LOCALE.
     */
    private val formatter = DateTimeFormatter.ofPattern("dd MMM yyyy, HH:mm", LocaleProvider.DEFAULT_LOCALE)
    /**
     * Stays -1 until a profile arrives; requestCall reads it only to choose which analytics event
     * to send.
     */
    private var profileState = -1

    override fun start() {
        super.start()
        // Subscribes here so the call button is re-enabled whenever the request-call timer reports
        // it finished.
        listeningRequestCallTimer()
    }

    /**
     * True fetches through loadProfile, false through getExtendedProfile; both results go to
     * processProfile, and a failure leaves the view unchanged.
     */
    fun loadData(isNeedReloadProfile: Boolean) {
        if (isNeedReloadProfile) {
            disposables += loadProfile.execute()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        Timber.d("profile.status(profile reloaded) = ${it.state}, it.scypeCallAt = ${it.skypeCallAt}")

                        processProfile(it)
                    },
                    {

                    }
                )
        } else {
            // загружайте данные по анкете
            disposables += getExtendedProfile.execute()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        Timber.d("profile.status = ${it.state}, it.scypeCallAt = ${it.skypeCallAt}")

                        processProfile(it)
                    },
                    {

                    }
                )
        }
    }

    /**
     * Stores the state for requestCall, then picks the screen: a state in NEED_REQUEST_CALL, state
     * 12 with skypeCallAt parsed to a local time, or any other state handed to the view with
     * needRequestFio.
     */
    private fun processProfile(profile: ExtendedProfile) {
        profileState = profile.state

        when {
            profile.state in NEED_REQUEST_CALL -> {
                isWaitingCallState = false
                view.showNeedCallState()
                AnalyticsUtils.sendMyTrackerEvent(
                    "Identy_needcall_open"
                )
            }
            profile.state == 12 -> {
                isWaitingCallState = true
                val time = DateTimeController.parseLocal(profile.skypeCallAt)
                Timber.d("processProfile:: profile.skypeCallAt = ${profile.skypeCallAt}")
                view.showWaitingCallState(time)
                AnalyticsUtils.sendMyTrackerEvent(
                    "Identy_orderedcall_open"
                )
            }
            else -> {
                Timber.v("needOpenOtherIdentificationScreen:: state = ${profile.state}")
                view.needOpenOtherIdentificationScreen(profile.state, profile.needRequestFio)
            }
        }
    }

    fun updateCallDateTime(dateTime: LocalDateTime) {
        this.dateTime = dateTime

        view.updateRequestCallDisplayTime(dateTime.format(formatter))
    }

    fun requestCall() {
        if (profileState in NEED_REQUEST_CALL) {
            AnalyticsUtils.sendMyTrackerEvent(
                "Identy_needcall_enter"
            )
        } else if (profileState == 12) {
            AnalyticsUtils.sendMyTrackerEvent(
                "Identy_orderedcall_enter"
            )
        }

        val timeToCall: Int
        // With no picked time the default is the start of the next minute, e.g. 14:05:37 becomes
        // 14:06:00; it is stored so the success callback can show the same value.
        if (dateTime == null) {
            dateTime = LocalDateTime
                .now()
                .withSecond(0)
                .plusSeconds(60)

            // Epoch seconds of the zoned time plus DateTimeController's zone offset in seconds.
            timeToCall = DateTimeController
                .toZoneDateTime(dateTime!!)
                .toEpochSecond()
                .toInt() + DateTimeController.timeZoneOffsetInSeconds()
        } else {
            // нужно что бы секунды не влияли на разброс в 60 секунд
            val time = dateTime!!.withSecond(0)

            // The zoned time is turned back into a local date-time and read as if it were UTC, so
            // the value counts wall-clock seconds in that zone.
            timeToCall = DateTimeController
                .toZoneDateTime(time)
                .toLocalDateTime()
                .toEpochSecond(ZoneOffset.UTC)
                .toInt()
        }

        disposables += requestCall.execute(RequestCall.Params(timeToCall, isWaitingCallState))
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // On success the button is locked by a timer, and both the message and the
                    // waiting state use dateTime, which is non-null by this point.
                    disableRequestCallButton()
                    view.onRequestCallSuccess(dateTime!!.format(formatter))
                    view.showWaitingCallState(dateTime!!)
                },
                { proceedError(it) }
            )
    }

    private fun disableRequestCallButton() {
        // The view disables the button only after the timer for this key has started; its end is
        // picked up by listeningRequestCallTimer.
        disposables += timerRepository.startTimer("biz.cylevik.winline.TIMER_REQUEST_CALL_KEY")
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    view.disableRequestCallButton()
                },
                {
                    // NOP
                }
            )
    }

    private fun listeningRequestCallTimer() {
        disposables += timerRepository.listeningTimerFinish()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    view.enableRequestCallButton()
                },
                {
                    // NOP
                }
            )
    }

    fun checkRequestCallButtonState() {
        // Reads the flag under the same key string the timer is started with, off the main thread;
        // a missing value counts as false and enables the button.
        disposables += Single.fromCallable { prefs.getBoolean("biz.cylevik.winline.TIMER_REQUEST_CALL_KEY", false) }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (it) {
                        view.disableRequestCallButton()
                    } else {
                        view.enableRequestCallButton()
                    }
                },
                {

                }
            )
    }

    fun reloadProfile() {
        // Same path as loadData(true): a fresh profile load whose result goes through
        // processProfile.
        disposables += loadProfile.execute()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    Timber.d("profile.status(profile reloaded) = ${it.state}, it.scypeCallAt = ${it.skypeCallAt}")

                    processProfile(it)
                },
                {

                }
            )
    }

    private fun proceedError(it: Throwable) {
        // Only these four exception types show a message; AnotherServerError and ServerError share
        // one text, and WrongPastDate gets the past-date text.
        when (it) {
            is RequestCallChecker.Exception.UnknownError -> view.showError(R.string.registration_step_two_error_sms_request_unknown)
            is RequestCallChecker.Exception.AnotherServerError -> view.showError(R.string.registration_step_two_error_server)
            is RequestCallChecker.Exception.WrongPastDate -> view.showError(R.string.registration_step_two_incorrect_past_date)
            is RequestCallChecker.Exception.ServerError -> view.showError(R.string.registration_step_two_error_server)
        }
    }

    interface View : DisposablesPresenter.BaseView {
        fun showError(@StringRes textResId: Int)
        fun updateRequestCallDisplayTime(dateTime: String)
        fun onRequestCallSuccess(callTime: String)
        fun showWaitingCallState(skypeCallAt: LocalDateTime)
        fun showNeedCallState()
        fun enableRequestCallButton()
        fun disableRequestCallButton()
        fun needOpenOtherIdentificationScreen(state: Int, needRequestFio: Boolean)
    }

    companion object {
        /**
         * Profile states treated as needing a call request, checked by both processProfile and
         * requestCall.
         */
        private val NEED_REQUEST_CALL = setOf(10, 71)
    }
}
