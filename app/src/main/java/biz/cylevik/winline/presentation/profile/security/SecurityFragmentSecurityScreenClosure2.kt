/*
 * Composable toolbar content that renders MainToolbar from a state holder and turns its back,
 * balance and how-to-bet clicks into SecurityContract UI actions.
 */
package biz.cylevik.winline.presentation.profile.security

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

import biz.cylevik.base.compose.general_view.view.toolbar.MainToolbar
import biz.cylevik.base.compose.general_view.view.toolbar.MainToolbarState

@Suppress("KotlinLambdaToFunctionReference")
class SecurityFragmentSecurityScreenClosure2(
    private val toolbarState: State<MainToolbarState>,
    private val sendAction: (SecurityContract.UiAction) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val state = toolbarState
        // Keying remember on sendAction keeps each lambda identical across recompositions until
        // sendAction changes, so MainToolbar receives stable callbacks.
        val backAction = remember(sendAction) { { sendAction(SecurityContract.UiAction.OnClickBack) } }
        val balanceAction = remember(sendAction) { { sendAction(SecurityContract.UiAction.OnClickBalance) } }
        val howMakeBetAction =
            remember(sendAction) { { sendAction(SecurityContract.UiAction.OnClickHowMakeBet) } }
        MainToolbar(
            state,
            backAction,
            balanceAction,
            howMakeBetAction
        )
    }
}
