/*
 * Reducer that holds a fixed item list and writes it into each UiState it is applied to.
 */
package biz.cylevik.winline.presentation.profile.sport_push_settings

import biz.cylevik.winline.presentation.profile.sport_push_settings.SportPushSettingsContract.UiState
import biz.cylevik.winline.presentation.profile.sport_push_settings.model.SportPushSettingsItem

class SportPushSettingsViewModelListeningPushSettingsUpdatedClosure1x2(
    private val items: List<SportPushSettingsItem>
) : (UiState) -> UiState {
    override operator fun invoke(setState: UiState): UiState {
        // The arguments are positional: false fills UiState's first property, items fills its
        // second, and the rest keep their values.
        return setState.copy(
            false, items
        )
    }
}
