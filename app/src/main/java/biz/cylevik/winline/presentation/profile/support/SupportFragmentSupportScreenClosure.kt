/*
 * Runs the one-off side effects sent to the support screen: going back, copying diagnostics or a
 * hardware id to the clipboard, dialing, composing an email and opening chat. Each when branch
 * handles one SideEffect subtype, usually logging an analytics event first and a second event only
 * when the external intent reports success. The captured context reaches the clipboard service,
 * while toasts and intents use fragment.requireContext(), which throws if the fragment is detached
 * when an effect arrives.
 */
package biz.cylevik.winline.presentation.profile.support

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast

import biz.cylevik.base.extension.email
import biz.cylevik.base.extension.makeDial
import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

internal class SupportFragmentSupportScreenClosure(
	private val onBackPressed: () -> Unit,
	private val context: Context,
	private val fragment: SupportFragment
): suspend (SupportContract.SideEffect) -> Unit {
	override suspend fun invoke(
		effect: SupportContract.SideEffect
	) {
		when (effect) {
			is SupportContract.SideEffect.NavigateBack -> {
				onBackPressed()
			}

			is SupportContract.SideEffect.MakeCopy -> {
				AnalyticsUtils.sendMyTrackerEvent(
					"Help_copy"
				)
				val clipboard =
					context.getSystemService(
						Context.CLIPBOARD_SERVICE
					) as ClipboardManager
				// The login line is added only when isNowLoggedIn is true, so for a guest the
				// copied text begins with the space and newline that precede the version line.
				var text = ""
				if (fragment.isNowLoggedIn) {
					text += "Логин: " + effect.tvLogin
				}
				text +=
					" \nВерсия приложения: " +
							effect.tvCurrentVersion +
							" \nПроизводитель устройства: " +
							effect.tvManufacturer +
							" \nМодель устройства: " +
							effect.tvModel +
							" \nВерсия Android: " +
							effect.tvOsVersion
				val clip: ClipData = ClipData.newPlainText(
					"User info", text
				)
				clipboard.setPrimaryClip(clip)
				Toast.makeText(
					fragment.requireContext(),
					"Скопировано в буфер обмена",
					Toast.LENGTH_SHORT
				).show()
			}

			is SupportContract.SideEffect.MakeDial -> {
				AnalyticsUtils.sendMyTrackerEvent(
					"Help_phone_tap"
				)
				// makeDial returns a Boolean; false shows the not-found-dialer toast and skips the
				// second event.
				if (fragment.requireContext().makeDial(
						"80000000000"
					)
				) {
					AnalyticsUtils.sendMyTrackerEvent(
						"Help_ring"
					)
				} else {
					Toast.makeText(
						fragment.requireContext(),
						fragment.getString(
							R.string.error_not_found_dial_activity
						),
						Toast.LENGTH_SHORT
					).show()
				}
			}

			is SupportContract.SideEffect.MakeEmail -> {
				AnalyticsUtils.sendMyTrackerEvent(
					"Help_mail_tap"
				)
				// Unlike dialing, a false result here is silent: there is no toast, and only the
				// success event is skipped.
				if (fragment.requireContext().email(
						"support@company.example",
						"Тех. поддержка"
					)
				) {
					AnalyticsUtils.sendMyTrackerEvent(
						"Help_letter"
					)
				}
			}

			is SupportContract.SideEffect.OpenChat -> {
				// router is nullable, so without a router the chat request is dropped silently.
				fragment.router?.openChatWebim()
			}

			is SupportContract.SideEffect.MakeCopyHardwareId -> {
				val clipboard =
					context.getSystemService(
						Context.CLIPBOARD_SERVICE
					) as ClipboardManager
				clipboard.setPrimaryClip(
					ClipData.newPlainText(
						"HardwareId",
						effect.hardwareId
					)
				)
				Toast.makeText(
					fragment.requireContext(),
					"Скопировано в буфер обмена",
					Toast.LENGTH_SHORT
				).show()
			}
		}
	}
}
