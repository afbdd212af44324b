/*
 * Registers timer dependencies with Koin: one TimerRepository, bound as TimerDataSource, is built
 * over preferences from SharedPreferencesManager.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.data.app.TimerRepository
import biz.cylevik.winline.domain.app.TimerDataSource
import biz.cylevik.winline.domain.app.usecases.ListeningTimer
import biz.cylevik.winline.domain.app.usecases.StartTimer
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import org.koin.dsl.module

val timerModule = module {
    single<TimerDataSource> {
        TimerRepository(
            preferences = SharedPreferencesManager.additionalyLoggedInPreferences(get())
        )
    }

    // Each injection builds a new use case, but get() hands both the same TimerDataSource
    // singleton.
    factory { StartTimer(get()) }
    factory { ListeningTimer(get()) }
}
