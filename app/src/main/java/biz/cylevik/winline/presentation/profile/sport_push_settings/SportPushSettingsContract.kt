/*
 * Declares the state, user actions and side effects of the sport push settings screen. UiState
 * holds a loading flag and the item list, UiAction values carry user input, and SideEffect values
 * name one-off navigation or help events.
 */
package biz.cylevik.winline.presentation.profile.sport_push_settings

import biz.cylevik.winline.presentation.profile.sport_push_settings.model.SportPushSettingsItem

interface SportPushSettingsContract {
    /**
     * Defaults give a state that is not loading and has no items.
     */
    data class UiState(
        val isLoading: Boolean = false,
        val items: List<SportPushSettingsItem> = emptyList()
    )
    sealed interface UiAction {
        data object OnClickHowMakeBet : UiAction
        data object OnClickBack : UiAction
        data object OnClickBalance : UiAction
        /**
         * Carries the switch's new checked value together with its eventType string.
         */
        data class OnCheckedChange(val isChecked: Boolean, val eventType: String) : UiAction
    }

    sealed interface SideEffect {
        data object HowMakeBet : SideEffect
        data object NavigateBack : SideEffect
        data object NavigateProfileMenuScreen : SideEffect
        data object NavigatePaymentScreen : SideEffect
    }
}
