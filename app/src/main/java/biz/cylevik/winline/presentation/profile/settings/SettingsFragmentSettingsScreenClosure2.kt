package biz.cylevik.winline.presentation.profile.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import biz.cylevik.base.compose.general_view.view.toolbar.MainToolbar
import biz.cylevik.base.compose.general_view.view.toolbar.MainToolbarState

/**
 * Builds the toolbar, turning each toolbar callback into a UI action.
 */
internal fun SettingsFragmentSettingsScreenClosure2(
    toolbarState: State<MainToolbarState>,
    sendAction: (SettingsContract.UiAction) -> Unit,
): @Composable () -> Unit = {
    MainToolbar(
        toolbarState,
        remember(sendAction) { { sendAction(SettingsContract.UiAction.OnClickBack) } },
        remember(sendAction) { { sendAction(SettingsContract.UiAction.OnClickBalance) } },
        remember(sendAction) { { sendAction(SettingsContract.UiAction.OnClickHowMakeBet) } },
    )
}
