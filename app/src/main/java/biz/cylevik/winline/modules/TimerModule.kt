/*
 * Declares a Koin module that provides one shared TimerRepository.
 */
package biz.cylevik.winline.modules

import android.content.Context
import biz.cylevik.winline.data.app.TimerRepository
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import org.koin.dsl.module

val timerModule = module {
    // Needs a Context already registered in Koin; built on first request, then reused.
    single { TimerRepository(SharedPreferencesManager.getPreferences(get<Context>())) }
}
