/*
 * Picks the user's UI settings cohort and loads the settings for that cohort. execute zips the
 * short profile with the custom file version list. It turns the cohort, or the default, plus the
 * cyber flag into a cohort type and finds that type's file version. It then caches the type and
 * requests the settings, but it only logs the fetched value before completing.
 */
package biz.cylevik.winline.domain.ui_settings

import biz.cylevik.base.Timber
import biz.cylevik.winline.data.file.FileVersionInfo
import biz.cylevik.winline.data.file.FileVersionRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.ui_settings.Cohort
import biz.cylevik.winline.data.ui_settings.UiSettingsRepository
import biz.cylevik.winline.domain.profile.Profile

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class LoadUiSettings(
    private val profileRepository: ProfileRepository,
    private val fileVersionRepository: FileVersionRepository,
    private val uiSettingsRepository: UiSettingsRepository
) {

    /**
     * If either source fails, zip fails and the whole Completable ends with an error.
     */
    fun execute() = Single.zip(
        profileRepository.getShortProfile(),
        fileVersionRepository.getListCustomFileVersion()
    ) { profile, data ->
        Data(
            profile.data,
            data
        )
    }.flatMapCompletable {
        // A missing profile or cohort falls back to Cohort.DEFAULT.
        val cohort =
            it.profile?.cohort ?: Cohort.DEFAULT

        val cohortType = Cohort.parseCohort(
            cohort,
            uiSettingsRepository.getIsCyberSettings()
        )

        // Version of the file matching the cohort, 0 when none is listed
        val uiSettingsCohortVersion =
            it.data.firstOrNull { item -> item.fileSubType == cohortType.type }
                ?.version ?: 0

        fileVersionRepository.cacheUiSettingsCohort(cohortType.type)

        uiSettingsRepository
            .getUiSettings(cohortType, uiSettingsCohortVersion)
            .flatMapCompletable {
                // The settings are only logged here, the emitted value is discarded and the stream
                // completes.
                Timber.e("jojo :: LoadUiSettings = $it")

                Completable.complete()
            }
    }


    class Data(val profile: Profile?, val data: List<FileVersionInfo>)
}
