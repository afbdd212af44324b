/*
 * Backs a security settings screen by reading the PIN and biometry flags from PinCodeRepository
 * into UI state and turning user actions into state changes or one-shot side effects for the
 * screen to carry out. It also leaves for the profile menu whenever the web socket reports a
 * disconnect. Biometry takes a round trip: the screen reports the device's BiometricState through
 * SetBiometricState, a toggle then asks the screen for a prompt or a setup flow, and
 * SetBiometryEnabled stores the result and reloads the flags.
 */
package biz.cylevik.winline.presentation.profile.security

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import biz.cylevik.base.Timber
import biz.cylevik.base.compose.arch.BaseViewModel
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.WebSocketStateManager
import biz.cylevik.winline.data.pincode.PinCodeRepository
import biz.cylevik.winline.presentation.pincode.BiometricState
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import org.koin.core.Koin

class SecurityViewModel constructor(
    private val pinCodeRepository: PinCodeRepository,
    private val webSocketStateManager: WebSocketStateManager
) :
    BaseViewModel<SecurityContract.UiState, SecurityContract.UiAction, SecurityContract.SideEffect>() {

    /**
     * Sets the toolbar, loads the stored flags, then starts watching the connection, so the first
     * state already matches the repository.
     */
    override fun start() {
        super.start()
        setToolbar()
        checkSecurityState()
        listenConnectionState()
    }

    override fun initialState(): SecurityContract.UiState {
        return SecurityContract.UiState()
    }

    override fun handleAction(action: SecurityContract.UiAction) {
        when (action) {
            is SecurityContract.UiAction.OnClickBack -> {
                sendEffect(SecurityContract.SideEffect.NavigateBack)
            }

            is SecurityContract.UiAction.OnClickBalance -> {
                sendEffect(SecurityContract.SideEffect.NavigatePaymentScreen)
            }

            is SecurityContract.UiAction.OnCheckedBiometryChange -> {
                biometryCheckedChange(action.isChecked)
            }

            is SecurityContract.UiAction.OnCheckedPinCodeChange -> {
                passwordCheckedChange(action.isChecked)
            }

            is SecurityContract.UiAction.CheckSecurityState -> {
                checkSecurityState()
            }

            is SecurityContract.UiAction.SetBiometryEnabled -> {
                setBiometryEnabled(action.isEnabled)
            }

            is SecurityContract.UiAction.SetBiometricState -> {
                setBiometryState(action.biometricState)
            }

            is SecurityContract.UiAction.OnChangePinCode -> {
                sendEffect(SecurityContract.SideEffect.ChangePinCode)
            }

            is SecurityContract.UiAction.OnClickHowMakeBet -> {
                sendEffect(SecurityContract.SideEffect.HowMakeBet)
            }
        }
    }

    /**
     * The flag is written inside launchInScope and only then are both flags re-read, so the state
     * shows the stored value after the write has run.
     */
    private fun setBiometryEnabled(enabled: Boolean) {
        launchInScope {
            pinCodeRepository.setBiometryEnabled(enabled)
            checkSecurityState()
        }
    }

    private fun setBiometryState(biometricState: BiometricState) {
        setState { copy(biometricState = biometricState) }
    }

    /**
     * Turning the switch on stores nothing here. ENABLED asks for a prompt, DISABLED asks for
     * setup, and any other state is ignored, so the switch only moves after a later
     * SetBiometryEnabled. Turning it off stores false at once.
     */
    private fun biometryCheckedChange(isChecked: Boolean) {
        if (isChecked) {
            when (getState().biometricState) {
                BiometricState.ENABLED -> {
                    sendEffect(SecurityContract.SideEffect.ShowBiometricPrompt)
                }

                BiometricState.DISABLED -> {
                    sendEffect(SecurityContract.SideEffect.SetupBiometricLauncher)
                }

                else -> {}
            }
        } else {
            setBiometryEnabled(false)
        }
    }

    /**
     * The PIN change is not stored here; the screen handles it through the effect. The switch is
     * updated right away, while isPinCodeSet stays unchanged until the next checkSecurityState.
     */
    private fun passwordCheckedChange(isChecked: Boolean) {
        sendEffect(SecurityContract.SideEffect.CheckedChangePinCode(isChecked))
        setState { copy(isPinCodeEnabled = isChecked) }
    }

    private fun setToolbar() {
        toolbarInit {
            sendEffect(SecurityContract.SideEffect.NavigateProfileMenuScreen)
        }

        setToolbarState {
            contentColorRes.value = R.color.black
            titleRes.value = R.string.pin_code_security_back
            freeBetsTintRes.value = R.color.grey_6E6E6E
            this
        }
    }

    /**
     * isPinCodeSet and isPinCodeEnabled both come from the same repository flag, so a reload
     * overwrites any switch value set in passwordCheckedChange.
     */
    private fun checkSecurityState() {
        val isPinCodeEnabled = pinCodeRepository.isPinCodeEnabled()
        val isBiometryEnabled = pinCodeRepository.isBiometryEnabled()

        setState {
            copy(
                isPinCodeSet = isPinCodeEnabled,
                isPinCodeEnabled = isPinCodeEnabled,
                isBiometryEnabled = isBiometryEnabled
            )
        }
    }

    /**
     * Each emission with isConnected false sends ExitToProfileMenu again. An error in the flow is
     * logged and ends collection with no retry.
     */
    private fun listenConnectionState() {
        launchInScope(
            webSocketStateManager
                .listenSocketConnectionStateFlow()
                .onEach { state ->
                    if (!state.isConnected) {
                        sendEffect(SecurityContract.SideEffect.ExitToProfileMenu)
                    }
                }
                .catch {
                    Timber.e(it)
                }
        )
    }

    /**
     * Takes both dependencies from Koin's root scope with no qualifier or parameters. The
     * unchecked cast holds only when SecurityViewModel is the class requested.
     */
    class Factory(val di: Koin) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SecurityViewModel(
                di.scopeRegistry.rootScope.get(PinCodeRepository::class, null, null),
                di.scopeRegistry.rootScope.get(WebSocketStateManager::class, null, null)
            ) as T
        }
    }
}
