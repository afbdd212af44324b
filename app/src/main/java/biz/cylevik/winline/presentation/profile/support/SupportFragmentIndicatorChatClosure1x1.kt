/*
 * Click handler for the upper chat indicator, like the lower entry but logging its own event name
 * and tagging the global chat-open event Position up.
 */
package biz.cylevik.winline.presentation.profile.support

import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

internal class SupportFragmentIndicatorChatClosure1x1(
	private val sendAction: (SupportContract.UiAction) -> Unit
): () -> Unit {
	override fun invoke() {
		AnalyticsUtils.sendMyTrackerEvent(
			"Help_chat_up"
		)
		sendAction(
			SupportContract.UiAction.OnClickOpenChat
		)
		AnalyticsUtils.sendGlobalMyTrackerEvent(
			"Chat_open",
			mapOf(
				"Position" to "up"
			)
		)
	}
}
