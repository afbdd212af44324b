/*
 * Contract for reading stored logs, both analytics events and plain text lines, each as a one-shot
 * Single.
 */
package biz.cylevik.winline.domain.logs

import biz.cylevik.winline.presentation.utils.analytics.FirebaseAnalyticsEvent
import io.reactivex.Single

interface LogsDataSource {
    fun getFirebaseAnalyticsLogs(): Single<List<FirebaseAnalyticsEvent>>
    fun getLogs(): Single<List<String>>
}
