/*
 * Sends the incorrect-SNILS analytics event only for false, which the watcher passes when its
 * layout showed no error yet.
 */
package biz.cylevik.winline.presentation.auth.identification.snils

import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

internal object InputSnilsFragmentSetupSnilsValidatorClosure1x1 : (Boolean) -> Unit {
    override fun invoke(error: Boolean) {
        if (!error)
            AnalyticsUtils.sendMyTrackerEvent("Identi_SNILS_incorrect")
    }
}
