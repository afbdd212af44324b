/*
 * Sends one analytics event to each of two trackers whenever it receives a deauthorisation
 * notification. It ignores the notification's content and kind, so it fires for every notification
 * passed in.
 */
package biz.cylevik.winline.data.auth

import biz.cylevik.winline.data.network.responses.ApiErrorsResponses
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import io.reactivex.rxjava3.core.Notification
import io.reactivex.rxjava3.functions.Consumer

internal object AuthNetworkApiListeningDeAuthErrorClosure : Consumer<Notification<ApiErrorsResponses.DeAuth>> {
    override fun accept(notification: Notification<ApiErrorsResponses.DeAuth>) {
        AnalyticsUtils.sendFirebaseEvent("app_exit_account_profile_auto")
        AnalyticsUtils.sendMyTrackerEvent("Auth_unlogib_auto")
    }
}
