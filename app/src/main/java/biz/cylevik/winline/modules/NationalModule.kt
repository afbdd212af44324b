/*
 * Koin module providing one shared NationalTeamOnBoardingRepository.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.national_team.NationalTeamOnBoardingRepository
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import org.koin.dsl.module

val nationalModule = module {
    single {
        // Both arguments come from Koin by type; the second goes through SharedPreferencesManager.
        NationalTeamOnBoardingRepository(
            get(),
            SharedPreferencesManager.getPreferences(get())
        )
    }
}
