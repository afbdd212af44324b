/*
 * Registers one LogsRepository as the shared LogsDataSource, so GetLogs and
 * GetFirebaseAnalyticsLogs, created anew on each injection, read the same instance.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.data.logs.LogsRepository
import biz.cylevik.winline.domain.logs.GetFirebaseAnalyticsLogs
import biz.cylevik.winline.domain.logs.GetLogs
import biz.cylevik.winline.domain.logs.LogsDataSource
import org.koin.dsl.module

val logsModule = module {
    single<LogsDataSource> {
        LogsRepository()
    }

    factory {
        GetFirebaseAnalyticsLogs(get<LogsDataSource>())
    }

    factory {
        GetLogs(get<LogsDataSource>())
    }
}
