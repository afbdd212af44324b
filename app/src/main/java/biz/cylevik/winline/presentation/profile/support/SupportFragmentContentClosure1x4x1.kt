/*
 * Click handler for the lower chat entry: logs an analytics event, emits OnClickOpenChat, then
 * logs a global chat-open event tagged Position down.
 */
package biz.cylevik.winline.presentation.profile.support

import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

internal class SupportFragmentContentClosure1x4x1(
	private val sendAction: (SupportContract.UiAction) -> Unit
): () -> Unit {
	override fun invoke() {
		AnalyticsUtils.sendMyTrackerEvent(
			"Help_chat_down"
		)
		sendAction(
			SupportContract.UiAction.OnClickOpenChat
		)
		AnalyticsUtils.sendGlobalMyTrackerEvent(
			"Chat_open",
			mapOf(
				"Position" to "down"
			)
		)
	}
}
