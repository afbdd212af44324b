/*
 * Defines the settings screen's contract: a state holding the settings item list, the clicks the
 * screen reports, and the one-off navigation effects sent back to it.
 */
package biz.cylevik.winline.presentation.profile.settings

import biz.cylevik.winline.presentation.profile.settings.model.SettingsItem

interface SettingsContract {


    data class UiState(
        val items: List<SettingsItem> = emptyList()
    )

    sealed interface UiAction {
        /**
         * type identifies the clicked item and is carried unchanged into OpenSettings.
         */
        data class OnClickItem(val type: Int) : UiAction

        data object OnClickBalance : UiAction
        data object OnClickBack : UiAction
        data object OnClickHowMakeBet : UiAction
    }

    sealed interface SideEffect {
        data class OpenSettings(val type: Int) : SideEffect
        data object NavigatePaymentScreen : SideEffect
        data object NavigateProfileMenuScreen : SideEffect
        data object NavigateBack : SideEffect
        data object HowMakeBet : SideEffect
    }
}
