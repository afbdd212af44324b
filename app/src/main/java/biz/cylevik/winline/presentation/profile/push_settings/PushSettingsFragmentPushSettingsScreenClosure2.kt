/*
 * Builds the composable toolbar content. MainToolbar gets the toolbar state plus three click
 * handlers that send OnClickBack, OnClickBalance and OnClickHowMakeBet through sendAction.
 */
package biz.cylevik.winline.presentation.profile.push_settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

import biz.cylevik.base.compose.general_view.view.toolbar.MainToolbar
import biz.cylevik.base.compose.general_view.view.toolbar.MainToolbarState

internal fun PushSettingsFragmentPushSettingsScreenClosure2(
    toolbarState: State<MainToolbarState>,
    sendAction: (PushSettingsContract.UiAction) -> Unit,
): @Composable () -> Unit = {
        MainToolbar(
            toolbarState,
            remember(sendAction) {
                {
                    // Each handler is remembered with sendAction as its key, so the same lambda
                    // instance is reused across recompositions until sendAction changes.
                    sendAction(PushSettingsContract.UiAction.OnClickBack)
                }
            },
            remember(sendAction) {
                {
                    // The handlers are passed by position, so their order must match MainToolbar's
                    // parameter order.
                    sendAction(
                        PushSettingsContract.UiAction.OnClickBalance,
                    )
                }
            },
            remember(sendAction) {
                {
                    sendAction(
                        PushSettingsContract.UiAction.OnClickHowMakeBet,
                    )
                }
            },
        )
    }
