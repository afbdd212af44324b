/*
 * Use case that returns the recorded Firebase analytics events as a list, straight from the logs
 * data source; callers pass null as params.
 */
package biz.cylevik.winline.domain.logs

import biz.cylevik.base.SingleUseCase
import biz.cylevik.winline.presentation.utils.analytics.FirebaseAnalyticsEvent
import io.reactivex.Single

class GetFirebaseAnalyticsLogs(private val logsDataSource: LogsDataSource) :
    SingleUseCase<List<FirebaseAnalyticsEvent>, Nothing?>() {
    override fun execute(params: Nothing?): Single<List<FirebaseAnalyticsEvent>> {
        return logsDataSource.getFirebaseAnalyticsLogs()
    }
}
