/*
 * Drives a screen that submits a SNILS or INN for identification, sends tracker events and reports
 * each outcome to the View. On start it reads the extended profile once to send an open event
 * carrying the profile state and the view's source. onSendClickSnils sends the value through the
 * registration repository, refreshes the cached profile state from the response and maps failing
 * statuses to message resources. onSendClickInn first compares the entered INN with the profile's
 * INN and calls the repository only when they match; a mismatch becomes a local result with status
 * -1. All three subscriptions are added through plusAssign, run on the io scheduler and deliver on
 * the main thread.
 */
package biz.cylevik.winline.presentation.auth.registration2.identification.snils_v3

import androidx.annotation.StringRes
import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Optional
import biz.cylevik.base.Timber
import biz.cylevik.winline.R
import biz.cylevik.winline.data.error.Step22Exception
import biz.cylevik.winline.data.network.responses.registration.FillingPassport
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.registration.RegistrationRepository
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.presentation.utils.LogsUtils
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single

import org.koin.core.Koin

/**
 * The view must be passed in, while both repositories default to instances resolved from the given
 * Koin container.
 */
class InputSnilsV3Presenter(
    di: Koin,
    private val registrationRepository: RegistrationRepository = di.get(),
    private val profileRepository: ProfileRepository = di.get(),
    private val view: View
) : DisposablesPresenter() {

    override fun start() {
        super.start()
        sengAnalyticsStart()
    }

    /**
     * The empty error handler swallows a failed profile load, so in that case no open event is
     * sent at all.
     */
    private fun sengAnalyticsStart() {
        plusAssign(
            profileRepository.getExtendedProfile()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // A profile without data reports state -1, so the event then carries "-1"
                        // as its state value.
                        val state: Int = it.data?.state ?: -1
                        val source = view.getSource()
                        AnalyticsUtils.sendGlobalMyTrackerEvent(
                            "ident_v3_snils_open",
                            mapOf("show_source" to source.orEmpty(), "state" to state.toString())
                        )
                    },
                    { }
                ))

    }

    fun onSendClickSnils(snilsOrInn: String, isSnils: Boolean) {
        if (isSnils) {
            AnalyticsUtils.sendGlobalMyTrackerEvent("ident_v3_snils_send")
        } else {
            AnalyticsUtils.sendGlobalMyTrackerEvent("ident_v3_inn_send")
        }
        plusAssign(
            registrationRepository.sendSnils(snilsOrInn, isSnils)
                .map {
                    // The cache update runs inside map, so it happens on the io thread before the
                    // result reaches the main thread, and only when the response carries a
                    // non-null stateCupis, whether or not the request succeeded.
                    it.stateCupis?.let {
                        profileRepository.updateExtendedProfileCache(it, null, null)
                    }
                    it
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.isSuccess) {
                        view.showSuccessResult()
                    } else {
                        // Status 1 gets its own message and any other failing status gets the
                        // generic one; in both cases an error event with that status is sent for
                        // the chosen document type.
                        if (it.status == 1) {
                            view.showSendSnilsError(R.string.registration_input_passport_error_user_hasnt_registrer)
                        } else {
                            view.showSendSnilsError(R.string.data_request_error_message)
                        }
                        if (isSnils) {
                            AnalyticsUtils.sendGlobalMyTrackerEvent(
                                "ident_v3_snils_error",
                                mapOf("error" to it.status.toString())
                            )
                        } else {
                            AnalyticsUtils.sendGlobalMyTrackerEvent(
                                "ident_v3_inn_error",
                                mapOf("error" to it.status.toString())
                            )
                        }
                    }
                }, {
                    // Network errors are logged and shown with the generic message; no error event is
                    // sent.
                    Timber.e("onSendClick error: $it")
                    view.showSendSnilsError(R.string.data_request_error_message)
                })
        )
    }

    fun onSendClickInn(inn: String) {
        LogsUtils.log("request INN cupis.button_press 12")
        AnalyticsUtils.sendGlobalMyTrackerEvent("ident_v3_inn_send")
        plusAssign(
            profileRepository.getExtendedProfile()
                .flatMap {
                    // When the profile has no data its INN is null, which never equals the
                    // non-null entered value, so that case also takes the mismatch branch without
                    // calling the repository.
                    if (it.data?.inn == inn) {
                        Single.zip(
                            Single.just(it),
                            // 12 is the cupis button press code
                            registrationRepository.sendInn(12),
                            { profile: Optional<ExtendedProfile>, passport: FillingPassport ->
                                Pair(profile, passport)
                            })
                    } else {
                        // status -1 marks that the entered INN differs from the profile's one
                        Single.just(Pair(it, FillingPassport(-1, null)))
                    }
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The empty-string fallback is what showSendInnError receives when the profile
                    // holds no INN.
                    val profileInn = it.first.data?.inn ?: ""
                    val passport = it.second
                    LogsUtils.log("response INN status:${passport.status} stateCupis:${passport.stateCupis}")
                    // Unlike onSendClickSnils, the cache is updated here on the main thread, after
                    // success is shown, and only for a successful response.
                    if (passport.isSuccess) {
                        view.showSuccessResult()
                        passport.stateCupis?.let { profileRepository.updateExtendedProfileCache(it, null, null) }
                    } else if (passport.status > 0) {
                        view.showError(passport.status)
                        AnalyticsUtils.sendGlobalMyTrackerEvent(
                            "ident_v3_inn_error",
                            mapOf("error" to passport.status.toString())
                        )
                    } else if (passport.status == -1) {
                        view.showSendInnError(profileInn)
                        AnalyticsUtils.sendGlobalMyTrackerEvent(
                            "ident_v3_inn_change_error"
                        )
                    } else {
                        view.showSendSnilsError(R.string.data_request_error_message)
                    }
                }, {
                    // A Step22Exception carries its own status and is handled like a positive
                    // server status; any other error only shows the generic message and is logged.
                    if (it is Step22Exception) {
                        view.showError(it.status)
                        AnalyticsUtils.sendGlobalMyTrackerEvent(
                            "ident_v3_inn_error",
                            mapOf("error" to it.status.toString())
                        )
                        LogsUtils.log("response INN error step22 status:${it.status}")
                    } else {
                        view.showSendSnilsError(R.string.data_request_error_message)
                        LogsUtils.log("response INN error")
                    }
                })
        )
    }

    /**
     * Callbacks the presenter drives; getSource is read only once, when the open event is built.
     */
    interface View {
        fun showSendSnilsError(@StringRes errorResId: Int)
        fun showSuccessResult()
        fun showSendInnError(inn: String)
        fun showError(state: Int)
        fun getSource(): String?
    }
}
