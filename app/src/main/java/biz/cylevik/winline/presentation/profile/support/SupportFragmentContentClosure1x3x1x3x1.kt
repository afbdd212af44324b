/*
 * Click handler that emits OnClickCopy with the captured login, a fixed version literal, and the
 * device manufacturer, model and Android release read from Build.
 */
package biz.cylevik.winline.presentation.profile.support

import android.os.Build

internal class SupportFragmentContentClosure1x3x1x3x1(
	private val sendAction: (SupportContract.UiAction) -> Unit,
	private val login: String
): () -> Unit {
	override fun invoke(
		) = sendAction(
		SupportContract.UiAction.OnClickCopy(
			tvLogin = login,
			tvCurrentVersion = "1.1.1485",
			tvManufacturer = Build.MANUFACTURER,
			tvModel = Build.MODEL,
			tvOsVersion = android.os.Build.VERSION.RELEASE.toString()
		)
	)
}
