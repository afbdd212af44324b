/*
 * Renders the MainToolbar from toolbarState and turns its back, balance and how-to-bet clicks into
 * UiAction values sent through sendAction.
 */
package biz.cylevik.winline.presentation.profile.sport_push_settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

import biz.cylevik.base.compose.general_view.view.toolbar.MainToolbar
import biz.cylevik.base.compose.general_view.view.toolbar.MainToolbarState

internal class SportPushSettingsFragmentSportPushSettingsScreenClosure2x1(
    private val toolbarState: State<MainToolbarState>,
    private val sendAction: (SportPushSettingsContract.UiAction) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Each lambda is remembered with sendAction as the key, so recompositions reuse the same
        // instance until sendAction changes and MainToolbar receives stable callbacks.
        val onClickBack = remember(sendAction) {
            { sendAction(SportPushSettingsContract.UiAction.OnClickBack) }
        }
        val onClickBalance = remember(sendAction) {
            { sendAction(SportPushSettingsContract.UiAction.OnClickBalance) }
        }
        val onClickHowMakeBet = remember(sendAction) {
            { sendAction(SportPushSettingsContract.UiAction.OnClickHowMakeBet) }
        }
        MainToolbar(toolbarState, onClickBack, onClickBalance, onClickHowMakeBet)
    }
}
