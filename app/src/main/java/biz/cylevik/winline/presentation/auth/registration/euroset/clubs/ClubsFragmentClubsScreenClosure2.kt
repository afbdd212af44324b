package biz.cylevik.winline.presentation.auth.registration.euroset.clubs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import biz.cylevik.base.compose.general_view.view.toolbar.BaseToolbar

internal class ClubsFragmentClubsScreenClosure2(
    private val state: ClubsContract.UiState,
    private val sendAction: (ClubsContract.UiAction) -> Unit,
    private val dirty: Int,
    private val fragment: ClubsFragment
): @Composable () -> Unit {

    @Composable
    override fun invoke() {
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
}
