/*
 * Use case returning log lines as strings, unchanged from the logs data source; params must be
 * null.
 */
package biz.cylevik.winline.domain.logs

import biz.cylevik.base.SingleUseCase
import io.reactivex.Single

class GetLogs(private val logsDataSource: LogsDataSource) :
    SingleUseCase<List<String>, Nothing?>() {
    override fun execute(params: Nothing?): Single<List<String>> {
        return logsDataSource.getLogs()
    }
}
