/*
 * Composable toolbar for the support screen: a BaseToolbar titled from a string resource, whose
 * back callback emits OnClickBack and whose trailing slot shows the chat indicator with state's
 * unread flag.
 */
package biz.cylevik.winline.presentation.profile.support

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import biz.cylevik.base.compose.general_view.view.toolbar.BaseToolbar
import biz.cylevik.winline.R

internal class SupportFragmentSupportScreenClosure2(
	private val sendAction: (SupportContract.UiAction) -> Unit,
	private val fragment: SupportFragment,
	private val state: SupportContract.UiState
) : @Composable () -> Unit {
	@Composable
	override fun invoke() {
		BaseToolbar(
			stringResource(
				id = R.string.right_menu_items_help
			),
			remember(sendAction) {
				{
					sendAction(
						SupportContract.UiAction.OnClickBack
					)
				}
			}
		) {
			fragment.apply {
				IndicatorChat(
					sendAction,
					state.hasUnreadMessage
				)
			}
		}
	}
}
