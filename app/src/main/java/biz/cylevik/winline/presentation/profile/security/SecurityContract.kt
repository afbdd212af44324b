package biz.cylevik.winline.presentation.profile.security

import biz.cylevik.winline.presentation.pincode.BiometricState

interface SecurityContract {
    /**
     * isPinCodeSet is the stored pin code flag; isPinCodeEnabled is the switch, which follows a
     * toggle at once and is reset to the stored flag on the next security check.
     */
    data class UiState(
        val isPinCodeSet: Boolean = false,
        val isPinCodeEnabled: Boolean = false,
        val isBiometryEnabled: Boolean = false,
        val biometricState: BiometricState = BiometricState.UNAVAILABLE,
    )

    sealed interface UiAction {
        data object OnClickBack : UiAction
        data object OnClickBalance : UiAction
        data object OnClickHowMakeBet : UiAction
        data class OnCheckedBiometryChange(val isChecked: Boolean) : UiAction
        data class OnCheckedPinCodeChange(val isChecked: Boolean) : UiAction
        data object CheckSecurityState : UiAction
        data class SetBiometryEnabled(val isEnabled: Boolean) : UiAction
        data class SetBiometricState(val biometricState: BiometricState) : UiAction
        data object OnChangePinCode : UiAction
    }

    /**
     * One-shot events the screen handles once, kept apart from UiState so they are not replayed on
     * recomposition.
     */
    sealed interface SideEffect {
        data object NavigateBack : SideEffect
        data object NavigatePaymentScreen : SideEffect
        data object NavigateProfileMenuScreen : SideEffect
        data class CheckedChangePinCode(val checked: Boolean) : SideEffect
        data object ChangePinCode : SideEffect
        data object SetupBiometricLauncher : SideEffect
        data object ShowBiometricPrompt : SideEffect
        data object ExitToProfileMenu : SideEffect
        data object HowMakeBet : SideEffect
    }
}
