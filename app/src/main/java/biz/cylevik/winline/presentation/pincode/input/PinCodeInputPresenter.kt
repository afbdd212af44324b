/*
 * Drives a PIN-code screen that collects four digits and then, depending on the current mode,
 * either checks them against the stored PIN or keeps them as a new PIN to be confirmed. Each digit
 * goes through onNumberClick. At four digits, validateInput or the CREATE branch decides the next
 * mode via updateState, and a valid PIN is routed by processValidPin to re-login, confirmation,
 * change or removal. Mutable state shared by these methods is input, pinCode, wrongInputAttempts,
 * isBiometryEnabled and currentState. start should run before input arrives, because it
 * asynchronously loads the stored PIN and the biometry flag. Every Rx subscription is added to
 * disposables.
 */
package biz.cylevik.winline.presentation.pincode.input

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.base.network.NetworkStateHelper
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.network.MetricHelper
import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.responses.ApiException
import biz.cylevik.winline.data.network.responses.AuthException
import biz.cylevik.winline.data.pincode.PinCodeRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.auth.CloudMessagingInteractor
import biz.cylevik.winline.domain.auth.MakeLogout
import biz.cylevik.winline.domain.auth.usecases.MakeReloginByEmailException
import biz.cylevik.winline.domain.auth.usecases.MakeReloginIfPossible
import biz.cylevik.winline.domain.captcha.SocketConnectionError
import biz.cylevik.winline.presentation.auth.AuthErrorPopupHelper
import biz.cylevik.winline.presentation.pincode.BiometricState
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import org.koin.core.Koin

/**
 * Any repository or use case not passed in is resolved from the given Koin container.
 */
class PinCodeInputPresenter(
    di: Koin,

    private val view: View,
    mode: PinCodeInputMode,
    private val pinCodeRepository: PinCodeRepository = di.get(),
    private val profileRepository: ProfileRepository = di.get(),
    private val authRepository: AuthRepository = di.get(),
    private val makeReloginIfPossible: MakeReloginIfPossible = di.get(),
    private val cloudMessagingInteractor: CloudMessagingInteractor = di.get(),
    private val makeLogout: MakeLogout = di.get(),
    private val socketClient: WebSocketClient = di.get(),
) : DisposablesPresenter() {

    /**
     * Callbacks the presenter drives; those triggered by async results are delivered on the
     * Android main thread.
     */
    interface View {
        fun updateState(newState: PinCodeInputMode, delay: Long)
        fun pauseInput()
        fun onWrongPin()
        fun onInputChanged(length: Int)
        fun onSubmitSuccess(pinCode: String)
        fun switchToLoading()
        fun exitWithSuccess()
        fun exitWithForgot()
        fun showNetworkDisableToast()
        fun showBiometricBottomSheet()
        fun openCaptcha()
        fun openFailedToConnect(errorCode: Int)
    }

    companion object {
        /**
         * Once wrong PIN entries or failed biometric checks reach this count,
         * isNeedToShowForgotPin returns true.
         */
        private const val INPUT_ATTEMPTS_FOR_FORGOT_PIN = 2
        /**
         * Input is evaluated only when it reaches exactly this length.
         */
        private const val PIN_LENGTH = 4
    }

    /**
     * Changed from inside only through updateState, which also re-renders the view.
     */
    var currentState: PinCodeInputMode = mode
        private set
    var biometricState: BiometricState? = null
        set(value) {
            field = value
            // Any value other than ENABLED, including null, persists biometry as off without
            // closing the screen.
            if (value != BiometricState.ENABLED) {
                setBiometryEnabled(false, false)
            }
        }
    private var isNeedAddBiometricData = false
    var needAddBiometricData: Boolean
        get() = isNeedAddBiometricData
        set(isNeed) {
            isNeedAddBiometricData = isNeed
        }
    /**
     * Holds the stored PIN from loadData, or during creation the first entry that SUBMIT mode then
     * compares against.
     */
    private var pinCode: String? = null
    private var wrongInputAttempts = 0
    private var input: String = ""
    private var isBiometryEnabled = false
    /**
     * Passed to logout and reset to null after logout, whether it succeeds or fails.
     */
    var extraOptions: String? = null

    override fun start() {
        super.start()
        listeningOpenCaptcha()
        setupBiometry()
        loadData()
    }

    private fun setupBiometry() {
        disposables += pinCodeRepository.isBiometryEnabledSingle()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { isEnabled ->
                    isBiometryEnabled = isEnabled
                    // Re-renders the current mode with no delay so the view can reflect the loaded
                    // biometry flag.
                    view.updateState(currentState, 0L)
                },
                { Timber.e(it) }
            )
    }

    private fun loadData() {
        disposables += pinCodeRepository.getPinCode().subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ pinCode = it.data }, { Timber.e(it) })
    }

    /**
     * Clears the old PIN, fetches the short profile and stores the PIN under its digitsLogin. If
     * the profile has no data, the chain fails with IllegalArgumentException, the error is only
     * logged and the screen stays open.
     */
    fun processSubmitSuccess(pinCode: String) {
        disposables += pinCodeRepository.clearPinCode()
            .andThen(profileRepository.getShortProfile())
            .flatMapCompletable {
                it.data?.let {
                    pinCodeRepository.setPinCode(it.digitsLogin, pinCode)
                } ?: Completable.error(IllegalArgumentException())
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Biometry is enabled on the device and already switched on, so the screen exits.
                // If it is enabled but off, or DISABLED, the bottom sheet offers it. A null state
                // simply exits.
                when (biometricState) {
                    BiometricState.ENABLED -> {
                        if (isBiometryEnabled) {
                            view.exitWithSuccess()
                        } else {
                            view.showBiometricBottomSheet()
                        }
                    }
                    BiometricState.DISABLED -> view.showBiometricBottomSheet()
                    else -> view.exitWithSuccess()
                }
            }, { Timber.e(it) })
    }

    private fun processValidPin(pinCode: String) {
        when (currentState) {
            PinCodeInputMode.APPLY -> {
                if (isNeedAddBiometricData) {
                    // Passing true for isNeedClose makes this call also exit the screen once the
                    // flag is saved.
                    setBiometryEnabled(true, true)
                }
                makeLogin()
            }
            PinCodeInputMode.SUBMIT -> {
                view.onSubmitSuccess(pinCode)
            }
            PinCodeInputMode.CHANGE -> {
                // The old PIN matched, so input and attempt count are reset before asking for the
                // new PIN.
                input = ""
                wrongInputAttempts = 0
                updateState(PinCodeInputMode.CREATE)
            }
            PinCodeInputMode.DELETE -> switchOffPin()
            else -> {
            }
        }
    }

    /**
     * Removes the PIN by storing an empty string for the profile's login; a profile without data
     * fails with IllegalArgumentException and is only logged.
     */
    private fun switchOffPin() {
        disposables += profileRepository.getShortProfile()
            .flatMapCompletable {
                it.data?.let {
                    pinCodeRepository.setPinCode(it.digitsLogin, "")
                } ?: Completable.error(IllegalArgumentException())
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(WinSchedulers.io)
            .subscribe(
                {
                    view.exitWithSuccess()
                    if (isBiometryEnabled) {
                        setBiometryEnabled(false, false)
                    }
                },
                { Timber.e(it) }
            )
    }

    private fun validateInput() {
        // The comparison ignores case; a null pinCode never matches.
        if (input.equals(pinCode, true)) {
            processValidPin(input)
        } else {
            view.onWrongPin()
            wrongInputAttempts++
            val newMode = when (currentState) {
                PinCodeInputMode.APPLY -> PinCodeInputMode.APPLY
                // A mismatched confirmation sends the user back to CREATE, and the attempt counter
                // is reset there. For example, entering 1234 and then 1243 returns to creation
                // with zero attempts.
                PinCodeInputMode.SUBMIT -> PinCodeInputMode.CREATE
                PinCodeInputMode.CHANGE -> PinCodeInputMode.CHANGE
                PinCodeInputMode.DELETE -> PinCodeInputMode.DELETE
                else -> throw IllegalStateException("Wrong Pin state detected")
            }
            if (newMode == PinCodeInputMode.CREATE) wrongInputAttempts = 0
            input = ""
            updateState(newMode)
        }
    }

    /**
     * For example, clicks "1","2","3","4" report lengths 1 to 4, and only the fourth pauses input
     * and evaluates the entry.
     */
    fun onNumberClick(number: String) {
        input += number
        view.onInputChanged(input.length)
        if (input.length == PIN_LENGTH) {
            view.pauseInput()

            // Without a network the entry is discarded and the same mode is re-rendered. The
            // attempt counter is left unchanged.
            if (!NetworkStateHelper.hasNetwork) {
                view.showNetworkDisableToast()
                input = ""
                updateState(currentState)
                return
            }

            when (currentState) {
                PinCodeInputMode.APPLY,
                PinCodeInputMode.SUBMIT,
                PinCodeInputMode.CHANGE,
                PinCodeInputMode.DELETE -> {
                    validateInput()
                }
                PinCodeInputMode.CREATE -> {
                    // The first entry becomes the candidate PIN, and SUBMIT mode checks the second
                    // entry against it.
                    pinCode = input
                    input = ""
                    updateState(PinCodeInputMode.SUBMIT)
                }
                else -> {
                }
            }
        }
    }

    private fun updateState(newState: PinCodeInputMode) {
        currentState = newState
        // The 800 ms delay is handed to the view, presumably so feedback such as the wrong-PIN
        // indication can show before the new mode.
        view.updateState(newState, 800)
    }


    fun onBackSpaceClick() {
        // Calling dropLast on an empty input leaves it empty, so extra backspaces are harmless.
        input = input.dropLast(1)
        view.onInputChanged(input.length)
    }

    fun isNeedToShowForgotPin(): Boolean {
        return wrongInputAttempts >= INPUT_ATTEMPTS_FOR_FORGOT_PIN
    }

    fun biometricAuthenticationFailed(): Boolean {
        // A failed biometric check counts like a wrong PIN; one wrong PIN plus one biometric
        // failure gives 2, which reaches the threshold.
        wrongInputAttempts++
        return isNeedToShowForgotPin()
    }

    fun isNeedToShowBiometryInput(): Boolean {
        // All three must hold: biometry switched on, supported by the device state, and the screen
        // in APPLY mode.
        return (isBiometryEnabled && biometricState == BiometricState.ENABLED && currentState == PinCodeInputMode.APPLY)
    }

    /**
     * Keeps wrongInputAttempts and pinCode unchanged; only the typed digits and the mode are
     * reset.
     */
    fun resetToCreateState() {
        input = ""
        updateState(PinCodeInputMode.CREATE)
    }

    fun setBiometryEnabled(isOn: Boolean, isNeedClose: Boolean) {
        disposables += pinCodeRepository.setBiometryEnabledCompletable(isOn)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The local flag changes only after persistence succeeds, so a failed write
                    // leaves it as it was.
                    isBiometryEnabled = isOn
                    if (isNeedClose) {
                        view.exitWithSuccess()
                    }
                },
                { Timber.e(it) }
            )
    }

    /**
     * Shows loading and re-logs in. On success the screen exits; on any failure the user is logged
     * out and the error is reported.
     */
    fun makeLogin() {
        view.switchToLoading()
        disposables += makeReloginIfPossible.execute()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    view.exitWithSuccess()
                },
                { throwable ->
                    AnalyticsUtils.sendMyTrackerEventNoNetwork("make_login", throwable.javaClass.toString())
                    // An ApiException of type 19 clears the saved password in a separate
                    // subscription. Other errors except MakeReloginByEmailException set the
                    // auth-error popup flag.
                    if (throwable is ApiException && throwable.type == 19) {
                        authRepository.clearPassword()
                            .subscribeOn(WinSchedulers.io)
                            .subscribe({}, { Timber.e(it) })
                    } else if (throwable !is MakeReloginByEmailException) {
                        AuthErrorPopupHelper.wasAuthError = true
                    }
                    // Logout runs for every failure. SUCCESS is passed so the logout ends with
                    // exitWithSuccess rather than the forgot path.
                    makeLogout(PinCodeCompleteState.SUCCESS, "PinCodeInputPresenter makeLogin when PinCodeCompleteState.SUCCESS" )
                    if (throwable is AuthException) {
                        MetricHelper.sendErrorRequest("Make login error code=" + throwable.code + ", message=" + throwable.message + ", class=" + throwable.javaClass.toString())
                    } else {
                        MetricHelper.sendErrorRequest("Make login error=" + throwable.message + ", class=" + throwable.javaClass.toString())
                    }
                    Timber.e("makeLogin error: $throwable")
                }
            )
    }

    /**
     * Only FORGOT_PIN leads to exitWithForgot. Failed logout is logged and reported, but the
     * screen still exits with success.
     */
    internal fun makeLogout(state: PinCodeCompleteState, from: String) {
        disposables += makeLogout.execute(MakeLogout.Params(false, extraOptions, from))
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                extraOptions = null
                if (state != PinCodeCompleteState.FORGOT_PIN) {
                    view.exitWithSuccess()
                } else {
                    view.exitWithForgot()
                }
            }, {
                extraOptions = null
                Timber.e(it)
                MetricHelper.sendErrorRequest("Make logout error=" + it.message + ", class=" + it.javaClass.toString())
                view.exitWithSuccess()
            })
    }

    fun processForgotPin(state: PinCodeCompleteState) {
        // Clears PIN data and the saved password before fetching the profile, so the device can be
        // unregistered with the login.
        disposables += pinCodeRepository.clear()
            .andThen(authRepository.clearPassword())
            .andThen(profileRepository.getShortProfile())
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    cloudMessagingInteractor.unregisterDevice(
                        it.data?.digitsLogin?.toIntOrNull()
                    ) {
                        // Logout runs in the unregister callback, so it follows unregistration
                        // rather than the profile fetch.
                        makeLogout(state, "PinCodeInputPresenter processForgotPin")
                    }
                },
                { Timber.e(it) }
            )
    }

    private fun listeningOpenCaptcha() {
        // Maps socket connection errors to screens. Two error values open the captcha; three
        // others open the failure screen, but only when an error code is present. Any other value
        // is ignored.
        disposables += socketClient.rxBus.observeEvents(SocketConnectionError::class.java)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { eventObject ->
                    eventObject.error?.let { error ->
                        when (error) {
                            "x-device-id", "captcha_needed" -> {
                                view.openCaptcha()
                            }
                            "unknown_application", "unknown_x_device_id", "access_forbidden" -> {
                                eventObject.errorCode?.let { responseCode ->
                                    view.openFailedToConnect(responseCode)
                                }
                            }
                        }
                    }
                }, { Timber.e(it) }
            )
    }
}
