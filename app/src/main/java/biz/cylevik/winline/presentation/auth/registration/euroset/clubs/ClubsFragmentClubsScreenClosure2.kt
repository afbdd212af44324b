package biz.cylevik.winline.presentation.auth.registration.euroset.clubs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import biz.cylevik.base.compose.general_view.view.toolbar.BaseToolbar

/**
 * The clubs screen's top bar. A composable function type is only callable as a lambda the Compose compiler
 * made, so this gives one rather than implementing the type.
 */
internal fun ClubsFragmentClubsScreenClosure2(
    state: ClubsContract.UiState,
    sendAction: (ClubsContract.UiAction) -> Unit,
    dirty: Int,
    fragment: ClubsFragment
): @Composable () -> Unit = {
    BaseToolbar(
        state.toolbarText,
        remember(sendAction) {
            { sendAction(ClubsContract.UiAction.OnClickBack) }
        }
    ) {
        // Trailing content slot of the toolbar, drawn by the fragment.
        fragment.HyperionView()
    }
}
